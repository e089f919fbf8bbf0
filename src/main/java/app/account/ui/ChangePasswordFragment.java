/*
 * Shows a change-password form with two fields and enables submit only when both entries are long
 * enough and match after trimming, logging analytics events along the way. onViewCreated finds the
 * views, reads length limits from BlockManager and installs a text watcher on each field. A submit
 * tap blocks further interaction and hands resetPassword to taskExecutor. resetPassword validates
 * the password, changes it through CurrentUser, then offers to save it with the Credential
 * Manager, whose callback ends in finishResetSuccess. Failures are logged and shown through
 * showError, which re-enables interaction; success refreshes the user and navigates back.
 */
package app.account.ui;

import app.user.CurrentUser;
import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.credentials.CreatePasswordRequest;
import androidx.credentials.CredentialManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import app.api2.OperationResult;

import app.blocks.BlockManager;
import app.blocks.StringField;

import app.push.KeyboardUtils;

import app.util.DelegatingTextWatcher;

import app.event.SessionManager;

import ru.zendavex.app.R;
import ru.zendavex.data.user.User;

@AndroidEntryPoint
public class ChangePasswordFragment extends HiltChangePasswordFragment {
    private User currentUser;
    private View changePasswordRoot;
    private EditText passwordField;
    private EditText repeatPasswordField;
    private TextView errorView;
    private Button submitButton;
    /**
     * Built once per view from the user's auth type and attached to every analytics event here;
     * the error event copies it before adding keys.
     */
    private Bundle analyticsBundle;

    /**
     * Injected by Hilt; supplies the social id key that analyticsBundle is built from.
     */
    @Inject
    public SessionManager sessionManager;

    /**
     * Sets inherited display options: no header inset, no custom padding, no saved animation, and
     * light status and navigation bar appearance.
     */
    public ChangePasswordFragment() {
        useHeaderInset = false;
        useCustomPadding = false;
        savedAnimationRes = 0;
        shadowColor = 16777216;
        appearanceLightStatusBars = true;
        appearanceLightNavigationBars = true;
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent and kept in rootView, which onViewCreated searches for every
        // child view; the view returned by super is not used.
        this.rootView = inflater.inflate(R.layout.fragment_change_password, null);
        return rootView;
    }

    @Override
    public String getTitle() {
        // Returns null when the fragment has no activity, because the string resource is read
        // through it.
        Activity activity = getActivity();
        String title = null;
        if (activity != null) {
            title = activity.getString(R.string.str_settings_credentials_password_title);
        }

        return title;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read once here and reused for the analytics key, the login passed to changePassword and
        // the credential username.
        currentUser = CurrentUser.getCurrentUser();

        analyticsBundle = analytics.buildFromBundle(sessionManager.getSocialIdKey(currentUser.authType));
        analytics.logEvent("scr_settings_reset_password", analyticsBundle);

        changePasswordRoot = rootView.findViewById(R.id.change_password_root);
        // An empty listener makes the root clickable, so taps on empty form space are consumed
        // instead of reaching views underneath.
        changePasswordRoot.setOnClickListener(v -> { });

        submitButton = rootView.findViewById(R.id.change_password_btn);

        passwordField = rootView.findViewById(R.id.enter_password);
        repeatPasswordField = rootView.findViewById(R.id.repeat_enter_password);

        errorView = rootView.findViewById(R.id.change_password_error);

        // Stays 1 if the block lookup throws; in that case no max-length filter is installed
        // either, because the filters are set inside the same try.
        int pass_min_length = 1;
        try {
            pass_min_length = ((StringField) BlockManager.getBlocks().get("const").getField("password")).minLength;
            int pass_max_length = ((StringField) BlockManager.getBlocks().get("const").getField("password")).maxLength;

            // One filter array is shared by both fields, so both are capped at the same length.
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(pass_max_length);
            passwordField.setFilters(FilterArray);
            repeatPasswordField.setFilters(FilterArray);
        } catch (Exception ignored) {
        }

        // Copied into a final local so the watcher classes below can capture it.
        final int min_length = pass_min_length;

        // Enables submit only when the password reaches min_length and the repeat field has
        // exactly the same raw length; with min 6, "secret1" against "secret" stays disabled,
        // while equal lengths go on to the trimmed comparison.
        passwordField.addTextChangedListener(new DelegatingTextWatcher() {
            // One flag per watcher, so each of the two watchers logs reset_password_active_button
            // at most once.
            protected boolean activeLogged = false;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!tracked && passwordField.length() >= min_length) {
                    analytics.logEvent("reset_password_start", analyticsBundle);
                    tracked = true;
                }

                if (passwordField.length()>=min_length && repeatPasswordField.length() == passwordField.length()) {
                    // A mismatch returns early so the error text set here stays visible; every
                    // other path ends by clearing errorView.
                    if (!passwordsMatch()) {
                        errorView.setText(R.string.err_new_password);
                        submitButton.setEnabled(false);
                        submitButton.setAlpha(0.5f);
                        return;
                    }

                    submitButton.setEnabled(true);
                    submitButton.setAlpha(1.0f);

                    if (!activeLogged) {
                        analytics.logEvent("reset_password_active_button", analyticsBundle);
                        activeLogged = true;
                    }
                } else {
                    submitButton.setEnabled(false);
                    submitButton.setAlpha(0.5f);
                }

                errorView.setText(null);
            }
        });

        // Works like the first watcher, but the repeat field only needs to be at least as long as
        // the password: with password "abcdef", typing "abcdefg" passes the length check, fails
        // the match and shows the error.
        repeatPasswordField.addTextChangedListener(new DelegatingTextWatcher() {
            protected boolean activeLogged = false;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!tracked && repeatPasswordField.length() >= min_length) {
                    analytics.logEvent("reset_password_confirm_start", analyticsBundle);
                    tracked = true;
                }

                if (repeatPasswordField.length()>=min_length && repeatPasswordField.length() >= passwordField.length()) {
                    if (!passwordsMatch()) {
                        errorView.setText(R.string.err_new_password);
                        submitButton.setEnabled(false);
                        submitButton.setAlpha(0.5f);
                        return;
                    }

                    submitButton.setEnabled(true);
                    submitButton.setAlpha(1.0f);

                    if (!activeLogged) {
                        analytics.logEvent("reset_password_active_button", analyticsBundle);
                        activeLogged = true;
                    }
                } else {
                    submitButton.setEnabled(false);
                    submitButton.setAlpha(0.5f);
                }

                errorView.setText(null);
            }
        });

        // Runs 200 ms after the views are wired; hideKeyboard passes KeyboardUtils.toggleKeyboard
        // the same arguments that showError uses.
        mainHandlerHolder.handler.postDelayed(this::hideKeyboard, 200);

        this.submitButton.setOnClickListener(this::onSubmitClicked);
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        // Keyboard shown: pad the root's bottom by the IME height and focus the password field.
        // Keyboard hidden: drop the padding to 0 and clear focus.
        Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
        boolean keyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
        int bottom = imeInsets.bottom;
        if (keyboardVisible) {
            bottomInset = bottom;
            passwordField.requestFocus();
        } else {
            bottomInset = 0;
            passwordField.clearFocus();
        }
        changePasswordRoot.setPadding(0 , 0, 0, bottomInset);
    }

    private void navigateBack() {
        // navigateBack runs from a posted task, so by then the fragment may be detached and there
        // is no activity to go back in.
        if (!isAdded() || getActivity() == null) {
            return;
        }

        getActivity().onBackPressed();
    }

    /**
     * Both entries are trimmed before comparing, so "abc " and "abc" count as matching, while the
     * watchers' length checks use the untrimmed lengths.
     */
    private boolean passwordsMatch() {
        return passwordField.getText().toString().trim().equals(repeatPasswordField.getText().toString().trim());
    }

    /**
     * Package-private so CreateCredentialCallback can call it. It is reached after every
     * successful password change, whether the credential save succeeds, fails or cannot start. It
     * refreshes the cached user before posting navigateBack.
     */
    void finishResetSuccess() {
        analytics.logEvent("reset_password_success", analyticsBundle);

        CurrentUser.refreshCurrentUser();
        mainHandlerHolder.handler.post(this::navigateBack);
    }

    private void hideKeyboard() {
        KeyboardUtils.toggleKeyboard(getActivity(), 1, 0);
    }

    private void onSubmitClicked(View view) {
        // Blocks repeated taps; interaction stays off until showError turns it back on, and the
        // success path never re-enables it because the screen closes.
        if (!isInteractionEnabled()) {
            return;
        }

        setInteractionEnabled(false);
        analytics.logEvent("reset_password", analyticsBundle);

        // Only the trimmed first field is sent; the repeat field already matched it when submit
        // was enabled.
        String password = passwordField.getText().toString().trim();

        KeyboardUtils.hideKeyboardForView(getActivity(), 0, passwordField);
        KeyboardUtils.hideKeyboardForView(getActivity(), 0, repeatPasswordField);

        startResetInBackground(password);
    }

    /**
     * Restores interaction and brings the keyboard back with focus on the password field so the
     * user can retry; resetPassword reaches it through the main handler.
     */
    private void showError(String error) {
        setInteractionEnabled(true);
        errorView.setText(error);
        KeyboardUtils.toggleKeyboard(getActivity(), 1, 0);
        passwordField.requestFocus();
    }

    private void resetPassword(String password) {
        // The password is first checked under the "pass" rule. validationResult is reassigned by
        // changePassword, so the error branch reports whichever step failed.
        OperationResult validationResult = CurrentUser.checkRegField(password, "pass");
        if (validationResult.success) {
            validationResult = CurrentUser.changePassword(currentUser.login, password, password);
            if (validationResult.success) {
                // Offer to store the new password in the system credential manager
                try {
                    // Any exception while creating the manager or the request skips the save
                    // offer: finishResetSuccess runs directly and the exception goes to
                    // Crashlytics. The username is the email when it is non-empty, otherwise the
                    // login.
                    CredentialManager credentialManager = CredentialManager.create(requireActivity());
                    CreatePasswordRequest createPasswordRequest = new CreatePasswordRequest(
                            !TextUtils.isEmpty(currentUser.email) ? currentUser.email : currentUser.login,
                            password
                    );
                    // The outcome arrives in CreateCredentialCallback on taskExecutor's executor,
                    // and either outcome finishes the reset.
                    credentialManager.createCredentialAsync(
                        requireActivity(),
                        createPasswordRequest,
                        null,
                        taskExecutor.getExecutor(),
                        new CreateCredentialCallback(this)
                    );
                } catch (Exception e) {
                    finishResetSuccess();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                // The success path returns here and skips the error logging below.
                return;
            }
        }
        // Copies analyticsBundle so the error keys don't leak into events logged later; the code
        // gets an "lp_" prefix, so code 12 becomes "lp_12".
        Bundle bundle = new Bundle(analyticsBundle);
        bundle.putString("code_error","lp_" + validationResult.code);
        bundle.putString("description_error",validationResult.message.toString());
        analytics.logEvent("reset_password_error", bundle);
        final String errorMessage = validationResult.message.toString();
        // The message is captured in a final local and shown through mainHandlerHolder.handler,
        // since resetPassword runs as a taskExecutor task.
        mainHandlerHolder.handler.post(() -> showError(errorMessage));
    }

    /**
     * Clears any earlier error and greys out submit before the work starts; submit stays disabled
     * until a watcher re-evaluates on the next edit.
     */
    private void startResetInBackground(String password) {
        errorView.setText(null);
        submitButton.setEnabled(false);
        submitButton.setAlpha(0.5f);
        taskExecutor.execute(() -> resetPassword(password));
    }
}
