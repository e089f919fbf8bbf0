/*
 * Screen that reads an email, checks it against EmailValidator, then sends it to
 * serverApi.sendReminder on a background task. Progress and any returned login go to the
 * activity's fragment manager under the "enter_login" result key. onViewCreated wires the insets
 * listener, the text watcher that turns the continue button on and off, a delayed keyboard request
 * and the click handlers. onContinueClicked blocks further interaction and hands off to
 * submitEmailLogin. That method first reports "enter_login_in_progress" as true, then always ends
 * with it false, adding "user_login" when the server reply holds one. Keyboard and system-bar
 * insets reposition the close and continue buttons.
 */
package app.account.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import app.binding.FragmentRestorePasswordBinding;
import app.util.AppHandlers;

import app.api2.OperationResult;

import app.net.SessionCookieManager;

import app.push.DisplayUtil;
import app.push.KeyboardUtils;

import validation.EmailValidator;

import org.json.JSONException;
import org.json.JSONObject;

@AndroidEntryPoint
public class EnterLoginFragment extends HiltEnterLoginFragment {


    /**
     * Field injection assigns this directly, so it stays non-private; it is only usable after the
     * Hilt base class has run inject in onAttach.
     */
    @Inject
    public SessionCookieManager sessionCookieManager;
    /**
     * Passed to every analytics event on this screen; nothing in this class assigns it.
     */
    private Bundle analyticsParams;


    public EnterLoginFragment() {
        useHeaderInset = false;
        isFullscreen = true;
        useCustomPadding = false;
        savedAnimationRes = 0;

        shadowColor = 0x01000000;
        appearanceLightStatusBars = true;
        appearanceLightNavigationBars = true;
    }

    /**
     * Runs on taskExecutor, not the main thread, so the final bundle is delivered through
     * postResult rather than directly.
     */
    private void submitEmailLogin(String email) {
        // Cookies are cleared before the request, so sendReminder starts without cookies left from
        // an earlier session.
        sessionCookieManager.clearCookies(serverApi);

        Bundle result = new Bundle();
        result.putBoolean("enter_login_in_progress", true);
        // The in-progress signal is sent immediately, before the blocking call. The same Bundle
        // instance is later flipped to false and posted again.
        getActivity().getSupportFragmentManager().setFragmentResult("enter_login", result);

        OperationResult operationResult = serverApi.sendReminder(email);

        // On success, detail is parsed as JSON. Example: {"login":"anna"} posts in_progress false
        // with user_login "anna". A valid object without "login" skips the early return and falls
        // through to hide the keyboard and post false with no login.
        if (operationResult.success) {
            try {
                JSONObject resJson = new JSONObject(operationResult.detail);

                if (resJson.has("login")) {
                    result.putBoolean("enter_login_in_progress", false);
                    result.putString("user_login", resJson.getString("login"));
                    postResult(result);
                    return;
                }
            } catch (JSONException e) {
                // A detail string that is not valid JSON is reported to the user as an internet
                // failure and closes the flow with in_progress false.
                Log.v("BaseFragment", e.toString());
                toastPresenter.showResourceWithDuration(ru.zendavex.app.R.string.err_internet_failed, Toast.LENGTH_SHORT);
                KeyboardUtils.hideKeyboard(getActivity(), 0);
                result.putBoolean("enter_login_in_progress", false);
                postResult(result);
                return;
            }

            KeyboardUtils.hideKeyboard(getActivity(), 0);
        } else {
            // On failure, the server's message is shown as a long toast, and the method falls
            // through to post in_progress false with no login.
            toastPresenter.showTextWithDuration(operationResult.message.toString(), Toast.LENGTH_LONG);

        }

        result.putBoolean("enter_login_in_progress", false);
        postResult(result);
    }

    /**
     * All result delivery after the first signal passes through here, so it lands on the main
     * thread.
     */
    private void postResult(Bundle result) {
        // The screen may be gone by the time the check ends.
        mainHandlerHolder.mainHandler.post(() -> {
            if (getActivity() != null) getActivity().getSupportFragmentManager().setFragmentResult("enter_login", result);
        });
    }

    private void onContinueClicked(View view) {
        // The keyboard is hidden even when the click is then ignored because interaction is
        // already disabled.
        KeyboardUtils.hideKeyboardForView(getActivity(), 0, binding.enterEmail);

        // This guard plus disabling interaction stops a second tap from starting a second request
        // while one is running.
        if (!isInteractionEnabled()) {
            return;
        }
        setInteractionEnabled(false);

        String email = binding.enterEmail.getText().toString().trim();

        if (EmailValidator.emailPattern.matcher(email).matches()) {
            KeyboardUtils.hideKeyboardForView(getActivity(), 0, binding.enterEmail);
            taskExecutor.execute(() -> submitEmailLogin(email));
        } else {
            // Only the invalid branch turns interaction back on here; after a valid submit,
            // interaction stays off in this method.
            toastPresenter.showResource(ru.zendavex.app.R.string.err_registration_email_not_valid);
            setInteractionEnabled(true);
        }
    }

    private void onCloseClicked(View view) {
        analytics.logEvent("enter_login_close", analyticsParams);
        getActivity().onBackPressed();
    }

    /**
     * Static accessor used from the anonymous TextWatcher to read this fragment's analyticsParams.
     */
    static Bundle getAnalyticsParams(EnterLoginFragment fragment) {
        return fragment.analyticsParams;
    }

    /**
     * Returns the insets unconsumed, so child views still receive them after the buttons are
     * repositioned.
     */
    private WindowInsetsCompat onInsetsApplied(View view, WindowInsetsCompat insets) {
        onWindowInsetsApplied(insets);
        return insets;
    }

    /**
     * Posted with a delay from onViewCreated so the keyboard is requested after the view is set
     * up.
     */
    private void showKeyboardDelayed() {
        KeyboardUtils.toggleKeyboard(getActivity(), 1, 0);
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
        boolean isImeVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
        int keyboardHeight = imeInsets.bottom;

        Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        // Focus follows keyboard visibility, so the email field loses focus whenever the keyboard
        // is dismissed.
        if (isImeVisible) {
            binding.enterEmail.requestFocus();
        } else {
            binding.enterEmail.clearFocus();
        }

        // Bottom margin is the keyboard height while it is visible, else the navigation-bar inset,
        // plus dpToPx(16). Example: a keyboard inset of 800 px with dpToPx(16) = 32 gives 832.
        int buttonBottomMargin = (isImeVisible ? keyboardHeight : systemBarsInsets.bottom) + DisplayUtil.dpToPx(16);

        ViewGroup.MarginLayoutParams closeButtonParams = (ViewGroup.MarginLayoutParams) binding.closeButton.getLayoutParams();
        // Keeps the close button clear of the status bar by its top inset plus dpToPx(10).
        closeButtonParams.topMargin = systemBarsInsets.top + DisplayUtil.dpToPx(10);

        ViewGroup.MarginLayoutParams continueButtonParams = (ViewGroup.MarginLayoutParams) binding.continueChangePasswordButton.getLayoutParams();
        continueButtonParams.bottomMargin = buttonBottomMargin;

        // The margins were changed in place on the existing layout params, so a layout pass is
        // requested for them to take effect.
        binding.continueChangePasswordButton.requestLayout();
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call runs first; binding is read only after it returns.
        super.onCreateView(inflater, container, savedInstanceState);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Insets are delivered to the root container and forwarded to onWindowInsetsApplied.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootContainer, this::onInsetsApplied);

        analytics.logEvent("scr_restore_password_enter_login", analyticsParams);

        // An empty click listener makes the root clickable, so taps on empty space are consumed
        // there and do not reach views behind it.
        binding.rootContainer.setOnClickListener(v -> {
        });

        binding.enterEmail.addTextChangedListener(new TextWatcher() {

            // Per-watcher flags, so each analytics event fires at most once per view creation,
            // however often the text changes.
            boolean startLogged = false;
            boolean activeLogged = false;

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!startLogged && binding.enterEmail.length() >= 1) {
                    analytics.logEvent("enter_login_start", getAnalyticsParams(EnterLoginFragment.this));
                    startLogged = true;
                }

                if (binding.enterEmail.length() >= 5) {
                    binding.continueChangePasswordButton.setEnabled(true);
                    binding.continueChangePasswordButton.setAlpha(1.0f);

                    if (!activeLogged) {
                        analytics.logEvent("enter_login_active_button", getAnalyticsParams(EnterLoginFragment.this));
                        activeLogged = true;
                    }
                } else {
                    binding.continueChangePasswordButton.setEnabled(false);
                    binding.continueChangePasswordButton.setAlpha(0.5f);
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });

        // Delayed by 200 ms on the main handler, so the keyboard request comes after the view has
        // been laid out.
        AppHandlers.MainHandler.postDelayed(this::showKeyboardDelayed, 200);
        binding.continueChangePasswordButton.setOnClickListener(this::onContinueClicked);
        binding.closeButton.setOnClickListener(this::onCloseClicked);
    }

    @Override
    public FragmentRestorePasswordBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentRestorePasswordBinding.inflate(inflater, container, false);
    }
}
