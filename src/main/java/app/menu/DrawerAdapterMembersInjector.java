package app.menu;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

import app.api.ServerApi;
import app.catalog.AppPreferences;
import app.catalog.RemoteConfigManager;
import app.event.BackStackNavigator;
import app.solvedex.LanraVoAgreementPopup;
import app.util.ScreenFactory;

/**
 * Static setters for each injected field of DrawerAdapter. They must run before initMenu, which
 * reads imageCache. favorites is package-private, so this class must stay in app.menu.
 */
@SuppressWarnings("unused")
public abstract class DrawerAdapterMembersInjector implements MembersInjector<DrawerAdapter> {

    public static void injectRouter(DrawerAdapter instance, ServerApi router) {
        instance.router = router;
    }

    public static void injectTagProvider(DrawerAdapter instance, ScreenFactory tagProvider) {
        instance.tagProvider = tagProvider;
    }

    public static void injectAnalytics(DrawerAdapter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectImageCache(DrawerAdapter instance, RemoteConfigManager imageCache) {
        instance.imageCache = imageCache;
    }

    public static void injectDataStore(DrawerAdapter instance, LanraVoAgreementPopup dataStore) {
        instance.dataStore = dataStore;
    }

    public static void injectNavigator(DrawerAdapter instance, BackStackNavigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectFavorites(DrawerAdapter instance, AppPreferences favorites) {
        instance.favorites = favorites;
    }
}
