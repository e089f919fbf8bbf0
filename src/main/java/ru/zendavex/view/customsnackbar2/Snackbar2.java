/*
 * Builds a top snackbar view from a layout and leaves to SnackbarManager when it appears and
 * leaves: show and dismiss only pass the request on, and the manager's callback posts showLayout
 * or dismissLayout to the main thread. showLayout attaches the view to the parent from
 * findSuitableParent, slides it down and reports onShown so the timeout starts; dismissLayout
 * slides it up, detaches it and reports onDismissed so the next snackbar can show.
 */
package ru.zendavex.view.customsnackbar2;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.behavior.SwipeDismissBehavior;

import ru.zendavex.app.R;

/**
 * The top snackbar with an icon (and a type badge over it), a title, a message and a button.
 * Like the single-line Snackbar it slides in from the top, waits its turn in SnackbarManager and
 * can be swiped away inside a CoordinatorLayout; a swipe reports to the action listener.
 */
public class Snackbar2 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final ViewGroup parent;
    private final View layout;
    private final ImageView iconView, typeIconView;
    private final TextView actionView;
    private int duration;
    private View.OnClickListener actionListener;

    /**
     * The manager holds this callback only weakly, so this field keeps it reachable as long as the
     * Snackbar2 is; posting moves the view work out of the manager's synchronized call onto the
     * main thread.
     */
    private final SnackbarManager.SnackbarCallback callback = new SnackbarManager.SnackbarCallback() {
        @Override
        public void show() {
            MAIN.post(Snackbar2.this::showLayout);
        }

        @Override
        public void dismiss() {
            MAIN.post(Snackbar2.this::dismissLayout);
        }
    };

    private Snackbar2(AppCompatActivity activity, ViewGroup parent, int layoutId, int topOffset) {
        this.parent = parent;
        // Inflating against the parent without attaching gives the view the parent's layout
        // params, which showLayout checks for CoordinatorLayout.LayoutParams; being clickable
        // keeps taps on the bar from reaching the views beneath it.
        layout = LayoutInflater.from(activity).inflate(layoutId, parent, false);
        layout.setPadding(0, topOffset, 0, 0);
        layout.setClickable(true);
        iconView = layout.findViewById(R.id.snackbar_icon);
        typeIconView = layout.findViewById(R.id.snackbar_type_icon);
        actionView = layout.findViewById(R.id.snackbar_action);
    }

    public static Snackbar2 make(AppCompatActivity activity, View view, int layoutId, int icon, int typeIcon,
                                 String title, String message, String buttonText, int duration, int topOffset) {
        Snackbar2 s = new Snackbar2(activity, findSuitableParent(view), layoutId, topOffset);
        // Resource id 0 hides the icon or the badge; an empty or null buttonText hides the action.
        if (icon == 0)
            s.iconView.setVisibility(View.GONE);
        else
            s.iconView.setImageResource(icon);
        if (typeIcon == 0)
            s.typeIconView.setVisibility(View.GONE);
        else
            s.typeIconView.setImageResource(typeIcon);
        ((TextView) s.layout.findViewById(R.id.snackbar_title)).setText(title);
        ((TextView) s.layout.findViewById(R.id.snackbar_text)).setText(message);
        s.actionView.setText(buttonText);
        s.actionView.setVisibility(TextUtils.isEmpty(buttonText) ? View.GONE : View.VISIBLE);
        s.duration = duration;
        return s;
    }

    /** A CoordinatorLayout wins, then the content view, else the highest FrameLayout. */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        while (view != null) {
            if (view instanceof CoordinatorLayout)
                return (ViewGroup) view;
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content)
                    return (ViewGroup) view;
                // Each FrameLayout found overwrites the fallback, so if no CoordinatorLayout or
                // content view lies above, the outermost FrameLayout is used; with none at all the
                // result is null and showLayout shows nothing.
                fallback = (ViewGroup) view;
            }
            ViewParent p = view.getParent();
            // The walk ends at the root, whose parent is not a View.
            view = p instanceof View ? (View) p : null;
        }
        return fallback;
    }

    public void setClickListener(String buttonText, View.OnClickListener listener) {
        actionView.setText(buttonText);
        actionView.setVisibility(View.VISIBLE);
        // The button always becomes visible here, and a tap runs the listener and then asks the
        // manager to dismiss.
        actionView.setOnClickListener(v -> {
            listener.onClick(v);
            dismiss();
        });
    }

    /**
     * Called only when the bar is swiped away, with the bar as the view.
     */
    public void setActionListener(View.OnClickListener listener) {
        actionListener = listener;
    }

    public void setIconBitmap(Bitmap icon, boolean showBadge) {
        if (icon == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageBitmap(icon);
            iconView.setVisibility(View.VISIBLE);
        }
        // showBadge alone sets the badge's visibility, whether or not an icon is given.
        typeIconView.setVisibility(showBadge ? View.VISIBLE : View.GONE);
    }

    public void show() {
        SnackbarManager.getInstance().show(duration, callback);
    }

    public void dismiss() {
        SnackbarManager.getInstance().dismiss(callback);
    }

    private void showLayout() {
        // The view is attached only once; if it is already in the parent, only the slide-in below
        // runs again.
        if (layout.getParent() == null) {
            if (layout.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
                SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
                behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
                behavior.setListener(new SwipeDismissBehavior.OnDismissListener() {
                    @Override
                    public void onDismiss(View view) {
                        // dismiss goes through the manager, which calls back into dismissLayout;
                        // the action listener then learns of the swipe.
                        dismiss();
                        if (actionListener != null)
                            actionListener.onClick(view);
                    }

                    @Override
                    public void onDragStateChanged(int state) {
                        // The timeout is held while the finger drags the bar, and it restarts from
                        // the full duration when the bar settles.
                        if (state == SwipeDismissBehavior.STATE_IDLE)
                            SnackbarManager.getInstance().resume(callback);
                        else
                            SnackbarManager.getInstance().pause(callback);
                    }
                });
                ((CoordinatorLayout.LayoutParams) layout.getLayoutParams()).setBehavior(behavior);
            }
            // With no parent the bar cannot show, so it reports itself dismissed and lets the
            // manager move on to the next one.
            if (parent == null) {
                SnackbarManager.getInstance().onDismissed(callback);
                return;
            }
            parent.addView(layout);
        }
        // Posted so that the height is known after a layout pass; starting at minus the height
        // puts the bar just above its own place, and onShown starts the timeout only once the
        // slide ends.
        layout.post(() -> {
            layout.setTranslationY(-layout.getHeight());
            ViewCompat.animate(layout).translationY(0f).setInterpolator(new FastOutSlowInInterpolator()).setDuration(250L)
                    .setListener(new ViewPropertyAnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(View view) {
                            SnackbarManager.getInstance().onShown(callback);
                        }
                    }).start();
        });
    }

    private void dismissLayout() {
        ViewCompat.animate(layout).translationY(-layout.getHeight()).setInterpolator(new FastOutSlowInInterpolator()).setDuration(250L)
                .setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(View view) {
                        if (parent != null)
                            parent.removeView(layout);
                        SnackbarManager.getInstance().onDismissed(callback);
                    }
                }).start();
    }
}
