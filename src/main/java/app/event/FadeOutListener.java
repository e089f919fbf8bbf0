/*
 * Animation listener that sets the given view's alpha to 0 when the animation ends, leaving it
 * invisible afterwards. It ignores start and repeat, and skips a null view.
 */
package app.event;

import android.view.View;
import android.view.animation.Animation;

class FadeOutListener implements Animation.AnimationListener {
    final View view;

    FadeOutListener(SessionManager sessionManager, View view) {
        this.view = view;
    }

    public void onAnimationEnd(Animation animation) {
        View view = this.view;
        if (view != null) {
            view.setAlpha(0.0F);
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
