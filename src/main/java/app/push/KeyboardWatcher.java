/*
 * Detects whether the soft keyboard is open by comparing the window's visible frame with the decor
 * view height on each global layout pass. It reports the open state and the height difference to a
 * listener.
 */
package app.push;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public abstract class KeyboardWatcher {

    public static ViewTreeObserver.OnGlobalLayoutListener watchKeyboard(Activity activity, KeyboardListener listener) {

        View decorView = activity.getWindow().getDecorView();


        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();

                decorView.getWindowVisibleDisplayFrame(r);

                int visibleHeight = r.bottom - r.top;

                int rootHeight = decorView.getHeight();

                // For example, a 2000 px root with 1200 px visible gives 0.6, so the keyboard is
                // reported open with heightDiff 800.
                double visibilityRatio = (double) visibleHeight / rootHeight;


                boolean isOpen;
                if (visibilityRatio > 0.8) { // это коэфициент, если visibleHeight / rootHeight > 0.8, то клавиатуру скрыта, если меньше - то показана
                    isOpen = false;
                } else {
                    isOpen = true;
                }

                int heightDiff = rootHeight - visibleHeight;


                // Called on every layout pass, not only when the open state changes.
                listener.onKeyboardChanged(isOpen, heightDiff);

            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // Returned so the caller can later remove it from the decor view's observer.
        return layoutListener;
    }


    public interface KeyboardListener {
        void onKeyboardChanged(boolean isShown, int heightDiff);
    }
}
