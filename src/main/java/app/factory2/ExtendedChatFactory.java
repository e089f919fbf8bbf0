/*
 * Declares one create method that returns a SearchLoader built from a transition name, position,
 * exchange string, preferences and filter provider.
 */
package app.factory2;

import app.catalog.AppPreferences;
import app.search.SearchLoader;
import app.search2.SearchFilterProvider;

public interface ExtendedChatFactory {

    SearchLoader create(String transitionName,
                        int position,
                        String exchange,
                        AppPreferences preference,
                        SearchFilterProvider filterProvider);
}
