/*
 * Exposes one public, non-final static tag string that callers can reassign.
 */
package app.viewmodel2;

public abstract class TraceTags {
  public static String tag = "d5.a";
}
