/*
 * Holds a single check, isEnabled, which always returns true.
 */
package app.viewmodel2;

public abstract class FeatureFlags {
  public static boolean isEnabled() { return true; }
}
