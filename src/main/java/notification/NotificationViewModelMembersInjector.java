package notification;

import dagger.MembersInjector;

import app.catalog.AppPreferences;
import app.notify.PushNotificationHelper;
import analytics.AnalyticsTracker;

/**
 * Fills the fields that the empty constructor leaves null. promptNotifications and the
 * preferences-based checks throw until this runs.
 */
public abstract class NotificationViewModelMembersInjector implements MembersInjector {

    public static void injectAnalytics(NotificationViewModel viewModel, AnalyticsTracker analytics) {
        viewModel.analytics = analytics;
    }

    public static void injectPushNotificationHelper(NotificationViewModel viewModel, PushNotificationHelper pushNotificationHelper) {
        viewModel.pushNotificationHelper = pushNotificationHelper;
    }

    public static void injectPreferences(NotificationViewModel viewModel, AppPreferences preferences) {
        viewModel.preferences = preferences;
    }
}
