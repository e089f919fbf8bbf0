/*
 * Holds one public, non-final static key string shared through the class.
 */
package app.deferred;

public abstract class DeferredKeys {
    public static String DEFERRED_KEY = "x4.a";
}
