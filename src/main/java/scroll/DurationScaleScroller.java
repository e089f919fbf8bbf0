package scroll;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Use setDurationScale() to slow down or speed up the scrolling.
 */
public class DurationScaleScroller extends Scroller {

    /**
     * 1.0 leaves durations unchanged.
     */
    private double durationScale = 1.0;

    public DurationScaleScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * Sets the scroll duration scale, (e.g. 4x faster, 4x slower)
     * @param scale 2.0 will try to make the scroll event 2x slower
     */
    public void setDurationScale(double scale) {
        durationScale = scale;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Only the explicit duration is scaled, and the int cast truncates. For example, 250 ms ×
        // 1.5 gives 375, and 100 × 0.333 gives 33.
        super.startScroll(startX, startY, dx, dy, (int) (duration * durationScale));
    }
}
