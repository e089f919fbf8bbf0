/*
 * Exposes a single public, non-final static string named tag.
 */
package app.sticker.viewmodel;

public abstract class Constants
{
    public static String tag = "u4.a";
}
