package ru.zendavex.view.flingcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import app.touch.TouchHandler;

/**
 * A card's vertical scroll that hands its touches to the card stack first: once the stack drags
 * the card sideways, the scroll stops. With interceptTouch set it keeps every touch to itself.
 */
public class CardsNestedScroll extends NestedScrollView {
    public boolean interceptTouch;
    private TouchHandler flingView;

    public CardsNestedScroll(Context context) {
        super(context);
    }

    public CardsNestedScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlingView(TouchHandler flingView) {
        this.flingView = flingView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (flingView == null || interceptTouch)
            return super.dispatchTouchEvent(ev);
        boolean wasDragging = flingView.isDragging();
        flingView.handleTouchEvent(ev);
        if (!flingView.isDragging() && !wasDragging)
            return super.dispatchTouchEvent(ev);
        if (!wasDragging) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
        }
        return true;
    }
}
