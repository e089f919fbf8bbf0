/*
 * Restore screen for a profile that is not live: the button disables itself and runs the unfreeze
 * request on taskExecutor, and the result comes back to the main thread through
 * mainHandlerHolder's handler.
 */
package ru.zendavex.ui.activity;

import android.os.Bundle;

import analytics.AnalyticsTracker;
import app.api2.OperationResult;
import app.binding.ActivityRestoreProfileBinding;
import dagger.hilt.android.AndroidEntryPoint;

/** Offers to restore a frozen or deleted profile; on success the app starts again. */
@AndroidEntryPoint
public class RestoreProfileActivity extends RestoreProfileInjector {
    public AnalyticsTracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRestoreProfileBinding binding = ActivityRestoreProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.restoreButton.setOnClickListener(v -> {
            // Disabled first, so repeated taps cannot start a second request while one is running.
            v.setEnabled(false);
            taskExecutor.execute(this::restore);
        });
    }

    private void restore() {
        // A blocking server call, which is why restore runs on taskExecutor.
        OperationResult result = serverApi.requestAccountUnfreeze();
        mainHandlerHolder.handler.post(() -> {
            if (result.success) {
                // On success the splash screen takes over, and the next screen is chosen again
                // from there.
                startActivity(intentRouter.createSplashIntent(this));
                finish();
            } else {
                // On failure the button is found by id and enabled again so the user can retry; a
                // toast appears only when the result carries a message.
                findViewById(ru.zendavex.app.R.id.restore_profile__btn).setEnabled(true);
                if (result.message != null) toaster.showText(result.message.toString());
            }
        });
    }
}
