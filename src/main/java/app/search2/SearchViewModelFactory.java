package app.search2;

import dagger.internal.Factory;

import app.api.ServerApi;

public abstract class SearchViewModelFactory implements Factory<SearchViewModel> {
  /**
   * Builds the view model directly; preferences stays null until members are injected.
   */
  public static SearchViewModel create(ServerApi api, SearchFilterProvider filterProvider) {
    return new SearchViewModel(api, filterProvider);
  }
}
