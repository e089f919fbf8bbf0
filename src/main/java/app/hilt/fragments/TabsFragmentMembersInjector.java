/*
 * Each setter overwrites whatever value the field held before, and a null argument leaves the
 * field null. No setter checks or derives anything.
 */
package app.hilt.fragments;

import android.content.Context;

import app.di.TaskExecutor;

import factories.IndexedFactory;

import app.provider.ItemProvider;

import app.provider.ItemSource;

import dagger.MembersInjector;

/**
 * Static setters that inject VideoStreamingFragment's fields, one field each. Each assigns the
 * field directly, so a renamed or private field breaks these setters.
 */
public abstract class TabsFragmentMembersInjector implements MembersInjector<VideoStreamingFragment> {

    public static void setAppContext(VideoStreamingFragment instance, Context context) {
        instance.appContext = context;
    }

    public static void setTaskRunner(VideoStreamingFragment instance, TaskExecutor taskRunner) {
        instance.taskRunner = taskRunner;
    }

    /**
     * loaderFactory takes an ItemProvider while dataSourceFactory takes an ItemSource, so swapping
     * the two arguments does not compile.
     */
    public static void setLoaderFactory(VideoStreamingFragment instance, ItemProvider loaderFactory) {
        instance.loaderFactory = loaderFactory;
    }

    public static void setAdapterFactory(VideoStreamingFragment instance, IndexedFactory adapterFactory) {
        instance.adapterFactory = adapterFactory;
    }

    public static void setDataSourceFactory(VideoStreamingFragment instance, ItemSource dataSourceFactory) {
        instance.dataSourceFactory = dataSourceFactory;
    }
}
