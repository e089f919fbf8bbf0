/*
 * Shows a custom top snackbar whose timing is owned by the SnackbarManager singleton. show2 gives
 * the manager the duration and the callback field; the manager calls that callback's show and
 * dismiss, which post messages to a main-looper handler that runs showLayout or dismissLayout on
 * the main thread. showLayout adds the layout to the parent chosen by findSuitableParent, attaches
 * a swipe behavior inside a CoordinatorLayout and slides the layout down from above; reaching the
 * end of that animation reports onShown. Close, tap and swipe all go through dismiss2, and
 * dismissLayout slides the layout up or removes it directly, with removeLayout reporting
 * onDismissed.
 */
package ru.zendavex.view.customsnackbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.behavior.SwipeDismissBehavior;

import app.di.AttrIds;
import ru.zendavex.view.customsnackbar2.SnackbarManager;

import ru.zendavex.app.R;

public class Snackbar {
    // Message 0 shows the layout, message 1 dismisses it
    private static final Handler handler =
            new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    // The Snackbar travels in message.obj; codes other than 0 and 1 return false,
                    // leaving them to the Handler's own handling.
                    switch (message.what) {
                        case 0:
                            ((Snackbar)message.obj).showLayout();
                            return true;
                        case 1:
                            ((Snackbar)message.obj).dismissLayout();
                            return true;
                        default:
                            return false;
                    }
                }
            });

    /**
     * Shared by the slide-in and slide-out animations of every snackbar.
     */
    static final Interpolator interpolator = new FastOutSlowInInterpolator();
    private final SnackbarLayout layout;
    private final ViewGroup parent;
    private final AppCompatActivity activity;
    private int duration;
    private View.OnClickListener actionListener;

    /**
     * The single object the manager uses to identify this snackbar; the same instance is passed to
     * show, pause, resume, dismiss, onShown and onDismissed.
     */
    private final SnackbarManager.SnackbarCallback callback = new SnackbarManager.SnackbarCallback() {
        @Override
        public void show() {
            handler.sendMessage(handler.obtainMessage(0, Snackbar.this));
        }

        @Override
        public void dismiss() {
            handler.sendMessage(handler.obtainMessage(1, Snackbar.this));
        }
    };

    /**
     * The root of layoutId must be a SnackbarLayout for the cast to succeed; inflating against the
     * parent gives it that parent's layout params, which showLayout checks for CoordinatorLayout,
     * without adding it yet.
     */
    Snackbar(AppCompatActivity activity, ViewGroup parent, int layoutId, int topOffset) {
        this.parent = parent;
        this.activity = activity;
        final LayoutInflater inflater = LayoutInflater.from(activity);
        layout = (SnackbarLayout) inflater.inflate(layoutId, parent, false /* attachToRoot */);
        this.layout.setPadding(0, topOffset, 0, 0);
        this.setCloseListener(v -> onCloseIconClick(v));
    }

    private void animateIn() {
        // The layout starts one full height above its place and slides to 0 over 250 ms, e.g. a
        // 120 px tall layout starts at -120; its text fades in 70 ms after the start, over 180 ms.
        ViewCompat.setTranslationY(this.layout, -this.layout.getHeight());
        ViewCompat.animate(this.layout).translationY(0f).setInterpolator(interpolator).setDuration(250L).setListener(new ViewPropertyAnimatorListenerAdapter(){
            @Override
            public void onAnimationStart(View view) {
                Snackbar.this.layout.animateIn(70, 180);
            }

            @Override
            public void onAnimationEnd(View view) {
                // The manager learns the snackbar is shown only when the slide-in ends.
                SnackbarManager.getInstance().onShown(Snackbar.this.callback);
            }
        }).start();
    }

    private void animateOut() {
        // Slides up by the layout's height over 250 ms while its text fades out at once over 180
        // ms; the layout is removed only when the slide ends.
        ViewCompat.animate(this.layout).translationY(-this.layout.getHeight()).setInterpolator(interpolator).setDuration(250L).setListener(new ViewPropertyAnimatorListenerAdapter(){
            @Override
            public void onAnimationStart(View view) {
                Snackbar.this.layout.animateOut(0, 180);
            }

            @Override
            public void onAnimationEnd(View view) {
                Snackbar.this.removeLayout();
            }
        }).start();
    }

    /**
     * Walks up from the view: the first CoordinatorLayout or the android content FrameLayout is
     * returned at once, while any other FrameLayout passed on the way becomes the fallback, the
     * later one replacing the earlier. A null view ends the loop at once and yields null.
     */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        do {
            if (view instanceof CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a CoL in the
                    // hierarchy, so use it.
                    return (ViewGroup) view;
                } else {
                    // It's not the content view but we'll use it as our fallback
                    fallback = (ViewGroup) view;
                }
            }

            if (view != null) {
                // Else, we will loop and crawl up the view hierarchy and try to find a parent
                final ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);

        // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
        return fallback;
    }

    private boolean isBeingSwiped() {
        final ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            final CoordinatorLayout.LayoutParams clp = (CoordinatorLayout.LayoutParams)layoutParams;
            final CoordinatorLayout.Behavior behavior = clp.getBehavior();

            if (behavior instanceof SwipeDismissBehavior) {
                // Any drag state other than idle, such as dragging or settling, counts as being
                // swiped.
                return (((SwipeDismissBehavior)behavior).getDragState()
                        != SwipeDismissBehavior.STATE_IDLE);
            }
        }
        return false;
    }

    private void onCloseIconClick(View view) {
        this.dismiss2();
    }

    /**
     * The caller's listener runs first, then the snackbar asks the manager to dismiss it.
     */
    private void onTapped(View.OnClickListener listener, View view) {
        listener.onClick(view);
        this.dismiss2();
    }

    /**
     * An iconId of 0 hides the icon; the snackbar is only built here and appears once show2 is
     * called.
     */
    public static Snackbar make(AppCompatActivity activity, View view, int layoutId, int iconId, CharSequence text, int duration, int topOffset) {
        ViewGroup parent = findSuitableParent(view);
        Snackbar s = new Snackbar(activity, parent, layoutId, topOffset);
        s.setIcon(iconId);
        s.setText2(text);
        s.setDuration2(duration);

        return s;
    }

    /**
     * The view is removed before the manager is told, so the manager's next step runs with this
     * layout already detached.
     */
    private void removeLayout() {
        if (this.parent != null) {
            this.parent.removeView(layout);
        }
        SnackbarManager.getInstance().onDismissed(this.callback);
    }

    /**
     * The layout is added only when it has no parent, so a repeated show message does not add it
     * twice but still runs the slide-in again.
     */
    final void showLayout() {
        if (this.layout.getParent() == null) {
            final ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
            if (layoutParams instanceof CoordinatorLayout.LayoutParams) {

                // If our LayoutParams are from a CoordinatorLayout, we'll setup our Behavior
                final SwipeDismissBehavior behavior = new SwipeTouchBehavior();
                // Swipe distances are fractions of the view's width: fading starts after 10% and
                // the view is fully faded at 60%.
                behavior.setStartAlphaSwipeDistance(0.1f);
                behavior.setEndAlphaSwipeDistance(0.6f);
                behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
                behavior.setListener(new SwipeDismissBehavior.OnDismissListener() {
                    @Override
                    public void onDismiss(View view) {
                        // A swipe dismissal also fires the action listener with the swiped view,
                        // so swiping counts as taking the action.
                        Snackbar.this.dismiss2();
                        if (actionListener != null) {
                            actionListener.onClick(view);
                        }
                    }

                    @Override
                    public void onDragStateChanged(int state) {
                        switch (state) {
                            case SwipeDismissBehavior.STATE_DRAGGING:
                            case SwipeDismissBehavior.STATE_SETTLING:
                                // If the view is being dragged or settling, pause the timeout
                                SnackbarManager.getInstance().pause(Snackbar.this.callback);
                                break;
                            case SwipeDismissBehavior.STATE_IDLE:
                                // If the view has been released and go back to idle, resume the timeout
                                SnackbarManager.getInstance().resume(Snackbar.this.callback);
                                break;
                        }
                    }
                });

                ((CoordinatorLayout.LayoutParams)layoutParams).setBehavior(behavior);

            }

            if (this.parent != null) {
                this.parent.addView(this.layout);
            }
        }

        // Before the first layout the height is 0 and the slide would start at 0, so animateIn
        // waits for the first layout change and the listener then removes itself so it runs only
        // once.
        if (ViewCompat.isLaidOut(this.layout)) {
            this.animateIn();
        } else {
            this.layout.setOnLayoutChangeListener(new SnackbarLayout.OnLayoutChangeListener() {
                @Override
                public void onLayoutChanged(View view, int left, int top, int right, int bottom) {
                    Snackbar.this.animateIn();
                    Snackbar.this.layout.setOnLayoutChangeListener(null);
                }
            });
        }
    }

    /**
     * Only asks the manager; the view goes away when the manager calls the callback's dismiss,
     * which posts message 1 to dismissLayout.
     */
    public void dismiss2() {
        SnackbarManager.getInstance().dismiss(this.callback);
    }

    final void dismissLayout() {
        // A layout mid-swipe is already being moved by SwipeDismissBehavior, and a hidden one has
        // nothing to show, so both skip the slide-out and are removed at once.
        if (this.layout.getVisibility() == View.VISIBLE && !isBeingSwiped()) {
            this.animateOut();
        } else {
            this.removeLayout();
        }
    }

    public void setClickListener(View.OnClickListener listener) {
        // Each tap runs the given listener and then dismisses the snackbar; the layout accepts
        // taps because SnackbarLayout makes itself clickable.
        this.layout.setOnClickListener(view -> onTapped(listener, view));
    }

    /**
     * Replaces the dismiss2 listener set by the constructor, so a custom close listener must
     * dismiss the snackbar itself if that is wanted.
     */
    public void setCloseListener(View.OnClickListener listener) {
        this.layout.getCloseIconView().setOnClickListener(listener);
    }

    /**
     * Stored as given and passed to the manager only by show2, which decides what the value means.
     */
    public Snackbar setDuration2(int duration) {
        this.duration = duration;
        return this;
    }

    /**
     * A non-zero id only sets the image; the view's visibility is left as it is.
     */
    public Snackbar setIcon(int resourceId) {
        final ImageView iconView = this.layout.getIconView();
        if (resourceId == 0) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageResource(resourceId);
        }
        return this;
    }

    /**
     * A non-null bitmap only sets the image; the view's visibility is left as it is.
     */
    public Snackbar setIconBitmap(Bitmap icon) {
        final ImageView iconView = this.layout.getIconView();
        if (icon == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageBitmap(icon);
        }
        return this;
    }

    /**
     * Called only after a swipe dismissal, not on a tap or the close icon.
     */
    public void setActionListener(View.OnClickListener listener) {
        this.actionListener = listener;
    }

    public Snackbar setText2(CharSequence text) {
        final TextView tv = this.layout.getMessageView();
        tv.setText(text);
        return this;
    }

    /**
     * Nothing appears until the manager calls the callback's show.
     */
    public void show2() {
        SnackbarManager.getInstance().show(this.duration, this.callback);
    }

    /**
     * The root view of a snackbar layout; its child views are found by id after inflation, so the
     * layout must contain the icon, close icon, text and action ids, or their getters return null.
     */
    public static class SnackbarLayout extends FrameLayout {
        private TextView messageView;
        private TextView actionView;
        private ImageView closeIconView;
        private ImageView iconView;

        private int maxWidth;
        private int maxInlineActionWidth;

        public SnackbarLayout(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);

            // Missing values at indexes 0 and 7 read as -1, which onMeasure treats as no width
            // limit because it requires a positive maxWidth; elevation is applied only when index
            // 6 has a value.
            final TypedArray a = context.obtainStyledAttributes(attributeSet, AttrIds.snackbarLayoutAttrs);

            this.maxWidth = a.getDimensionPixelSize(0, -1);
            this.maxInlineActionWidth = a.getDimensionPixelSize(7, -1);

            if (a.hasValue(6)) {
                ViewCompat.setElevation(this, (float)a.getDimensionPixelSize(6, 0));
            }
            a.recycle();

            // Being clickable lets the layout consume touches instead of passing them to views
            // beneath it.
            this.setClickable(true);
        }

        /**
         * The message always fades in; the action fades only when it is visible, so a hidden
         * action keeps its alpha.
         */
        void animateIn(int delay, int duration) {
            ViewCompat.setAlpha(this.messageView, 0f);
            ViewCompat.animate(this.messageView)
                    .alpha(1f)
                    .setDuration((long)duration)
                    .setStartDelay((long)delay)
                    .start();

            if (this.actionView.getVisibility() == VISIBLE) {
                ViewCompat.setAlpha(this.actionView, 0f);
                ViewCompat.animate(this.actionView)
                        .alpha(1f)
                        .setDuration((long)duration)
                        .setStartDelay((long)delay)
                        .start();
            }
        }

        /**
         * Mirrors animateIn: the message fades out from full opacity, and the action only when it
         * is visible.
         */
        void animateOut(int delay, int duration) {
            ViewCompat.setAlpha(this.messageView, 1f);
            ViewCompat.animate(this.messageView)
                    .alpha(0f)
                    .setDuration((long)duration)
                    .setStartDelay((long)delay)
                    .start();

            if (this.actionView.getVisibility() == VISIBLE) {
                ViewCompat.setAlpha(this.actionView, 1f);
                ViewCompat.animate(this.actionView)
                        .alpha(0f)
                        .setDuration((long)duration)
                        .setStartDelay((long)delay)
                        .start();
            }
        }

        TextView getActionView() {
            return this.actionView;
        }

        ImageView getCloseIconView() {
            return this.closeIconView;
        }

        ImageView getIconView() {
            return this.iconView;
        }

        TextView getMessageView() {
            return this.messageView;
        }

        /**
         * The child lookups run after inflation, so the getters return null until then.
         */
        @Override
        protected void onFinishInflate() {
            super.onFinishInflate();
            this.iconView = (ImageView)this.findViewById(R.id.snackbar_icon);
            this.closeIconView = (ImageView)this.findViewById(R.id.snackbar_close_icon);
            this.messageView = (TextView)this.findViewById(R.id.snackbar_text);
            this.actionView = (TextView)this.findViewById(R.id.snackbar_action);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            // The listener fires only when the bounds change, which includes the first layout that
            // gives the view a size.
            if (changed && this.layoutChangeListener != null) {
                this.layoutChangeListener.onLayoutChanged(this, l, t, r, b);
            }
        }

        @Override
        protected void onMeasure(int width, int height) {
            super.onMeasure(width, height);

            // If the first pass is wider than maxWidth, measuring is repeated with exactly that
            // width, e.g. a 1080 px result with a 600 px limit is re-measured at exactly 600.
            if (this.maxWidth > 0 && this.getMeasuredWidth() > this.maxWidth) {
                width = MeasureSpec.makeMeasureSpec(this.maxWidth, MeasureSpec.EXACTLY);
                super.onMeasure(width, height);
            }

            // Padding values and the message line count are read but not applied
            this.getResources().getDimensionPixelSize(R.dimen.snackbar_padding_vertical_2lines);
            this.getResources().getDimensionPixelSize(R.dimen.snackbar_padding_vertical);
            this.messageView.getLayout().getLineCount();
        }

        void setOnLayoutChangeListener(OnLayoutChangeListener listener) {
            this.layoutChangeListener = listener;
        }

        private OnLayoutChangeListener layoutChangeListener;

        interface OnLayoutChangeListener {
            void onLayoutChanged(View view, int l, int t, int r, int b);
        }
    }

    /**
     * An inner class so it can reach this snackbar's callback; a press inside the snackbar pauses
     * the manager's timeout and a release or cancel resumes it, while swiping itself is left to
     * SwipeDismissBehavior.
     */
    final class SwipeTouchBehavior extends SwipeDismissBehavior {
        public SwipeTouchBehavior() {
            super();
        }

        public boolean handleInterceptTouch(CoordinatorLayout parent, Snackbar.SnackbarLayout child, MotionEvent event) {
            // Touches outside the snackbar's bounds neither pause nor resume the timeout.
            if (parent.isPointInChildBounds(child, (int)event.getX(), (int)event.getY())) {
                switch(event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN /*0*/:
                        SnackbarManager.getInstance().pause(Snackbar.this.callback);
                        break;
                    case MotionEvent.ACTION_UP /*1*/:
                    case MotionEvent.ACTION_CANCEL /*3*/:
                        SnackbarManager.getInstance().resume(Snackbar.this.callback);
                        break;
                }
            }
            return super.onInterceptTouchEvent(parent, child, event);
        }

        @Override
        public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
            // The cast holds because showLayout attaches this behavior only to the SnackbarLayout.
            return handleInterceptTouch(parent, (Snackbar.SnackbarLayout)child, event);
        }
    }
}
