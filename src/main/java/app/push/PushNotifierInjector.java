/*
 * Assigns each injected field of a PushNotifier after construction, with one static setter per
 * dependency. It shares the package with PushNotifier because preferences is package-private. The
 * constructor has already started the queue loop, so these setters must all run before any like or
 * message reaches the instance, since both paths read these fields.
 */
package app.push;

import analytics.AnalyticsTracker;

import app.api.ServerApi;
import app.catalog.AppPreferences;
import app.catalog.RemoteConfigManager;
import app.util.MainHandlerHolder;
import app.util.ScreenFactory;

import dagger.MembersInjector;

public abstract class PushNotifierInjector implements MembersInjector {

    public static void setServerApi(PushNotifier instance, ServerApi serverApi)
    {
        instance.serverApi = serverApi;
    }

    public static void setScreenFactory(PushNotifier instance, ScreenFactory screenFactory)
    {
        instance.screenFactory = screenFactory;
    }

    public static void setAnalytics(PushNotifier instance, AnalyticsTracker analytics)
    {
        instance.analytics = analytics;
    }

    public static void setRemoteConfigManager(PushNotifier instance, RemoteConfigManager remoteConfigManager)
    {
        instance.remoteConfigManager = remoteConfigManager;
    }

    public static void setHandler(PushNotifier instance, MainHandlerHolder handler)
    {
        instance.handler = handler;
    }

    public static void setPreferences(PushNotifier instance, AppPreferences appPreferences)
    {
        instance.preferences = appPreferences;
    }

    public static void setSnackbarPresenter(PushNotifier instance, SnackbarPresenter snackbarPresenter)
    {
        instance.snackbarPresenter = snackbarPresenter;
    }


}
