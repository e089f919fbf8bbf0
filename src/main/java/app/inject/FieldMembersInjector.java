package app.inject;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

/**
 * Static setters that store each given reference straight into a ViewsTabsFragment field, with no
 * null check or other work.
 */
public abstract class FieldMembersInjector implements MembersInjector<ViewsTabsFragment> {
    public static void injectMonthFragment(ViewsTabsFragment instance, ViewsFragment portrait) {
        instance.monthFragment = portrait;
    }

    public static void injectTodayFragment(ViewsTabsFragment instance, ViewsFragment portrait) {
        instance.todayFragment = portrait;
    }

    public static void injectWeekFragment(ViewsTabsFragment instance, ViewsFragment portrait) {
        instance.weekFragment = portrait;
    }

    public static void injectAnalytics(ViewsTabsFragment instance, AnalyticsTracker tracker) {
        instance.analytics = tracker;
    }

}
