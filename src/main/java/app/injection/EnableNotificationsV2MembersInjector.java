package app.injection;

import dagger.MembersInjector;

import analytics.AnalyticsTracker;
import app.notify.PushNotificationHelper;

import ru.zendavex.ui.activity.EnableNotificationsV2Activity;

public abstract class EnableNotificationsV2MembersInjector implements
    MembersInjector<EnableNotificationsV2Activity> {
  /**
   * Both methods store their argument without checks. The PushNotificationHelper lands in
   * pushManager, and the tracker in tracker.
   */
  public static void injectPresenter(EnableNotificationsV2Activity instance,
      AnalyticsTracker presenter) {
    instance.tracker = presenter;
  }

  public static void injectStore(EnableNotificationsV2Activity instance, PushNotificationHelper store) {
    instance.pushManager = store;
  }
}
