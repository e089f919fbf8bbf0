/*
 * Holds a single static switch, isEnabled, which always returns true.
 */
package ru.zendavex.viewmodels;

public abstract class DefaultFlags {
    public static boolean isEnabled() {
        return true;
    }
}
