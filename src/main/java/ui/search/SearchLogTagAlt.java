/*
 * Holds the same starting tag value as SearchLogTag in its own static field.
 */
package ui.search;

public abstract class SearchLogTagAlt {
    public static String TAG = "v4.f";
}
