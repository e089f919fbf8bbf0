/*
 * View model that decides whether to prompt for notification permission and records whether the
 * chat and dating notification promos were handled. Its three service fields start null and are
 * filled by the members injector after the empty constructor runs. Each promo state combines an
 * in-memory flag with a marker persisted in AppPreferences, so it survives a new instance through
 * the preference half only. The source string stored on the push helper by setSource or trackEvent
 * is what getPermissionMessage later returns.
 */
package notification;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import app.catalog.AppPreferences;
import app.notify.PushNotificationHelper;
import analytics.AnalyticsTracker;

import javax.inject.Inject;

import ru.zendavex.ui.activity.EnableNotificationsActivity;

@HiltViewModel
public class NotificationViewModel extends ViewModel {
    /**
     * Public so the members injector can assign it; every method except the flag getters reads one
     * of these fields.
     */
    public PushNotificationHelper pushNotificationHelper;
    public AnalyticsTracker analytics;
    public AppPreferences preferences;

    /**
     * Set only by enableChatNotifications, so it reflects this instance's lifetime; a new view
     * model starts false even if the preference marker is already set.
     */
    private boolean chatFlag = false;
    private boolean datingFlag = false;

    @Inject
    public NotificationViewModel() {
    }

    /**
     * Does nothing for a null or finishing activity, or when permission is held and notifications
     * are enabled. With openEnableScreen true it opens EnableNotificationsActivity; with it false it
     * asks for the runtime permission.
     */
    public void promptNotifications( final Activity activity, final boolean openEnableScreen) {
        if (activity != null && !activity.isFinishing()) {
            // Prompts if either check fails; for example, permission granted but notifications
            // switched off still prompts.
            if (!pushNotificationHelper.hasPermission(activity) || !this.pushNotificationHelper.areNotificationsEnabled(activity)) {
                if (openEnableScreen) {
                    Intent intent = new Intent(activity, EnableNotificationsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    return;
                } else {
                    pushNotificationHelper.requestPermission(activity);
                    return;
                }
            }
            return;
        }
    }

    /**
     * Returns the last string stored by trackEvent or setSource, not a message built here.
     */
    public String getPermissionMessage() {
        return pushNotificationHelper.getFromSection();
    }

    /**
     * True after enableChatNotifications in this instance, or whenever the persisted chat marker
     * exists.
     */
    public boolean isChatNotificationEnabled() {
        return this.chatFlag || this.preferences.isPropertyShown(AppPreferences.PropertyPromoType.PROPERTY_NOTIFICATION_AT_CHAT_PAGE);
    }

    public boolean isDatingNotificationEnabled() {
        return this.datingFlag || this.preferences.isPropertyShown(AppPreferences.PropertyPromoType.PROPERTY_NOTIFICATION_AT_DATING_PAGE);
    }

    /**
     * Reads only the in-memory flag, so it ignores the persisted dating marker.
     */
    public boolean isDatingFlagged() {
        return this.datingFlag;
    }

    public boolean isChatFlagged() {
        return this.chatFlag;
    }

    /**
     * A null activity gives false without calling the helper.
     */
    public boolean isNotificationsEnabled(Activity activity) {
        if (activity == null) {
            return false;
        }
        return this.pushNotificationHelper.canNotify(activity);
    }

    /**
     * Persists the marker before setting the flag, so isChatNotificationEnabled stays true in
     * later instances.
     */
    public void enableChatNotifications() {
        preferences.markPropertyShown(AppPreferences.PropertyPromoType.PROPERTY_NOTIFICATION_AT_CHAT_PAGE);
        this.chatFlag = true;
    }

    public void enableDatingNotifications() {
        preferences.markPropertyShown(AppPreferences.PropertyPromoType.PROPERTY_NOTIFICATION_AT_DATING_PAGE);
        this.datingFlag = true;
    }

    /**
     * Sends nothing to analytics; it only stores the string on the helper as the source section.
     */
    public void trackEvent(String  str) {
        this.pushNotificationHelper.setFromSection(str);
    }

    /**
     * Same effect as trackEvent.
     */
    public void setSource(String source) {
        trackEvent(source);
    }

    /**
     * Delegates unchanged to promptNotifications.
     */
    public void showPermissionPrompt(Activity activity, boolean openEnableScreen) {
        promptNotifications(activity, openEnableScreen);
    }

    /**
     * Enabled unless the skip-incoming-push preference is set.
     */
    public boolean isPromptEnabled() {
        return !preferences.getSkipIncomingPush();
    }

    /**
     * Due whenever the preferences report no permission request today.
     */
    public boolean isPromptDue() {
        return !preferences.isNotificationPermissionAskedToday();
    }

    /**
     * Only the exact notificationsEnabledStatus value counts as granted; any other status gives
     * false.
     */
    public boolean isPermissionGranted() {
        return preferences.getNotificationsStateStatus() == AppPreferences.notificationsEnabledStatus;
    }

    /**
     * Returns the chat check, so the dating marker and flag do not affect this result.
     */
    public boolean isPromptShown() {
        return isChatNotificationEnabled();
    }
}
