package notification;

import dagger.MembersInjector;

import app.catalog.AppPreferences;
import app.notify.PushNotificationHelper;
import analytics.AnalyticsTracker;

/**
 * Fills the fields that the empty constructor leaves null. promptNotifications and the
 * settings-based checks throw until this runs.
 */
public abstract class NotificationViewModelMembersInjector implements MembersInjector {

    public static void injectApi(NotificationViewModel viewModel, AnalyticsTracker api) {
        viewModel.api = api;
    }

    public static void injectSession(NotificationViewModel viewModel, PushNotificationHelper session) {
        viewModel.session = session;
    }

    public static void injectSettings(NotificationViewModel viewModel, AppPreferences settings) {
        viewModel.settings = settings;
    }
}
