/*
 * Hosts a screen for writing and sending free-text feedback. onViewCreated wires a text watcher
 * that keeps the trimmed text in feedbackText, toggles the send button and updates a
 * remaining-characters counter. A tap on send hides the keyboard, disables the button and runs
 * sendFeedback on taskExecutor. sendFeedback posts its result to the main handler, where
 * handleFeedbackResult may show a completion dialog and then closes the screen.
 * onWindowInsetsApplied pads the root by the keyboard height so the form stays above it.
 */
package app.feedback;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import dagger.hilt.android.AndroidEntryPoint;

import app.api2.OperationResult;
import app.push.KeyboardUtils;
import app.push.PopupUtils;
import app.util.DelegatingTextWatcher;

import ru.zendavex.ui.activity.UserHomeActivity;

@AndroidEntryPoint
public class FeedbackFragment extends HiltFeedbackFragmentBase {

    /**
     * Trimmed text of the input, written on the main thread by afterTextChanged and read by
     * sendFeedback on the executor thread; it stays empty until the user types.
     */
    private String feedbackText = "";

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * Base-class display flags are set in the constructor, so they are already in place when the
     * fragment is attached.
     */
    public FeedbackFragment() {
        isFixedLayout = true;
        useCustomPadding = true;
        savedAnimationRes = 0;
        shadowColor = 0x19000000;
        appearanceLightStatusBars = true;
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the root's XML layout_* attributes are not resolved
        // against container; rootView must be set here because onViewCreated reads it.
        rootView = inflater.inflate(ru.zendavex.app.R.layout.fragment_feedback, null);
        // Logged on every view creation, so a recreated view logs the screen again.
        analytics.logEvent("scr_feedback_screen");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Consume clicks so they don't reach the views underneath
        rootView.findViewById(ru.zendavex.app.R.id.feedback_root).setOnClickListener(v -> {});
        rootView.findViewById(ru.zendavex.app.R.id.btn_close_feedback).setOnClickListener(this::onCloseClicked);
        final Button sendButton = (Button)rootView.findViewById(ru.zendavex.app.R.id.send_feedback_btn);
        final TextView feedbackTextView = (TextView)rootView.findViewById(ru.zendavex.app.R.id.feedback_text);
        final TextView symbolCount = (TextView)rootView.findViewById(ru.zendavex.app.R.id.feedback_symbol_count);
        feedbackTextView.addTextChangedListener(new DelegatingTextWatcher(new DelegatingTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only the trimmed text is kept, so leading and trailing whitespace is never sent.
                FeedbackFragment.this.feedbackText = s.toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Send is enabled only when the trimmed text is non-empty, so input of only spaces
                // leaves it disabled and at half opacity.
                if (s.toString().trim().length() > 0) {
                    sendButton.setEnabled(true);
                    sendButton.setAlpha(1);
                    // Fires whenever the trimmed length is exactly 1: on the first typed
                    // character, and again if the user deletes back to one character.
                    if (s.toString().trim().length() == 1) {
                        FeedbackFragment.this.analytics.logEvent("feedback_active_button");
                    }
                } else {
                    sendButton.setEnabled(false);
                    sendButton.setAlpha(0.5f);
                }
                // Remaining count is 512 minus the trimmed length; for "hello " the trimmed length
                // is 5, so 507 is shown.
                symbolCount.setText(String.valueOf(512 - s.toString().trim().length()));
            }
        }, "feedback_start", analytics));
        feedbackTextView.requestFocus();
        // Focus is requested at once, but the keyboard toggle runs 200 ms later on the main
        // handler.
        mainHandlerHolder.handler.postDelayed(this::showKeyboard, 200L);
        sendButton.setOnClickListener(new View.OnClickListener() {
            // Runs on the main thread and returns early if the fragment is detached or its view is
            // gone. The dialog is shown only on success, but the keyboard is hidden and the screen
            // closed in both cases.
            private void handleFeedbackResult(OperationResult result) {
                if (!FeedbackFragment.this.isAdded() || FeedbackFragment.this.getActivity() == null || FeedbackFragment.this.rootView == null) {
                    return;
                }
                if (result.success) {
                    FeedbackFragment.this.showCompletionDialog();
                }
                KeyboardUtils.hideKeyboardForView(FeedbackFragment.this.getActivity(), 0, FeedbackFragment.this.rootView.findViewById(ru.zendavex.app.R.id.feedback_text));
                FeedbackFragment.this.getActivity().onBackPressed();
            }

            // Runs through taskExecutor. The result is posted back to MainHandler so that UI work
            // happens there.
            private void sendFeedback() {
                // Blocking call on the executor thread; it sends feedbackText as it stands at send
                // time, not at the moment of the tap.
                OperationResult result = FeedbackFragment.this.serverApi.sendReview(0, FeedbackFragment.this.feedbackText);
                // Set whether or not result.success is true.
                FeedbackFragment.this.appPreferences.setFeedbackSent(true);
                // result is captured by the lambda, so UI handling happens on the main handler
                // after the network call returns.
                FeedbackFragment.this.mainHandlerHolder.handler.post(() -> handleFeedbackResult(result));
                FeedbackFragment.this.analytics.logEvent("support_feedback_ok");
            }

            @Override
            public void onClick(View view) {
                KeyboardUtils.hideKeyboardForView(FeedbackFragment.this.getActivity(), 0, FeedbackFragment.this.rootView.findViewById(ru.zendavex.app.R.id.feedback_text));
                FeedbackFragment.this.analytics.logEvent("feedback_ok");
                // Disabling the button before the async send stops repeated taps from starting a
                // second send. Only further typing, through onTextChanged, can enable it again
                // before the screen closes.
                view.setEnabled(false);
                view.setAlpha(0.5f);
                FeedbackFragment.this.taskExecutor.execute(this::sendFeedback);
            }
        });
    }

    private void onCloseClicked(View view) {
        // Back is pressed only while an activity is still attached.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void showKeyboard() {
        KeyboardUtils.toggleKeyboard(getActivity(), 1, 0);
    }

    /**
     * Builds the dialog on the UserHomeActivity instance, not on this fragment, and
     * handleFeedbackResult pops this fragment right after calling this method. Nothing is shown if
     * that instance is null.
     */
    private void showCompletionDialog() {
        analytics.logEvent("scr_feedback_received");
        if (UserHomeActivity.getInstance() != null) {
            AlertDialog alertDialog = new MaterialAlertDialogBuilder(UserHomeActivity.getInstance(), ru.zendavex.app.R.style.MaterialAlertDialog_rounded).create();
            alertDialog.setTitle(getString(ru.zendavex.app.R.string.str_user_feedback_completed_title));
            alertDialog.setMessage(getString(ru.zendavex.app.R.string.str_user_feedback_completed_desc));
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(ru.zendavex.app.R.string.str_user_feedback_completed_ok_btn), (dialog, which) -> {
                alertDialog.dismiss();
                // Only the positive button clears popupShown; other ways of dismissing the dialog
                // do not.
                PopupUtils.popupShown = false;
                FeedbackFragment.this.analytics.logEvent("click_feedback_ok");
            });
            // Shown only when the activity is at least RESUMED; otherwise the dialog is created
            // and then dropped without being shown.
            if (UserHomeActivity.getInstance() != null && UserHomeActivity.getInstance().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                alertDialog.show();
            }
        }
    }

    @Override
    public void onWindowInsetsApplied(@NonNull WindowInsetsCompat insets) {
        Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
        boolean isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
        int imeBottom = imeInsets.bottom;
        // With the keyboard open, bottomInset takes the IME height. Once it is closed, bottomInset
        // keeps its last value here and the text field only loses focus.
        if (isKeyboardVisible) {
            bottomInset = imeBottom;
        } else {
            if (rootView != null) {
                rootView.findViewById(ru.zendavex.app.R.id.feedback_text).clearFocus();
            }
        }
        if (rootView != null) {
            View feedbackRoot = rootView.findViewById(ru.zendavex.app.R.id.feedback_root);
            // For an 800 px keyboard, the root gets bottom padding 800 and top padding topInset
            // from the base class.
            feedbackRoot.setPadding(0, topInset, 0, bottomInset);
        }
    }

    @Override
    public void releaseResources() {}
}
