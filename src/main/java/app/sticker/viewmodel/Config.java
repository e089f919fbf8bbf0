/*
 * Holds one public, non-final static string that any code may reassign.
 */
package app.sticker.viewmodel;

public abstract class Config
{
    public static String alias = "u4.a";
}
