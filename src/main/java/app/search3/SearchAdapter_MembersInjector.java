package app.search3;

import analytics.AnalyticsTracker;
import app.api.ServerApi;
import app.event.BackStackNavigator;
import app.event.ProfileNavigator;
import app.util.AppUtils;

import dagger.MembersInjector;

import ru.zendavex.backend.image.ImageLoaderHelper;

public abstract class SearchAdapter_MembersInjector implements MembersInjector<SearchAdapter> {
    public static void injectProfileNavigator(SearchAdapter instance, ServerApi profileNavigator) {
        instance.profileNavigator = profileNavigator;
    }

    public static void injectDistanceFormatter(SearchAdapter instance, AnalyticsTracker distanceFormatter) {
        instance.distanceFormatter = distanceFormatter;
    }

    public static void injectHelper(SearchAdapter instance, AppUtils helper) {
        instance.helper = helper;
    }

    public static void injectImageLoader(SearchAdapter instance, ImageLoaderHelper imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectPremiumHelper(SearchAdapter instance, BackStackNavigator premiumHelper) {
        instance.premiumHelper = premiumHelper;
    }

    public static void injectPresenter(SearchAdapter instance, ProfileNavigator presenter) {
        instance.presenter = presenter;
    }
}
