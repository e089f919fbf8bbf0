package app.search2;

import dagger.MembersInjector;

import app.catalog.AppPreferences;

public abstract class SearchViewModelMembersInjector implements MembersInjector<SearchViewModel> {
  /**
   * Sets repository, which applyFilter needs before any save.
   */
  public static void injectRepository(SearchViewModel instance, AppPreferences repository) {
    instance.repository = repository;
  }
}
