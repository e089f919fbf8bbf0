/*
 * Exposes one public, non-final static tag string that any code can reassign.
 */
package app.viewmodel2;

public abstract class LogTags {
  public static String tag = "d5.a";
}
