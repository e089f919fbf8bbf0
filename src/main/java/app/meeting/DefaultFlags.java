/*
 * Exposes a static flag check that returns true on every call.
 */
package app.meeting;

public abstract class DefaultFlags {
  public static boolean isEnabled() {
    return true;
  }
}
