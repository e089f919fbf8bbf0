package app.hilt.fragments;

import android.content.Context;

import app.di.TaskExecutor;

import factories.IndexedFactory;

import app.provider.ItemProvider;

import app.provider.ItemSource;

import dagger.MembersInjector;

/**
 * Static setters that inject VideoStreamingFragment's fields, one field each. Each assigns the
 * field directly, so a renamed or private field breaks these setters. Check the body for the field
 * each one sets.
 */
public abstract class TabsFragmentMembersInjector implements MembersInjector<VideoStreamingFragment> {

    public static void setContext(VideoStreamingFragment instance, Context context) {
        instance.appContext = context;
    }

    public static void setViewModelFactory(VideoStreamingFragment instance, TaskExecutor taskRunner) {
        instance.taskRunner = taskRunner;
    }

    public static void setRepository(VideoStreamingFragment instance, ItemProvider loaderFactory) {
        instance.loaderFactory = loaderFactory;
    }

    public static void setStateHolder(VideoStreamingFragment instance, IndexedFactory adapterFactory) {
        instance.adapterFactory = adapterFactory;
    }

    public static void setPreferences(VideoStreamingFragment instance, ItemSource dataSourceFactory) {
        instance.dataSourceFactory = dataSourceFactory;
    }
}
