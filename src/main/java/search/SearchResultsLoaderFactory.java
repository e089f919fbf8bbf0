/*
 * Creates a SearchResultsLoader, which loads its filter right away; its network, config and
 * location fields are left unset.
 */
package search;

import app.catalog.AppPreferences;
import app.search2.SearchFilterProvider;

public abstract class SearchResultsLoaderFactory {

    public static SearchResultsLoader create(String filterKey, int requestType, AppPreferences filterStorage, SearchFilterProvider filterFactory) {
        return new SearchResultsLoader(filterKey, requestType, filterStorage, filterFactory);
    }
}
