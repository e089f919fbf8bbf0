/*
 * Feature switch whose isEnabled always returns true and holds no state.
 */
package ui.search;

public abstract class ProfileFlags {
    public static boolean isEnabled() {
        return true;
    }
}
