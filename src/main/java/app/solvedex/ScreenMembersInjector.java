package app.solvedex;

import analytics.AnalyticsTracker;

import app.api.ServerApi;
import app.di.TaskExecutor;
import app.event.BackStackNavigator;

import dagger.MembersInjector;

import ru.zendavex.backend.image.ImageLoaderHelper;

/**
 * Method names do not match field names: injectSettings sets apiClient, injectPrefs sets
 * taskRunner and injectUserState sets router. These direct writes need the fields visible from
 * app.solvedex.
 */
public abstract class ScreenMembersInjector implements MembersInjector {
    public static void injectSettings(MutualSympathyController instance, ServerApi apiClient) {
        instance.apiClient = apiClient;
    }

    public static void injectAnalytics(MutualSympathyController instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectPrefs(MutualSympathyController instance, TaskExecutor taskRunner) {
        instance.taskRunner = taskRunner;
    }

    public static void injectImageLoader(MutualSympathyController instance, ImageLoaderHelper imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectUserState(MutualSympathyController instance, BackStackNavigator router) {
        instance.router = router;
    }
}
