/*
 * Handles the last step of the reminder flow: the user enters a new password twice, the server
 * changes it for the login carried over from earlier screens, and the password is offered to
 * CredentialManager under the typed login. Validation runs on the click, while the server call and
 * the credential request go through taskExecutor. Every path after a successful change ends in
 * completeAndExit, which opens the user home screen. Back and the exit button both run
 * returnToLogin, which logs out and goes back to LoginMainActivity.
 */
package ru.zendavex.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.credentials.CreatePasswordRequest;
import androidx.credentials.CredentialManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.AndroidEntryPoint;

import ru.zendavex.app.R;
import app.api2.OperationResult;
import app.net.SessionCookieManager;
import app.push.KeyboardUtils;
import app.event.PushTokenManager;
import app.payment.BillingManager;
import app.util.AppUtils;

@AndroidEntryPoint
public class PasswordReminderNewActivity extends PasswordReminderNewActivityBase {

    public PushTokenManager pushTokenManager;
    public SessionCookieManager sessionCookieManager;
    public BillingManager navigator;
    public AppUtils appUtils;

    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    /**
     * The same Runnable serves the exit button and back press, so both leave the screen the same
     * way.
     */
    private Runnable exitAction;

    private String login; // Логин, который вернул сервер (почта или номер телефона)
    private String restoreLogin; // Логин, который был в предыдущей форме (почта или номер телефона)

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);
        setContentView(R.layout.activity_password_reminder_new);
        applySystemBarAppearance(false, false);

        View statusBarOverlay = findViewById(R.id.status_bar_overlay);
        ViewGroup.LayoutParams params = statusBarOverlay.getLayoutParams();
        params.height = systemBarHelper.getStatusBarHeight(this);

        // Without extras both logins stay null, and changePassword then receives a null login.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            login = extras.getString("login");
            restoreLogin = extras.getString("exp_restore_pass_login");
        }

        newPasswordInput = findViewById(R.id.reminder_new_pwd1);
        confirmPasswordInput = findViewById(R.id.reminder_new_pwd2);
        confirmPasswordInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                findViewById(R.id.reminder_new_btn_ok).performClick();
            }
            return false;
        });

        findViewById(R.id.mainLayout).setOnClickListener(v -> KeyboardUtils.hideKeyboard(this, 0));
        findViewById(R.id.reminder_new_btn_ok).setOnClickListener(v -> {

            // The checks run in order: empty password, empty confirmation, mismatch. Each shows
            // its own message and stops; "abc " and "abc" both trim to "abc" and pass.
            String password = newPasswordInput.getText().toString().trim();

            if (password.length() == 0) {
                toaster.showResourceWithDuration(R.string.err_registration_pass_not_specified, 0);
                return;
            }

            // Проверим поле проверки пароля
            String passwordVerify = confirmPasswordInput.getText().toString().trim();

            if (passwordVerify.length() == 0) {
                toaster.showResourceWithDuration(R.string.err_registration_pass_verify_not_specified, 0);
                return;
            }

            if (!password.equals(passwordVerify)) {
                toaster.showResourceWithDuration(R.string.err_new_password, 0);
                return;
            }

            // The keyboard is hidden before the connectivity check, so it closes even when the
            // request is not sent.
            KeyboardUtils.hideKeyboard(this, 0);

            if (!serverApi.checkConnection(true)) {
                return;
            }

            taskExecutor.execute(() -> createPassword(password, passwordVerify));
        });

        exitAction = this::returnToLogin;
        // Exit does not run on the click directly but is handed to taskExecutor.
        findViewById(R.id.reminder_new_btn_exit).setOnClickListener(v -> taskExecutor.execute(exitAction));

        // Откроем клавиатуру и установим фокус на поле ввода
        newPasswordInput.requestFocus();
        mainHandlerHolder.MainHandler.postDelayed(this::showKeyboard, 300);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the screen closes only when returnToLogin finishes
        // it.
        taskExecutor.execute(exitAction);
        sessionCookieManager.clearCookies(serverApi);
        KeyboardUtils.toggleKeyboard(this, 1, 0);
    }

    // Открыть клавиатуру
    private void showKeyboard() {
        KeyboardUtils.showKeyboard(newPasswordInput);
    }

    private void createPassword(String password, String passwordVerify) {

        // The password is set for the server-returned login, while restoreLogin, the value typed
        // on the first screen, becomes the username of the saved credential.
        OperationResult result = serverApi.changePassword(login, password, passwordVerify);

        if (result.success) {
            try {
                // The outcome arrives in CredentialCallback on taskExecutor's executor, and both
                // of its branches call finishFlow.
                CredentialManager.create(this).createCredentialAsync(
                        this,
                        new CreatePasswordRequest(restoreLogin, password),
                        null,
                        taskExecutor.getExecutor(),
                        new CredentialCallback(this)
                );
            }
            catch (Exception e) {
                // If starting the request throws, the flow still completes and the exception is
                // recorded.
                completeAndExit();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else {
            // On failure only the server message is shown; both fields keep their text for another
            // try.
            toaster.showTextWithDuration(result.message.toString(), 0);
        }
    }

    /**
     * Static entry that lets CredentialCallback reach the private completeAndExit.
     */
    static void finishFlow(PasswordReminderNewActivity activity) {
        activity.completeAndExit();
    }

    private void completeAndExit() {
        Intent intent = intentRouter.createUserHomeIntent(this);
        // User properties are set from serverApi's current user before the home screen starts.
        analytics.setUserProperties(serverApi.getCurrentUser(), navigator);
        startActivity(intent);
        // RESULT_OK goes to whichever activity started this one for a result, and then finish
        // closes this screen.
        setResult(Activity.RESULT_OK);
        KeyboardUtils.hideKeyboard(this, 0);
        finish();
    }

    private void returnToLogin() {
        // After finish, isFinishing is true, so a later exit press or back press does not log out
        // or open LoginMainActivity a second time.
        if (!isFinishing()) {
            serverApi.logout(pushTokenManager.getToken2());
            Intent launchIntent = new Intent(this, LoginMainActivity.class);
            startActivity(launchIntent);
            KeyboardUtils.hideKeyboardForView(this, 0, confirmPasswordInput);
            finish();
        }
    }
}
