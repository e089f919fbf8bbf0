/*
 * Glide RequestListener for the captcha image. It lets a successful load continue to
 * CaptchaImageTarget, and closes the popup when a load fails.
 */
package app.solvedex;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import ru.zendavex.view.AppPopupWindow;

class CaptchaLoadListener implements RequestListener {

    final AppPopupWindow popup;

    CaptchaLoadListener(CaptchaShowTask task, AppPopupWindow popup) {
        this.popup = popup;
    }

    public boolean onImageLoaded(Bitmap bitmap, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // Returning false tells Glide the success is not handled here, so the target still gets
        // the bitmap.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // Returning true below marks the failure as handled, so Glide does not call the target's
        // failure callback.
        popup.dismiss();
        return true;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return onImageLoaded((Bitmap) resource, model, target, dataSource, isFirstResource);
    }
}
