/*
 * Custom-drawn two-thumb range picker. valueToX and xToValue convert between values and pixels
 * over a track inset by half a thumb at each end, so a thumb centred on min or max still fits in
 * the view. A touch picks the nearer thumb, and each move goes through clamping setters that keep
 * both thumbs within min..max and stop them crossing. The listener is called once on release or
 * cancel.
 */
package ru.zendavex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A slider with two thumbs choosing an age range between min and max. The listener hears the new
 * range when a thumb is released.
 */
public class AgeRangeSlider extends View {
    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(AgeRangeSlider bar, Integer minValue, Integer maxValue);
    }

    private final int min, max;
    private int selectedMin, selectedMax;
    private final Drawable thumb, thumbPressed;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private OnRangeSeekBarChangeListener listener;
    /** 0 none, 1 the minimum thumb, 2 the maximum thumb. */
    private int pressedThumb;

    public AgeRangeSlider(int min, int max, Context context, int thumbRes, int thumbPressedRes) {
        super(context);
        this.min = min;
        this.max = max;
        selectedMin = min;
        selectedMax = max;
        thumb = ContextCompat.getDrawable(context, thumbRes);
        thumbPressed = ContextCompat.getDrawable(context, thumbPressedRes);
        // Track thickness of 2dp, in pixels.
        lineHeight = 2 * context.getResources().getDisplayMetrics().density;
        setFocusable(true);
    }

    private int thumbSize() {
        int size = Math.max(thumb.getIntrinsicWidth(), thumb.getIntrinsicHeight());
        // Drawables without an intrinsic size report -1, so 24dp is used instead.
        return size > 0 ? size : (int) (24 * getResources().getDisplayMetrics().density);
    }

    public Integer getSelectedMinValue() {
        return selectedMin;
    }

    public Integer getSelectedMaxValue() {
        return selectedMax;
    }

    public void setSelectedMinValue(int value) {
        // Clamped to [min, selectedMax]: with min 18 and selectedMax 30, a request for 40 gives 30
        // and one for 10 gives 18.
        selectedMin = Math.max(min, Math.min(value, selectedMax));
        invalidate();
    }

    public void setSelectedMaxValue(int value) {
        selectedMax = Math.min(max, Math.max(value, selectedMin));
        invalidate();
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private float valueToX(int value) {
        float half = thumbSize() / 2f;
        // Example with min 18, max 80, width 320px and a 24px thumb: half is 12, the track is 296,
        // and value 49 maps to 12 + 31 × 296 / 62 = 160. Equal min and max put every value at the
        // left end instead of dividing by zero.
        return max == min ? half : half + (value - min) * (getWidth() - 2 * half) / (max - min);
    }

    private int xToValue(float x) {
        float half = thumbSize() / 2f, width = getWidth() - 2 * half;
        // Before layout the width is 0, so the minimum is returned.
        if (width <= 0) return min;
        // The fraction along the track is clamped to 0..1 and then rounded: x 160 in the example
        // above gives 18 + 0.5 × 62 = 49.
        return Math.round(min + Math.max(0f, Math.min(1f, (x - half) / width)) * (max - min));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width constraint a fixed 200px is used. The height is at least one thumb, capped
        // by any given height limit.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? 200 : MeasureSpec.getSize(widthMeasureSpec);
        int height = Math.max(thumbSize(), getSuggestedMinimumHeight());
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED)
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f, half = thumbSize() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(half, cy - lineHeight / 2, getWidth() - half, cy + lineHeight / 2, paint);
        paint.setColor(Color.rgb(51, 181, 229));
        canvas.drawRect(valueToX(selectedMin), cy - lineHeight / 2, valueToX(selectedMax), cy + lineHeight / 2, paint);
        drawThumb(canvas, valueToX(selectedMin), cy, pressedThumb == 1);
        drawThumb(canvas, valueToX(selectedMax), cy, pressedThumb == 2);
    }

    private void drawThumb(Canvas canvas, float cx, float cy, boolean pressed) {
        Drawable d = pressed ? thumbPressed : thumb;
        int half = thumbSize() / 2;
        d.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
        d.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toMin = Math.abs(x - valueToX(selectedMin)), toMax = Math.abs(x - valueToX(selectedMax));
                // A tie means the thumbs overlap. A touch left of them takes the minimum thumb and
                // any other takes the maximum, so the pair can be pulled apart either way.
                pressedThumb = toMin < toMax || (toMin == toMax && x < valueToX(selectedMin)) ? 1 : 2;
                // A touch more than one thumb size from both thumbs is not taken, and returning
                // false leaves the gesture to other views.
                if (Math.min(toMin, toMax) > thumbSize()) pressedThumb = 0;
                if (pressedThumb == 0) return false;
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb == 1) setSelectedMinValue(xToValue(x));
                else if (pressedThumb == 2) setSelectedMaxValue(xToValue(x));
                // Values change on every move, but the listener is not called until release.
                return pressedThumb != 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != 0) {
                    pressedThumb = 0;
                    invalidate();
                    if (listener != null)
                        listener.onRangeSeekBarValuesChanged(this, selectedMin, selectedMax);
                }
                return true;
        }
        return false;
    }
}
