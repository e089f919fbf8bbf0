package ru.zendavex.app;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;

/**
 * The backend stand-in (stubs/server/BackendServer.java, on the test class path) for the tests: started once per
 * JVM on 127.0.0.1 at the port of stubs/server/server.properties, the address R.string.BASE_SERVER_API_URL names.
 */
public final class TestBackend {
    private static final String STARTED = "zendavex.backend.started";

    private TestBackend() {
    }

    /** Starts the stand-in unless this JVM already did (Robolectric may load this class more than once). */
    public static synchronized void start() {
        if (System.getProperty(STARTED) != null) {
            return;
        }
        try {
            Class.forName("BackendServer").getMethod("main", String[].class)
                    .invoke(null, (Object) new String[]{"../stubs/server"});
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty(STARTED, "1");
    }

    /** The stand-in's test-only switch: premium and VIP for one user, and its pending reminder code. */
    public static String admin(String query) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(RuntimeEnvironment.getApplication().getString(R.string.BASE_SERVER_API_URL) + "admin?" + query).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
