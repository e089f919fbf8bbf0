/*
 * Consent step of the registration wizard. It reads the SearchFilter passed as the "user" extra
 * and shows the terms with tappable links. On Next it passes that same object on, with its step
 * counter raised by one, either to the login/password step or to the registration screen with the
 * wizard's answers unpacked into string extras. The step number also sizes the progress bar.
 */
package ru.zendavex.ui.activity.createmaster;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import app.catalog.CatalogLoader;
import app.event.SessionManager;
import app.geo2.LocationTracker;
import app.net.SessionCookieManager;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.solvedex.PhotoUploadPrompt;
import app.users.actions.UserActionManager;
import app.util.AppUtils;
import ru.zendavex.app.R;
import ru.zendavex.data.user.SearchFilter;
import ru.zendavex.ui.activity.login.LoginCreateUserLocationActivity;
import ru.zendavex.ui.activity.login.LoginSocialAuthorizationActivity;

/**
 * Privacy policy and terms step. An e-mail sign-up without login and password yet goes on to
 * the login/password step; otherwise the wizard's data goes to the registration screen.
 */
@AndroidEntryPoint
public class CreateMasterPrivacyActivity extends PrivacyActivityInjectBase {
    @Inject public AppUtils utils;
    @Inject public SessionCookieManager cookieManager;
    @Inject public CatalogLoader catalogLoader;
    @Inject public LocationTracker locationTracker;
    @Inject public BillingManager billingManager;
    @Inject public UserActionManager userActionManager;
    @Inject public PaymentManager paymentManager;
    @Inject public PhotoUploadPrompt photoUploadPrompt;
    @Inject public SessionManager sessionManager;

    private SearchFilter user;
    private int step;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);
        setContentView(R.layout.activity_create_master_privacy);
        analytics.logEvent("scr_reg_privacy");
        // Precondition: the starting intent carries a "user" extra holding the SearchFilter that
        // earlier wizard steps filled in. This screen reads and writes that one object.
        user = (SearchFilter) getIntent().getExtras().get("user");
        // resultType holds the wizard step this screen was opened at. It is kept in step so the
        // value passed on can be computed from it.
        step = user.resultType;
        ((TextView) findViewById(R.id.terms_and_conditions)).setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.next_btn).setOnClickListener(v -> onNextClick());
        // The progress bar is resized from user.sortOrder and the current step through the base
        // class's scheduleResize.
        scheduleResize(R.id.reg_progress_base, R.id.reg_progress_bar, user.sortOrder, step);
    }

    private void onNextClick() {
        // clickAllowed comes from the base class and lets one tap through. It is cleared before
        // the next screen starts, so a quick second tap returns early.
        if (!clickAllowed) return;
        clickAllowed = false;
        Intent intent;
        // onlineOnly marks a social sign-up and city holds the typed login. For example, an e-mail
        // sign-up with no login yet (onlineOnly false, city empty) goes to
        // CreateMasterLoginPasswordActivity, while a social sign-up goes to registration even with
        // city empty.
        if (!user.onlineOnly && TextUtils.isEmpty(user.city)) {
            intent = new Intent(this, CreateMasterLoginPasswordActivity.class);
        } else {
            // The wizard keeps login in city, password in country, birthday in region, the sought
            // gender in maxHeight, the purpose in minWeight and the social e-mail in maxAge. The
            // e-mail sent at registration is the typed login, or the social one.
            intent = new Intent(this, LoginCreateUserLocationActivity.class)
                    .putExtra("login", user.city).putExtra("pwd", user.country)
                    .putExtra("nick", user.nickname).putExtra("birthday", user.region)
                    .putExtra("sex", String.valueOf(user.gender)).putExtra("lookfor", String.valueOf(user.maxHeight))
                    .putExtra("email", user.onlineOnly ? user.maxAge : user.city).putExtra("social_auth", user.onlineOnly)
                    .putExtra("m_purp", String.valueOf(user.minWeight))
                    .putExtra("social_name", user.onlineOnly ? LoginSocialAuthorizationActivity.getSocialName(user.minHeight) : "");
        }
        // Raised after the target is chosen so the next screen sees its own step: opened at step
        // 3, this sends resultType 4.
        user.resultType = step + 1;
        intent.putExtra("user", user);
        startActivity(intent);
        analytics.logEvent("reg_privacy_accept");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reverses the slide used on entry in onCreate.
        overridePendingTransition(R.anim.slide_in_right_low, R.anim.slide_in_right);
    }
}
