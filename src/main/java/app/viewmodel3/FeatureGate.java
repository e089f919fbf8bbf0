/*
 * Reports the feature as on; isEnabled returns true on every call.
 */
package app.viewmodel3;

public abstract class FeatureGate {

    public static boolean isEnabled() {
        return true;
    }
}
