/*
 * Fills the two EnableNotificationsV2Activity fields that hold an AnalyticsTracker and a
 * PushNotificationHelper. It matches EnableNotificationsMembersInjector method for method and
 * differs only in the activity type it writes to. Neither call depends on the other.
 */
package app.injection;

import dagger.MembersInjector;

import analytics.AnalyticsTracker;
import app.notify.PushNotificationHelper;

import ru.zendavex.ui.activity.EnableNotificationsV2Activity;

public abstract class EnableNotificationsV2MembersInjector implements
    MembersInjector<EnableNotificationsV2Activity> {
  /**
   * Both methods store their argument without checks.
   */
  public static void injectTracker(EnableNotificationsV2Activity instance,
      AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectPushNotificationHelper(EnableNotificationsV2Activity instance, PushNotificationHelper pushNotificationHelper) {
    instance.pushNotificationHelper = pushNotificationHelper;
  }
}
