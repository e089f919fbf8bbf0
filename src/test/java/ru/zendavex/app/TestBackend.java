package ru.zendavex.app;

import android.app.NotificationManager;
import android.content.Context;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;

import ru.zendavex.ui.activity.ShellHome;

/**
 * The backend stand-in (stubs/server/BackendServer.java, on the test class path) for the tests: started once per
 * JVM on 127.0.0.1 at a free port, and the app pointed at it through its own setting, the saved base URL that
 * replaces R.string.BASE_SERVER_API_URL (AppPreferences.getLastBaseUrl, read by LPApplication).
 */
public final class TestBackend {
    private static final String URL_PROPERTY = "zendavex.backend.url";

    private TestBackend() {
    }

    /** Starts the stand-in unless this JVM already did (Robolectric may load this class more than once). */
    public static synchronized String start() {
        String url = System.getProperty(URL_PROPERTY);
        if (url == null) {
            try {
                Class<?> server = Class.forName("BackendServer");
                server.getMethod("main", String[].class).invoke(null, (Object) new String[]{"../stubs/server", "0"});
                java.lang.reflect.Field base = server.getDeclaredField("base");
                base.setAccessible(true);
                url = (String) base.get(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(URL_PROPERTY, url);
        }
        awaitStartup();
        RuntimeEnvironment.getApplication().getSharedPreferences("lpsettings", Context.MODE_PRIVATE)
                .edit().putString("last_base_url", url).commit();
        LPApplication.baseUrl = url;
        return url;
    }

    /**
     * LPApplication.initSdks runs on the app's executor and sets the base URL itself; the app is pointed at the
     * stand-in once it is done, which its last step, the notification channel, shows.
     */
    private static void awaitStartup() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        try {
            ShellHome.await("the app's start-up (its push channel)", () -> manager.getNotificationChannel(FCMMessagingService.appPackageName) != null, () -> Thread.sleep(50));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The stand-in's test-only switch: premium, VIP, a card subscription and the balance of one user, and its pending reminder code. */
    public static String admin(String query) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(start() + "admin?" + query).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
