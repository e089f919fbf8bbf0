/*
 * Static setters that write each of the five dependencies handled here straight into a
 * MutualSympathyController's fields, one method per field. The writes do no checks and don't
 * depend on each other, so they can run in any order.
 */
package app.solvedex;

import analytics.AnalyticsTracker;

import app.api.ServerApi;
import app.di.TaskExecutor;
import app.event.BackStackNavigator;

import dagger.MembersInjector;

import ru.zendavex.backend.image.ImageLoaderHelper;

/**
 * These direct writes need the fields visible from app.solvedex.
 */
public abstract class ScreenMembersInjector implements MembersInjector {
    /**
     * A null argument is stored as is, because nothing here rejects it.
     */
    public static void injectApiClient(MutualSympathyController instance, ServerApi apiClient) {
        instance.apiClient = apiClient;
    }

    public static void injectAnalytics(MutualSympathyController instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectTaskRunner(MutualSympathyController instance, TaskExecutor taskRunner) {
        instance.taskRunner = taskRunner;
    }

    public static void injectImageLoader(MutualSympathyController instance, ImageLoaderHelper imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectRouter(MutualSympathyController instance, BackStackNavigator router) {
        instance.router = router;
    }
}
