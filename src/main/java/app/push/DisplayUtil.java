/*
 * Holds screen metrics in static fields and converts dp sizes to pixels from them. initMetrics
 * must run first: it fills realMetrics (the full physical display) and displayMetrics (the app
 * window area), forces both to portrait so width is the shorter side, reads the tablet flag and
 * computes the diagonal in inches. Until then both metrics are empty objects with density 0, so
 * dpToPx returns 0. The item-width helpers take their width from displayMetrics but convert dp
 * with the realMetrics density.
 */
package app.push;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import ru.zendavex.app.R;

public abstract class DisplayUtil {
    public static DisplayMetrics realMetrics = new DisplayMetrics();
    public static DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * Rounds up, so a fractional pixel becomes a whole one: with density 2.75, dpToPx(2f) gives
     * ceil(5.5) = 6.
     */
    public static int dpToPx(float dp) {
        return (int) Math.ceil(dp * realMetrics.density);
    }

    /**
     * The int overload does the same rounding; the product is computed as a float before ceil.
     */
    public static int dpToPx(int dp) {
        return (int) Math.ceil(dp * realMetrics.density);
    }

    public static boolean isTablet = false;
    public static double deviceDiagonalInches = 0;

    public static void initMetrics(Context context) {
        realMetrics = new DisplayMetrics();
        displayMetrics = new DisplayMetrics();

        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(realMetrics);
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);

        // keep portrait orientation: width is always the shorter side
        if (realMetrics.widthPixels > realMetrics.heightPixels) {
            // The metrics are copied first so density and dpi values carry over, then only width
            // and height are exchanged; the stored object is replaced rather than mutated.
            DisplayMetrics metrics = new DisplayMetrics();
            metrics.setTo(realMetrics);
            metrics.heightPixels = realMetrics.widthPixels;
            metrics.widthPixels = realMetrics.heightPixels;
            realMetrics = metrics;
        }

        if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
            DisplayMetrics metrics = new DisplayMetrics();
            metrics.setTo(displayMetrics);
            metrics.heightPixels = displayMetrics.widthPixels;
            metrics.widthPixels = displayMetrics.heightPixels;
            displayMetrics = metrics;
        }

        int width = realMetrics.widthPixels;
        int height = realMetrics.heightPixels;

        isTablet = context.getResources().getBoolean(R.bool.is_tablet);

        // Physical size per axis in inches: 1080 x 2400 px at 400 dpi on both axes gives 2.7 and
        // 6.0, so the diagonal is about 6.58.
        float widthInch = width / realMetrics.xdpi;
        float heightInch = height / realMetrics.ydpi;
        deviceDiagonalInches = Math.sqrt(widthInch * widthInch + heightInch * heightInch);

        Log.v("TEST", "isTablet:" + isTablet + " deviceDiagonalInInch:" + deviceDiagonalInches);
    }

    public static int getSmallSpacing() {
        return dpToPx(2);
    }

    /**
     * One item's width in a row spread over the window width: subtract both side margins, then one
     * inter-item gap per item, then divide. At density 3, width 1080 and arguments (16, 8, 3):
     * 1080 - 96 = 984, minus 3 * 24 = 912, divided by 3 = 304. An itemsInRow of 0 throws
     * ArithmeticException, and integer division drops any remainder.
     */
    public static int calcItemWidth(int leftRightSpacing, int interSpacing, int itemsInRow) {
        int w = displayMetrics.widthPixels;
        w = w - (dpToPx(leftRightSpacing) * 2);
        w = w - (dpToPx(interSpacing) * itemsInRow);
        w = w / itemsInRow;
        return w;
    }

    /**
     * Same arithmetic as calcItemWidth, but it starts from a span width in pixels supplied by the
     * caller instead of the window width.
     */
    public static int calcItemWidthForSpan(int leftRightSpacing, int interSpacing, int itemsInRow, int spanWidth) {
        int w = spanWidth;
        w = w - (dpToPx(leftRightSpacing) * 2);
        w = w - (dpToPx(interSpacing) * itemsInRow);
        w = w / itemsInRow;
        return w;
    }

    /**
     * Width is capped at the full display width and height is left unbounded, so the result is the
     * text's wrapped height at that width; the view's own layout params are not used.
     */
    public static int measureTextHeight(TextView tv) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(realMetrics.widthPixels, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tv.measure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = tv.getMeasuredHeight();

        return measuredHeight;
    }

    /**
     * Pan keeps the window size and shifts content when the keyboard opens, while resize shrinks
     * the window instead; a null activity is ignored.
     */
    public static void setQuestionsMode(Activity activity, boolean questionsShown) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(questionsShown ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}
