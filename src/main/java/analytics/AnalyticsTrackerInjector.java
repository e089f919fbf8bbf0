package analytics;

import dagger.MembersInjector;

import app.util.AppUtils;
import app.util.MainHandlerHolder;

import app.catalog.AppPreferences;

import app.push.SnackbarPresenter;

public abstract class AnalyticsTrackerInjector implements MembersInjector<AnalyticsTracker> {
    /**
     * These assign fields directly, so they must run before any tracker method that uses prefs,
     * storeInfo, uiDispatcher or snackbarPresenter. prefs is package-private, so this class must stay
     * in the same package.
     */
    public static void injectStoreInfo(AnalyticsTracker tracker, AppUtils appUtils) {
        tracker.storeInfo = appUtils;
    }

    public static void injectUiDispatcher(AnalyticsTracker tracker, MainHandlerHolder holder) {
        tracker.uiDispatcher = holder;
    }

    public static void injectPrefs(AnalyticsTracker tracker, AppPreferences prefs) {
        tracker.prefs = prefs;
    }

    public static void injectSnackbarPresenter(AnalyticsTracker tracker, SnackbarPresenter snackbarPresenter) {
        tracker.snackbarPresenter = snackbarPresenter;
    }
}
