/*
 * Wires the captcha popup once its views exist. onReady sizes the bars for window insets and sets
 * up the OK button, the four-character gate on the code field and the reload listener, then starts
 * the first image load. Pressing OK sends the message with the code on the task executor. Tapping
 * the image resends it with an empty server and code. Both paths either dismiss the popup or load
 * a new picture through CaptchaShowTask.refresh. They also update the task's captchaPicture and
 * captchaServer, which each later request reuses.
 */
package app.solvedex;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import app.api2.OperationResult;
import app.chat2.ChatViewModel;
import app.push.DisplayUtil;
import app.push.KeyboardUtils;

import org.json.JSONObject;

import ru.zendavex.app.R;
import ru.zendavex.data.chat.ChatMessage;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.view.AppPopupWindow;

class CaptchaPopupListener implements AppPopupWindow.OnReadyListener {
    final AppPopupWindow popup;
    final CaptchaShowTask task;

    CaptchaPopupListener(CaptchaShowTask task, AppPopupWindow popup) {
        this.task = task;
        this.popup = popup;
    }

    /**
     * Runs on the task executor. Only a success counts as accepted and the message is marked sent.
     * On 16 or any other failure the popup stays open and a new picture is loaded.
     */
    private void submitCode(String text, ChatMessage chatMessage, String code, AppPopupWindow appPopupWindow, ImageView imageView, Bundle bundle, UserHomeActivity userHomeActivity) {
        // This is a blocking network call; it runs on the executor and passes the current
        // captchaServer along with the typed code.
        OperationResult result = task.controller.apiClient.sendChatMessage(text, chatMessage, task.captchaServer, code);
        if (result.success) {
            task.controller.analytics.logEventAll("captcha_ok", bundle);
            // The dismiss is posted to the main handler because this method runs on an executor
            // thread.
            task.controller.appHolder.handler.post(appPopupWindow::dismiss);
            KeyboardUtils.hideKeyboard(UserHomeActivity.getInstance(), 0);
            // optLong falls back to the message's current value, so a reply missing time, mid or
            // muid leaves that field unchanged.
            chatMessage.timestamp = result.extras.optLong("time", chatMessage.timestamp);
            chatMessage.mid = result.extras.optLong("mid", chatMessage.mid);
            chatMessage.muid = result.extras.optLong("muid", chatMessage.muid);
            chatMessage.sent = true;
            chatMessage.sendInProgress = false;
            // The ViewModel is scoped to the activity, so it is the same ChatViewModel the
            // activity's chat screens get, and the sent message reaches them there.
            ChatViewModel chatViewModel = new ViewModelProvider(userHomeActivity).get(ChatViewModel.class);
            chatViewModel.postChatMessage(chatMessage);
            return;
        }
        // If detail is absent, the previous picture and server are reused. If detail is present
        // but lacks a key, optString sets that field to an empty string.
        JSONObject details = result.extras.optJSONObject("detail");
        if (details != null) {
            task.captchaPicture = details.optString("cappic");
            task.captchaServer = details.optString("capserv");
        }
        CaptchaShowTask.refresh(task, appPopupWindow, imageView, task.captchaPicture, task.reloadListener);
    }

    private void onOkClicked(final EditText editText, final String text, final ChatMessage chatMessage,
                             final AppPopupWindow popupWindow, final ImageView imageView, final Bundle bundle,
                             final UserHomeActivity userHomeActivity, final View view2) {
        CaptchaShowTask captchaShowTask = task;
        // The input is trimmed, so input made only of spaces counts as empty and shows the
        // err_missed_code toast instead of being sent.
        String captcha = editText.getText().toString().trim();
        if (captcha.length() == 0) {
            captchaShowTask.controller.toaster.showResourceWithDuration(R.string.err_missed_code, 1);
        } else {
            captchaShowTask.controller.taskRunner.execute(() -> submitCode(text, chatMessage, captcha, popupWindow, imageView, bundle, userHomeActivity));
        }
    }

    private void verifyCode(String text, ChatMessage chatMessage, Bundle bundle, AppPopupWindow appPopupWindow, ImageView imageView) {
        CaptchaShowTask captchaShowTask = task;
        // The reload sends the message with an empty server and code; the reply decides whether a
        // new captcha is needed.
        OperationResult result = captchaShowTask.controller.apiClient.sendChatMessage(text, chatMessage, "", "");
        // Only result code 16 reloads the picture and logs captcha_error. Any other code, success
        // included, closes the popup without updating the message.
        if (result.code == 16) {
            JSONObject object = result.extras.optJSONObject("detail");
            if (object != null) {
                captchaShowTask.captchaPicture = object.optString("cappic");
                captchaShowTask.captchaServer = object.optString("capserv");
            }
            captchaShowTask.controller.analytics.logEventAll("captcha_error", bundle);
            CaptchaShowTask.refresh(captchaShowTask, appPopupWindow, imageView, captchaShowTask.captchaPicture, captchaShowTask.reloadListener);
        } else {
            captchaShowTask.controller.appHolder.handler.post(appPopupWindow::dismiss);
        }
    }

    private void onReloadClicked(final String text, final ChatMessage chatMessage, final Bundle bundle,
                                 final AppPopupWindow popupWindow, final ImageView imageView, final View view) {
        CaptchaShowTask captchaShowTask = task;
        captchaShowTask.controller.taskRunner.execute(() -> verifyCode(text, chatMessage, bundle, popupWindow, imageView));
    }

    @Override
    public void onReady() {
        // ADJUST_NOTHING keeps the popup from being resized or shifted when the keyboard opens.
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        View contentView = popup.getContentView();
        EditText codeInput = contentView.findViewById(R.id.activity_captcha_code);
        Button okButton = contentView.findViewById(R.id.activity_captcha_btn_ok);
        ImageView imageView = contentView.findViewById(R.id.activity_captcha_picture);
        task.activity.applySystemBarAppearance(false, false);
        // On Android 10 and above, the status-bar overlay is set to the status bar's height and
        // margins follow the system-bar insets. Older versions get a fixed 50 dp bottom padding
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            View statusBarOverlay = contentView.findViewById(R.id.status_bar_overlay);
            if (statusBarOverlay != null) {
                statusBarOverlay.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = statusBarOverlay.getLayoutParams();
                int statusBarHeight = task.controller.windowHelper.getStatusBarHeight(task.activity);
                layoutParams.height = statusBarHeight;
            }
            ViewCompat.setOnApplyWindowInsetsListener(contentView, (view, windowInsets) -> {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                View actionBar = view.findViewById(R.id.action_bar);
                LinearLayout.LayoutParams actionBarParams = (LinearLayout.LayoutParams) actionBar.getLayoutParams();
                // The action bar sits below the top inset. The OK button sits 20 dp above the
                // bottom inset; for example, a 48 px bottom inset gives 48 plus dpToPx(20).
                actionBarParams.topMargin = insets.top;
                Button actionButton = view.findViewById(R.id.activity_captcha_btn_ok);
                LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) actionButton.getLayoutParams();
                buttonParams.bottomMargin = insets.bottom + DisplayUtil.dpToPx(20);
                // The insets are returned unconsumed, so child views still receive them.
                return windowInsets;
            });
        } else {
            View captchaLayout = contentView.findViewById(R.id.captcha_layout);
            captchaLayout.setPadding(0, 0, 0, DisplayUtil.dpToPx(50));
        }
        // Task fields are copied into locals so the click lambda below captures fixed values.
        String text = task.text;
        ChatMessage chatMessage = task.message;
        AppPopupWindow popupWindow = popup;
        Bundle bundle = task.bundle;
        UserHomeActivity activity = task.activity;
        CaptchaPopupListener listener = this;
        okButton.setOnClickListener((v) -> listener.onOkClicked(codeInput, text, chatMessage, popupWindow, imageView, bundle, activity, v));
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled only at exactly four characters. For example, three
                // characters leave it disabled at half alpha, four enable it at full alpha, and a
                // fifth disables it again.
                if (s.length() == 4) {
                    okButton.setEnabled(true);
                    okButton.setAlpha(1.0f);
                } else {
                    okButton.setEnabled(false);
                    okButton.setAlpha(0.5f);
                }
            }
        });
        String text1 = task.text;
        ChatMessage chatMessage1 = task.message;
        Bundle bundle1 = task.bundle;
        ImageView imageView1 = imageView;
        // The listener is stored on the task so that every later refresh, from submitCode or
        // verifyCode, attaches the same reload handler to the new image.
        task.reloadListener = (v) -> listener.onReloadClicked(text1, chatMessage1, bundle1, popup, imageView1, v);
        // The first load uses the picture the task was built with.
        CaptchaShowTask.refresh(task, popup, imageView1, task.captchaPicture, task.reloadListener);
    }
}
