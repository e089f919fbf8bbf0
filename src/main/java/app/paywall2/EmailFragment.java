/*
 * Collects an email address and saves it to the user's profile. A text watcher trims each edit and
 * checks it against EmailValidator's pattern, enabling the submit button and storing the address
 * only when it matches. A click runs serverApi.updateUserData on taskExecutor and posts the result
 * to the main handler, which shows a snackbar or toast and then closes the screen. The keyboard
 * opens 200 ms after view creation, and the inset callback pads the root by the keyboard height.
 */
package app.paywall2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import app.api2.OperationResult;
import app.push.KeyboardUtils;
import app.push.SnackbarPresenter;
import validation.EmailValidator;

import ru.zendavex.app.R;
import ru.zendavex.ui.activity.UserHomeActivity;

@AndroidEntryPoint
public class EmailFragment extends HiltEmailFragmentBase {

    /**
     * Holds the last address that passed validation; it is not cleared when later text fails, but
     * the button is disabled then, so a submit always sends a matching value.
     */
    private String emailText = "";

    // Services
    @Inject
    public SnackbarPresenter snackbarHelper;

    public EmailFragment(){
        this.isFixedLayout = true;
        this.shadowColor = 0x19000000;
        this.savedAnimationRes = 0;
        this.useCustomPadding = true;
        this.appearanceLightStatusBars = true;
    }

    private void onCloseClick(View view) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
        analytics.logEvent("email_close");
    }

    private void showKeyboard(TextView tvv) {
        KeyboardUtils.toggleKeyboard(getActivity(), InputMethodManager.SHOW_IMPLICIT, 0);
        tvv.requestFocus();
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
        boolean showing = insets.isVisible(WindowInsetsCompat.Type.ime());
        int bottom = imeInsets.bottom;
        // bottomInset changes only while the keyboard is visible; when it hides, the field loses
        // focus and the padding below reuses whatever bottomInset already holds.
        if (showing) {
            bottomInset = bottom;
        } else if (rootView != null) {
            rootView.findViewById(R.id.email_text).clearFocus();
        }

        if (rootView != null) {
            rootView.findViewById(R.id.get_email_root).setPadding(0, topInset, 0, bottomInset);
        }
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with no parent, so the layout root's own layout params are not resolved against
        // the container; rootView is then shared by every handler below.
        rootView = inflater.inflate(R.layout.fragment_get_email, null);
        analytics.logEvent("scr_email_add");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // An empty listener makes the root clickable, so taps on the background are consumed
        // instead of reaching views behind this screen.
        rootView.findViewById(R.id.get_email_root).setOnClickListener((v) -> {});

        rootView.findViewById(R.id.btn_close_get_email).setOnClickListener((v) -> onCloseClick(v));

        Button button = rootView.findViewById(R.id.get_email_btn);
        TextView emailTextView = rootView.findViewById(R.id.email_text);

        emailTextView.addTextChangedListener(new TextWatcher() {
            boolean startLogged = false;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final String email = s.toString().trim();

                if (!startLogged) {
                    analytics.logEvent("email_add_start");
                    startLogged = true;
                }

                if (email.length() > 0 && EmailValidator.emailPattern.matcher(email).matches()) {
                    button.setEnabled(true);
                    button.setAlpha(1f);
                    emailText = email;
                } else {
                    button.setEnabled(false);
                    button.setAlpha(0.5f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        EmailFragment myContext = this;
        mainHandlerHolder.MainHandler.postDelayed(()->{
            myContext.showKeyboard(emailTextView);
        }, 200);

        button.setOnClickListener(new View.OnClickListener() {

            private void fetchResult() {
                // Called on a taskExecutor thread, so the server call stays off the main thread;
                // the result goes through the main handler because handleResult touches views.
                OperationResult result = serverApi.updateUserData(emailText, null, true, null, null);
                mainHandlerHolder.MainHandler.post(()->{
                    handleResult(result);
                });
            }

            private void handleResult(OperationResult result) {
                // If the fragment lost its activity or view before the response arrived, the
                // result is dropped: no message is shown and nothing is closed.
                if (getActivity() != null && rootView != null) {
                    if (result.success) {
                        appPreferences.onEmailUpdated();
                        // показать поздравительный снекбар!
                        snackbarHelper.showAvatarSnackbar(UserHomeActivity.getInstance(), UserHomeActivity.getInstance().getProfileRoot(), R.layout.layout_snackbar, 0, null, getString(R.string.str_get_email_confirmation, emailText), null, null);
                    } else {
                        toastPresenter.showTextWithDuration(result.message.toString(), 1);
                    }
                    // close current window
                    KeyboardUtils.hideKeyboardForView(getActivity(), 0, rootView.findViewById(R.id.email_text));
                    // The screen closes on success and on failure alike.
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onClick(View v) {

                KeyboardUtils.hideKeyboardForView(getActivity(), 0, rootView.findViewById(R.id.email_text));

                // Disabled before the request starts so repeated taps cannot send it twice;
                // nothing here re-enables it, since the screen closes once the result is handled.
                v.setEnabled(false);
                v.setAlpha(0.5f);

                Bundle bundle = new Bundle();
                bundle.putString("text", emailText);
                analytics.logEventAll("email_add_ok", bundle);

                taskExecutor.execute(()->{
                    fetchResult();
                });

            }
        });
    }
}
