/*
 * A ViewPager whose drags go first to a zoomed ImageViewTouch page, and which turns the page only
 * once that image can pan no further.
 */
package ru.zendavex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * Photo pager: a zoomed photo pans before the pager turns the page.
 */
public class LPViewPager extends ViewPager {
    public LPViewPager(Context context) {
        super(context);
    }

    public LPViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ViewPager asks canScroll before it takes a drag; for an ImageViewTouch, the image's own
     * answer for dx decides.
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ImageViewTouch)
            return ((ImageViewTouch) v).canScroll(dx);
        return super.canScroll(v, checkV, dx, x, y);
    }

    public void destroy() {
        setAdapter(null);
        removeAllViews();
    }
}
