/*
 * Asks the user for permission to show notifications, checks whether notifications can be shown,
 * and reports the result to analytics and to the server. showAskDialog logs a request screen and,
 * on the allow button, calls requestPermission, which either shows the system permission prompt or
 * opens the app's settings page. syncSystemSettings compares the real system state with the status
 * kept in AppPreferences and, when no status is stored yet or the two differ, sends new flags
 * through ServerApi. The fromSection field is shared by the dialog and by trackPushEvent, so
 * setFromSection must be called before them for events to carry the right section.
 */
package app.notify;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.di.PowerSaveModeReceiver;

import app.api.ServerApi;
import app.catalog.AppPreferences;
import analytics.AnalyticsTracker;

import javax.inject.Inject;

import ru.zendavex.app.R;
import ru.zendavex.data.user.User;
import ru.zendavex.ui.activity.EnableNotificationsV2Activity;

public class PushNotificationHelper {
    /**
     * Section label attached to analytics events; it stays "upload_photo" until setFromSection
     * changes it.
     */
    private String fromSection = "upload_photo";
    private boolean dialogShown;
    /**
     * Set by a positive click and reset by each showAskDialog call; onDismissed reads it to tell a
     * back-out from an allow.
     */
    private boolean allowed = false;

    /**
     * Every analytics method here uses this field, so it must be set before the dialog or any
     * tracking call.
     */
    @Inject
    public AnalyticsTracker analytics;

    /**
     * Only syncSystemSettings reads or writes this field.
     */
    @Inject
    AppPreferences settings;

    /**
     * The permission request runs first, then the event is logged and the flag is set; the dismiss
     * that follows the click therefore already sees allowed as true.
     */
    private void onPositiveClicked(Activity context, Bundle b, DialogInterface dialogInterface, int i) {
        requestPermission(context);
        analytics.logEventAll("push_request_allow", b);
        allowed = true;
    }

    /**
     * Runs on every dismissal, including the one after the allow button, so "push_request_back" is
     * logged only when no positive click came first.
     */
    private void onDismissed(Bundle b, DialogInterface i) {
        if (!allowed) {
            analytics.logEventAll("push_request_back", b);
        }
    }

    /**
     * On Android O and later this check is stricter than the system switch: notifications must be
     * on and every channel must be at IMPORTANCE_HIGH or above. With no channels, the loop finds
     * nothing to reject and the result is true.
     */
    public boolean areNotificationsEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // With the app-wide switch off, the channels are not checked.
            if (!nm.areNotificationsEnabled()) return false;

            try {
                for (NotificationChannel chan : nm.getNotificationChannels()) {
                    if (chan.getImportance() < NotificationManager.IMPORTANCE_HIGH) {
                        // Any channel below high importance counts as disabled
                        return false;
                    }
                }
            } catch (Exception e) {
                // A failure while reading the channels counts as notifications being off.
                return false;
            }

            return true;
        }
        // Before Android O there are no channels, so only the app-wide setting from
        // NotificationManagerCompat decides.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Returns true only when the server was updated. It reads the user's server flags, compares
     * the system state with the stored status and picks one of three cases. If none applies, the
     * stored status already matches the system, and nothing is logged or saved.
     */
    public boolean syncSystemSettings(Context context, ServerApi api) {
        User user = api.getCurrentUser();
        int pushNotifyFlags = user.pushNotifyFlags;
        int pushSoundFlags = user.pushSoundFlags;
        boolean notificationAllowed = areNotificationsEnabled(context);

        Log.v("TEST", "pushNotifyFlags:" + pushNotifyFlags + " pushSoundFlags:" + pushSoundFlags + " settings.getNotificationEnabledStatus():" + settings.getNotificationsStateStatus() + " notificationsEnabled:" + notificationAllowed);

        // No status is stored yet. The server flags are kept locally, with 0 replaced by 95, so
        // they can be restored later. The flags sent become 95 if notifications are allowed and 0
        // if not. Example: server flags 0 and 7 with notifications allowed store 95 and 7 and send
        // 95 and 95.
        if (settings.getNotificationsStateStatus() == AppPreferences.defaultNotificationsStatus) {
            settings.setUserPushNotifyFlags(pushNotifyFlags == 0 ? 95 : pushNotifyFlags);
            settings.setUserPushSoundFlags(pushSoundFlags == 0 ? 95 : pushSoundFlags);
            pushNotifyFlags = notificationAllowed ? 95 : 0;
            pushSoundFlags = notificationAllowed ? 95 : 0;
        } else if (!notificationAllowed && settings.getNotificationsStateStatus() == AppPreferences.notificationsEnabledStatus) {
            // The stored status says enabled, but the system now blocks notifications, so zeros
            // are sent and the flags kept locally are left untouched.
            pushNotifyFlags = 0;
            pushSoundFlags = 0;
        } else if (notificationAllowed && settings.getNotificationsStateStatus() == AppPreferences.notificationsDisabledStatus) {
            // The stored status says disabled, but the system allows notifications again, so the
            // flags kept locally are restored.
            pushNotifyFlags = settings.getUserPushNotifyFlags();
            pushSoundFlags = settings.getUserPushSoundFlags();
        } else
            return false;

        Log.v("TEST", "pushNotifyFlags:AFTER:" + pushNotifyFlags + " pushSoundFlags:" + pushSoundFlags);
        // Logged under the fixed section "system_settings" rather than fromSection.
        logPushEvent(notificationAllowed ? "push_allow" : "push_disallow", "system_settings");
        // Storing the new status means that a later call with an unchanged system state falls into
        // the final else and returns false.
        settings.setNotificationsStateStatus(notificationAllowed ? AppPreferences.notificationsEnabledStatus : AppPreferences.notificationsDisabledStatus);
        api.saveNotificationSettings(pushNotifyFlags, pushSoundFlags);
        return true;
    }

    public String getFromSection() {
        return fromSection;
    }

    /**
     * Each time the block-state broadcast reports a change, logs "push_allow" or "push_disallow"
     * with the fromSection current at that moment. Below Android P nothing is logged, because
     * registerBlockReceiver returns early.
     */
    public void observeNotificationState(Activity activity, LifecycleOwner lifecycleOwner) {
        registerBlockReceiver(activity, lifecycleOwner, new Observer() {
            @Override
            public void onChanged(Object o) {
                onStatusChanged((Boolean) o);
            }

            public void onStatusChanged(Boolean status) {
                trackPushEvent(status ? "push_allow" : "push_disallow");
            }
        });
    }

    /**
     * Listens for both the channel-block and the app-block broadcasts and passes the receiver's
     * LiveData to the given observer. The observer is bound to lifecycleOwner, and the receiver is
     * unregistered from activity when that owner is destroyed, so the owner should not outlive the
     * activity. LiveData.observe must be called on the main thread.
     */
    public void registerBlockReceiver(Activity activity, LifecycleOwner lifecycleOwner, Observer o) {
        // Below Android P these block-state broadcasts are not sent, so no receiver is registered
        // and the observer is never called.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        PowerSaveModeReceiver powerSaveModeReceiver = new PowerSaveModeReceiver();
        IntentFilter intentFilter =
                new IntentFilter( "android.app.action.NOTIFICATION_CHANNEL_BLOCK_STATE_CHANGED");
        intentFilter.addAction("android.app.action.APP_BLOCK_STATE_CHANGED");
        ContextCompat.registerReceiver(activity, powerSaveModeReceiver,
                intentFilter, ContextCompat.RECEIVER_EXPORTED);

        LiveData<Boolean> status = powerSaveModeReceiver.getNotificationsEnabled();
        status.observe(lifecycleOwner, o);
        // Each call registers one receiver and adds one matching removal here, tied to the owner's
        // ON_DESTROY.
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                activity.unregisterReceiver(powerSaveModeReceiver);
            }
        });
    }

    /**
     * True only when the runtime permission is granted and areNotificationsEnabled also passes.
     */
    public boolean canNotify(Activity activity) {
        return hasPermission(activity) && areNotificationsEnabled(activity);
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU); earlier versions
     * grant it at install, so true is returned.
     */
    public boolean hasPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            return (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED);
        else
            return true;
    }

    /**
     * Opens the system details page for a fixed package name. NEW_TASK lets a non-activity context
     * start it, and a failure to start it is ignored.
     */
    public void openAppSettings(Context context) {
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.fromParts("package", "ru.zendavex.app", null);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {}
    }

    /**
     * Returns false when the system prompt is shown and true when the settings page is opened
     * instead. On Android 13 and later the prompt is used unless
     * shouldShowRequestPermissionRationale is true; below 13 the settings page is opened.
     */
    public boolean requestPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boolean answer = activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS);
            if (!answer) {
                // 8003 is the request code for the notification permission
                ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.POST_NOTIFICATIONS }, 8003);
                // The user's answer arrives later through the activity's
                // onRequestPermissionsResult under that request code, not through this return
                // value.
                return false;
            } else
                openAppSettings(activity);
        } else
            openAppSettings(activity);
        return true;
    }

    /**
     * Works like logPushEvent, but takes the section from the shared fromSection field.
     */
    public void trackPushEvent(String action) {
        logPushEvent(action, getFromSection());
    }

    public void logPushEvent(String action, String fromSection) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "regular");
        bundle.putString("from_section", fromSection);
        analytics.logEventAll(action, bundle);
    }

    public void setDialogShown(boolean dialogShown) {
        this.dialogShown = dialogShown;
    }

    public void setFromSection(String fromSection) {
        this.fromSection = fromSection;
    }

    /**
     * Resets allowed so that a click in an earlier dialog cannot hide a back-out, then logs
     * "scr_push_request" and builds a dialog with only an allow button. The same bundle b is
     * passed to the request, allow and back events, so all three report the same section.
     */
    public void showAskDialog(Activity context) {
        dialogShown = true;
        allowed = false;
        Bundle b = new Bundle();
        b.putString("from_section", fromSection);
        analytics.logEventAll("scr_push_request", b);
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context, R.style.AskNotificationAlertDialogStyle);
        alertDialogBuilder.setTitle(Html.fromHtml("<b>" + context.getString(R.string.str_ask_notification_dialog_title) + "</b>"));
        alertDialogBuilder
                .setMessage(context.getString(R.string.str_ask_notification_dialog_desc))
                .setPositiveButton(Html.fromHtml("<b>" + context.getString(R.string.str_ask_notification_dialog_allow) + "</b>"), (dialogInterface, i) -> onPositiveClicked(context, b, dialogInterface, i));
        Dialog dialog = alertDialogBuilder.create();

        // The listener is set on the created Dialog, so it runs after a positive click as well as
        // on back or an outside touch.
        dialog.setOnDismissListener(dialogInterface -> onDismissed(b, dialogInterface));
        dialog.show();
    }

    /**
     * A null context is ignored; NEW_TASK lets callers pass a non-activity context.
     */
    public void openNotificationSettings(Context context) {
        if (context == null)
            return;

        Intent intent = new Intent(context, EnableNotificationsV2Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
