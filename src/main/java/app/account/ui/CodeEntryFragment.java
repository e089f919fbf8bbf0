/*
 * Collects a four-character code in four one-character fields for the user whose login arrives
 * under "user_login", then checks it with the server. Each field gets a DigitTextWatcher. The
 * watcher moves focus forward after a character is typed and back on delete in an empty field. It
 * enables the continue button only while every field holds exactly one character. Submitting joins
 * the fields, publishes an "enter_code" fragment result marked in progress and runs
 * serverApi.logOn on taskExecutor. A second "enter_code" result is then posted from the main
 * thread with the flag cleared and, when accepted, the code under "user_code". Window insets place
 * the close button below the status bar and the continue button above the keyboard or navigation
 * bar.
 */
package app.account.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.binding.FragmentEnterCodeBinding;
import app.api2.OperationResult;
import app.push.KeyboardUtils;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class CodeEntryFragment extends HiltCodeEntryFragment {
    /**
     * Read from the arguments in onViewCreated and sent with the code in submitCode. A missing or
     * empty value makes the screen leave before any listener is attached.
     */
    private String login;
    /**
     * Passed as the parameters of both analytics events this screen logs.
     */
    private Bundle analyticsArgs;


    /**
     * One instance per digit field, linking it to its neighbours. A null nextView marks the last
     * field and a null previousView the first.
     */
    public class DigitTextWatcher implements TextWatcher {
        View currentView;
        View nextView;
        View previousView;

        public DigitTextWatcher(
                View thisView,
                View nextViewToShow,
                View prevViewToFocus
        ) {
            previousView = prevViewToFocus;
            currentView = thisView;
            nextView = nextViewToShow;

            // Backspace in an empty field moves focus back
            thisView.setOnKeyListener((view, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (((TextView) thisView).length() == 0 &&
                            prevViewToFocus != null) {
                        prevViewToFocus.requestFocus();
                        // The delete key is consumed only when focus actually moves back. In a
                        // non-empty field, or in the first field, false lets the field delete its
                        // character normally.
                        return true;
                    }
                }

                return false;
            });
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: typing "7" into an empty field gives before 0, count 1 and s "7", so focus
            // moves on. Deleting that digit gives before 1, so only the button check below runs.
            if (before == 0) {
                // something was typed
                onDigitEntered(s.toString());
            }

            // This is rechecked on every change in any field, so it reflects all four fields. For
            // example, lengths 1, 1, 0, 1 leave the button disabled and drawn at half opacity. A
            // field with two characters also fails the check.
            if (((FragmentEnterCodeBinding) binding).enterCodeNumber0.length() == 1 &&
                    ((FragmentEnterCodeBinding) binding).enterCodeNumber1.length() == 1 &&
                    ((FragmentEnterCodeBinding) binding).enterCodeNumber2.length() == 1 &&
                    ((FragmentEnterCodeBinding) binding).enterCodeNumber3.length() == 1
            ) {
                ((FragmentEnterCodeBinding) binding).continueChangePasswordBtn.setEnabled(true);
                ((FragmentEnterCodeBinding) binding).continueChangePasswordBtn.setAlpha(1.f);
            } else {
                ((FragmentEnterCodeBinding) binding).continueChangePasswordBtn.setEnabled(false);
                ((FragmentEnterCodeBinding) binding).continueChangePasswordBtn.setAlpha(0.5f);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        /**
         * An empty string schedules focusPrevious 200 ms later on the main handler. A single
         * character moves focus to nextView, or clears focus when this is the last field. Longer
         * strings change nothing.
         */
        public void onDigitEntered(String s) {
            if (s.isEmpty()) {
                mainHandlerHolder.mainHandler.postDelayed(this::focusPrevious, 200);
                return;
            }

            if (s.length() == 1) {
                if (nextView != null) {
                    nextView.requestFocus();
                } else {
                    // last digit entered
                    currentView.clearFocus();
                }
            }
        }

        /**
         * Shows the keyboard on the previous field, or on this field when it is the first.
         */
        private void focusPrevious() {
            KeyboardUtils.showKeyboard(previousView != null ? previousView : currentView);
        }
    }

    /**
     * These base-class settings are set in the constructor, so they are in place before any view
     * is created.
     */
    public CodeEntryFragment() {
        useHeaderInset = false;
        isFullscreen = true;
        useCustomPadding = false;
        savedAnimationRes = 0;

        shadowColor = 16777216;
        appearanceLightStatusBars = true;
        appearanceLightNavigationBars = true;
    }

    @Override
    public FragmentEnterCodeBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return FragmentEnterCodeBinding.inflate(inflater, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call's return value is ignored. The view returned is binding's root, so binding
        // must be set by the time super returns.
        super.onCreateView(inflater, container, savedInstanceState);
        return binding.getRoot();
    }

    /**
     * Reads the login, then registers the inset listener and logs the screen event. It shows the
     * keyboard at once on the first digit and again 200 ms later through focusFirstDigit. It wires
     * both buttons and chains the watchers 0 to 1 to 2 to 3, with no previous field for digit 0
     * and no next field for digit 3.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The arguments of the fragment must have the login of the user.
        if (getArguments() != null) {
            if (getArguments().containsKey("user_login")) {
                login = getArguments().getString("user_login");
            }
        }

        // TextUtils.isEmpty covers both a missing key, where login stays null, and an empty
        // string. The early return leaves the fields without watchers and the buttons without
        // handlers.
        if (TextUtils.isEmpty(login)) {
            // Leave the screen if there is no login
            getActivity().onBackPressed();
            return;
        }

        ViewCompat.setOnApplyWindowInsetsListener(
                ((FragmentEnterCodeBinding) binding).container, this::onApplyInsets);

        // Logging the start of the password restoration code entry
        analytics.logEventWithParams("scr_restore_password_enter_code", analyticsArgs);

        // consume clicks on the container
        ((FragmentEnterCodeBinding) binding).container.setOnClickListener((v) -> {
        });

        // Kick up the virtual keyboard
        KeyboardUtils.showKeyboard(((FragmentEnterCodeBinding) binding).enterCodeNumber0);
        // Post delayed focus on the first digit of the code
        mainHandlerHolder.mainHandler.postDelayed(this::focusFirstDigit, 200);
        ((FragmentEnterCodeBinding) binding).continueChangePasswordBtn.setOnClickListener(this::onSubmitClick);
        ((FragmentEnterCodeBinding) binding).passwordRestoreEnterCodeCloseBtn.setOnClickListener(this::onCloseClick);

        // Prepare watchers
        ((FragmentEnterCodeBinding) binding).enterCodeNumber0.addTextChangedListener(
                new DigitTextWatcher(
                        ((FragmentEnterCodeBinding) binding).enterCodeNumber0,
                        ((FragmentEnterCodeBinding) binding).enterCodeNumber1,
                        null));
        ((FragmentEnterCodeBinding) binding).enterCodeNumber1.addTextChangedListener(
                new DigitTextWatcher(
                        ((FragmentEnterCodeBinding) binding).enterCodeNumber1,
                        ((FragmentEnterCodeBinding) binding).enterCodeNumber2,
                        ((FragmentEnterCodeBinding) binding).enterCodeNumber0));
        ((FragmentEnterCodeBinding) binding).enterCodeNumber2.addTextChangedListener(
                new DigitTextWatcher(
                        ((FragmentEnterCodeBinding) binding).enterCodeNumber2,
                        ((FragmentEnterCodeBinding) binding).enterCodeNumber3,
                        ((FragmentEnterCodeBinding) binding).enterCodeNumber1));
        ((FragmentEnterCodeBinding) binding).enterCodeNumber3.addTextChangedListener(
                new DigitTextWatcher(
                        ((FragmentEnterCodeBinding) binding).enterCodeNumber3,
                        null,
                        ((FragmentEnterCodeBinding) binding).enterCodeNumber2));
    }


    /**
     * Hands the insets to onWindowInsetsApplied and returns them unchanged rather than consumed.
     */
    private WindowInsetsCompat onApplyInsets(View v, WindowInsetsCompat insets_reserved) {
        onWindowInsetsApplied(insets_reserved);
        return insets_reserved;
    }

    /**
     * The keyboard's bottom inset replaces the system bar's bottom inset while the keyboard is
     * visible.
     */
    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets_reserved) {
        // Handling of keyboard show/hide.
        Insets ime_insets = insets_reserved.getInsets(WindowInsetsCompat.Type.ime());
        boolean imeVisible = insets_reserved.isVisible(WindowInsetsCompat.Type.ime());
        int yBottom_by_keyboard = imeVisible ? ime_insets.bottom : 0;

        Insets system_bars = insets_reserved.getInsets(WindowInsetsCompat.Type.systemBars());

        // Example: if 16 dp converts to 48 px, a visible keyboard with bottom inset 900 gives a
        // bottom margin of 948. A hidden keyboard with a navigation bar inset of 126 gives 174.
        int yBottomMargin = viewUtil.toPixels(requireActivity(), 16) + (
                imeVisible ?
                        yBottom_by_keyboard :
                        system_bars.bottom);

        Log.v("TEST", "buttonBottomMargin:" + yBottomMargin);

        ((ViewGroup.MarginLayoutParams) ((FragmentEnterCodeBinding) binding).passwordRestoreEnterCodeCloseBtn
                .getLayoutParams())
                .topMargin = system_bars.top + viewUtil.toPixels(requireActivity(), 10);
        // Keep the button above the system bar or keyboard (ime).
        ((ViewGroup.MarginLayoutParams) ((FragmentEnterCodeBinding) binding).continueChangePasswordBtn
                .getLayoutParams())
                .bottomMargin = yBottomMargin;

        // Refresh layout with changed margins.
        ((FragmentEnterCodeBinding) binding).continueChangePasswordBtn.requestLayout();
    }

    @Override
    public void releaseResources() {
    }

    /**
     * Runs 200 ms after onViewCreated. It repeats the immediate showKeyboard call after giving the
     * first digit focus.
     */
    private void focusFirstDigit() {
        ((FragmentEnterCodeBinding) binding).enterCodeNumber0.requestFocus();
        KeyboardUtils.showKeyboard(((FragmentEnterCodeBinding) binding).enterCodeNumber0);
    }


    /**
     * The keyboard is hidden before the interaction check, so even an ignored click closes it.
     * Disabling interaction stops a second tap from starting another check while one is running.
     */
    private void onSubmitClick(View v) {
        // Hide keyboard, if activated any of number edits.
        KeyboardUtils.hideKeyboardForView(getActivity(), 0,
                ((FragmentEnterCodeBinding) binding).enterCodeNumber0);

        // Ignore the click while interaction is disabled
        if (!isInteractionEnabled()) {
            return;
        }

        // Disable interaction while the code is being checked.
        setInteractionEnabled(false);

        // Hide keyboard (again)
        KeyboardUtils.hideKeyboardForView(getActivity(), 0,
                ((FragmentEnterCodeBinding) binding).enterCodeNumber0);

        finishCodeEntry();
    }

    /**
     * The Bundle created here is handed to submitCode, which adds to it and sends it as the second
     * "enter_code" result.
     */
    private void finishCodeEntry() {
        final Bundle data = new Bundle();

        // Report that the code check is in progress
        data.putBoolean("enter_code_in_progress", true);
        // Sent on the activity's fragment manager, so a listener registered there under
        // "enter_code" learns that the check has started.
        getActivity().getSupportFragmentManager().setFragmentResult(
                "enter_code", data);

        // Get the code
        final String code =
                ((FragmentEnterCodeBinding) binding).enterCodeNumber0.getText().toString() +
                        ((FragmentEnterCodeBinding) binding).enterCodeNumber1.getText().toString() +
                        ((FragmentEnterCodeBinding) binding).enterCodeNumber2.getText().toString() +
                        ((FragmentEnterCodeBinding) binding).enterCodeNumber3.getText().toString();

        // Hide keyboard
        KeyboardUtils.hideKeyboard(getActivity(), 0);

        // Verify the code in the background.
        taskExecutor.execute(() -> submitCode(code, data));
    }

    /**
     * Runs on the taskExecutor thread, where the blocking logOn call is made. An accepted result
     * puts the code in the bundle and any other result shows the server message as a long toast.
     * In both cases the in-progress flag is cleared and the bundle is published.
     */
    private void submitCode(String code, Bundle data) {
        // Executed in the background thread.

        OperationResult result = serverApi.logOn(login, code);

        // Example: a result with success false but code 21 still forwards the code. Any other
        // failure leaves "user_code" absent, so the receiver sees only enter_code_in_progress
        // false.
        if (result.success || result.code == 21) {
            // Pass the code on to the next step.
            data.putString("user_code", code);
        } else {
            // show the error
            toastPresenter.showTextWithDuration(result.message.toString(), Toast.LENGTH_LONG);
        }

        // The code check is finished
        data.putBoolean("enter_code_in_progress", false);
        // The result is published from the main thread rather than from the executor thread that
        // ran the check.
        mainHandlerHolder.mainHandler.post(() -> {
            // The screen may be gone by the time the check ends.
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().setFragmentResult(
                        "enter_code", data);
            }
        });
    }

    /**
     * Logs the close event, then leaves through the activity's back handling.
     */
    private void onCloseClick(View view) {
        analytics.logEventWithParams("enter_code_close", analyticsArgs);
        getActivity().onBackPressed();
    }
}
