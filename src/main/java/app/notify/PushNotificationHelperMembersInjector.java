/*
 * Static setters that assign the analytics tracker and the preferences of a
 * PushNotificationHelper; both must run before the helper's logging or sync methods are used.
 */
package app.notify;

import dagger.MembersInjector;

import app.catalog.AppPreferences;
import analytics.AnalyticsTracker;

public abstract class PushNotificationHelperMembersInjector implements MembersInjector<PushNotificationHelper> {
  public static void injectAnalytics(PushNotificationHelper instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectSettings(PushNotificationHelper instance, AppPreferences settings) {
    instance.settings = settings;
  }
}
