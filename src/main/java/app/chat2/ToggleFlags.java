/*
 * Toggle check that always returns true, whatever the app's state.
 */
package app.chat2;

public abstract class ToggleFlags {
    public static boolean isEnabled() {
        return true;
    }
}
