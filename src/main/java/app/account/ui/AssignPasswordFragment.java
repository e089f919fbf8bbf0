/*
 * Lets the current user set a password. Both fields must match and reach a configured minimum
 * length before submit is enabled. serverApi then validates and saves the value on taskExecutor,
 * the password is offered to the Credential Manager, and a confirmation panel or an error is shown
 * on the main thread. onViewCreated wires insets, length filters, text watchers and buttons, and
 * loads the user and analytics params that later steps use. The "assign_password" fragment result
 * reports to the activity whether an assignment is in progress, and onWindowInsetsApplied keeps
 * the submit button above the keyboard or system bars.
 */
package app.account.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.credentials.CreatePasswordRequest;
import androidx.credentials.CredentialManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import app.api2.OperationResult;
import app.binding.AssignPasswordBinding;
import app.blocks.BlockManager;
import app.blocks.StringField;
import app.event.SessionManager;
import app.push.KeyboardUtils;
import app.util.DelegatingTextWatcher;

import ru.zendavex.app.R;
import ru.zendavex.data.user.User;

@AndroidEntryPoint
public class AssignPasswordFragment extends HiltFragmentBase<AssignPasswordBinding> {

    @Inject
    public SessionManager sessionManager;

    /**
     * Current user, loaded in onViewCreated; savePassword reads its login and email, so it must be
     * set before any submit.
     */
    private User user;
    /**
     * Analytics params built once from the user's auth type, then reused, or copied, for every
     * event this screen logs.
     */
    private Bundle analyticsBundle;

    /**
     * Base-class display flags, set before any view is created.
     */
    public AssignPasswordFragment() {
        useHeaderInset = false;
        isFullscreen = true;
        useCustomPadding = false;
        savedAnimationRes = 0;
        shadowColor = 16777216;
        appearanceLightStatusBars = true;
        appearanceLightNavigationBars = true;
    }

    /**
     * Clears the old error and greys out the button before the save runs through taskExecutor. The
     * button stays disabled until a text change re-checks it.
     */
    private void submitPassword(String password) {
        binding.assignPasswordError.setText(null);
        binding.assignPasswordError.setVisibility(View.GONE);
        binding.assignPasswordBtn.setEnabled(false);
        binding.assignPasswordBtn.setAlpha(0.5f);
        taskExecutor.execute(() -> savePassword(password));
    }

    /**
     * Compares the trimmed texts, so leading or trailing spaces are ignored here even though the
     * watchers compare raw lengths first.
     */
    private boolean arePasswordsEqual() {
        final var password = binding.enterPassword.getText().toString().trim();
        final var confirmPassword = binding.repeatEnterPassword.getText().toString().trim();

        return password.equals(confirmPassword);
    }

    /**
     * Runs on whichever thread the credential step finishes on (taskExecutor's executor, or the
     * taskExecutor task in the catch), so the view change is posted to the main handler.
     */
    void onPasswordResetSuccess() {
        analytics.logEventWithParams("reset_password_success", analyticsBundle);
        serverApi.onPasswordAssigned();
        mainHandlerHolder.MainHandler.post(this::showConfirmation);
    }

    /**
     * Must run on the main thread; shows the message, toggles the soft keyboard and puts focus
     * back on the first field so the user can retype.
     */
    private void showError(String errorText) {
        binding.assignPasswordError.setText(errorText);
        binding.assignPasswordError.setVisibility(View.VISIBLE);
        KeyboardUtils.toggleKeyboard(getActivity(), 1, 0);
        binding.enterPassword.requestFocus();
    }

    /**
     * Background step started by submitPassword. checkRegField validates the password first, and
     * changePassword runs only if that passes, with the password passed twice. Either failure
     * falls through to the error path carrying the result of the call that failed.
     */
    private void savePassword(final String password) {
        OperationResult result = serverApi.checkRegField(password, "pass");
        if (result.success) {
            result = serverApi.changePassword(user.login, password, password);
            if (result.success) {
                // Saving to the Credential Manager is optional: if creating the manager or the
                // request, or starting the save, throws, the password still counts as assigned and
                // the exception is only recorded to Crashlytics.
                try {
                    final CredentialManager credentialManager =
                            CredentialManager.create(requireActivity());

                    // Create a password credential object.
                    final var passwordCreateRequest =
                            new CreatePasswordRequest(
                                    TextUtils.isEmpty(user.email) ? user.login : user.email,
                                    password);
                    // Completes asynchronously on taskExecutor's executor; the credential is keyed
                    // by email, or by login when email is empty, and CreatePasswordCallback routes
                    // both success and error to onPasswordResetSuccess.
                    credentialManager.createCredentialAsync(requireActivity(),
                            passwordCreateRequest,
                            null,
                            taskExecutor.getExecutor(),
                            new CreatePasswordCallback(this));
                } catch (Exception e) {
                    onPasswordResetSuccess();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                // Returning here skips the error path; the success path sends no "assign_password"
                // result.
                return;
            }
        }
        // Failure path: tells the host the assignment is no longer in progress. getActivity can be
        // null because the fragment may have been detached while the background task ran.
        Bundle bundle = new Bundle();
        bundle.putBoolean("assign_password_in_progress", false);
        final var activity = getActivity();
        if (activity != null) {
            activity.getSupportFragmentManager().setFragmentResult("assign_password", bundle);
        }
        // Copies the shared params so the error fields stay out of later events; the code gets an
        // "lp_" prefix, so code 42 is logged as "lp_42".
        Bundle data = new Bundle(analyticsBundle);
        data.putString("code_error", "lp_" + result.code);
        data.putString("description_error", result.message.toString());
        analytics.logEventWithParams("reset_password_error", data);
        // The message is turned into a String here, off the main thread, so the posted lambda
        // captures a plain value.
        String message = result.message.toString();
        // Posted to the main handler because this runs inside the taskExecutor task.
        mainHandlerHolder.MainHandler.post(() -> showError(message));
    }

    private void showConfirmation() {
        binding.assignPasswordSuccessContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Forwards to onWindowInsetsApplied and returns the insets unconsumed.
     */
    private WindowInsetsCompat onApplyInsets(View v, WindowInsetsCompat insets) {
        onWindowInsetsApplied(insets);
        return insets;
    }

    /**
     * Run from a 200 ms delayed post in onViewCreated, after the first field has already requested
     * focus.
     */
    private void showKeyboard() {
        KeyboardUtils.showKeyboard(binding.enterPassword);
    }

    /**
     * The title and close button are pushed below the status bar. The submit button's bottom
     * margin is computed against the keyboard when it is visible, or the system bars otherwise,
     * and is shrunk when needed so the button sits just below the container instead.
     */
    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        final var imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
        final var systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Keyboard visibility also drives focus: the first field is focused while the keyboard
        // shows and loses focus when it hides.
        final var imeAnimating = insets.isVisible(WindowInsetsCompat.Type.ime());
        final var bottomDodgeInset = imeInsets.bottom;
        if (imeAnimating) {
            // bottomInset is a base-class field and is updated only while the keyboard is visible.
            bottomInset = bottomDodgeInset;
            binding.enterPassword.requestFocus();
        } else {
            binding.enterPassword.clearFocus();
        }
        final var assignPasswordTitleLP =
                (ViewGroup.MarginLayoutParams) binding.assignPasswordTitle.getLayoutParams();
        assignPasswordTitleLP.topMargin = systemInsets.top + viewUtil.toPixels(requireActivity(), 76);

        // Reads where the container currently sits on screen, from the latest layout pass.
        final var containerLocation = new int[2];
        binding.assignPasswordContainer.getLocationOnScreen(containerLocation);
        final var containerY = containerLocation[1];
        final var screenSize = viewUtil.getRealMetrics(requireActivity());  // Получаем размеры экрана

        final var bottomBtnHeight = binding.assignPasswordBtn.getLayoutParams().height;
        final var bottomBtnDelta = viewUtil.toPixels(requireActivity(), 16);
        // Keyboard height when it is visible, system bar height otherwise.
        final var bottomMenu = imeAnimating ? bottomDodgeInset : systemInsets.bottom;

        //расчитываем нижний отступ кнопки
        var marginBottom = bottomMenu + bottomBtnDelta;

        final var containerBottom = containerY + binding.assignPasswordContainer.getHeight();
        // Space left below the container; a 2000 px screen with the container ending at 1500 px
        // leaves 500 px.
        final var containerHeight = screenSize.heightPixels - containerBottom;
        final var areaBetweenContainerAndBottom =
                marginBottom + bottomBtnHeight + viewUtil.toPixels(requireActivity(), 12);

        //проверяем, помещается ли кнопка между краем экрана и фреймом, и если не помещается, задаём отступ кнопки как разность высоты экрана и нижней границы фрейма с кнопкой
        if (areaBetweenContainerAndBottom > containerHeight) {

            // Worked case: keyboard 800, toPixels(16)=48, button height 150 and toPixels(12)=36.
            // The wanted margin is 848 and needs 1034 px, more than 500, so the margin becomes
            // 2000 − (1500 + 150 + 36) = 314. That places the button top 36 px under the
            // container.
            final var containerDelta =
                    containerBottom + bottomBtnHeight + viewUtil.toPixels(requireActivity(), 12);
            marginBottom = screenSize.heightPixels - containerDelta;
        }

        ((ViewGroup.MarginLayoutParams) binding.assignPasswordBtn
                .getLayoutParams()).bottomMargin = marginBottom;
        // Changing layout params alone does not relayout the view.
        binding.assignPasswordBtn.requestLayout();
        ((ViewGroup.MarginLayoutParams) binding.assignPasswordCloseBtn
                .getLayoutParams()).topMargin = systemInsets.top + viewUtil.toPixels(requireActivity(), 10);
    }

    /**
     * isInteractionEnabled guards against a second submit. Interaction is turned off and the host
     * is told an assignment is in progress before the save starts. Only the first field's trimmed
     * text is submitted; the watchers enable the button only after finding both fields equal.
     */
    private void onSubmitClicked(View v) {
        if (!isInteractionEnabled()) return;

        Bundle bundle = new Bundle();
        bundle.putBoolean("assign_password_in_progress", true);
        getActivity().getSupportFragmentManager().setFragmentResult("assign_password", bundle);
        setInteractionEnabled(false);
        analytics.logEventWithParams("reset_password", analyticsBundle);
        final var oldPassword = binding.enterPassword.getText().toString().trim();
        // Both fields are passed so the keyboard closes whichever one has focus.
        KeyboardUtils.hideKeyboardForView(getActivity(), 0, binding.enterPassword);
        KeyboardUtils.hideKeyboardForView(getActivity(), 0, binding.repeatEnterPassword);
        submitPassword(oldPassword);
    }

    /**
     * Close logs its own event before dismissing.
     */
    private void onCloseClicked(View v) {
        analytics.logEventWithParams("reset_password_close", analyticsBundle);
        scheduleDismiss();
    }

    /**
     * Dismisses without logging, unlike the close button.
     */
    private void onCancelClicked(View v) {
        scheduleDismiss();
    }

    @Override
    public AssignPasswordBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return AssignPasswordBinding.inflate(inflater, container, false);
    }

    /**
     * Posting runs the dismissal on the main thread after the current callback returns, even when
     * called from a background thread.
     */
    public void scheduleDismiss() {
        mainHandlerHolder.MainHandler.post(this::dismissFragment);
    }

    private void dismissFragment() {
        // The post may run after the fragment is detached, in which case nothing happens;
        // otherwise the host is told no assignment is in progress before the activity's back
        // press.
        if (isAdded() && getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("assign_password_in_progress", false);
            getActivity().getSupportFragmentManager().setFragmentResult("assign_password", bundle);
            getActivity().onBackPressed();
        }
    }

    @Override
    public void releaseResources() {
        // nothing to release
    }

    /**
     * binding is read only after super.onCreateView returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewCompat.setOnApplyWindowInsetsListener(
                binding.constraintRoot, this::onApplyInsets);
        // User and analytics params are loaded before any watcher or button can use them.
        user = serverApi.getCurrentUser();
        analyticsBundle = analytics.buildParams(sessionManager.getAuthTypeName(user.authType));
        analytics.logEventWithParams("scr_reset_password", analyticsBundle);
        // An empty click listener makes the root clickable, so taps on blank areas are consumed by
        // it.
        binding.constraintRoot.setOnClickListener(v -> {
        });
        // The default minimum of 1 stays if the password limits can't be read.
        int minLength = 1;
        // With an "email" argument the description includes it; without one the description is
        // hidden.
        if (getArguments() != null && getArguments().containsKey("email")) {
            binding.assignPasswordDesc.setText(getString(R.string.str_assign_password_desc,
                    getArguments().getString("email")));
        } else {
            binding.assignPasswordDesc.setVisibility(View.GONE);
        }
        // установим лимит на максимальную длину пароля
        try {
            // Any failure reading the "const" block's "password" field (missing block or field, or
            // not a StringField) is ignored: minLength stays 1 and no max-length filter is set.
            // Both fields share one LengthFilter array, so each is capped at the same length.
            minLength = ((StringField) BlockManager.getBlocks()
                    .get("const").getField("password")).minLength;
            int maxLength = ((StringField) BlockManager.getBlocks()
                    .get("const").getField("password")).maxLength;
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(maxLength);
            binding.enterPassword.setFilters(filterArray);
            binding.repeatEnterPassword.setFilters(filterArray);

        } catch (Exception ignored) {
        }
        // Copied into a final local so the anonymous watchers can capture it.
        final int finalMinLength = minLength;
        binding.enterPassword.addTextChangedListener(new DelegatingTextWatcher() {

            // Per-watcher flag, so this watcher logs "reset_password_active_button" at most once;
            // the other watcher has its own flag, so the event can be logged twice in total.
            protected boolean activeButtonTracked = false;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // tracked comes from DelegatingTextWatcher; here it logs "reset_password_start"
                // the first time the field reaches the minimum length.
                if (!tracked && binding.enterPassword.length() >= finalMinLength) {
                    analytics.logEventWithParams("reset_password_start", analyticsBundle);
                    tracked = true;
                }

                // Requires the minimum length and equal raw lengths. With minimum 6, "secret"
                // against "secre" leaves the button disabled with no error, and against "secreT"
                // shows the mismatch error.
                if ((binding.enterPassword.length() >= finalMinLength) && (binding.repeatEnterPassword.length()
                        == binding.enterPassword.length())) {
                    if (arePasswordsEqual()) {
                        binding.assignPasswordBtn.setEnabled(true);
                        binding.assignPasswordBtn.setAlpha(1f);
                        if(!activeButtonTracked) {
                            analytics.logEventWithParams("reset_password_active_button", analyticsBundle);
                            activeButtonTracked = true;
                        }
                    } else {
                        binding.assignPasswordError.setText(R.string.err_new_password);
                        binding.assignPasswordError.setVisibility(View.VISIBLE);
                        binding.assignPasswordBtn.setEnabled(false);
                        binding.assignPasswordBtn.setAlpha(0.5f);
                        return;
                    }
                } else {
                    binding.assignPasswordBtn.setEnabled(false);
                    binding.assignPasswordBtn.setAlpha(0.5f);
                }
                // Reached on a match, or while the lengths don't line up yet, so the error is
                // cleared while typing is incomplete.
                binding.assignPasswordError.setText(null);
                binding.assignPasswordError.setVisibility(View.GONE);
            }
        });
        // Same logic for the repeat field, except the length check is repeat ≥ first, so an
        // over-long repeat reaches the comparison and shows the mismatch error.
        binding.repeatEnterPassword.addTextChangedListener(new DelegatingTextWatcher() {
            protected boolean activeButtonTracked = false;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!tracked && binding.repeatEnterPassword.length() >= finalMinLength) {
                    analytics.logEventWithParams("reset_password_confirm_start", analyticsBundle);
                    tracked = true;
                }

                if ((binding.repeatEnterPassword.length() >= finalMinLength) && (binding
                        .repeatEnterPassword.length() >= binding.enterPassword.length())) {
                    if (arePasswordsEqual()) {
                        binding.assignPasswordBtn.setEnabled(true);
                        binding.assignPasswordBtn.setAlpha(1f);
                        if(!activeButtonTracked) {
                            analytics.logEventWithParams("reset_password_active_button", analyticsBundle);
                            activeButtonTracked = true;
                        }
                    } else {
                        binding.assignPasswordError.setText(R.string.err_new_password);
                        binding.assignPasswordError.setVisibility(View.VISIBLE);
                        binding.assignPasswordBtn.setEnabled(false);
                        binding.assignPasswordBtn.setAlpha(0.5f);
                        return;
                    }
                } else {
                    binding.assignPasswordBtn.setEnabled(false);
                    binding.assignPasswordBtn.setAlpha(0.5f);
                }
                binding.assignPasswordError.setText(null);
                binding.assignPasswordError.setVisibility(View.GONE);
            }
        });

        // The keyboard is requested 200 ms later, while focus is requested right away.
        mainHandlerHolder.MainHandler.postDelayed(this::showKeyboard, 200L);
        binding.enterPassword.requestFocus();

        // Buttons are wired last, after the watchers and filters are in place.
        binding.assignPasswordBtn.setOnClickListener(this::onSubmitClicked);
        binding.assignPasswordCloseBtn.setOnClickListener(this::onCloseClicked);
        binding.returnToAppBtn.setOnClickListener(this::onCancelClicked);
    }
}
