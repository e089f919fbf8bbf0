/*
 * Reports a feature as enabled: isEnabled returns true with no condition.
 */
package app.viewmodel;

public abstract class FeatureGate {
    public static boolean isEnabled() {
        return true;
      }
      }
