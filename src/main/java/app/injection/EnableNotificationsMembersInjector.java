/*
 * Fills the two EnableNotificationsActivity fields that hold an AnalyticsTracker and a
 * PushNotificationHelper. It matches EnableNotificationsV2MembersInjector method for method and
 * differs only in the activity type it writes to. Neither call depends on the other.
 */
package app.injection;

import dagger.MembersInjector;

import analytics.AnalyticsTracker;
import app.notify.PushNotificationHelper;

import ru.zendavex.ui.activity.EnableNotificationsActivity;

public abstract class EnableNotificationsMembersInjector implements
    MembersInjector<EnableNotificationsActivity> {
  /**
   * Both methods store their argument without checks.
   */
  public static void injectTracker(EnableNotificationsActivity instance,
      AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectPushNotificationHelper(EnableNotificationsActivity instance, PushNotificationHelper pushNotificationHelper) {
    instance.pushNotificationHelper = pushNotificationHelper;
  }
}
