/*
 * Assigns a DrawerAdapter's injected dependencies through one static method per field. Each stores
 * the given reference with no checks, and no method depends on another, so their relative order
 * does not matter. The class is abstract and used only through these static methods. openSection
 * needs navigator, and onItemClick needs api, preferences, analytics, agreementPopup and
 * screenFactory.
 */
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
 * reads remoteConfig. preferences is package-private, so this class must stay in app.menu.
 */
@SuppressWarnings("unused")
public abstract class DrawerAdapterMembersInjector implements MembersInjector<DrawerAdapter> {

    public static void injectApi(DrawerAdapter instance, ServerApi api) {
        instance.api = api;
    }

    public static void injectScreenFactory(DrawerAdapter instance, ScreenFactory screenFactory) {
        instance.screenFactory = screenFactory;
    }

    public static void injectAnalytics(DrawerAdapter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    /**
     * Null here makes initMenu and updateBadges throw, since both call remoteConfig directly.
     */
    public static void injectRemoteConfig(DrawerAdapter instance, RemoteConfigManager remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    public static void injectAgreementPopup(DrawerAdapter instance, LanraVoAgreementPopup agreementPopup) {
        instance.agreementPopup = agreementPopup;
    }

    public static void injectNavigator(DrawerAdapter instance, BackStackNavigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectPreferences(DrawerAdapter instance, AppPreferences preferences) {
        instance.preferences = preferences;
    }
}
