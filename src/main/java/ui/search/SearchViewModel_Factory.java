package ui.search;

import dagger.internal.Factory;

import app.catalog.AppPreferences;
import app.search2.SearchFilterProvider;
import app.api.ServerApi;
import app.factory2.ExtendedChatFactory;

/**
 * Builds f from its four constructor dependencies. Its fields are set separately by
 * SearchViewModel_MembersInjector.
 */
public abstract class SearchViewModel_Factory implements Factory {
    public static f create(ServerApi serverApi, ExtendedChatFactory extendedChatFactory, AppPreferences appPreferences, SearchFilterProvider searchFilterProvider) {
        return new f(serverApi, extendedChatFactory, appPreferences, searchFilterProvider);
    }
}
