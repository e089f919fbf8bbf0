/*
 * Supplies no-op start and repeat callbacks, so subclasses only implement onAnimationEnd.
 */
package app.util;

import android.view.animation.Animation;

public abstract class EmptyAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
