/*
 * Runnable that opens one captcha popup and reloads its picture. run creates the popup only while
 * the controller is not already showing, gives it a CaptchaPopupListener, logs captcha_shown and
 * marks the controller as showing. Dismissing the popup clears that flag and the shared PopupUtils
 * state. refresh may be called from executor threads, so loadCaptcha posts the actual image load
 * to the main handler. There it resets the views and starts a Glide request whose listener and
 * target finish the load.
 */
package app.solvedex;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;

import app.push.PopupUtils;

import ru.zendavex.app.R;
import ru.zendavex.data.chat.ChatMessage;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.view.AppPopupWindow;

class CaptchaShowTask implements Runnable {
    /**
     * Null until CaptchaPopupListener.onReady assigns it; from then on every refresh uses it.
     */
    View.OnClickListener reloadListener;
    final CaptchaController controller;
    /**
     * captchaPicture and captchaServer start as copies of picture and server, and are overwritten
     * when a reply's detail carries a new captcha. picture and server keep the values passed in.
     */
    String captchaPicture;
    String captchaServer;
    final String server;
    final String picture;
    final UserHomeActivity activity;
    final String text;
    final ChatMessage message;
    final Bundle bundle;

    CaptchaShowTask(CaptchaController captchaController, String server, String picture,
                    UserHomeActivity activity, String text, ChatMessage chatMessage, Bundle bundle) {
        this.controller = captchaController;
        this.server = server;
        this.picture = picture;
        this.activity = activity;
        this.text = text;
        this.message = chatMessage;
        this.bundle = bundle;
        this.captchaServer = server;
        this.captchaPicture = picture;
    }

    static void refresh(CaptchaShowTask task, AppPopupWindow appPopupWindow, ImageView imageView, String image, View.OnClickListener onClickListener) {
        task.loadCaptcha(appPopupWindow, imageView, image, onClickListener);
    }

    /**
     * Must run on the main thread. It clears and disables the input and dims the button, so no
     * code can be sent until CaptchaImageTarget re-enables them.
     */
    private void loadImage(ProgressBar progressBar, ImageView imageView, EditText editText,
                             Button button, UserHomeActivity userHomeActivity, String imageUrl, AppPopupWindow appPopupWindow, View.OnClickListener onClickListener) {
        progressBar.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.INVISIBLE);
        editText.setEnabled(false);
        button.setEnabled(false);
        button.setAlpha(0.5f);
        editText.setText("");
        Glide.with(userHomeActivity.getBaseContext())
                .asBitmap()
                .load(imageUrl)
                .listener(new CaptchaLoadListener(this, appPopupWindow))
                .into(new CaptchaImageTarget(this, imageView, onClickListener, progressBar, editText, button));
    }

    /**
     * Clearing these flags lets the next show open a new popup.
     */
    private void onDismissed() {
        controller.setShowing(false);
        PopupUtils.popupShown = false;
        PopupUtils.currentPopup = null;
    }

    private void loadCaptcha(AppPopupWindow appPopupWindow, ImageView imageView, String image, View.OnClickListener onClickListener) {
        ProgressBar progress = appPopupWindow.getContentView().findViewById(R.id.captcha_image_loader_progress);
        EditText code = appPopupWindow.getContentView().findViewById(R.id.activity_captcha_code);
        Button button = appPopupWindow.getContentView().findViewById(R.id.activity_captcha_btn_ok);
        // The views are looked up here, but the UI work is posted because refresh is also called
        // from the executor in CaptchaPopupListener.
        controller.appHolder.handler.post(() -> loadImage(progress, imageView, code, button,
                activity, image, appPopupWindow, onClickListener));
    }

    @Override
    public void run() {
        // If a popup is already open, the task does nothing, so two captcha popups are never open
        // from one controller.
        if (!controller.isShowing()) {
            CaptchaShowTask task = this;
            PopupWindow.OnDismissListener onDismissListener = () -> task.onDismissed();
            // The popup is attached to UserHomeActivity.getInstance(), not to the activity field,
            // which was only checked by CaptchaController.show.
            AppPopupWindow appPopupWindow = PopupUtils.createPopup(UserHomeActivity.getInstance(), R.id.captcha_layout, R.layout.popup_captcha, onDismissListener);
            appPopupWindow.setPopupAnimation(android.R.style.Animation);
            appPopupWindow.setReadyListener(new CaptchaPopupListener(this, appPopupWindow));
            controller.analytics.logEventAll("captcha_shown", bundle);
            appPopupWindow.show();
            // The flag is set only after show returns, on the main thread that runs this task.
            controller.setShowing(true);
        }
    }
}
