/*
 * Shows the captcha popup on the UI thread and wires its controls. run builds and shows the popup,
 * and setupPopup runs once the popup reports ready. setupPopup finds the code field, confirm
 * button and picture, fits the layout around the system bars, and attaches the listeners. The
 * picture is then loaded through Glide on the activity's main handler. The field and button stay
 * disabled until CaptchaImageTarget enables them, and CaptchaImageListener closes the popup if the
 * load fails.
 */
package ru.zendavex.ui.activity.login;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.Glide;

import app.push.DisplayUtil;
import app.push.PopupUtils;

import ru.zendavex.app.R;
import ru.zendavex.view.AppPopupWindow;

/**
 * A Runnable so that showCaptchaDialog can pass it to runOnUiThread; each run builds and shows a
 * new popup.
 */
class CaptchaDialogTask implements Runnable {
    /**
     * Owner of the popup; its captchaCode field receives the confirmed code, and its main handler
     * runs the deferred image load.
     */
    final LoginCreateUserLocationActivity activity;
    /**
     * Called with a null view after a code is confirmed or the picture is tapped.
     */
    final View.OnClickListener confirmListener;

    String imageUrl;
    /**
     * Set in setupPopup and handed to CaptchaImageTarget, which makes it the picture's click
     * listener.
     */
    View.OnClickListener closeListener;

    CaptchaDialogTask(LoginCreateUserLocationActivity activity, String imageUrl, View.OnClickListener confirmListener) {
        this.activity = activity;
        this.confirmListener = confirmListener;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        // createPopup takes a dismiss listener, and nothing extra has to happen on dismissal, so
        // this one does nothing.
        PopupWindow.OnDismissListener dismissListener = () -> {
        };
        AppPopupWindow popup = PopupUtils.createPopup(activity, R.id.captcha_layout, R.layout.popup_captcha, dismissListener);
        popup.setPopupAnimation(android.R.style.Animation);
        popup.setFullScreen(false);
        // Controls are looked up only after the popup reports ready, because setupPopup reads the
        // popup's content view.
        popup.setReadyListener(() -> setupPopup(popup, confirmListener));
        popup.show();
    }

    private void setupPopup(AppPopupWindow popup, View.OnClickListener confirmListener) {
        View contentView = popup.getContentView();

        EditText captchaCode = (EditText) contentView.findViewById(R.id.activity_captcha_code);
        Button confirmBtn = (Button) contentView.findViewById(R.id.activity_captcha_btn_ok);
        ImageView captchaPicture = (ImageView) contentView.findViewById(R.id.activity_captcha_picture);

        // Back closes the popup without calling the confirm listener, so no code is stored and
        // nothing is resubmitted.
        contentView.findViewById(R.id.btn_back).setOnClickListener(view -> popup.dismissPopup(true));

        activity.applySystemBarAppearance(false, false);
        // On API 29 and newer, the status bar stub takes the status bar height and the insets
        // listener offsets the action bar and the confirm button. Older versions only get 50 dp of
        // bottom padding on the captcha layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final View statusBarStub = contentView.findViewById(R.id.status_bar_overlay);
            if (statusBarStub != null) {
                statusBarStub.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams statusBarStubLayoutParams = statusBarStub.getLayoutParams();
                statusBarStubLayoutParams.height = activity.systemBarHelper.getStatusBarHeight(activity);
            }
            ViewCompat.setOnApplyWindowInsetsListener(contentView, (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                ((LinearLayout.LayoutParams) v.findViewById(R.id.action_bar).getLayoutParams()).topMargin = systemBars.top;
                ((LinearLayout.LayoutParams) v.findViewById(R.id.activity_captcha_btn_ok).getLayoutParams()).bottomMargin = systemBars.bottom + DisplayUtil.dpToPx(20);
                // The insets are returned unchanged, so they still reach the child views.
                return insets;
            });
        } else {
            contentView.findViewById(R.id.captcha_layout).setPadding(0, 0, 0, DisplayUtil.dpToPx(50));
        }

        confirmBtn.setOnClickListener(view -> onConfirmClick(captchaCode, confirmListener, popup, view));
        captchaCode.addTextChangedListener(new CaptchaTextWatcher(this, confirmBtn));

        // Tapping the picture calls the confirm listener without storing a new code, then closes
        // the popup.
        closeListener = view -> {
            confirmListener.onClick(null);
            popup.dismissPopup(true);
        };

        loadImageAsync(popup, captchaPicture, imageUrl, closeListener);
    }

    /**
     * The text is trimmed, so input made only of spaces counts as empty: the popup stays open and
     * an error toast is shown. Otherwise the code is stored on the activity before the confirm
     * listener runs, so the next registration attempt sends it.
     */
    private void onConfirmClick(EditText captchaCode, View.OnClickListener confirmListener, AppPopupWindow popup, View view) {
        String captchaValue = captchaCode.getText().toString().trim();
        if (captchaValue.length() == 0) {
            activity.toaster.showResourceWithDuration(R.string.err_missed_code, Toast.LENGTH_LONG);
        } else {
            activity.captchaCode = captchaValue;
            confirmListener.onClick(null);
            popup.dismissPopup(true);
        }
    }

    private void loadImageAsync(AppPopupWindow popup, ImageView captchaPicture, String imageUrl, View.OnClickListener closeListener) {
        ProgressBar progressBar = (ProgressBar) popup.getContentView().findViewById(R.id.captcha_image_loader_progress);
        EditText captchaCode = (EditText) popup.getContentView().findViewById(R.id.activity_captcha_code);
        Button confirmBtn = (Button) popup.getContentView().findViewById(R.id.activity_captcha_btn_ok);
        // Posting the load defers it until setupPopup has returned.
        activity.mainHandlerHolder.mainHandler.post(() -> loadCaptchaImage(progressBar, captchaPicture, captchaCode, confirmBtn, imageUrl, popup, closeListener));
    }

    private void loadCaptchaImage(ProgressBar progressBar, ImageView captchaPicture, EditText captchaCode, Button confirmBtn, String imageUrl, AppPopupWindow popup, View.OnClickListener closeListener) {
        // While the picture loads, the field and button are disabled, the button is dimmed and any
        // previously typed code is cleared.
        progressBar.setVisibility(View.VISIBLE);
        captchaPicture.setVisibility(View.INVISIBLE);
        captchaCode.setEnabled(false);
        confirmBtn.setEnabled(false);
        confirmBtn.setAlpha(0.5f);
        captchaCode.setText("");
        // Loads the picture as a Bitmap. The listener handles a failed load, and the target fills
        // the view and enables input on success.
        Glide.with(activity.getBaseContext()).asBitmap().load(imageUrl).listener(new CaptchaImageListener(this, popup)).into(new CaptchaImageTarget(this, captchaPicture, closeListener, progressBar, captchaCode, confirmBtn));
    }
}
