/*
 * Reports a feature as available: isAvailable returns true unconditionally.
 */
package app.viewmodel;

public abstract class FeatureFlag {
    public static boolean isAvailable() {
        return true;
      }
      }
