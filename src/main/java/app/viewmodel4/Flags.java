/*
 * Reports the feature as enabled: isEnabled has no condition and always returns true.
 */
package app.viewmodel4;

public abstract class Flags {
    public static boolean isEnabled() {
        return true;
    }
}
