/*
 * Handles the first step of the password reminder: the user types an email or phone, and the
 * server is asked to send a reminder for it. The click handler trims and validates the input on
 * the main thread, then hands the network call to taskExecutor. requestPasswordReminder reads the
 * login from the JSON detail of the reply and opens PasswordReminderNextActivity with both the
 * returned and the typed login. Otherwise it shows an error and stays on this screen.
 */
package ru.zendavex.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import dagger.hilt.android.AndroidEntryPoint;

import org.json.JSONException;
import org.json.JSONObject;

import ru.zendavex.app.R;
import app.api2.OperationResult;
import app.net.SessionCookieManager;
import app.push.KeyboardUtils;

import timber.log.Timber;

@AndroidEntryPoint
public class PasswordReminderMainActivity extends PasswordReminderMainActivityBase implements View.OnClickListener {

    /**
     * Set by injection inside super.onCreate; it drops session cookies before each reminder
     * request and again when leaving by back.
     */
    public SessionCookieManager sessionCookieManager;

    private EditText loginInput;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);
        setContentView(R.layout.activity_password_reminder_main);
        applySystemBarAppearance(false, false);

        View statusBarOverlay = findViewById(R.id.status_bar_overlay);
        ViewGroup.LayoutParams params = statusBarOverlay.getLayoutParams();
        // Sizes the overlay view to the status bar height reported by systemBarHelper.
        params.height = systemBarHelper.getStatusBarHeight(this);

        loginInput = findViewById(R.id.reminder_login);

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("restore_password_login")) {
            String login = getIntent().getExtras().getString("restore_password_login");
            loginInput.setText(login);
            loginInput.setSelection(login.length());
        }

        findViewById(R.id.btn_back).setOnClickListener(this);
        loginInput.setOnEditorActionListener((v, actionId, event) -> {
            // Done on the keyboard acts like a tap on the reminder button; returning false lets
            // the default IME handling continue too.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                findViewById(R.id.reminderBtn).performClick();
            }
            return false;
        });

        // Нажатие на кнопку напомнить пароль
        findViewById(R.id.reminderBtn).setOnClickListener(v -> {
            // When checkConnection reports no connection, the click does nothing more.
            if (!serverApi.checkConnection(true)) {
                return;
            }

            // Cookies are cleared before the input is checked, so even an empty submission resets
            // the session.
            sessionCookieManager.clearCookies(serverApi);
            String login = loginInput.getText().toString().trim();
            if (login.isEmpty()) {
                toaster.showResourceWithDuration(R.string.str_enter_login_email_or_phone, 0);
                return;
            }

            KeyboardUtils.hideKeyboard(this, 0);
            // The network call goes through taskExecutor.execute instead of running in the click
            // handler.
            taskExecutor.execute(() -> requestPasswordReminder(login));
        });
        findViewById(R.id.mainLayout).setOnClickListener(this); // Нажатие не на клавиатуру - закрываем

        // Откроем клавиатуру и установим фокус на поле ввода
        loginInput.requestFocus();
        // Focus is taken at once, while the keyboard is opened 300 ms later through the main
        // handler.
        mainHandlerHolder.MainHandler.postDelayed(this::showKeyboard, 300);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.mainLayout) {
            KeyboardUtils.hideKeyboard(this, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // clickAllowed lets only the first back press through; nothing in this class sets it back
        // to true.
        if (!clickAllowed) return;
        clickAllowed = false;

        super.onBackPressed();
        // Applies the reverse slide for the exit transition.
        overridePendingTransition(R.anim.slide_in_right_low, R.anim.slide_in_right);
        sessionCookieManager.clearCookies(serverApi);
        KeyboardUtils.toggleKeyboard(this, 2, 0);
    }

    // Открыть клавиатуру
    private void showKeyboard() {
        KeyboardUtils.showKeyboard(loginInput);
    }

    private void requestPasswordReminder(String login) {
        OperationResult result = serverApi.sendReminder(login);

        // On success, detail is parsed as JSON, and its optional "login" field is the value shown
        // on the next screen; userPhone stays null when the key is absent.
        if (result.success) {
            String response = result.detail;

            String userPhone = null;
            try {
                JSONObject jsonObject = new JSONObject(response);

                if (jsonObject.has("login")) {
                    userPhone = jsonObject.getString("login");
                }
            }
            catch (JSONException e) {
                // Detail that is not valid JSON is reported with the internet-failure message, and
                // the flow stays on this screen.
                Timber.tag("TEST").v(e.toString());
                toaster.showResourceWithDuration(R.string.err_internet_failed, 0);
                KeyboardUtils.hideKeyboard(this, 0);
                return;
            }


            // Надо показать номер телефона и поле для ввода кода
            Intent i = new Intent(this, PasswordReminderNextActivity.class);
            // The server's login is passed for display and the code check, and the typed login
            // travels on as exp_restore_pass_login until it becomes the saved credential's
            // username.
            i.putExtra("login", userPhone);
            i.putExtra("exp_restore_pass_login", login);
            startActivity(i);
            KeyboardUtils.hideKeyboard(this, 0);
        }
        else {
            // On failure the server message is shown and the user stays here to try again.
            toaster.showTextWithDuration(result.message.toString(), 1);
        }
    }
}
