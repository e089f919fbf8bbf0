package ru.zendavex.ui.activity;

import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.ActionMenuItemView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.api.ServerApi;
import app.api2.OperationResult;
import app.base.fragment.BaseFragment;
import ru.zendavex.app.FCMMessagingService;
import ru.zendavex.app.LPApplication;
import ru.zendavex.app.R;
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
        api.getHttpClient().resetFlags(); // static: a new process starts without a previous test's logout
        OperationResult r = api.registerUser(null, null, name, "01/01/1990", "1", "2", null, null, null, false, "1", 0, 0, null, null, null, false);
        assertTrue(String.valueOf(r.message), r.success);
        assertTrue(api.refreshCurrentUser().success);
        return api.getCurrentUser().login;
    }

    private static final List<ActivityController<UserHomeActivity>> OPEN = new ArrayList<>();

    public static UserHomeActivity open(Intent intent) throws Exception {
        ActivityController<UserHomeActivity> c = Robolectric.buildActivity(UserHomeActivity.class, intent).setup();
        OPEN.add(c);
        UserHomeActivity home = c.get();
        idle(home, 10);
        return home;
    }

    /** Keeps a home another support class opened, for closeAll(). */
    public static UserHomeActivity keep(ActivityController<UserHomeActivity> c) {
        OPEN.add(c);
        return c.get();
    }

    /** Delivers an intent to the last home opened, as a new launch of it does. */
    public static void newIntent(Intent intent) {
        OPEN.get(OPEN.size() - 1).newIntent(intent);
    }

    /** Stops the homes a test opened, so their long poll ends with the test. */
    public static void closeAll() {
        List<ActivityController<UserHomeActivity>> open = new ArrayList<>(OPEN);
        OPEN.clear();
        for (ActivityController<UserHomeActivity> c : open) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that fails while closing is the test's own finding, not the next test's
            }
        }
    }

    /** Waits until the app's start-up work (LPApplication.initSdks, which ends with the push channel) is done. */
    public static void awaitStartup() throws InterruptedException {
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        await("the app's start-up (its push channel)", () -> nm.getNotificationChannel(FCMMessagingService.appPackageName) != null, () -> {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        });
    }

    /** How long a wait gives the app's background work: a shared machine busy with other builds is many times slower. */
    public static final int WAIT_SECONDS = 120;

    /** One round of a wait: lets the app work a little. */
    public interface Step {
        void run() throws InterruptedException;
    }

    /** Repeats step until done holds, checking first; past WAIT_SECONDS it fails, saying what it waited for. */
    public static void await(String what, BooleanSupplier done, Step step) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(WAIT_SECONDS);
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("waited " + WAIT_SECONDS + " s for " + what);
            step.run();
        }
    }

    /** What a test's wait waits for, when it gives only a condition: the test line that waits on it. */
    public static String condition() {
        StackTraceElement at = StackWalker.getInstance().walk(s -> s.skip(2).findFirst()).map(StackWalker.StackFrame::toStackTraceElement).get();
        return "the condition at " + at.getFileName() + ":" + at.getLineNumber() + " (" + at.getMethodName() + ")";
    }

    /** Lets background work and the main looper run until done holds (at most WAIT_SECONDS); fails, saying what. */
    public static void await(UserHomeActivity home, String what, BooleanSupplier done) throws InterruptedException {
        await(what, done, () -> idle(home, 1));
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

    /** The home action bar's button for the current screen's menu item with this id, or null. */
    public static View menuItem(UserHomeActivity home, int itemId) {
        ShadowLooper.idleMainLooper();
        return menuItem(home.findViewById(R.id.action_bar), itemId);
    }

    private static View menuItem(View view, int itemId) {
        if (view instanceof ActionMenuItemView && ((ActionMenuItemView) view).getItemData().getItemId() == itemId) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = menuItem(((ViewGroup) view).getChildAt(i), itemId);
                if (found != null) return found;
            }
        }
        return null;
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
