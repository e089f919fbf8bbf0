/*
 * A text span that draws its text over a filled rounded rectangle in the badge colour. getSize
 * reports only the measured text width, so the badge adds no horizontal padding and is exactly as
 * wide as the text.
 */
package badge;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/** Draws the spanned text on a rounded badge of the given colours and corner radius. */
public class CountBadgeSpan extends ReplacementSpan {
    private final int backgroundColor;
    private final int textColor;
    private final float radius;

    /**
     * The int radius is stored as a float and used for both corner radii.
     */
    public CountBadgeSpan(int backgroundColor, int textColor, int radius) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.radius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The paint's colour is saved here and restored at the end, because the same Paint is used
        // for the surrounding text.
        int color = paint.getColor();
        paint.setColor(backgroundColor);
        // The rectangle runs from the line's top to its bottom, across exactly the text width.
        canvas.drawRoundRect(new RectF(x, top, x + paint.measureText(text, start, end), bottom), radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);
        paint.setColor(color);
    }
}
