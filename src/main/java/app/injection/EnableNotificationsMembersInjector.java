package app.injection;

import dagger.MembersInjector;

import analytics.AnalyticsTracker;
import app.notify.PushNotificationHelper;

import ru.zendavex.ui.activity.EnableNotificationsActivity;

public abstract class EnableNotificationsMembersInjector implements
    MembersInjector<EnableNotificationsActivity> {
  /**
   * Both methods store their argument without checks. The PushNotificationHelper lands in
   * pushManager.
   */
  public static void injectTracker(EnableNotificationsActivity instance,
      AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectPushManager(EnableNotificationsActivity instance, PushNotificationHelper pushManager) {
    instance.pushManager = pushManager;
  }
}
