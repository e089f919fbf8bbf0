/*
 * Shared helpers for strings, name-value lists, hashing, version comparison, country, currency and
 * display formatting, plus support contact actions. Static helpers keep no state; instance methods
 * use the injected context, and clearCookies uses the injected executor. Support mail funnels into
 * sendSupportMailWithIp: the subject variants pass no IP, while fetchIpInBackground looks the IP
 * up on a new thread first.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import app.catalog.CatalogLoader;
import app.di.TaskExecutor;
import app.event.BackStackNavigator;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Scanner;

import javax.inject.Inject;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import ru.zendavex.app.LPApplication;
import ru.zendavex.app.R;
import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.OtherUser;

import app.api2.OperationResult;

import timber.log.Timber;

public class AppUtils {

    @Inject
    public TaskExecutor executor;
    /**
     * Must be injected before any instance method that reads strings, resources or the telephony
     * service.
     */
    @Inject
    public Context context;

    /**
     * Replaces occurrences from the end backwards and rescans the new text each time, so a
     * replacement that contains toReplace is matched again; a null source gives null. Example:
     * ("a.b.c", ".", "") gives "abc".
     */
    public static String replaceLastRepeatedly(String source, String toReplace, String replacement) {
        if (source == null) {
            return null;
        }
        int index = source.lastIndexOf(toReplace);
        // Caps the work at 21 replacements: the first runs before the condition is checked, and
        // the counter allows 20 more.
        int fakeLoop = 20;
        StringBuilder result = new StringBuilder(source);
        do {
            if (index >= 0) {
                result.replace(index, index + toReplace.length(), replacement);
                source = result.toString();
            }
            index = source.lastIndexOf(toReplace);
            result.delete(0, result.length());
            result.append(source);
        } while ((index >= 0) && (fakeLoop-- > 0));
        return result.toString();
    }

    /**
     * Only the last match changes, e.g. ("1.2.3", ".", "-") gives "1.2-3"; with no match the text
     * comes back unchanged.
     */
    public static String replaceLast(String source, String toReplace, String replacement) {
        if (source == null) {
            return null;
        }
        int index = source.lastIndexOf(toReplace);
        StringBuilder result = new StringBuilder(source);
        if (index >= 0) {
            result.replace(index, index + toReplace.length(), replacement);
        }
        return result.toString();
    }

    /**
     * A null value only deletes. A pair that is set is appended at the end, so its position
     * changes. Every element must be a NameValuePair or the cast throws.
     */
    public static void putNameValue(ArrayList nameValuePairs, String name, String value) {
        if (nameValuePairs == null) {
            return;
        }
        // Keeps the last match, so with duplicate names only the final one is removed.
        int index = -1;
        for (int i = 0; i < nameValuePairs.size(); i++) {
            if (((NameValuePair) nameValuePairs.get(i)).getName().equals(name)) {
                index = i;
            }
        }
        if (index >= 0) {
            nameValuePairs.remove(index);
        }
        if (value != null) {
            nameValuePairs.add(new BasicNameValuePair(name, value));
        }
    }

    private String toHex(byte[] hash) {
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (int aResult : hash) {
            // The mask maps negative bytes to 0..255; without it, -1 would print as ffffffff
            // rather than ff.
            hex.append(String.format("%02x", aResult & 255));
        }

        return hex.toString();
    }

    /**
     * Needs at least one character, because substring(0, 1) throws on an empty string.
     * Upper-casing uses the default locale.
     */
    public static String capitalize(String source) {
        return source.substring(0, 1).toUpperCase() + source.substring(1);
    }

    /**
     * 1609.344 m gives about 1.0 mile, and 500 m gives about 0.31.
     */
    public static double metersToMiles(double meters) {
        return meters * 0.000621371192;
    }

    /**
     * Returns the first match, while putNameValue replaces the last; a null list or no match gives
     * an empty string.
     */
    public static String getNameValue(ArrayList nameValuePairs, String name) {
        if (nameValuePairs == null) {
            return "";
        }
        for (int i = 0; i < nameValuePairs.size(); i++) {
            if (((NameValuePair) nameValuePairs.get(i)).getName().equals(name)) {
                return ((NameValuePair) nameValuePairs.get(i)).getValue();
            }
        }
        return "";
    }

    /**
     * An empty cloudpay array still counts, and a missing config gives false.
     */
    public static boolean isElite() {
        JSONObject json = CatalogLoader.savedConfigJson;
        if (json == null) {
            return false;
        }
        JSONObject elite = json.optJSONObject("elite");
        if (elite == null) {
            return false;
        }
        JSONArray cloudpay = elite.optJSONArray("cloudpay");
        if (cloudpay == null) {
            return false;
        }
        return true;
    }

    /**
     * Does blocking network I/O, which is why it runs on a separate thread. A failed lookup,
     * including an empty body, leaves ip null, and the mail is still sent.
     */
    private void fetchIpAndSendMail(Activity activity, String login, String cc, boolean addAppInfo) {
        String ip = null;
        try {
            HttpURLConnection con = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL("https://api.ipify.org").openConnection());
            con.setConnectTimeout(500);
            con.setReadTimeout(1000);
            con.setRequestProperty("User-Agent", "Mozilla/5.0");
            // The \A delimiter makes next() return the whole body as one token.
            try (Scanner s = new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                ip = s.next();
                Timber.tag("TEST").v("ip:" + ip);
            }
            con.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendSupportMailWithIp(activity, login, cc, addAppInfo, ip);
    }

    /**
     * Reads assets/<name>.json into a buffer sized by available() with a single read; an
     * IOException, such as a missing asset, yields null.
     */
    public static String readAssetJson(Context context, String name) {
        System.gc();
        try {
            InputStream is = context.getAssets().open(name + ".json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            System.gc();
            return new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Gives 32 lowercase hex characters over the default-charset bytes, or null if MD5 is
     * unavailable. Each byte is zero-padded, so 0x0a gives "0a".
     */
    public static final String md5(String string) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(string.getBytes());
            byte[] bytes = md.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                String hex = Integer.toHexString(bytes[i] & 255);
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Compares dot-separated parts as integers, with a missing part counting as 0: "1.2" vs "1.10"
     * is true and "1.0" vs "1" is false. Null or non-numeric input also returns false.
     */
    public boolean isVersionLess(String version1, String version2) {
        try {
            String[] components1 = version1.split("\\.");
            String[] components2 = version2.split("\\.");
            for (int count = Math.max(components1.length, components2.length), index = 0; index < count; index++) {
                Integer component1 = index < components1.length ? Integer.parseInt(components1[index]) : 0;
                Integer component2 = index < components2.length ? Integer.parseInt(components2[index]) : 0;
                int compare = component1.compareTo(component2);
                if (compare != 0) {
                    return compare < 0;
                }
            }
            return false;
        } catch (Exception localException) {
            return false;
        }
    }

    /**
     * Removes every character outside letters, marks, numbers, punctuation, separators, format
     * characters, surrogates and whitespace, e.g. "$" and "+".
     */
    public static String stripUnsupportedChars(String text) {
        String patternString = "[^\\p{L}\\p{M}\\p{N}\\p{P}\\p{Z}\\p{Cf}\\p{Cs}\\s]";
        return text.replaceAll(patternString, "");
    }

    /**
     * Errors are swallowed, and callers get no completion signal.
     */
    public void clearCookies() {
        executor.execute(() -> {
            try {
                CookieManager.getInstance().removeAllCookie();
            } catch (Exception ignore) {
            }
        });
    }

    /**
     * Takes the network country from telephony first, else the default locale's country, and
     * upper-cases it, so "ru" becomes "RU". The result can be empty if neither source has one.
     */
    public String getCountryCode() {
        String country = "";
        boolean hasSim = false;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            String sim = tm.getNetworkCountryIso();
            if (!TextUtils.isEmpty(sim)) {
                country = sim;
                hasSim = true;
            }
        }
        if (!hasSim) {
            country = java.util.Locale.getDefault().getCountry();
        }
        country = country.toUpperCase();
        return country;
    }

    /**
     * "RU" gives "RUS"; a code without a three-letter form gives an empty string.
     */
    public String getCountryIso3() {
        Locale loc = new Locale("en", getCountryCode());
        try {
            return loc.getISO3Country();
        } catch (MissingResourceException ex) {
            return "";
        }
    }

    /**
     * A three-letter code goes straight to Currency.getInstance, which throws if the code is
     * unknown. Anything else is logged to Crashlytics and replaced by the currency of the first
     * configured locale.
     */
    public String getCurrencySymbol(String currencyCode) {
        if (currencyCode != null && currencyCode.length() == 3) {
            Currency currency = Currency.getInstance(currencyCode);
            return currency.getSymbol();
        } else {
            FirebaseCrashlytics.getInstance().log("getCurrencySymbol bad currency:" + currencyCode);
            Currency currency = Currency.getInstance(context.getResources().getConfiguration().getLocales().get(0));
            return currency.getSymbol();
        }
    }

    /**
     * A null user gives an empty string, and this is checked before distance. A non-positive
     * distance gives null. Two country ids get miles; all others get metres or kilometres.
     */
    public String getDistanceText(AbstractUser user, long distance) {
        if (user == null) {
            return "";
        }
        int country_id = user.countryId;
        if (distance <= 0) {
            return null;
        }
        if (country_id == 616 || country_id == 5681) {
            double miles = metersToMiles((double) distance);
            if (miles < 1.0D) {
                return String.format(context.getString(R.string.str_distance_from_me_miles_2), (float) miles);
            } else {
                return String.format(context.getString(R.string.str_distance_from_me_miles_3), (float) miles);
            }
        }
        // Below 1000 the metre count is passed as is; from 1000 up it becomes kilometres as a
        // float, e.g. 2500 gives 2.5 with the second string and 15000 gives 15.0 with the third.
        if (distance < 1000) {
            return String.format(context.getString(R.string.str_distance_from_me_1), distance);
        } else if (distance < 10000) {
            return String.format(context.getString(R.string.str_distance_from_me_2), distance / (float) 1000);
        } else {
            return String.format(context.getString(R.string.str_distance_from_me_3), distance / (float) 1000);
        }
    }

    /**
     * Returns 0 when the result is null or when detail or a usable reason is missing.
     */
    public int getReason(OperationResult result) {
        if (result != null) {
            JSONObject joinfo = result.extras.optJSONObject("detail");
            if (joinfo != null) {
                return joinfo.optInt("reason", 0);
            }
        }
        return 0;
    }

    /**
     * Takes seconds, and the first matching bucket wins: under one hour, under two, earlier today,
     * yesterday, the day before, same year, older. A future time reads as recent.
     */
    public String formatTime(long timestamp) {

        long time = 1000 * timestamp;

        Calendar msgCalendar = Calendar.getInstance();
        msgCalendar.setTimeInMillis(time);

        int msgDayOfYear = msgCalendar.get(Calendar.DAY_OF_YEAR);
        int msgYear = msgCalendar.get(Calendar.YEAR);
        int msgHour = msgCalendar.get(Calendar.HOUR_OF_DAY);
        int msgMinutes = msgCalendar.get(Calendar.MINUTE);
        int msgMonth = msgCalendar.get(Calendar.MONTH) + 1;
        int msgDay = msgCalendar.get(Calendar.DAY_OF_MONTH);

        long curTimeMillis = System.currentTimeMillis();

        Calendar curCalendar = Calendar.getInstance();
        curCalendar.setTimeInMillis(curTimeMillis);

        int curDayOfYear = curCalendar.get(Calendar.DAY_OF_YEAR);
        int curYear = curCalendar.get(Calendar.YEAR);
        int curHour = curCalendar.get(Calendar.HOUR_OF_DAY);
        int curMinutes = curCalendar.get(Calendar.MINUTE);

        long diffTs = curTimeMillis - time;

        if (diffTs < 3600000L) {
            return context.getString(R.string.str_recently);
        }

        if (diffTs < 7200000L) {
            return context.getString(R.string.str_hour_ago);
        }

        // Uses the hour-of-day difference, not elapsed time: at 10:05 a message from 07:55 shows
        // 3, though only 2 h 10 min passed. Values up to 4 use one string, and larger values use
        // the other.
        if (curYear == msgYear && curDayOfYear == msgDayOfYear) {
            int diffH = curHour - msgHour;
            int hourAgoRes;
            if (diffH <= 4) {
                hourAgoRes = R.string.str_N_hours_ago;
            } else {
                hourAgoRes = R.string.str_NN_hours_ago;
            }
            return String.format(context.getString(hourAgoRes), diffH);
        }

        // start of today plus one day, in milliseconds back from now
        if (diffTs < (curHour + 24) * 3600000 + curMinutes * 60000) {
            return String.format("%s, %02d:%02d", context.getString(R.string.str_yesterday), msgHour, msgMinutes);
        }

        // Reaches one day further back than the yesterday window; at 10:30 it spans 58.5 h, back
        // to the start of the day before yesterday. The largest bound, about 259 million ms, fits
        // in an int.
        if (diffTs < (curHour + 48) * 3600000 + curMinutes * 60000) {
            return String.format("%s, %02d:%02d", context.getString(R.string.str_before_yesterday), msgHour, msgMinutes);
        }

        // Older messages show DD.MM, HH:mm, and add the year only when it differs from the current
        // one.
        if (curYear == msgYear) {
            return String.format("%02d.%02d, %02d:%02d", msgDay, msgMonth, msgHour, msgMinutes);
        }

        return String.format("%02d.%02d.%d, %02d:%02d", msgDay, msgMonth, msgYear, msgHour, msgMinutes);
    }

    /**
     * Returns 64 lowercase hex characters; any failure, including a null argument or a missing
     * algorithm, returns null.
     */
    public String sha256(String base) {
        try {
            MessageDigest digest = null;
            try {
                digest = MessageDigest.getInstance("SHA-256");
            } catch (NoSuchAlgorithmException ex) {
                ex.printStackTrace();
            }
            digest.reset();
            byte[] hash = digest.digest(base.getBytes());
            return toHex(hash);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * NEW_TASK lets a non-activity context launch the store page. Failures go to Crashlytics
     * instead of propagating. Uses the parameter, not the injected context.
     */
    public void openMarket(Context context) {
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "ru.zendavex.app"));
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(marketIntent);
        } catch (Exception ex){
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Builds a service user with uid 3 and login "03" and hands it, together with the prefilled
     * message, to the navigator's popup.
     */
    public void openSupportChat(BackStackNavigator navigator, String message) {
        OtherUser su = new OtherUser();
        su.uid = (long) 3;
        su.login = "03";
        su.isService = true;
        su.name = context.getString(R.string.str_write_to_support);

        navigator.showPopup(su, message);
    }

    public void sendSupportMail(Activity activity, String userLogin) {
        sendSupportMailWithSubject(activity, userLogin, null, true);
    }

    public void sendSupportMailWithSubject(Activity activity, String userLogin, String subject, boolean addAppInfo) {
        sendSupportMailWithIp(activity, userLogin, subject, addAppInfo, null);
    }

    /**
     * When the subject is empty, a default is built from the login and app name. With addAppInfo,
     * the body starts with blank lines and a separator above the device details, and the IP line
     * appears only when ip is non-empty. Launch exceptions are swallowed.
     */
    public void sendSupportMailWithIp(Activity activity, String userLogin, String subject, boolean addAppInfo, String ip) {

        StringBuilder sb = new StringBuilder();

        if (addAppInfo) {
            sb.append("\n\n\n------------------------------------------\n");
            sb.append("Os version:Android " + Build.VERSION.RELEASE + "\n");
            sb.append("App name:" + context.getString(R.string.app_name) + "\n");
            sb.append("Login:" + userLogin + "\n");
            sb.append("Locale:" + context.getResources().getConfiguration().getLocales().get(0).toString() + "\n");
            sb.append("App version:2.99.410\n");
            sb.append("Device brand:" + Build.BRAND + "\n");
            sb.append("Device model:" + Build.MODEL + "\n");
            sb.append("Device id:" + LPApplication.androidId + "\n");

            if (!TextUtils.isEmpty(ip)) {
                sb.append("IP:" + ip + "\n");
            }
        }

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setType("*/*");
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.str_write_to_support_email)});
        if (TextUtils.isEmpty(subject)) {
            subject = context.getString(R.string.str_write_to_support_subject, userLogin, context.getString(R.string.app_name));
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
        try {
            activity.startActivity(Intent.createChooser(intent, context.getString(R.string.str_write_to_support_title)));
        } catch (Exception ignore) {
        }
    }

    /**
     * Runs fetchIpAndSendMail on a new plain thread, so the mail chooser is started from that
     * thread.
     */
    public void fetchIpInBackground(Activity activity, String userLogin, String subject, boolean addAppInfo) {
        Thread t = new Thread(() -> fetchIpAndSendMail(activity, userLogin, subject, addAppInfo));
        t.start();

    }
}
