/*
 * Shared date formats plus helpers that render seconds as a UTC clock time and parse strings into
 * Date, returning null instead of throwing.
 */
package app.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** Date Util class */
public abstract class DateUtils {
    public static final SimpleDateFormat dotDateFormat = new SimpleDateFormat("dd.MM.yyyy");
    public static final SimpleDateFormat slashDateFormat = new SimpleDateFormat("dd/MM/yyyy");
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
    public static final SimpleDateFormat underscoreDateTimeFormat = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss_SS");
    /** Format seconds as HH:mm:ss (UTC) */
    public static String formatTime(long seconds) {
        try {
            TimeZone timeZone = TimeZone.getTimeZone("UTC");
            DateFormat df = new SimpleDateFormat("HH:mm:ss");
            df.setTimeZone(timeZone);
            // Seconds become milliseconds since the epoch in UTC, so 3725 gives 01:01:05; values
            // of a day or more wrap, 90000 giving 01:00:00.
            return df.format(new Date(1000 * seconds));
        } catch (Exception e) {
            return "";
        }
    }

    public static final Date parseDate(String date, SimpleDateFormat dateformat) {
        // Null input, a null format or the literal 00.00.0 returns null before parsing; parse
        // failures also return null.
        if (date == null || dateformat == null || "00.00.0".equals(date)) return null;

        Date parsedDate;
        try {
            parsedDate = dateformat.parse(date);
        } catch (Exception e) {
            return null;
        }
        return parsedDate;
    }
}
