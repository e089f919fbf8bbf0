/*
 * Assigns each dependency straight into the matching PeopleNearbyFragment field, with no null
 * check, so passing null clears that field. The setters are static and the class is abstract, so
 * callers use them without any instance of it, and the target fields must be visible within
 * app.fragment for these assignments to compile.
 */
package app.fragment;

import analytics.AnalyticsTracker;

import app.factory2.ExtendedChatFactory;
import app.search2.SearchFilterProvider;
import app.geo2.LocationTracker;
import app.search3.SearchAdapter;
import app.util.AppUtils;
import app.util.ScreenFactory;

import dagger.MembersInjector;

/**
 * Static field setters for PeopleNearbyFragment. Each writes the field named in its method name.
 */
public abstract class InjectableTrendsFragmentMembers implements MembersInjector<PeopleNearbyFragment> {
    public static void setScreenFactory(PeopleNearbyFragment instance, ScreenFactory screenFactory) {
        instance.screenFactory = screenFactory;
    }

    public static void setAnalytics(PeopleNearbyFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void setAppUtils(PeopleNearbyFragment instance, AppUtils appUtils) {
        instance.appUtils = appUtils;
    }

    public static void setLocationTracker(PeopleNearbyFragment instance, LocationTracker locationTracker) {
        instance.locationTracker = locationTracker;
    }

    public static void setAdapter(PeopleNearbyFragment instance, SearchAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void setSearchFilter(PeopleNearbyFragment instance, SearchFilterProvider searchFilter) {
        instance.searchFilter = searchFilter;
    }

    /**
     * The ExtendedChatFactory argument is stored in the field named dataLoaderFactory; the setter
     * name follows the field, not the type.
     */
    public static void setDataLoaderFactory(PeopleNearbyFragment instance, ExtendedChatFactory dataLoaderFactory) {
        instance.dataLoaderFactory = dataLoaderFactory;
    }
}
