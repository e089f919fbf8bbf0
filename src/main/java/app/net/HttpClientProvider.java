/*
 * Builds OkHttp clients whose cookies pass through the injected SessionCookieManager, so
 * cookieManager must be set before either method runs. getClient creates one client on its first
 * call and returns that same client afterwards. buildClient makes a new client on every call, with
 * shorter timeouts, and reuses the cookie jar that getClient created.
 */
package app.net;

import android.util.Log;

import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

public class HttpClientProvider
{
    public SessionCookieManager cookieManager;

    private JavaNetCookieJar cookieJar;

    private okhttp3.OkHttpClient client;
    public okhttp3.OkHttpClient getClient()
    {
        if (client == null)
        {
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
            cookieJar = new JavaNetCookieJar(cookieManager);

            // The shared client allows 30 s to connect and 60 s to read, caches nothing and
            // follows SSL redirects.
            client = new okhttp3.OkHttpClient.Builder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(60000L, TimeUnit.MILLISECONDS)
                .cookieJar(cookieJar)
                .cache(null)
                .followSslRedirects(true)
                .build();

            Log.i("TEST", "about to create OKHttp client");
        }
        return client;
    }

    public okhttp3.OkHttpClient buildClient()
    {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

        return(new okhttp3.OkHttpClient.Builder()
             .connectTimeout(15000L, TimeUnit.MILLISECONDS)
             .readTimeout(40000L, TimeUnit.MILLISECONDS)
             .cookieJar(cookieJar)
             .cache(null)
             .build());
    }
}
