/*
 * Password sign-in screen. onLoginClick checks the fields and hands login, password and any typed
 * captcha to logon on a background task, which calls the server and routes by the result. Captcha
 * state is shared between calls through captchaServer, which starts null and is set by showCaptcha
 * from the server's reply. Retries after a captcha therefore carry both the server name and the
 * typed code. The screen's result stays RESULT_CANCELED unless a sign-in succeeds.
 */
package ru.zendavex.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;

import org.json.JSONObject;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import app.api2.OperationResult;
import app.binding.LoginAuthUserBinding;
import app.event.SessionManager;
import app.payment.BillingManager;
import app.push.KeyboardUtils;
import app.util.AppUtils;
import ru.zendavex.app.R;
import ru.zendavex.ui.activity.BlockedUserActivity;
import ru.zendavex.ui.activity.RestoreProfileActivity;

/**
 * Sign-in by login and password (a-logon). The server may ask for a captcha (errno 16), which is
 * then shown and sent along with the next try; a blocked account (errno 6) gets the blocked notice.
 * With the "social" extra the user is asked to sign in to an existing account that the social
 * network's e-mail belongs to.
 */
@AndroidEntryPoint
public class LoginAuthorizationActivity extends LoginAuthorizationActivityBase {
    /** a-logon's errno for a blocked account; its error text says why, and the blocked notice shows it. */
    static final int BLOCKED_ERRNO = 6;

    @Inject
    public AppUtils utils;
    @Inject
    public BillingManager billingManager;
    @Inject
    public SessionManager sessionManager;

    private LoginAuthUserBinding binding;
    private String captchaServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);
        binding = LoginAuthUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        applySystemBarAppearance(false, false);
        // Set first so that leaving by back reports cancellation; only a successful logon changes
        // it to RESULT_OK.
        setResult(Activity.RESULT_CANCELED);

        // With the social extra the social rows and icon are shown. The captcha block stays hidden
        // until the server asks for one.
        boolean social = getIntent().getBooleanExtra("social", false);
        int socialVisibility = social ? View.VISIBLE : View.GONE;
        binding.userLoginSocialRow.setVisibility(socialVisibility);
        binding.userLoginSocialOrRow.setVisibility(socialVisibility);
        binding.socialIcon.setVisibility(socialVisibility);
        binding.captchaContainer.setVisibility(View.GONE);

        binding.btnBack.setOnClickListener(v -> onBackPressed());
        binding.mainLayout.setOnClickListener(v -> KeyboardUtils.hideKeyboard(this, 0));
        binding.loginAuthBtnPwdRemind.setOnClickListener(v -> startActivity(new Intent(this, PasswordReminderMainActivity.class)
                .putExtra("restore_password_login", binding.userLogin.getText().toString().trim())));
        binding.captchaPictureRefresh.setOnClickListener(v -> taskExecutor.execute(this::refreshCaptcha));
        binding.loginAuthBtnOk.setOnClickListener(v -> onLoginClick());
        analytics.logEvent("scr_login_auth");
    }

    private void onLoginClick() {
        String login = binding.userLogin.getText().toString().trim();
        String password = binding.userPassword.getText().toString();
        if (TextUtils.isEmpty(login)) {
            toaster.showResource(R.string.err_registration_email_not_specified);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            toaster.showResource(R.string.err_registration_pass_not_specified);
            return;
        }
        // The code is sent only while the captcha block is visible; otherwise null goes to the
        // server.
        String captcha = binding.captchaContainer.getVisibility() == View.VISIBLE ? binding.captchaCode.getText().toString().trim() : null;
        // Disabled until logon gets an answer, so a second tap cannot start a parallel request.
        binding.loginAuthBtnOk.setEnabled(false);
        KeyboardUtils.hideKeyboard(this, 0);
        taskExecutor.execute(() -> logon(login, password, captcha));
    }

    private void logon(String login, String password, String captcha) {
        OperationResult result = serverApi.logonWithParams(login, password, false, false, false, captchaServer, captcha);
        // Re-enabled on the UI thread as soon as the server answers, whichever branch follows.
        runOnUiThread(() -> binding.loginAuthBtnOk.setEnabled(true));
        if (result.success) {
            analytics.setUserProperties(serverApi.getCurrentUser(), billingManager);
            Bundle bundle = new Bundle();
            bundle.putString("from", "login");
            analytics.logEventAll("login_success", bundle);
            setResult(Activity.RESULT_OK);
            // A frozen or deleted profile is not live: it is offered to be restored first.
            startActivity(serverApi.getCurrentUser().isLiveUser ? intentRouter.createUserHomeIntent(this) : new Intent(this, RestoreProfileActivity.class));
            finish();
        } else if (result.code == BLOCKED_ERRNO) {
            startActivity(new Intent(this, BlockedUserActivity.class).putExtra("message", String.valueOf(result.message)));
        } else if (result.code == 16 && result.extras != null && result.extras.optJSONObject("detail") != null) {
            showCaptcha(result.extras.optJSONObject("detail"));
        } else {
            // A failure with no message is reported as a network failure.
            toaster.showText(result.message != null ? result.message.toString() : getString(R.string.err_internet_failed));
        }
    }

    private void refreshCaptcha() {
        OperationResult result = serverApi.fetchCaptcha(captchaServer);
        if (result.success && result.extras != null) {
            JSONObject detail = result.extras.optJSONObject("detail");
            // The captcha data may come nested under "detail" or as the reply itself, and both
            // shapes are accepted.
            showCaptcha(detail != null ? detail : result.extras);
        }
    }

    private void showCaptcha(JSONObject detail) {
        // A reply without "capserv" keeps the current server name.
        captchaServer = detail.optString("capserv", captchaServer);
        String imageUrl = detail.optString("cappic");
        // Called from background tasks, so the view changes are posted to the UI thread. The old
        // code is cleared and focus moves to the entry field.
        runOnUiThread(() -> {
            binding.captchaContainer.setVisibility(View.VISIBLE);
            binding.captchaCode.setText("");
            Glide.with(this).load(imageUrl).into(binding.captchaPicture);
            binding.captchaCode.requestFocus();
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right_low, R.anim.slide_in_right);
    }
}
