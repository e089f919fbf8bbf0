/*
 * Static setters for CatalogLoader's member injection, each storing its argument in the matching
 * field; context, taskExecutor and prefsStore must be assigned this way before loadConfig or
 * parseCovers reads them.
 */
package app.catalog;

import android.content.Context;

import app.di.TaskExecutor;

import dagger.MembersInjector;

public abstract class CatalogLoaderInjector implements MembersInjector<CatalogLoader> {

    public static void injectContext(CatalogLoader instance, Context context) {
        instance.context = context;
    }

    public static void injectTaskExecutor(CatalogLoader instance, TaskExecutor taskExecutor) {
        instance.taskExecutor = taskExecutor;
    }

    public static void injectPrefsStore(CatalogLoader instance, AppPreferences preferences) {
        instance.prefsStore = preferences;
    }

}
