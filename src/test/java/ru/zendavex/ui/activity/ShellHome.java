package ru.zendavex.ui.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import app.api.ServerApi;
import app.api2.OperationResult;
import app.base.fragment.BaseFragment;
import ru.zendavex.app.LPApplication;
import ru.zendavex.app.TestBackend;

/** Test support for the shell tests: a user registered through the app, a second user on a raw session, the home screen. */
public final class ShellHome {
    private ShellHome() {
    }

    /** Registers a fresh user through the app's own ServerApi and loads its profile; returns its login. */
    public static String register(String name) {
        TestBackend.start();
        LPApplication.deviceId = name + System.nanoTime();
        ServerApi api = ServerApi.getInstance();
        OperationResult r = api.registerUser(null, null, name, "01/01/1990", "1", "2", null, null, null, false, "1", 0, 0, null, null, null, false);
        assertTrue(String.valueOf(r.message), r.success);
        assertTrue(api.refreshCurrentUser().success);
        return api.getCurrentUser().login;
    }

    public static UserHomeActivity open(Intent intent) throws Exception {
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class, intent).setup().get();
        idle(home, 10);
        return home;
    }

    /** Lets background work and the main looper run for about n*100 ms. */
    public static void idle(UserHomeActivity home, int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
        if (home != null) home.getSupportFragmentManager().executePendingTransactions();
    }

    public static BaseFragment current(UserHomeActivity home) {
        return home.fragmentRouter.getCurrentFragment();
    }

    /** A second user with its own session cookie, speaking to the stand-in directly. */
    public static final class Peer {
        private String cookie;
        public final String login;

        public Peer(String name) throws Exception {
            login = call("a-register?name=" + name + "&byear=1990&pol=2&iphone=" + System.nanoTime()).getString("login");
        }

        public JSONObject call(String action) throws Exception {
            HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.start() + action).openConnection();
            if (cookie != null) c.setRequestProperty("Cookie", cookie);
            try (InputStream in = c.getInputStream()) {
                String set = c.getHeaderField("Set-Cookie");
                if (set != null) cookie = set.split(";")[0];
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
    }
}
