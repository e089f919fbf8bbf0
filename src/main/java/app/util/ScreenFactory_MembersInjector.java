/*
 * Static setters that Dagger calls to fill the ScreenFactory remote config and analytics fields.
 * Both must run before the sympathy, profile or create-master builders are used, since those
 * builders read them.
 */
package app.util;

import dagger.MembersInjector;

import analytics.AnalyticsTracker;

import app.catalog.RemoteConfigManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public abstract class ScreenFactory_MembersInjector implements MembersInjector<ScreenFactory> {
    public static void injectAnalytics(ScreenFactory instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectRemoteConfig(ScreenFactory instance, RemoteConfigManager remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }
}
