/*
 * Writes Configuration.fontWeightAdjustment, a field that exists only from API 31; keeping the
 * write in its own annotated method lets callers guard it with an SDK check.
 */
package app.push;

import android.content.res.Configuration;
import android.os.Build;

import androidx.annotation.RequiresApi;

public abstract class FontWeightUtil {
    @RequiresApi(Build.VERSION_CODES.S)
    public static void setFontWeightAdjustment(Configuration configuration, int adjustment) {
        configuration.fontWeightAdjustment = adjustment;
    }
}
