/*
 * Keeps HTTP cookies in a java.net CookieManager and mirrors them to the private "Cookie" shared
 * preferences. Every request (get) first reloads the saved cookies into the store under the base
 * URL. Every response (put) empties the store, accepts only that response's cookies and saves
 * them, writing to preferences only when an ext_session or dev_session cookie is present.
 * sessionId, previousSessionId and lastSessionTime track the session value so that repeated saves
 * of an unchanged session within ten minutes are skipped. context must be injected before any
 * method that touches preferences.
 */
package app.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import app.api.ServerApi;

import java.io.IOException;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.zendavex.app.LPApplication;

// Cookie manager that persists cookies in shared preferences, so they last across
// application restarts.

public class SessionCookieManager extends CookieManager
{
    public Context context;
    /**
     * The session value that was current before the latest change; saveCookies treats a cookie
     * with this value as already saved, just like sessionId.
     */
    public String previousSessionId = null;
    public String sessionId = null;
    /**
     * Milliseconds since the epoch when sessionId last changed; 0 means no session is tracked,
     * which turns off the skip-save window.
     */
    public long lastSessionTime;

    public SessionCookieManager()
    {
        super();
    }

    /**
     * Pending requests are cancelled before the preferences and the in-memory store are emptied
     * and the current session tracking is reset.
     */
    public void clearCookies(ServerApi serverApi)
    {
        serverApi.cancelAllRequests();

        SharedPreferences cookiePrefs = context.getSharedPreferences("Cookie", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = cookiePrefs.edit();
        prefsEditor.clear().apply();

        getCookieStore().removeAll();
        lastSessionTime = 0;
        sessionId = null;
    }

    /**
     * Returns the first stored cookie with exactly this name, whatever its domain or path. It
     * returns null when none matches or the store lookup throws; in that case the error is only
     * logged.
     */
    public HttpCookie findCookie(String cookieName)
    {
        try
        {
            List<HttpCookie> cookieStorage = getCookieStore().getCookies();

            for (HttpCookie cookie : cookieStorage)
            {
                if (cookieName.equals(cookie.getName()))
                {
                    return(cookie);
                }
            }
        }
        catch (Exception ex)
        {
            Log.v("COOKIE", ex.toString());
        }

        return(null);
    }

    /**
     * Reverses the format written by saveCookies: entries are separated by ";" and each entry
     * holds bracketed "key: value" pairs. For example, "[version: 0][name: a][value: b][path:
     * /][max-age: -1];" yields a cookie a=b with that version, path and max-age. Entries without a
     * name are dropped, and null input gives an empty list.
     */
    public ArrayList parseCookies(String storedCookies)
    {
        ArrayList<HttpCookie> cookieList = new ArrayList<>();

        if (storedCookies != null)
        {
            String[] cookies = TextUtils.split(storedCookies, ";");

            for (int i = 0; i < cookies.length; i++)
            {
                Pattern pattern = Pattern.compile("\\[(.*?)\\]");
                Matcher matcher = pattern.matcher(cookies[i]);

                HashMap<String, String> cookieData = new HashMap<String, String>(6);

                while (matcher.find())
                {
                    // Splitting at the first ": " only keeps any later ": " inside the value
                    // intact.
                    String[] param = matcher.group(1).split(": ", 2);
                    cookieData.put(param[0], param[1]);
                }

                if (cookieData.get("name") != null)
                {
                    HttpCookie c = new HttpCookie(cookieData.get("name"), cookieData.get("value"));

                    if (cookieData.get("version") != null)
                    {
                        c.setVersion(Integer.parseInt(cookieData.get("version")));
                    }

                    if (cookieData.get("domain") != null)
                    {
                        c.setDomain(cookieData.get("domain"));
                    }

                    if (cookieData.get("path") != null)
                    {
                        c.setPath(cookieData.get("path"));
                    }

                    if (cookieData.get("max-age") != null)
                    {
                        // The literal text "null" is skipped so that Long.parseLong never receives
                        // it.
                        if (!cookieData.get("max-age").equals("null"))
                        {
                            c.setMaxAge(Long.parseLong(cookieData.get("max-age")));
                        }
                    }

                    cookieList.add(c);
                }
            }
        }

        return cookieList;
    }

    /**
     * Removes every ext_session and dev_session cookie by copying the others out, emptying the
     * store and re-adding the copies under the base URL. Any exception is swallowed.
     */
    public void filterSessionCookies()
    {
        try
        {
            ArrayList<HttpCookie> cookies = new ArrayList<>();

            for (HttpCookie cookie : getCookieStore().getCookies()) 
            {
                if (!cookie.getName().equals("ext_session") && !cookie.getName().equals("dev_session"))
                {
                    cookies.add(cookie);
                }
            }

            getCookieStore().removeAll();

            URI uri = new URI(LPApplication.baseUrl);

            for (HttpCookie cookie : cookies)
            {
                getCookieStore().add(uri, cookie);
            }
        } catch (Exception e)
        {
        }
    }

    /**
     * Serialises every stored cookie into the bracketed format that parseCookies reads, and writes
     * it to preferences only when a session cookie is among them. Unless forceSave is set, the
     * whole save is abandoned at the first session cookie whose value equals sessionId or
     * previousSessionId while lastSessionTime is less than 600000 ms (ten minutes) old. For
     * example, a session set at t=0 and seen again at t=300000 ms returns without writing
     * anything.
     */
    public void saveCookies(boolean forceSave)
    {
        String cookies = "";
        boolean hasSessionCookie = false;

        for (HttpCookie cookie : getCookieStore().getCookies())
        {
            // A dot at any index above 0 gets a leading dot added, so "example.com" becomes
            // ".example.com", while ".example.com", with its dot at index 0, is left alone.
            if (cookie.getDomain().indexOf(".") > 0)
            {
                cookie.setDomain("." + cookie.getDomain());
            }

            if (cookie.getName().equals("ext_session") || cookie.getName().equals("dev_session"))
            {
                if (!forceSave && (lastSessionTime != 0) && (cookie.getValue().equals(previousSessionId) || cookie.getValue().equals(sessionId)) && ((lastSessionTime + 600000L) > System.currentTimeMillis()))
                {
                    return;
                }

                // A new value shifts the old one into previousSessionId and restarts the
                // ten-minute window.
                if (!cookie.getValue().equals(sessionId))
                {
                    previousSessionId = sessionId;
                    lastSessionTime = System.currentTimeMillis();
                    sessionId = cookie.getValue();
                }

                hasSessionCookie = true;
            }

            cookies += "[version: "+ cookie.getVersion() + "]";
            cookies += "[name: "+ cookie.getName() + "]";
            cookies += "[value: "+ cookie.getValue() + "]";
            cookies += "[domain: "+ cookie.getDomain() + "]";
            cookies += "[path: "+ cookie.getPath() + "]";
            cookies += "[max-age: "+ cookie.getMaxAge() + "]";
            cookies += ";";
        }

        if (hasSessionCookie)
        {
            SharedPreferences cookiePrefs = context.getSharedPreferences("Cookie", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = cookiePrefs.edit();
            prefsEditor.putString("Cookie", cookies).apply();
        }
    }

    /**
     * Reads the saved string and adds each parsed cookie to the store under the base URL. Nothing
     * happens when nothing is saved, and a URI or parse error silently stops the remaining adds.
     */
    public void loadCookies()
    {
        SharedPreferences cookiePrefs = context.getSharedPreferences("Cookie", Context.MODE_PRIVATE);

        String storedCookies = cookiePrefs.getString("Cookie", null);

        if (storedCookies != null)
        {
            try
            {
                URI uri = new URI(LPApplication.baseUrl);
                ArrayList<HttpCookie> cookies = parseCookies(storedCookies);

                for (HttpCookie cookie : cookies)
                {
                    getCookieStore().add(uri, cookie);
                }
            } catch (Exception e)
            {
            }
        }
    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException
    {
        // Reloading on every request picks up persisted cookies, including those from an earlier
        // run, before the superclass builds the Cookie header.
        loadCookies();

		return(super.get(uri, requestHeaders));
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException
    {
        // drop all stored cookies before accepting the response's cookies
        getCookieStore().removeAll();

        // saveCookies runs after super.put so that the response's cookies are already in the
        // store; it may still skip the write under the ten-minute rule.
        super.put(uri, responseHeaders);
        saveCookies(false);
    }
}
