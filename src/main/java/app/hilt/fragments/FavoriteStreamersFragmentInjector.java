/*
 * Static setters for FavoriteStreamersFragment, one for each of its four @Inject fields. Each
 * assigns the public field directly and replaces any earlier value.
 */
package app.hilt.fragments;

import dagger.MembersInjector;

import app.api.ServerApi;

import app.di.TaskExecutor;

import app.menu.FavoriteStreamersAdapter;

import app.streams.FavoritesStreamersLoader;

/**
 * The class is abstract and defines no injectMembers, so callers use the static setters directly.
 */
public abstract class FavoriteStreamersFragmentInjector implements MembersInjector<FavoriteStreamersFragment> {

    public static void setServerApi(FavoriteStreamersFragment instance, ServerApi serverApi) {
        instance.serverApi = serverApi;
    }

    public static void setFavoritesAdapter(FavoriteStreamersFragment instance, FavoriteStreamersAdapter favoritesAdapter) {
        instance.favoritesAdapter = favoritesAdapter;
    }

    public static void setActionRunner(FavoriteStreamersFragment instance, TaskExecutor actionRunner) {
        instance.actionRunner = actionRunner;
    }

    public static void setFavoritesLoader(FavoriteStreamersFragment instance, FavoritesStreamersLoader favoritesLoader) {
        instance.favoritesLoader = favoritesLoader;
    }
}
