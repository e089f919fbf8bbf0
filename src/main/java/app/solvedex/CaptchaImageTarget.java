/*
 * Glide target that finishes a captcha load. When the bitmap arrives it shows the image in place
 * of the progress bar and makes a tap on the image reload the captcha. It then re-enables the code
 * field and OK button that loadImage disabled, and opens the keyboard on the code field.
 */
package app.solvedex;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.push.KeyboardUtils;

class CaptchaImageTarget extends SimpleTarget {
    final CaptchaShowTask task;
    final ImageView captchaView;
    final View.OnClickListener reloadListener;
    final ProgressBar progressBar;
    final EditText codeInput;
    final Button okButton;

    CaptchaImageTarget(CaptchaShowTask task, ImageView captchaView, View.OnClickListener reloadListener,
                       ProgressBar progressBar, EditText codeInput, Button okButton) {
        this.task = task;
        this.captchaView = captchaView;
        this.reloadListener = reloadListener;
        this.progressBar = progressBar;
        this.codeInput = codeInput;
        this.okButton = okButton;
    }

    public void showBitmap(Bitmap bitmap, Transition transition) {
        captchaView.setImageBitmap(bitmap);
        // The reload listener is attached only once an image has loaded, so the picture cannot be
        // tapped while a load is still pending.
        captchaView.setOnClickListener(reloadListener);
        progressBar.setVisibility(View.INVISIBLE);
        captchaView.setVisibility(View.VISIBLE);
        codeInput.setEnabled(true);
        okButton.setEnabled(true);
        codeInput.requestFocus();
        // The keyboard is opened 300 ms later on the main handler rather than straight away, after
        // the field has taken focus.
        task.controller.appHolder.handler.postDelayed(() -> KeyboardUtils.showKeyboard(codeInput), 300);
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // The request is built with asBitmap, so the untyped resource is a Bitmap.
        showBitmap((Bitmap) resource, transition);
    }
}
