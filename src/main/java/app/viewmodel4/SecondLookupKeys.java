/*
 * Holds a key with the same literal as LookupKeys, in a separate non-final field.
 */
package app.viewmodel4;

public abstract class SecondLookupKeys {
    public static String key = "t4.a";
}
