package app.hilt.fragments;

import dagger.MembersInjector;

import app.api.ServerApi;

import app.di.TaskExecutor;

import app.menu.FavoriteStreamersAdapter;

import app.streams.FavoritesStreamersLoader;

public abstract class FavoriteStreamersFragmentInjector implements MembersInjector<FavoriteStreamersFragment> {

    public static void setRepository(FavoriteStreamersFragment instance, ServerApi userRepository2) {
        instance.userRepository2 = userRepository2;
    }

    public static void setStreamsRepository(FavoriteStreamersFragment instance, FavoriteStreamersAdapter streamsRepository) {
        instance.streamsRepository = streamsRepository;
    }

    public static void setActionRunner(FavoriteStreamersFragment instance, TaskExecutor actionRunner) {
        instance.actionRunner = actionRunner;
    }

    public static void setViewModelFactory(FavoriteStreamersFragment instance, FavoritesStreamersLoader viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
