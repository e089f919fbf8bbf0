package ui.search;

import analytics.AnalyticsTracker;

import app.di.TaskExecutor;
import app.geo2.LocationTracker;

import dagger.MembersInjector;

/**
 * Field setters for f. Method names differ from the fields: injectSettings sets settings, and
 * injectAnalytics sets filterRepository, the background executor.
 */
public abstract class SearchViewModel_MembersInjector implements MembersInjector {
    public static void injectRouter(f searchViewModel, LocationTracker locationTracker) {
        searchViewModel.router = locationTracker;
    }

    public static void injectSettings(f searchViewModel, AnalyticsTracker analyticsTracker) {
        searchViewModel.settings = analyticsTracker;
    }

    public static void injectAnalytics(f searchViewModel, TaskExecutor taskExecutor) {
        searchViewModel.filterRepository = taskExecutor;
    }
}
