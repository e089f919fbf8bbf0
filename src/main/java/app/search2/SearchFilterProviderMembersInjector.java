package app.search2;

import dagger.MembersInjector;

import app.api.ServerApi;

import app.catalog.AppPreferences;

/**
 * Fills the two injected fields that create() dereferences.
 */
public abstract class SearchFilterProviderMembersInjector implements MembersInjector<SearchFilterProvider> {
  public static void injectApp(SearchFilterProvider instance, ServerApi app) {
    instance.app = app;
  }

  public static void injectRepository(SearchFilterProvider instance, AppPreferences repository) {
    instance.repository = repository;
  }
}
