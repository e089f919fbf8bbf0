/*
 * Static setters for four TopStreamersFragment fields. Each writes the field directly, so these
 * fields must stay reachable from this package. A later call replaces the earlier value.
 */
package app.hilt.fragments;

import android.content.Context;

import app.di.TaskExecutor;

import factories.ContextFactory;

import app.provider.ItemProvider;

import dagger.MembersInjector;

public abstract class ListFragmentMembersInjector implements MembersInjector<TopStreamersFragment> {

    public static void setAppContext(TopStreamersFragment instance, Context context) {
        instance.appContext = context;
    }

    public static void setTaskRunner(TopStreamersFragment instance, TaskExecutor taskRunner) {
        instance.taskRunner = taskRunner;
    }

    public static void setAdapterFactory(TopStreamersFragment instance, ContextFactory adapterFactory) {
        instance.adapterFactory = adapterFactory;
    }

    public static void setLoaderFactory(TopStreamersFragment instance, ItemProvider loaderFactory) {
        instance.loaderFactory = loaderFactory;
    }
}
