/*
 * Declares one method that builds a SearchResultsLoader from a transition name, position, app
 * preferences and a search filter provider.
 */
package app.factory2;

import app.catalog.AppPreferences;
import app.search2.SearchFilterProvider;

import search.SearchResultsLoader;

public interface ChatFactory {
    SearchResultsLoader create(String transitionName,
                               int position,
                               AppPreferences preferences,
                               SearchFilterProvider provider);
}
