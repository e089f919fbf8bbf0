/*
 * Holds one public static key string; because it is not final, any code can reassign it.
 */
package app.viewmodel4;

public abstract class LookupKeys {
    public static String key = "t4.a";
}
