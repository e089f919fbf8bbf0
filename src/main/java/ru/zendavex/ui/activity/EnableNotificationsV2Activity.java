/*
 * Second layout of the notification prompt: the button requests the permission, and each resume
 * closes the screen once the permission is held and notifications are enabled.
 */
package ru.zendavex.ui.activity;

import android.os.Bundle;

import analytics.AnalyticsTracker;
import app.binding.ActivityEnableNotificationV2Binding;
import app.notify.PushNotificationHelper;
import dagger.hilt.android.AndroidEntryPoint;

/** Asks the user to turn notifications on; closes itself once they are on. */
@AndroidEntryPoint
public class EnableNotificationsV2Activity extends EnableNotificationsV2Injector {
    public AnalyticsTracker tracker;
    public PushNotificationHelper pushNotificationHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityEnableNotificationV2Binding binding = ActivityEnableNotificationV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.closeButton.setOnClickListener(v -> finish());
        // The answer is not handled here; onResume checks the resulting state.
        binding.enableAllNotificationsBtn.setOnClickListener(v -> pushNotificationHelper.requestPermission(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both checks must pass: the permission alone is not enough while notifications are
        // switched off in the system, and the screen then stays open.
        if (pushNotificationHelper.hasPermission(this) && pushNotificationHelper.areNotificationsEnabled(this)) finish();
    }
}
