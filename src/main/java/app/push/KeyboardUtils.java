/*
 * Static helpers for the soft keyboard: they hide or show it through InputMethodManager and
 * remember the last measured keyboard height separately for portrait and landscape. Heights go to
 * the "keyboard" shared preferences under one key per orientation and are mirrored in static
 * fields. The orientation is chosen by comparing the real display metrics at the moment of each
 * call.
 */
package app.push;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public abstract class KeyboardUtils {

    private static int portraitHeight;

    private static int landscapeHeight;

    /**
     * Set once a height for that orientation has been saved in this process; nothing here clears
     * these flags.
     */
    public static boolean portraitSaved = false;

    public static boolean landscapeSaved = false;

    /**
     * Reads the height for the current orientation, returning 0 if none was saved yet, and
     * refreshes the matching static field.
     */
    public static int loadKeyboardHeight(Context context) {
        boolean isPortrait = isPortrait();
        if (isPortrait) {
            portraitHeight = context.getSharedPreferences("keyboard", Context.MODE_PRIVATE).getInt("keyboardHeightPortrait", 0);
            return portraitHeight;
        } else {
            landscapeHeight = context.getSharedPreferences("keyboard", Context.MODE_PRIVATE).getInt("keyboardHeightLandscape", 0);
            return landscapeHeight;
        }

    }

    public static void hideKeyboard(Activity activity, int flags) {

        if (activity == null) {
            return;
        }

        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Only the window of the currently focused view is used; with no focused view or
                // no attached window the call does nothing, and any exception is logged and
                // swallowed.
                View v = activity.getCurrentFocus();
                if ((v != null) && (v.getWindowToken() != null)) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), flags);
                    return;
                }
            }
        } catch (Exception e) {
            Log.d("TEST", "", e);
            return;
        }

    }


    public static void hideKeyboardForView(Activity context, int flags, View v) {

        if ((context == null) || (v == null)) {
            return;
        }

        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                if ((v.getWindowToken() != null)) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), flags);
                    return;
                }
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    public static boolean isPortrait() {
        DisplayMetrics dm = DisplayUtil.realMetrics;
        // A square display counts as landscape because the comparison is strict.
        return dm.heightPixels > dm.widthPixels;
    }

    public static void saveKeyboardHeight(Context context, int height) {

        boolean isPortrait = isPortrait();

        if (isPortrait) {
            portraitHeight = height;
            // apply() writes to disk asynchronously, but SharedPreferences updates its in-memory
            // values at once, so an immediate loadKeyboardHeight already sees the new height.
            context.getSharedPreferences("keyboard", Context.MODE_PRIVATE).edit().putInt("keyboardHeightPortrait", portraitHeight).apply();
            if (!portraitSaved) {
                portraitSaved = true;
            }
        } else {
            landscapeHeight = height;
            context.getSharedPreferences("keyboard", Context.MODE_PRIVATE).edit().putInt("keyboardHeightLandscape", landscapeHeight).apply();
            if (!landscapeSaved) {
                landscapeSaved = true;
            }
        }

    }

    public static void toggleKeyboard(Context context, int showFlags, int hideFlags) {
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(showFlags, hideFlags);
        }
    }

    public static boolean showKeyboard(View view) {

        if (view == null) {
            return false;

        }

        try {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT makes this an implicit request; the method returns whatever
            // showSoftInput reports, and false on any exception.
            return imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            return false;
        }

    }


    public static int getKeyboardHeight(Context context) {
        // Re-reads preferences on every call instead of returning the cached static field.
        return loadKeyboardHeight(context);
    }
}
