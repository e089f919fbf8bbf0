/*
 * Flag check that always returns true and reads no state.
 */
package app.chat2;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
