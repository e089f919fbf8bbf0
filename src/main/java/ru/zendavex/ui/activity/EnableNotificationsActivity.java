/*
 * Notification prompt: the button asks for the permission, and on every resume the screen finishes
 * once the permission is granted and notifications are enabled.
 */
package ru.zendavex.ui.activity;

import android.os.Bundle;

import analytics.AnalyticsTracker;
import app.binding.ActivityEnableNotificationsBinding;
import app.notify.PushNotificationHelper;
import dagger.hilt.android.AndroidEntryPoint;

/** Asks the user to turn notifications on; closes itself once they are on. */
@AndroidEntryPoint
public class EnableNotificationsActivity extends EnableNotificationsInjector {
    public AnalyticsTracker tracker;
    public PushNotificationHelper pushNotificationHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityEnableNotificationsBinding binding = ActivityEnableNotificationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.closeBtn.setOnClickListener(v -> finish());
        // The request may show a system dialog; its outcome is checked in onResume, not here.
        binding.enableNotificationsBtn.setOnClickListener(v -> pushNotificationHelper.requestPermission(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume, so coming back from the permission dialog or the system settings
        // with both on closes the screen; if either is still off, the screen stays.
        if (pushNotificationHelper.hasPermission(this) && pushNotificationHelper.areNotificationsEnabled(this)) finish();
    }
}
