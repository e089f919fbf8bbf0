/*
 * Shows an inflated layout as a popup over an activity, while a static slot in PopupUtils
 * (currentPopup and popupShown) lets only one such popup be shown at a time. Callers set the
 * options, listener bindings and ready listener first, then call show or showPopup; if another
 * popup holds the slot, the call is retried every second. Once the slot is free, showPopup claims
 * it, applyLayout inflates, sizes and binds the content, and showAtLocation is posted to a
 * Handler. dismissPopup, which dismiss calls in forced form, cancels pending retries and releases
 * the slot if this popup owns it.
 */
package ru.zendavex.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import app.push.DisplayUtil;
import app.push.PopupUtils;

import java.util.HashMap;

import ru.zendavex.app.R;
import ru.zendavex.ui.activity.UserHomeActivity;

public class AppPopupWindow extends PopupWindow {
    /**
     * Called from applyLayout once the content is inflated and the bindings are attached, but
     * before focus, background and animation are set, so callers can reach the inflated views.
     */
    public interface OnReadyListener {
        void onReady();
    }

    protected AppCompatActivity activity;
    protected int containerId;
    protected int layoutRes;
    /**
     * 0 sizes the popup to the real screen and shows it at (0, 0); any other value keeps the
     * default size and shows it at offsetX/offsetY.
     */
    protected int mode;
    public Bundle extras = new Bundle();
    protected PopupWindow.OnDismissListener dismissListener;
    /**
     * Raw map from view id (boxed Integer) to listener, read only in applyLayout; a binding added
     * after the popup is shown takes effect on the next show, and a repeated id keeps only the
     * last listener.
     */
    protected HashMap bindings = new HashMap();
    protected int offsetX;
    protected int offsetY;
    protected boolean fullScreen = false;
    protected int animationStyle = R.style.pop_animation;
    protected OnReadyListener readyListener;
    protected boolean focusable = true;
    /**
     * Created lazily on the first retry and cleared of queued retries by dismissPopup, so a
     * dismissed popup stops trying to show itself.
     */
    private Handler retryHandler;

    public AppPopupWindow(AppCompatActivity activity, int containerId, int layoutRes, int mode,
                          PopupWindow.OnDismissListener listener) {
        super(activity);

        this.activity = activity;
        this.containerId = containerId;
        this.layoutRes = layoutRes;
        this.mode = mode;
        this.dismissListener = listener;

        this.setOnDismissListener(dismissListener);
    }

    /**
     * Runs on every show, so the content view is re-inflated each time and padding changed by
     * setMarginTop or setMarginBottom is reset.
     */
    private void applyLayout() {
        // Display as a PopupWindow (allowing it to float above whatever else is on the screen)
        if (mode == 0) {
            DisplayMetrics realMetrics = DisplayUtil.realMetrics;

            int screenWidth = realMetrics.widthPixels;
            int screenHeight = realMetrics.heightPixels;

            // On tablets in full-screen mode the popup is inset by twice each offset, e.g. a 1600
            // px width with a 100 px horizontal offset gives 1400 px; the MATCH_PARENT values set
            // otherwise are replaced by the pixel sizes just below.
            if (DisplayUtil.isTablet && this.fullScreen) {
                screenWidth -= activity.getResources().getDimensionPixelSize(R.dimen.popup_window_horizontal_offset) * 2;
                screenHeight -= activity.getResources().getDimensionPixelSize(R.dimen.popup_window_vertical_offset) * 2;
            }
            else {
                this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            }

            // Not attaching to the decor frame means the popup is not positioned by the decor
            // insets, so it can cover the system bar areas.
            this.setAttachedInDecor(false);
            this.setWidth(screenWidth);
            this.setHeight(screenHeight);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                setIsClippedToScreen(true);
            }
        }

        ViewGroup container = (ViewGroup)activity.findViewById(containerId);

        // Inflate the popup
        LayoutInflater inflator = LayoutInflater.from(activity);
        // The container supplies layout params for the root without the view being added to it.
        View view = inflator.inflate(layoutRes, container, false);
        this.setContentView(view);

        int navigationHeight = UserHomeActivity.defaultNavigationHeight;
        // Bottom padding equals the navigation height unless it is 200 px or more: 126 gives 126
        // px, 240 gives no padding.
        view.setPadding(0, 0, 0, navigationHeight >= 200 ? 0 : navigationHeight);

        // Attach all of our stored event listeners
        for (Object tag : bindings.keySet()) {
            bindListener((Integer) tag, bindings.get(tag));
        }

        if (readyListener != null) {
            readyListener.onReady();
        }

        if (focusable) {
            this.setFocusable(true);
        }

        // Only the tablet full-screen case keeps PopupWindow's own background.
        if (!DisplayUtil.isTablet || !this.fullScreen) {
            this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        this.setAnimationStyle(animationStyle);
    }

    /**
     * Ids absent from the content are skipped, a TextWatcher is added only to an EditText, and
     * listeners of any other type are ignored.
     */
    private void bindListener(int id, Object listener) {
        View v = this.getContentView().findViewById(id);

        if (v != null) {
            if (listener instanceof View.OnClickListener) {
                v.setOnClickListener((View.OnClickListener)listener);
            }
            else if (listener instanceof TextWatcher) {
                if (v instanceof EditText) {
                    ((EditText) v).addTextChangedListener((TextWatcher) listener);
                }
            }
        }
    }

    public void setReadyListener(OnReadyListener listener) {
        this.readyListener = listener;
    }

    /** Top inset of the content, as padding like the navigation-bar inset set on inflation. */
    public void setMarginTop(int margin) {
        // The content view exists only after applyLayout, so before the first show this does
        // nothing.
        View v = getContentView();
        if (v != null) v.setPadding(v.getPaddingLeft(), margin, v.getPaddingRight(), v.getPaddingBottom());
    }

    /**
     * Replaces the navigation-height bottom padding set during inflation until the next show
     * re-inflates the content.
     */
    public void setMarginBottom(int margin) {
        View v = getContentView();
        if (v != null) v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), margin);
    }

    public void addBinding(int id, View.OnClickListener listener) {
        bindings.put(id, listener);
    }

    public void addBinding(int id, Object listener) {
        bindings.put(id, listener);
    }

    /**
     * Unforced calls do nothing while UserHomeActivity has no instance; forced calls always go on.
     */
    public void dismissPopup(boolean isForce) {
        if (!isForce) {
            if (UserHomeActivity.getInstance() == null) {
                return;
            }
        }

        if (retryHandler != null) {
            retryHandler.removeCallbacksAndMessages(null);
        }

        try {
            // Exceptions from the framework dismiss are swallowed so that the slot below is still
            // released.
            super.dismiss();
        } catch (Exception e) {
        }

        // Only the owner clears the slot, so dismissing a popup that is still waiting to retry
        // leaves the visible one's claim intact.
        if (PopupUtils.currentPopup == this) {
            PopupUtils.currentPopup = null;
            PopupUtils.popupShown = false;
        }
        Log.v("TEST", "dismiss():" + this);
    }

    @Override
    public void dismiss() {
        // Dismissals routed through dismiss always take the forced path and so release the slot.
        dismissPopup(true);
    }

    public void setPopupAnimation(int popupAnimation) {
        this.animationStyle = popupAnimation;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setFullScreen(boolean isFullScreen) {
        this.fullScreen = isFullScreen;
    }

    public void show() {
        showPopup(false);
    }

    public void showPopup(boolean isForce) {
        Log.v("TEST", "currentPopupWindow:this:" + this + " context:" + this.activity);

        // Another popup is on screen: retry later
        if (PopupUtils.currentPopup != null) {
            // If this popup already owns the slot it falls through, and the isShowing check below
            // stops a second show.
            if (PopupUtils.currentPopup != this) {
                // Retries every 1000 ms with no limit until the other popup clears currentPopup.
                // The Handler uses the looper of the thread that first retries.
                if (retryHandler == null) {
                    retryHandler = new Handler();
                }
                retryHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showPopup(isForce);
                    }
                }, 1000);

                return;
            }
        }

        if (this.isShowing()) {
            return;
        }

        // check for activity to prevent launching popups without an activity
        if (activity == null) {
            return;
        }

        if (!isForce) {
            if ((activity instanceof UserHomeActivity)) {
                if (UserHomeActivity.getInstance() == null) {
                    return;
                }
            }
        }

        // The slot is claimed before inflation and before the posted show, so other popups start
        // retrying from this point on.
        PopupUtils.popupShown = true;
        PopupUtils.currentPopup = this;

        applyLayout();

        // Showing is posted to run after the current message. If it throws, the trace is printed
        // and the slot is released.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (activity != null) {
                        if (mode == 0) {
                            // Mode 0 anchors to the drawer layout in UserHomeActivity or to the
                            // content view otherwise, centred on tablets, at (0, 0).
                            showAtLocation(
                                    ((activity instanceof UserHomeActivity) ? activity.<View>findViewById(R.id.drawer_layout) :
                                            activity.findViewById(android.R.id.content)), DisplayUtil.isTablet ? Gravity.CENTER : Gravity.NO_GRAVITY, 0, 0);
                        }
                        else {
                            // Other modes use the offsets, with TOP gravity on tablets and
                            // NO_GRAVITY elsewhere.
                            showAtLocation(
                                    (activity instanceof UserHomeActivity) ? activity.<View>findViewById(R.id.drawer_layout) : activity.<View>findViewById(android.R.id.content),
                                    DisplayUtil.isTablet ? Gravity.TOP : Gravity.NO_GRAVITY, offsetX, offsetY);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (PopupUtils.currentPopup == AppPopupWindow.this) {
                        PopupUtils.currentPopup = null;
                        PopupUtils.popupShown = false;
                    }
                    return;
                }
            }
        });
    }
}
