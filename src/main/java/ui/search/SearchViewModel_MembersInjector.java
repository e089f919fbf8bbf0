/*
 * Static setters that assign SearchViewModel's three public service fields directly, without null
 * checks. They must run before trackPeopleCount or any background work uses those fields.
 */
package ui.search;

import analytics.AnalyticsTracker;

import app.di.TaskExecutor;
import app.geo2.LocationTracker;

import dagger.MembersInjector;

/**
 * Field setters for SearchViewModel. injectTaskExecutor sets taskExecutor, the background executor.
 */
public abstract class SearchViewModel_MembersInjector implements MembersInjector {
    /**
     * trackPeopleCount reads the current location from this tracker for its analytics bundle.
     */
    public static void injectLocationTracker(SearchViewModel searchViewModel, LocationTracker locationTracker) {
        searchViewModel.locationTracker = locationTracker;
    }

    public static void injectAnalyticsTracker(SearchViewModel searchViewModel, AnalyticsTracker analyticsTracker) {
        searchViewModel.analyticsTracker = analyticsTracker;
    }

    public static void injectTaskExecutor(SearchViewModel searchViewModel, TaskExecutor taskExecutor) {
        searchViewModel.taskExecutor = taskExecutor;
    }
}
