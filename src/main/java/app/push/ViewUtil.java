/*
 * Instance helpers for views, resources and bitmaps, obtained through a Dagger factory. Apart from
 * the injected fields, the only state is a drawable cache keyed by resource id, which lives as
 * long as the instance. Most methods act only on the view or activity they are given.
 * setChildrenEnabled re-posts itself to the main thread through the injected handler when called
 * from another thread, and getTintedDrawable asks the remote config whether to tint. The lookups
 * that take an activity return null or empty metrics for a null activity instead of throwing.
 */
package app.push;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import app.catalog.RemoteConfigManager;
import app.util.EmptyAnimationListener;
import app.util.MainHandlerHolder;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import ru.zendavex.app.R;

/**
 * The mainHandlerHolder and remoteConfigManager fields are filled by ViewUtilInjector after construction.
 */
public class ViewUtil {
    public MainHandlerHolder mainHandlerHolder;
    public RemoteConfigManager remoteConfigManager;
    /**
     * Raw map from an Integer resource id to a Drawable. Entries are never removed, so the first
     * variant stored for an id, tinted or not, is returned from then on.
     */
    private HashMap drawableCache = new HashMap();

    /**
     * Caps the font scale at 1.0: a user setting of 1.3 becomes 1.0, and from API 31 the font
     * weight adjustment is set to 1. scaledDensity is rebuilt from the capped scale (density 3
     * gives 3.0) before the configuration is pushed to the base context's resources. Scales at or
     * below 1.0 are left alone.
     */
    public void applyFontScaleLimit(Activity activity) {
        Configuration configuration = activity.getResources().getConfiguration();
        float fontScale = configuration.fontScale;
        float noOfTimes = 1.0f;

        if (fontScale > noOfTimes) {
            configuration.fontScale = noOfTimes;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                FontWeightUtil.setFontWeightAdjustment(configuration, 1);
            }
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            activity.getBaseContext().getResources().updateConfiguration(configuration, metrics);
        }
    }

    /**
     * Missing ids and a null root are skipped silently, so ids from other layouts do no harm.
     */
    public void setVisibilityForIds(View rootView, int visibility, int... ids) {
        for (int id : ids) {
            if (rootView == null)
                continue;
            View view = rootView.findViewById(id);
            if (view == null) {
                continue;
            }
            view.setVisibility(visibility);
        }
    }

    /**
     * Multiplies the density argument by the display density and rounds up: density 2.625 and an
     * argument of 10 give ceil(26.25) = 27. A null activity yields empty metrics with density 0,
     * so the result is 0.
     */
    public int toPixels(Activity activity, int density) {
        int px = (int) Math.ceil(density * getRealMetrics(activity).density);

        return px;
    }

    public Drawable getTintedDrawable(Context mContext, int id) {
        // The cache is checked before the remote config is read, so a later change in the tint
        // flag has no effect on ids already cached.
        if (drawableCache.containsKey(id)) {
            return (Drawable) drawableCache.get(id);
        }

        Drawable drawable = AppCompatResources.getDrawable(mContext, id);

        int color = 0xff4e77f4;

        // With blue icons disabled, the drawable is cached and returned untinted.
        if (!remoteConfigManager.isBlueActionBarIconsEnabled()) {
            drawableCache.put(id, drawable);
            return drawable;
        }

        // DrawableCompat.wrap gives a drawable that accepts a tint on all API levels; the wrapped
        // drawable is the one that gets cached.
        Drawable wrapDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrapDrawable, color);
        drawableCache.put(id, wrapDrawable);

        return wrapDrawable;
    }

    public View getActionBarContainer(Activity activity) {
        if (activity == null) return null;

        return activity.findViewById(R.id.overlay_action_bar_container);
    }

    public View getBottomViewContainer(Activity activity) {
        if (activity == null) return null;

        return activity.findViewById(R.id.overlay_bottom_view_container);
    }

    /**
     * Always a new object filled with the full display size including system bars; unlike
     * DisplayUtil's stored copy, it is not swapped to portrait.
     */
    public DisplayMetrics getRealMetrics(Activity activity) {
        if (activity == null) {
            return new DisplayMetrics();
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();

        ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(displayMetrics);

        return displayMetrics;
    }

    /**
     * Any exception during the lookup is swallowed, and 0 is returned.
     */
    public int getNavigationBarHeight(Context context) {
        int result = 0;
        try {
            int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception ignored) {
        }

        return result;
    }

    /**
     * The stream is closed in finally whether decoding succeeds or throws, and a failure to close
     * is ignored; decodeStream returns null for data it cannot decode.
     */
    public Bitmap decodeRawBitmap(Context context, int resId) {
        InputStream inputStream = context.getResources().openRawResource(resId);

        try {
            return BitmapFactory.decodeStream(inputStream);
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Builds a new bitmap rotated about the origin with filtering; for 90 or 270 degrees the
     * result has width and height swapped. The input bitmap is not recycled here.
     */
    public Bitmap rotateBitmap(Bitmap bitmap, int angle) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        Matrix matrix = new Matrix();
        matrix.setRotate(angle);

        bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);

        return bitmap;
    }

    public void setChildrenEnabled(View rootView, boolean enabled, boolean exceptEditText) {
        if (rootView == null) return;

        // Views may only be changed on the main thread, so a call from another thread is re-posted
        // through the injected handler and returns at once; the change then happens later.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandlerHolder.handler.post(() -> postSetEnabled(rootView, enabled, exceptEditText));
            return;
        }

        try {
            // A root that is not a ViewGroup throws ClassCastException here, and the catch below
            // prints it.
            ViewGroup group = (ViewGroup) rootView;

            for (int i = 0, c = group.getChildCount(); i < c; i++) {
                View child = group.getChildAt(i);

                // CheckBox extends Button, so it is excluded by name. Matching children are
                // enabled or disabled and drawn at half opacity while disabled.
                if ((child instanceof Button && !(child instanceof CheckBox)) || (!exceptEditText && child instanceof EditText)) {
                    child.setEnabled(enabled);
                    child.setAlpha(enabled ? 1f : 0.5f);
                } else if (child instanceof ViewGroup) {
                    // Nested groups are passed the same exceptEditText, so it applies at every
                    // depth.
                    setChildrenEnabled(child, enabled, exceptEditText);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by the posted runnable, which runs on the main thread, so the recursive call takes the
     * direct path.
     */
    private void postSetEnabled(View rootView, boolean enabled, boolean exceptEditText) {
        setChildrenEnabled(rootView, enabled, exceptEditText);
    }

    public void styleTabs(Context context, TabHost tabHost) {

        // Every tab that has a title gets the indicator background and the unselected color list;
        // then the current tab's title is overwritten with the selected color.
        for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
            View tabview = tabHost.getTabWidget().getChildAt(i);

            TextView tabTitle = tabview.findViewById(android.R.id.title);
            if (tabTitle == null) {
                continue;
            }

            tabview.setBackgroundResource(R.drawable.tab_indicator_ab_zendavex);
            tabTitle.setTextColor(context.getResources().getColorStateList(R.color.unselected_tab));
            if (i == tabHost.getCurrentTab()) {
                tabTitle.setTextColor(context.getResources().getColor(R.color.selected_tab));
            }
        }

        // After the loop, the current tab's background is replaced with the selected drawable;
        // this runs even when that tab had no title.
        tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackground(context.getResources().getDrawable(R.drawable.tab_selected_zendavex));
    }

    /**
     * While the overlay is visible, an empty click listener is attached so taps on it are consumed
     * and do not reach the views underneath; when it is hidden, the listener is removed.
     */
    public void setActionBarVisible(Activity activity, boolean visible) {
        View overlayLayout = getActionBarContainer(activity);
        if (overlayLayout == null) return;

        overlayLayout.setVisibility(visible ? View.VISIBLE : View.GONE);

        overlayLayout.setOnClickListener(visible ? v -> {
        } : null);
    }

    public void animateVisibility(Context context, int animId, View v, int visibilityBefore, int visibilityAfter) {
        if (v == null || context == null) {
            return;
        }

        Animation anim = AnimationUtils.loadAnimation(context, animId);

        anim.setAnimationListener(new EmptyAnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // A negative visibility argument means leave visibility unchanged at that point,
                // since the View visibility constants are all non-negative.
                if (visibilityBefore >= 0) {
                    v.setVisibility(visibilityBefore);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (visibilityAfter >= 0) {
                    v.setVisibility(visibilityAfter);
                }
                // Detaches the finished animation from the view once the end visibility has been
                // applied.
                v.clearAnimation();
            }
        });

        v.startAnimation(anim);

        // The parent is redrawn so the area the animated view passes over is refreshed.
        ViewParent parent = v.getParent();
        View parentView = (View) parent;
        if (parentView != null) {
            parentView.invalidate();
        }
    }

    /**
     * Same as styleTabs.
     */
    public void applyTabStyle(Context context, TabHost tabHost) {
        styleTabs(context, tabHost);
    }
}
