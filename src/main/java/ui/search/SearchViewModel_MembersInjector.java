package ui.search;

import analytics.AnalyticsTracker;

import app.di.TaskExecutor;
import app.geo2.LocationTracker;

import dagger.MembersInjector;

/**
 * Field setters for SearchViewModel. Method names differ from the fields: injectSettings sets settings, and
 * injectAnalytics sets filterRepository, the background executor.
 */
public abstract class SearchViewModel_MembersInjector implements MembersInjector {
    public static void injectRouter(SearchViewModel searchViewModel, LocationTracker locationTracker) {
        searchViewModel.router = locationTracker;
    }

    public static void injectSettings(SearchViewModel searchViewModel, AnalyticsTracker analyticsTracker) {
        searchViewModel.settings = analyticsTracker;
    }

    public static void injectAnalytics(SearchViewModel searchViewModel, TaskExecutor taskExecutor) {
        searchViewModel.filterRepository = taskExecutor;
    }
}
