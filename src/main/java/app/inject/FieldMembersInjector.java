/*
 * Static setters that each write one dependency into a ViewsTabsFragment field: the month, today
 * and week ViewsFragment instances and the analytics tracker.
 */
package app.inject;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

public abstract class FieldMembersInjector implements MembersInjector<ViewsTabsFragment> {
    public static void injectMonthFragment(ViewsTabsFragment instance, ViewsFragment monthFragment) {
        // Each call overwrites the field directly, with no null check.
        instance.monthFragment = monthFragment;
    }

    public static void injectTodayFragment(ViewsTabsFragment instance, ViewsFragment todayFragment) {
        instance.todayFragment = todayFragment;
    }

    public static void injectWeekFragment(ViewsTabsFragment instance, ViewsFragment weekFragment) {
        instance.weekFragment = weekFragment;
    }

    public static void injectAnalytics(ViewsTabsFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

}
