/*
 * Collects the registration email and password, checks the email format locally, then asks the
 * server to accept the email and then the password, one after the other. onNextClicked disables
 * the button and calls validateAsync with "mail". On success that posts a local password check to
 * the main thread, which in turn calls validateAsync with "pass". A successful password check
 * starts the next screen and raises the step counter in the shared SearchFilter. Server calls run
 * on taskExecutor, and every view change goes through mainHandlerHolder.handler, because views may
 * only be touched on the main thread. Any failure shows the server message on the matching field
 * and re-enables the button.
 */
package ru.zendavex.ui.activity.createmaster;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.google.android.material.textfield.TextInputLayout;

import dagger.hilt.android.AndroidEntryPoint;

import app.api2.OperationResult;
import validation.EmailValidator;

import ru.zendavex.app.R;
import ru.zendavex.data.user.SearchFilter;

@AndroidEntryPoint
public class CreateMasterLoginPasswordActivity extends LoginPasswordActivityInjectBase {
    private Button nextButton;
    private TextInputLayout loginLayout;
    private TextInputLayout passwordLayout;
    /**
     * Filter passed between registration screens; here it also receives the email and password
     * typed in.
     */
    private SearchFilter user;

    // Счетчик шагов
    private int step;

    /**
     * field is "mail" or "pass"; the same server check is used for both, and the branches below
     * choose the next step by that name.
     */
    private void validateAsync(String value, String field) {
        taskExecutor.execute(() -> {
            // Blocking network call, made on the executor thread and never on the main thread.
            OperationResult operationResult = serverApi.checkRegField(value, field);

            // Возможен вариант что не допускается указание определенного имейла
            if (operationResult.success) {

                // The password passed, so this is the final check: choose privacy, or the router
                // screen when the photo step comes before privacy and photo upload is enabled.
                if ("pass".equals(field)) {
                    Intent intent = new Intent(this, CreateMasterPrivacyActivity.class);

                    if (featureFlags.isRegUploadPhotoStepBeforePrivacyEnabled() && featureFlags.isRegPhotoUploadEnabled())
                        intent = intentRouter.createCreateMasterIntent(this);

                    intent.putExtra("user", user);

                    // Счетчик шагов
                    user.resultType = step + 1;

                    startActivity(intent);
                    // Re-enables the button on the main thread so that it works again if the user
                    // returns to this screen.
                    mainHandlerHolder.handler.post(() -> enableNextButton());

                    analytics.logEvent("reg_pers_data_success");

                } else if ("mail".equals(field)) {
                    mainHandlerHolder.handler.post(() -> clearLoginError());

                    // The password is validated locally only after the email has been accepted; it
                    // is read from the field again here, not taken from the value saved in
                    // onNextClicked.
                    mainHandlerHolder.handler.post(() -> {
                        if (validatePasswordField(passwordLayout)) {
                            validateAsync(passwordLayout.getEditText().getText().toString().trim(), "pass");
                        }
                    });
                }

            } else {
                // Failures are logged per field, and the rejected email is sent as an event
                // parameter.
                if ("pass".equals(field))
                    analytics.logEvent("reg_error_password");
                else {
                    Bundle bundle = new Bundle();
                    bundle.putString("email", value);
                    analytics.logEventWithParams("reg_error_email", bundle);
                }

                // The server message goes to the field that failed, and the button is re-enabled
                // so the user can retry.
                mainHandlerHolder.handler.post(() -> showServerError(field, operationResult));
            }
        });
    }

    private void enableNextButton() {
        passwordLayout.setError(null);
        nextButton.setEnabled(true);
        nextButton.setAlpha(1.0f);
    }

    private void clearLoginError() {
        loginLayout.setError(null);
    }

    /**
     * Assumes operationResult.message is non-null on failure; toString is called on it directly.
     */
    private void showServerError(String field, OperationResult operationResult) {
        if ("pass".equals(field)) {
            passwordLayout.setError(operationResult.message.toString());
        } else {
            loginLayout.setError(operationResult.message.toString());
        }

        nextButton.setEnabled(true);
        nextButton.setAlpha(1.0f);
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void onNextClicked(View view) {
        if (!clickAllowed) return;
        clickAllowed = false;

        analytics.logEvent("reg_pers_data_try");

        // The button is dimmed to half alpha and disabled for as long as validation runs; each
        // failure path restores it.
        nextButton.setEnabled(false);
        nextButton.setAlpha(0.5f);

        String email = loginLayout.getEditText().getText().toString().trim();
        String password = passwordLayout.getEditText().getText().toString().trim();

        // Сохраняем пароль
        user.city = email;
        // The trimmed email and password are stored in the city and country fields of the filter
        // before any check runs, so they are kept even if validation fails.
        user.country = password;

        // Проверяем формат имейла
        loginLayout.setError(null);

        // An empty email and a malformed one get different messages; neither reaches the server.
        if (TextUtils.isEmpty(email) || !EmailValidator.emailPattern.matcher(email).matches()) {
            if (TextUtils.isEmpty(email))
                loginLayout.setError(getResources().getString(R.string.err_registration_email_not_specified));
            else
                loginLayout.setError(getString(R.string.err_registration_email_not_valid));

            nextButton.setEnabled(true);
            nextButton.setAlpha(1.0f);

        } else {
            // Сейчас проверяем имейл
            validateAsync(loginLayout.getEditText().getText().toString().trim(), "mail");
        }
    }

    /**
     * Enables next when the login has at least 4 characters and the password at least 8; for
     * example "a@bc" and "12345678" enable it. These are raw lengths before trimming.
     */
    private void updateNextButtonState() {
        boolean enableNext = loginLayout.getEditText().length() >= 4 &&
                passwordLayout.getEditText().length() >= 8;

        nextButton.setEnabled(enableNext);
        nextButton.setAlpha((enableNext) ? 1.0f : 0.5f);
    }

    /**
     * Checks if user password is valid.
     * In case password is not valid sets to text input layout error message.
     *
     * @return True if valid false otherwise.
     */
    public boolean validatePasswordField(TextInputLayout layout) {
        // Clears any earlier error first; checks run in order: empty, then the strength pattern
        // from EmailValidator.
        layout.setError(null);

        String password = layout.getEditText().getText().toString().trim();
        if (password.isEmpty()) {
            layout.setError(getString(R.string.str_error_field_cant_be_empty));
            return false;
        } else if (!EmailValidator.passwordPattern.matcher(password).matches()) {
            layout.setError(getString(R.string.str_error_password_too_weak));
            return false;
        } else if (password.length() == 0) {
            layout.setError(getString(R.string.err_registration_pass_not_specified));
            return false;
        } else {
            layout.setError(null);
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        if (!clickAllowed) return;
        clickAllowed = false;

        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right_low, R.anim.slide_in_right);

        analytics.logEvent("scr_reg_mail_password_back_pressed");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analytics.logEvent("scr_reg_mail_password");

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);

        setContentView(R.layout.activity_create_master_login_password);

        setResult(RESULT_CANCELED);

        findViewById(R.id.btn_back).setOnClickListener(view -> goBack(view));

        // Assumes a "user" extra is always present; missing extras would throw here.
        user = (SearchFilter) getIntent().getExtras().get("user");

        // Счетчик шагов
        step = user.resultType;

        // Layouts
        loginLayout = (TextInputLayout) findViewById(R.id.userCreateLogin);
        passwordLayout = (TextInputLayout) findViewById(R.id.userCreatePassword);

        View.OnClickListener nextListener = view -> onNextClicked(view);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateNextButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        // One watcher serves both fields, so editing either recalculates the button state from
        // both lengths.
        passwordLayout.getEditText().addTextChangedListener(textWatcher);
        loginLayout.getEditText().addTextChangedListener(textWatcher);

        nextButton = (Button) findViewById(R.id.next_btn);
        nextButton.setOnClickListener(nextListener);

        // Draws the progress bar from sortOrder and the current step number.
        scheduleResize(R.id.reg_progress_base, R.id.reg_progress_bar, user.sortOrder, step);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
