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
 * Static field setters for PeopleNearbyFragment. Each writes the field named in its body, not its
 * method name: setRepository sets analytics, setAnalytics sets analyticsSession, setTracker sets
 * searchFilter.
 */
public abstract class InjectableTrendsFragmentMembers implements MembersInjector<PeopleNearbyFragment> {
    public static void setPreferences(PeopleNearbyFragment instance, ScreenFactory preferences) {
        instance.profileFactory = preferences;
    }

    public static void setRepository(PeopleNearbyFragment instance, AnalyticsTracker repository) {
        instance.analytics = repository;
    }

    public static void setImageLoader(PeopleNearbyFragment instance, AppUtils imageLoader) {
        instance.messenger = imageLoader;
    }

    public static void setAnalytics(PeopleNearbyFragment instance, LocationTracker analytics) {
        instance.analyticsSession = analytics;
    }

    public static void setAdapter(PeopleNearbyFragment instance, SearchAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void setTracker(PeopleNearbyFragment instance, SearchFilterProvider tracker) {
        instance.searchFilter = tracker;
    }

    public static void setViewModelFactory(PeopleNearbyFragment instance, ExtendedChatFactory viewModelFactory) {
        instance.dataLoaderFactory = viewModelFactory;
    }
}
