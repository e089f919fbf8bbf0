/*
 * isEnabled always returns true; no condition is checked.
 */
package app.sticker.viewmodel;

public abstract class Flags
{
    public static boolean isEnabled()
    {
        return true;
    }
}
