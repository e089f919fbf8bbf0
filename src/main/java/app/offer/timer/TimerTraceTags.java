/*
 * Holds a public, mutable static tag string with the same initial value as the log tag.
 */
package app.offer.timer;

public abstract class TimerTraceTags {
    public static String tag = "c5.a";
}
