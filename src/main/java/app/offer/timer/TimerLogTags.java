/*
 * Holds a public, mutable static string used as a log tag.
 */
package app.offer.timer;

public abstract class TimerLogTags {
    public static String tag = "c5.a";
}
