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
  public static void injectPresenter(EnableNotificationsActivity instance,
      AnalyticsTracker presenter) {
    instance.tracker = presenter;
  }

  public static void injectStore(EnableNotificationsActivity instance, PushNotificationHelper store) {
    instance.pushManager = store;
  }
}
