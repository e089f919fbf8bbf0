/*
 * Creates a FavoritesStreamersLoader with unset api and blockList, which must be injected before
 * loading.
 */
package app.streams;

import dagger.internal.Factory;

/** Favorites Stream Loader Factory */
public abstract class FavoritesStreamersLoaderFactory implements Factory<FavoritesStreamersLoader> {

    public static FavoritesStreamersLoader create() {
        return new FavoritesStreamersLoader();
    }

}
