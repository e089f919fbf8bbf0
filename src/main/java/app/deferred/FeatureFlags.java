/*
 * Reports a single feature flag, which the shown code always returns as enabled.
 */
package app.deferred;

public abstract class FeatureFlags {

    public static boolean isEnabled(){
        return true;
    }
}
