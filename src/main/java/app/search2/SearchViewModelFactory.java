package app.search2;

import dagger.internal.Factory;

import app.api.ServerApi;

public abstract class SearchViewModelFactory implements Factory<SearchViewModel> {
  /**
   * Builds the view model directly; repository stays null until members are injected.
   */
  public static SearchViewModel create(ServerApi app, SearchFilterProvider filterProvider) {
    return new SearchViewModel(app, filterProvider);
  }
}
