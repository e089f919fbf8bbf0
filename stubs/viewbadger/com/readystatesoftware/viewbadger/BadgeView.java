// Stand-in for android-viewbadger: a text badge whose background can be swapped for a custom drawable.
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class BadgeView extends TextView {
    private Drawable customBackground;

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCustomBackground(Drawable background) {
        customBackground = background;
    }

    public void updateBackGroundColor() {
        setBackground(customBackground);
    }
}
