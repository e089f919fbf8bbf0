/*
 * Static setters that Dagger uses to fill the AppUtils context and executor; an instance from
 * AppUtils_Factory needs them before any instance method that reads them.
 */
package app.util;

import android.content.Context;

import dagger.MembersInjector;

import app.di.TaskExecutor;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public abstract class AppUtils_MembersInjector implements MembersInjector<AppUtils> {
    public static void injectContext(AppUtils instance, Context context) {
        instance.context = context;
    }

    public static void injectExecutor(AppUtils instance, TaskExecutor executor) {
        instance.executor = executor;
    }
}
