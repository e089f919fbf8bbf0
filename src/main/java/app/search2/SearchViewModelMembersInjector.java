package app.search2;

import dagger.MembersInjector;

import app.catalog.AppPreferences;

public abstract class SearchViewModelMembersInjector implements MembersInjector<SearchViewModel> {
  /**
   * Sets preferences, which applyFilter needs before any save.
   */
  public static void injectPreferences(SearchViewModel instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }
}
