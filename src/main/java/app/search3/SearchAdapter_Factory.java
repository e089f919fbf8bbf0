/*
 * Builds a SearchAdapter with its no-arg constructor; its fields are injected separately.
 */
package app.search3;

import dagger.internal.Factory;

public abstract class SearchAdapter_Factory implements Factory<SearchAdapter> {
    public static SearchAdapter create() {
        return new SearchAdapter();
    }
}
