/*
 * Glide target that receives the captcha bitmap and moves the popup from its loading state to its
 * input state. It shows the picture, hides the progress bar, and makes the picture clickable with
 * the given listener. It then enables the code field and confirm button, focuses the field, and
 * opens the keyboard 300 ms later through the activity's main handler.
 */
package ru.zendavex.ui.activity.login;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.push.KeyboardUtils;

class CaptchaImageTarget extends CustomTarget<Bitmap> {
    final ImageView imageView;
    /**
     * Click listener for the picture; CaptchaDialogTask passes its closeListener here.
     */
    final View.OnClickListener listener;
    final ProgressBar progressBar;
    final EditText captchaCode;
    final Button confirmBtn;
    final CaptchaDialogTask dialogTask;

    CaptchaImageTarget(CaptchaDialogTask dialogTask, ImageView imageView, View.OnClickListener listener, ProgressBar progressBar, EditText captchaCode, Button confirmBtn) {
        this.dialogTask = dialogTask;
        this.imageView = imageView;
        this.listener = listener;
        this.progressBar = progressBar;
        this.captchaCode = captchaCode;
        this.confirmBtn = confirmBtn;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        imageView.setImageBitmap(resource);
        imageView.setOnClickListener(listener);
        progressBar.setVisibility(View.INVISIBLE);
        imageView.setVisibility(View.VISIBLE);
        captchaCode.setEnabled(true);
        confirmBtn.setEnabled(true);
        captchaCode.requestFocus();
        // The keyboard is requested after the field has taken focus, 300 ms later on the main
        // handler.
        dialogTask.activity.mainHandlerHolder.mainHandler.postDelayed(() -> KeyboardUtils.showKeyboard(captchaCode), 300);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
