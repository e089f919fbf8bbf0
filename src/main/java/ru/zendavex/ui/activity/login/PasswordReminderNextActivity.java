/*
 * Handles the middle step of the reminder: it shows the login returned by the server and takes a
 * four-character code, checked through a logOn call for that login. When the code is accepted,
 * both logins are forwarded to PasswordReminderNewActivity. Otherwise the server message is shown
 * and the screen goes back. Input is validated on the click, the server call runs through
 * taskExecutor, and the failure path posts its return to the main handler.
 */
package ru.zendavex.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import dagger.hilt.android.AndroidEntryPoint;

import ru.zendavex.app.R;
import app.api.ServerApi;
import app.api2.OperationResult;
import app.net.SessionCookieManager;
import app.push.KeyboardUtils;

@AndroidEntryPoint
public class PasswordReminderNextActivity extends PasswordReminderNextActivityBase implements View.OnClickListener {

    /**
     * Every server call and cookie reset in this screen uses this injected ServerApi instead of
     * serverApi.
     */
    public ServerApi authService;
    public SessionCookieManager sessionCookieManager;

    private EditText codeInput;
    private String login;
    private String restoreLogin; // Логин, который был в предыдущей форме (почта или номер телефона)

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);
        setContentView(R.layout.activity_password_reminder_next);
        applySystemBarAppearance(false, false);

        View statusBarOverlay = findViewById(R.id.status_bar_overlay);
        ViewGroup.LayoutParams params = statusBarOverlay.getLayoutParams();
        params.height = systemBarHelper.getStatusBarHeight(this);

        Bundle extras = getIntent().getExtras();

        // Without extras there is no login to verify, so the screen backs out at once and skips
        // the rest of the view setup.
        if (extras == null) {
            onBackPressed();
            return;
        }

        login = extras.getString("login");
        restoreLogin = extras.getString("exp_restore_pass_login");

        findViewById(R.id.btn_back).setOnClickListener(this);
        TextView loginTextView = findViewById(R.id.reminder_next_login);
        loginTextView.setText(login);

        codeInput = findViewById(R.id.reminder_next_code);
        codeInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                findViewById(R.id.reminder_next_btn_ok).performClick();
            }
            return false;
        });

        // Нажатие на кнопку отправить код
        findViewById(R.id.reminder_next_btn_ok).setOnClickListener(v -> {
            if (!authService.checkConnection(true)) {
                return;
            }

            // Cookies are cleared before the code is checked, so even a rejected entry resets the
            // session.
            sessionCookieManager.clearCookies(authService);

            String code = codeInput.getText().toString().trim();
            // Only the trimmed length is checked: " 1234 " passes as "1234", while "123" or
            // "12345" brings up the prompt.
            if (code.length() != 4) {
                toaster.showResourceWithDuration(R.string.str_reminder_enter_code, 0);
                return;
            }

            KeyboardUtils.hideKeyboard(this, 0);
            taskExecutor.execute(() -> verifyCode(code));
        });

        // Focus is requested again 100 ms later from the field's own queue, on top of the
        // immediate request below.
        codeInput.postDelayed(new Runnable() {
            public void run() {
                getCodeField().requestFocus();
            }
        }, 100);

        // Нажатие не на клавиатуру - закрываем
        findViewById(R.id.mainLayout).setOnClickListener(this);

        // Откроем клавиатуру и установим фокус на поле ввода
        codeInput.requestFocus();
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
        // Animation, cookie clearing and keyboard toggle run on every press; only the
        // super.onBackPressed call is limited to the first one by clickAllowed.
        overridePendingTransition(R.anim.slide_in_right_low, R.anim.slide_in_right);
        sessionCookieManager.clearCookies(authService);
        KeyboardUtils.toggleKeyboard(this, 2, 0);

        if (!clickAllowed) return;
        clickAllowed = false;

        super.onBackPressed();
    }

    // Открыть клавиатуру
    private void showKeyboard() {
        KeyboardUtils.showKeyboard(codeInput);
    }

    private void verifyCode(String code) {

        OperationResult result = authService.logOn(login, code);

        // Result code 21 is handled like success and also moves on to the new password screen.
        if (result.success || result.code == 21) {
            Intent i = new Intent(this, PasswordReminderNewActivity.class);
            i.putExtra("login", login);
            i.putExtra("exp_restore_pass_login", restoreLogin);

            startActivity(i);
            KeyboardUtils.hideKeyboard(this, 0);
        }
        else {
            toaster.showTextWithDuration(result.message.toString(), 1);
            // goBack is posted to the main handler instead of being called from inside this
            // taskExecutor task.
            mainHandlerHolder.MainHandler.post(this::goBack);
        }
    }

    private EditText getCodeField() {
        return codeInput;
    }

    private void goBack() {
        onBackPressed();
    }
}
