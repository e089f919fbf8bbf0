/*
 * Moves one card view, by touch and by code, for its stack. onTouch turns a mostly horizontal drag
 * past the touch slop into a move and tilt measured from the card's resting place; on release it
 * flings the card out to the near side or brings it back. exit marks the listener as exiting for
 * good, slides the card away and, when the animation ends, tells the stack that the card left and
 * on which side.
 */
package ru.zendavex.view.flingcard.flingswipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Drags, flings and animates the top card of a SwipeFlingAdapterView.
 */
public class FlingCardListener {
    interface Callbacks {
        void onCardExited();

        void leftExit(Object dataObject);

        void rightExit(Object dataObject);

        void onScroll(float progress);

        void onSwipeStarted();

        int exitDistance();
    }

    private final View frame;
    private final Object dataObject;
    private final float rotationDegrees;
    private final Callbacks callbacks;
    /**
     * The card's position when the listener was built; every drag, reset and lean is measured from
     * it.
     */
    private final float objectX, objectY;
    private final int touchSlop;
    private float downX, downY;
    private boolean dragging, exiting, held;

    FlingCardListener(View frame, Object dataObject, float rotationDegrees, Callbacks callbacks) {
        this.frame = frame;
        this.dataObject = dataObject;
        this.rotationDegrees = rotationDegrees;
        this.callbacks = callbacks;
        objectX = frame.getX();
        objectY = frame.getY();
        touchSlop = ViewConfiguration.get(frame.getContext()).getScaledTouchSlop();
    }

    private int parentWidth() {
        return ((View) frame.getParent()).getWidth();
    }

    private float progress(float dx) {
        // Maps the drag to -1..1: with a 1000 px parent, dx 125 gives 0.5, and dx 300 is clamped
        // to 1.
        return Math.max(-1f, Math.min(1f, dx * 4 / parentWidth()));
    }

    boolean isDragging() {
        return dragging;
    }

    boolean isExiting() {
        return exiting;
    }

    boolean onTouch(MotionEvent e) {
        if (held || exiting)
            return false;
        // On ACTION_DOWN these differences use the previous touch's start, but only MOVE reads
        // them.
        float dx = e.getRawX() - downX, dy = e.getRawY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getRawX();
                downY = e.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag starts only when horizontal travel passes the slop and outweighs vertical
                // travel, so a vertical move returns false and is left to the caller.
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    callbacks.onSwipeStarted();
                }
                if (dragging) {
                    frame.setX(objectX + dx);
                    frame.setY(objectY + dy);
                    // With 15 degrees and dx at half the parent width, the card tilts 15 degrees.
                    frame.setRotation(rotationDegrees * 2 * dx / parentWidth());
                    callbacks.onScroll(progress(dx));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap, or a touch that never became a drag, is not consumed.
                if (!dragging)
                    return false;
                dragging = false;
                float center = frame.getX() + frame.getWidth() / 2f;
                // With a 1000 px parent, a card centre left of 250 exits left, one right of 750
                // exits right, and anything in between springs back.
                if (center < parentWidth() / 4f)
                    exit(true, 200);
                else if (center > parentWidth() * 3 / 4f)
                    exit(false, 200);
                else
                    resetCard();
                return true;
        }
        return dragging;
    }

    private void resetCard() {
        frame.animate().x(objectX).y(objectY).rotation(0).setDuration(200).setListener(null).start();
        callbacks.onScroll(0f);
        frame.getParent().requestLayout(); // the stack lays out now a change of its adapter it put off during the drag
    }

    private void exit(final boolean left, long duration) {
        // Set at once and never cleared, so touches, swipeLeft and swipeRight do nothing more for
        // this card.
        exiting = true;
        int distance = callbacks.exitDistance();
        frame.animate().x(left ? objectX - distance : objectX + distance)
                .rotation(left ? -rotationDegrees : rotationDegrees).setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        callbacks.onCardExited();
                        // onCardExited comes before the side callback, so by then the stack has
                        // dropped this listener and asked for the first item's removal.
                        if (left)
                            callbacks.leftExit(dataObject);
                        else
                            callbacks.rightExit(dataObject);
                    }
                }).start();
    }

    public void swipeLeft() {
        if (!exiting) {
            // A swipe from code reports full progress at once, then takes the slower 300 ms exit.
            callbacks.onScroll(-1f);
            exit(true, 300);
        }
    }

    public void swipeRight() {
        if (!exiting) {
            callbacks.onScroll(1f);
            exit(false, 300);
        }
    }

    /** True holds the card (while the tutorial shows a move), false lets the finger drag it. */
    public void setTouchEnabled(boolean held) {
        this.held = held;
    }

    /** Leans the card toward one side and back, showing hint meanwhile; listeners get 0..1..0. */
    public void startAnimation(boolean left, ValueAnimator.AnimatorUpdateListener likeListener,
                               ValueAnimator.AnimatorUpdateListener dislikeListener, int duration, View hint) {
        // Leaning left plays dislikeListener, and leaning right plays likeListener.
        lean(left, 0, duration, hint, left ? dislikeListener : likeListener);
    }

    public void animateHint(boolean left, int delay, int duration, View hint) {
        lean(left, delay, duration, hint, null);
    }

    private void lean(final boolean left, int delay, int duration, final View hint, ValueAnimator.AnimatorUpdateListener listener) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f, 0f);
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            if (frame.getParent() == null) { // the card left the stack while it leant
                a.cancel();
                return;
            }
            float v = (Float) a.getAnimatedValue();
            // v runs 0 to 1 to 0 and moves the card up to a quarter of the parent width: with 800
            // px and v at 1 leaning left, dx is -200 and the tilt is -7.5 degrees.
            float dx = (left ? -v : v) * parentWidth() / 4;
            frame.setX(objectX + dx);
            frame.setRotation(rotationDegrees * 2 * dx / parentWidth());
            if (hint != null)
                hint.setAlpha(v);
        });
        if (listener != null)
            animator.addUpdateListener(listener);
        // The hint is made visible before the animation and fades in and out with v; it is not
        // hidden again afterwards.
        if (hint != null)
            hint.setVisibility(View.VISIBLE);
        animator.start();
    }
}
