/*
 * Holds a public, mutable static string tag with a fixed starting value.
 */
package ui.search;

public abstract class SearchLogTag {
    public static String TAG = "v4.f";
}
