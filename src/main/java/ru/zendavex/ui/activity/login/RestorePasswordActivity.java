/*
 * Runs the fragment-based password restore, putting EnterLoginFragment, then CodeEntryFragment,
 * then AssignPasswordFragment into one container as fragment results arrive. The login and code
 * are kept in fields and saved across recreation. The in-progress flags that the fragments report
 * make back presses wait while a step is busy. With both login and code known, back completes the
 * restore through taskExecutor, marking the user logged in and opening the home screen.
 */
package ru.zendavex.ui.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;

import dagger.hilt.android.AndroidEntryPoint;

import ru.zendavex.app.R;
import analytics.AnalyticsTracker;
import app.account.ui.AssignPasswordFragment;
import app.account.ui.CodeEntryFragment;
import app.account.ui.EnterLoginFragment;
import app.binding.ActivityRestorePasswordBinding;
import app.catalog.CatalogLoader;
import app.event.ScreenTag;
import app.base.fragment.BaseFragment;
import app.net.SessionCookieManager;
import app.payment.BillingManager;

import timber.log.Timber;

@AndroidEntryPoint
public class RestorePasswordActivity extends RestorePasswordActivityBase {
    ActivityRestorePasswordBinding binding;
    CatalogLoader catalogLoader;
    BillingManager navigator;
    public AnalyticsTracker analyticsTracker;
    public SessionCookieManager sessionCookieManager;
    private String userLogin;
    private String userCode;

    /**
     * Overwritten by every fragment result; while true, back presses are ignored.
     */
    boolean inProgress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRestorePasswordBinding.inflate(getLayoutInflater());
        // A missing key keeps the field's current value as the default.
        if (savedInstanceState != null) {
            userLogin = savedInstanceState.getString("user_login", userLogin);
            userCode = savedInstanceState.getString("user_code", userCode);
        }

        // commitAllowingStateLoss only schedules the transaction, so it runs after setContentView
        // has attached the container.
        showFragment(new EnterLoginFragment());
        setContentView(binding.getRoot());
        getSupportFragmentManager()
                .setFragmentResultListener("enter_login", this, this::onLoginEntered);
        getSupportFragmentManager()
                .setFragmentResultListener("enter_code", this, this::onCodeEntered);
        // From the assign_password result only the in-progress flag is read; that step passes no
        // login or code.
        getSupportFragmentManager().setFragmentResultListener("assign_password", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(String requestKey, Bundle result) {
                inProgress = result.getBoolean("assign_password_in_progress");
                Log.v("TEST", "inProgress:ASSIGN_PASSWORD_IN_PROGRESS:" + inProgress);
            }
        });

        applySystemBarAppearance(true, true);
    }

    private void showFragment(BaseFragment screen) {
        // Each new screen starts with interaction disabled.
        screen.setInteractionEnabled(false);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            getSupportFragmentManager().beginTransaction()
                    .remove(fragment);
        }
        // replace swaps out whatever the container holds; every screen is added under the same
        // tag.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.restore_password_container, screen, ScreenTag.ASSIGN_PASSWORD_TAG.className)
                .commitAllowingStateLoss();
    }

    private void onLoginEntered(String requestKey, Bundle result) {
        // inProgress is updated even when the login is empty, and then the current screen stays in
        // place.
        inProgress = result.getBoolean("enter_login_in_progress");
        userLogin = result.getString("user_login");
        if (!TextUtils.isEmpty(userLogin)) {
            CodeEntryFragment fragment = new CodeEntryFragment();
            Bundle bundle = new Bundle();
            bundle.putString("user_login", userLogin);
            fragment.setArguments(bundle);
            showFragment(fragment);
        }
    }

    private void onCodeEntered(String requestKey, Bundle result) {
        // The code is only stored here; AssignPasswordFragment receives just the login.
        inProgress = result.getBoolean("enter_code_in_progress");
        userCode = result.getString("user_code");
        if (!TextUtils.isEmpty(userCode)) {
            AssignPasswordFragment fragment = new AssignPasswordFragment();
            Bundle bundle = new Bundle();
            bundle.putString("user_login", userLogin);
            fragment.setArguments(bundle);
            showFragment(fragment);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("user_login", userLogin);
        outState.putString("user_code", userCode);
    }

    @Override
    public void onBackPressed() {
        Timber.tag("TEST").v("inProgress:onBackPressed"+inProgress+" userLogin:"+userLogin+" hasUserCode:"+!TextUtils.isEmpty(userCode));
        // Back order: while busy it is ignored; with login and code known it completes the
        // restore; with only a login it clears it and reopens login entry; otherwise it falls back
        // to the default.
        if (inProgress) {
            return;
        }
        if (!TextUtils.isEmpty(userLogin) && !TextUtils.isEmpty(userCode)) {
            taskExecutor.execute(this::completeRestore);
        } else if (!TextUtils.isEmpty(userLogin)) {
            userLogin = null;
            showFragment(new EnterLoginFragment());
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Runs through taskExecutor. It marks the session logged in and restoring, processes any
     * pending purchase, sends analytics for the current user, refreshes the catalog config, opens
     * the home screen and closes this activity.
     */
    private void completeRestore() {
        settings.setLoggedIn(true);
        settings.setRestoring(true);
        navigator.processPendingPurchase();
        analyticsTracker.reportAllSplits(serverApi.getCurrentUser());
        analyticsTracker.setUserProperties(serverApi.getCurrentUser(), navigator);
        catalogLoader.refreshConfig(serverApi);
        analyticsTracker.setFrom(null);
        startActivity(intentRouter.createUserHomeIntent(this));
        finish();
    }
}
