/*
 * Makes a zoomable image view toggle a set of overlay views and the action bar when the image is
 * tapped once. setup must run first: it stores the overlay views and builds the shared 250 ms
 * fade-out whose end listener hides them. Each confirmed single tap flips the viewsHidden flag
 * through fadeOutViews or fadeInViews, then passes the new state to the system bar helper.
 */
package ru.zendavex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import app.push.SystemBarHelper;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.ArrayList;
import java.util.Arrays;

import ru.zendavex.ui.activity.UserHomeActivity;

public class LPImageViewTouch extends ImageViewTouch {

    /**
     * Copied from the varargs in setup; getViews hands out this same list, so callers' edits
     * change which views the fades touch.
     */
    private ArrayList<View> views;
    private AlphaAnimation fadeAnimation;
    /**
     * Set when a fade starts, not when it ends, so a tap during the fade-out reverses it at once.
     */
    private boolean viewsHidden = false;
    private SystemBarHelper systemBarHelper;

    public LPImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void fadeOutViews() {
        if (views != null) {
            viewsHidden = true;
            for (View view : views) {
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    // Disabled so the view ignores clicks while it fades.
                    view.setEnabled(false);
                    view.startAnimation(fadeAnimation);
                }
            }
        }
    }

    private void fadeInViews() {
        if (views != null) {
            viewsHidden = false;
            for (View view : views) {
                // A view hidden before the fade-out stays hidden. The views are shared by every
                // page, so one faded on another page is told by the zero alpha its fade left.
                if (view != null && (view.getVisibility() == View.VISIBLE || view.getAlpha() == 0.0f)) {
                    view.setEnabled(true);
                    view.clearAnimation();
                    // Undoes the zero alpha that onAnimationEnd left on the view.
                    view.setAlpha(1.0f);
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void setup(SystemBarHelper systemBarHelper, View... views) {
        this.systemBarHelper = systemBarHelper;
        // A null varargs array gives an empty list, so both fades do nothing.
        this.views = views != null ? new ArrayList<>(Arrays.asList(views)) : new ArrayList<>();
        viewsHidden = false;
        fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeAnimation.setDuration(250);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // Once faded out, the views are hidden entirely
            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    // This views is the captured setup parameter, not the field, so it covers the
                    // original array even if the list is edited later.
                    if (views != null) {
                        for (View view : views) {
                            if (view != null) {
                                view.setAlpha(0.0f);
                                view.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("LPImageViewTouch", "", e);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public ArrayList<View> getViews() {
        return views;
    }

    // A single tap toggles the overlay views
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        try {
            if (viewsHidden) {
                fadeInViews();
            } else {
                fadeOutViews();
            }
            // Without setup the helper is null; the exception is logged and the tap is still
            // consumed.
            systemBarHelper.setActionBarHidden(UserHomeActivity.getInstance(), viewsHidden);
        } catch (Exception ex) {
            Log.e("LPImageViewTouch", "", ex);
        }
        return true;
    }

    @Override
    public void setMinScale(float value) {
        // Only delegates to the superclass.
        super.setMinScale(value);
    }

    @Override
    public void setMaxScale(float value) {
        super.setMaxScale(value);
    }
}
