/*
 * Screen for a blocked account: shows the server's message when the starting intent carries one,
 * otherwise the layout's text, together with the current user's login.
 */
package ru.zendavex.ui.activity;

import android.os.Bundle;

import analytics.AnalyticsTracker;
import app.binding.ActivityBlockedUserBinding;
import app.util.AppUtils;
import dagger.hilt.android.AndroidEntryPoint;

/** Tells a blocked user so, shows the login and offers a mail to support. */
@AndroidEntryPoint
public class BlockedUserActivity extends BlockedUserInjector {
    public AnalyticsTracker tracker;
    public AppUtils appUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBlockedUserBinding binding = ActivityBlockedUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Read once, so the label and the support mail use the same login.
        String login = serverApi.getCurrentUser().login;
        String message = getIntent().getStringExtra("message");
        if (message != null) binding.blockedErrorDescription.setText(message);
        binding.userData.setText(login);
        // finishAffinity closes this screen and the activities below it in the task that share its
        // affinity, not only this screen.
        binding.closeButton.setOnClickListener(v -> finishAffinity());
        binding.writeSupportButton.setOnClickListener(v -> appUtils.sendSupportMail(this, login));
    }
}
