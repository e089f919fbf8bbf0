/*
 * Glide request listener for the captcha picture. A failed load closes the popup and returns true.
 * A successful load is cast to Bitmap and passed to handleBitmapReady, which returns false, so
 * Glide still delivers the bitmap to CaptchaImageTarget.
 */
package ru.zendavex.ui.activity.login;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import ru.zendavex.view.AppPopupWindow;

class CaptchaImageListener implements RequestListener {
    final AppPopupWindow popup;

    CaptchaImageListener(CaptchaDialogTask dialogTask, AppPopupWindow popup) {
        this.popup = popup;
    }

    public boolean handleBitmapReady(@Nullable Bitmap resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target target, boolean isFirstResource) {
        popup.dismissPopup(true);
        // Returning true tells Glide the failure is handled, so the target is not notified of it.
        return true;
    }

    @Override
    public boolean onResourceReady(@NonNull Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return handleBitmapReady((Bitmap) resource, model, target, dataSource, isFirstResource);
    }
}
