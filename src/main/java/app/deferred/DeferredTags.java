/*
 * Holds one public, non-final static tag string that can be reassigned at runtime.
 */
package app.deferred;

public abstract class DeferredTags {
    public static String DEFERRED_TAG = "x4.a";
}
