/*
 * Sets the api and blockList fields of a FavoritesStreamersLoader, one per method; loadNextPage
 * uses api for the request and error text and blockList for filtering, so both must run first.
 */
package app.streams;

import dagger.MembersInjector;

import app.api.ServerApi;
import app.users.actions.UserActionManager;

/** Member Injector for Favorites Streamer Loader*/
public abstract class FavoritesStreamersLoader_MembersInjector implements MembersInjector<FavoritesStreamersLoader> {

    public static void injectApi(FavoritesStreamersLoader instance, ServerApi api) {
        instance.api = api;
    }

    public static void injectBlockList(FavoritesStreamersLoader instance, UserActionManager blockList) {
        instance.blockList = blockList;
    }
}
