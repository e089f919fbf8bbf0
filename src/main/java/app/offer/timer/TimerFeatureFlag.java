/*
 * Reports the timer feature as enabled, and the result is always true.
 */
package app.offer.timer;

public abstract class TimerFeatureFlag {

    public static boolean isEnabled() {
        return true;
    }

}
