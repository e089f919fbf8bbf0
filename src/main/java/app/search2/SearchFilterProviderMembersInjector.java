/*
 * Dagger member-injection helpers for SearchFilterProvider. Both fields must be set before
 * create(), which reads both of them.
 */
package app.search2;

import dagger.MembersInjector;

import app.api.ServerApi;

import app.catalog.AppPreferences;

public abstract class SearchFilterProviderMembersInjector implements MembersInjector<SearchFilterProvider> {
  public static void injectApi(SearchFilterProvider instance, ServerApi api) {
    instance.api = api;
  }

  public static void injectPreferences(SearchFilterProvider instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }
}
