/*
 * Assigns a FavoriteStreamersAdapter's injected dependencies through one static setter per field,
 * each storing the reference without checks, in any order. The class is abstract and used only
 * through these static methods. A row tap needs navigator, profileNavigator and analytics, so all
 * three must be set before the first tap.
 */
package app.menu;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

import app.event.BackStackNavigator;
import app.event.ProfileNavigator;

import ru.zendavex.backend.image.ImageLoaderHelper;

/**
 * Must run before binding, since bindUser uses imageLoader. profileNavigator is package-private, so this
 * stays in app.menu.
 */
@SuppressWarnings("unused")
public abstract class FavoriteStreamersAdapterMembersInjector implements MembersInjector<FavoriteStreamersAdapter> {

    public static void injectAnalytics(FavoriteStreamersAdapter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectImageLoader(FavoriteStreamersAdapter instance, ImageLoaderHelper imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectNavigator(FavoriteStreamersAdapter instance, BackStackNavigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectProfileNavigator(FavoriteStreamersAdapter instance, ProfileNavigator profileNavigator) {
        instance.profileNavigator = profileNavigator;
    }
}
