/*
 * Attaches an overlay view, takes motion events and reports whether a drag is in progress.
 */
package app.touch;

import android.view.MotionEvent;
import android.view.View;

public interface TouchHandler {
    void onViewAttached(View overlayView);

    boolean handleTouchEvent(MotionEvent e);

    boolean isDragging();
}
