package ui.search;

import dagger.internal.Factory;

import app.catalog.AppPreferences;
import app.search2.SearchFilterProvider;
import app.api.ServerApi;
import app.factory2.ExtendedChatFactory;

/**
 * Builds SearchViewModel from its four constructor dependencies. Its fields are set separately by
 * SearchViewModel_MembersInjector.
 */
public abstract class SearchViewModel_Factory implements Factory {
    public static SearchViewModel create(ServerApi serverApi, ExtendedChatFactory extendedChatFactory, AppPreferences appPreferences, SearchFilterProvider searchFilterProvider) {
        return new SearchViewModel(serverApi, extendedChatFactory, appPreferences, searchFilterProvider);
    }
}
