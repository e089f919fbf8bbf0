/*
 * Loads a user's avatar with Glide and then shows one of two custom snackbar types: with the
 * avatar cropped to a circle or, if loading fails, with a fallback drawable. The RequestListener
 * handles only failure and lets success pass on to the SimpleTarget, so at most one of the two
 * callbacks builds and shows the snackbar. Both paths return silently on any exception. Nothing is
 * shown if the activity is missing, finishing or destroyed, or if the host view is null.
 */
package app.push;

import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import javax.inject.Inject;

import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.view.customsnackbar.Snackbar;
import ru.zendavex.view.customsnackbar2.Snackbar2;

/**
 * Shows the custom snackbars, offset by the status bar height that systemBarHelper gives.
 */
public class SnackbarPresenter {

    @Inject
    public SystemBarHelper systemBarHelper;

    @Inject
    public ImageLoaderHelper imageLoader;

    /**
     * Shows the snackbar immediately and returns it so the caller can adjust or dismiss it;
     * limitType is passed through unchanged.
     */
    public Snackbar createSnackbar(AppCompatActivity activity, View view, int layoutId, int iconId, String message, int limitType) {
        Snackbar snackbar = Snackbar.make(activity, view, layoutId, iconId, message, limitType, this.systemBarHelper.getStatusBarHeight(activity));
        snackbar.show2();
        return snackbar;
    }

    public void showAvatarSnackbar(final AppCompatActivity activity, final View view, final int layoutId, final int icon, String avatarUrl, String textMessage, final View.OnClickListener clickListener, final View.OnClickListener actionListener) {

        if ((activity == null) || activity.isFinishing() || activity.isDestroyed() || (view == null)) {
            return;
        }
        // Glide.with(activity) ties the request to the activity's lifecycle, so a request still
        // pending when the activity is destroyed is cleared and shows nothing.
        Glide.with(activity).asBitmap().load(avatarUrl).listener(new RequestListener<Bitmap>() {

            @Override
            public boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
                try {
                    // A null or unloadable avatarUrl ends up here, and the snackbar then uses the
                    // given icon drawable instead of a bitmap.
                    Snackbar snackbar = Snackbar.make(activity, view, layoutId, icon, textMessage, 0, SnackbarPresenter.this.systemBarHelper.getStatusBarHeight(activity));
                    if (clickListener != null) {
                        snackbar.setClickListener(clickListener);
                    }
                    if (actionListener != null) {
                        snackbar.setActionListener(actionListener);
                    }
                    snackbar.show2();
                    // Returning true marks the failure as handled, so Glide does not also call the
                    // target's onLoadFailed.
                    return true;
                } catch (Exception e) {
                    return true;
                }
            }

            @Override
            public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide deliver the bitmap to the target below, where the
                // snackbar is built.
                return false;
            }
        }).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                try {
                    // Half the platform's large notification icon width; for example, a 192 px
                    // width gives a 96 px circle.
                    int size = activity.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width) / 2;
                    Bitmap makeCircleBitmap = SnackbarPresenter.this.imageLoader.makeCircleBitmap(bitmap, 0, null, false, size, size, null, Glide.get(activity).getBitmapPool());
                    // ic_snackbar_avatar is set as the icon resource, and setIconBitmap then
                    // supplies the circular avatar.
                    Snackbar snackbar = Snackbar.make(activity, view, layoutId, R.drawable.ic_snackbar_avatar, textMessage, 0, SnackbarPresenter.this.systemBarHelper.getStatusBarHeight(activity));
                    snackbar.setIconBitmap(makeCircleBitmap);
                    if (clickListener != null) {
                        snackbar.setClickListener(clickListener);
                    }
                    if (actionListener != null) {
                        snackbar.setActionListener(actionListener);
                    }
                    // Any exception while building the bitmap or the snackbar is swallowed, and
                    // nothing is shown.
                    snackbar.show2();
                } catch (Exception e) {
                }
            }
        });
    }

    public void showAvatarSnackbarV2(final AppCompatActivity activity, final View view, final int icon, String avatarUrl, final int typeIcon, String titleText, String messageText, String buttonText, final View.OnClickListener clickListener, final View.OnClickListener actionListener, final boolean showBadge) {

        if ((activity == null) || activity.isFinishing() || activity.isDestroyed() || (view == null)) {
            return;
        }
        Glide.with(activity).asBitmap().load(avatarUrl).listener(new RequestListener<Bitmap>() {

            @Override
            public boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
                try {
                    // Same fallback as showAvatarSnackbar, but here icon is the drawable shown in
                    // place of the avatar beside typeIcon, and showBadge is not applied on this
                    // path.
                    Snackbar2 snackbar = Snackbar2.make(activity, view, R.layout.layout_snackbar_2, icon, typeIcon, titleText, messageText, buttonText, 0, SnackbarPresenter.this.systemBarHelper.getStatusBarHeight(activity));
                    if (clickListener != null) {
                        snackbar.setClickListener(buttonText, clickListener);
                    }
                    if (actionListener != null) {
                        snackbar.setActionListener(actionListener);
                    }
                    snackbar.show();
                    return true;
                } catch (Exception e) {
                    return true;
                }
            }

            @Override
            public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                try {
                    // Same sizing and circular crop as in showAvatarSnackbar.
                    int size = activity.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width) / 2;
                    Bitmap makeCircleBitmap = SnackbarPresenter.this.imageLoader.makeCircleBitmap(bitmap, 0, null, false, size, size, null, Glide.get(activity).getBitmapPool());
                    Snackbar2 snackbar = Snackbar2.make(activity, view, R.layout.layout_snackbar_2, icon, typeIcon, titleText, messageText, buttonText, 0, SnackbarPresenter.this.systemBarHelper.getStatusBarHeight(activity));
                    // showBadge takes effect only here, together with the loaded avatar.
                    snackbar.setIconBitmap(makeCircleBitmap, showBadge);
                    if (clickListener != null) {
                        snackbar.setClickListener(buttonText, clickListener);
                    }
                    if (actionListener != null) {
                        snackbar.setActionListener(actionListener);
                    }
                    snackbar.show();
                } catch (Exception e) {
                }
            }
        });
    }
}
