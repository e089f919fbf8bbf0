/*
 * Static setters that assign each of SearchAdapter's six @Inject fields directly. Binding a row
 * reads api, appUtils and imageLoader, and a click reads backStackNavigator, profileNavigator and
 * analytics. All six must therefore be set before the adapter binds or handles a click, or those
 * paths throw NullPointerException.
 */
package app.search3;

import analytics.AnalyticsTracker;
import app.api.ServerApi;
import app.event.BackStackNavigator;
import app.event.ProfileNavigator;
import app.util.AppUtils;

import dagger.MembersInjector;

import ru.zendavex.backend.image.ImageLoaderHelper;

public abstract class SearchAdapter_MembersInjector implements MembersInjector<SearchAdapter> {
    public static void injectApi(SearchAdapter instance, ServerApi api) {
        instance.api = api;
    }

    public static void injectAnalytics(SearchAdapter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectAppUtils(SearchAdapter instance, AppUtils appUtils) {
        instance.appUtils = appUtils;
    }

    public static void injectImageLoader(SearchAdapter instance, ImageLoaderHelper imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectBackStackNavigator(SearchAdapter instance, BackStackNavigator backStackNavigator) {
        instance.backStackNavigator = backStackNavigator;
    }

    public static void injectProfileNavigator(SearchAdapter instance, ProfileNavigator profileNavigator) {
        instance.profileNavigator = profileNavigator;
    }
}
