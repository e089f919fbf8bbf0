/*
 * Hosts the password-setting fragment and, when back is pressed, finishes sign-in. Pending
 * purchase handling, analytics user properties and a config refresh run on a background task
 * before the home screen opens. The fragment reports through the "assign_password" result key
 * whether saving is under way, and back presses are dropped while it is.
 */
package ru.zendavex.ui.activity.login;

import android.os.Bundle;

import dagger.hilt.android.AndroidEntryPoint;

import analytics.AnalyticsTracker;
import app.account.ui.AssignPasswordFragment;
import app.binding.ActivityAssignPasswordBinding;
import app.catalog.CatalogLoader;
import app.event.ScreenTag;
import app.net.SessionCookieManager;
import app.payment.BillingManager;

/**
 * Shown after a Google sign-in whose account has no password yet: hosts AssignPasswordFragment
 * and then opens the start screen, as the restore flow does.
 */
@AndroidEntryPoint
public class AssignPasswordActivity extends AssignPasswordActivityBase {
    ActivityAssignPasswordBinding binding;
    public CatalogLoader catalogLoader;
    public BillingManager navigator;
    public AnalyticsTracker analyticsTracker;
    public SessionCookieManager sessionCookieManager;

    boolean inProgress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAssignPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Added only on first creation. After recreation the fragment manager restores the
        // existing fragment, and replacing it again would start a fresh one.
        if (savedInstanceState == null) {
            AssignPasswordFragment fragment = new AssignPasswordFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.assignPasswordContainer.getId(), fragment, ScreenTag.ASSIGN_PASSWORD_TAG.className)
                    .commitAllowingStateLoss();
        }
        getSupportFragmentManager().setFragmentResultListener("assign_password", this,
                (requestKey, result) -> inProgress = result.getBoolean("assign_password_in_progress"));
        applySystemBarAppearance(true, true);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the password is being saved; otherwise the user goes on signed in.
        if (inProgress) {
            return;
        }
        taskExecutor.execute(this::complete);
    }

    /**
     * Runs on taskExecutor. The home screen starts only after the purchase, analytics and config
     * calls return, and finish closes this screen so back from home does not return here.
     */
    private void complete() {
        navigator.processPendingPurchase();
        analyticsTracker.setUserProperties(serverApi.getCurrentUser(), navigator);
        catalogLoader.refreshConfig(serverApi);
        startActivity(intentRouter.createUserHomeIntent(this));
        finish();
    }
}
