package app.chat;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.api.ServerApi;
import app.event.ScreenTag;
import ru.zendavex.app.LPApplication;
import ru.zendavex.app.TestBackend;
import ru.zendavex.ui.activity.SplashActivity;
import ru.zendavex.ui.activity.ShellHome;
import ru.zendavex.ui.activity.UserHomeActivity;

/** Users on the backend stand-in for the chat tests: made over plain HTTP, one of them logged in in the app. */
public final class ChatTestSupport {
    /** A user the test drives over HTTP: its login and session cookie. */
    public static final class Peer {
        public final String login, name, cookie;

        Peer(String login, String name, String cookie) {
            this.login = login;
            this.name = name;
            this.cookie = cookie;
        }

        public JSONObject call(String action) throws Exception {
            return read(open(action, cookie));
        }
    }

    private ChatTestSupport() {
    }

    public static Peer newPeer(String name) throws Exception {
        String unique = name + System.nanoTime() % 100000000;
        HttpURLConnection c = open("a-register?pol=1&byear=1990&name=" + URLEncoder.encode(unique, "UTF-8"), null);
        JSONObject o = read(c);
        String cookie = c.getHeaderField("Set-Cookie").split(";")[0];
        return new Peer(o.getString("login"), unique, cookie);
    }

    /** A new user registered and logged in through the app's own ServerApi, on a device id of its own (the home screen is not started). */
    public static Peer logInApp(String name) throws Exception {
        TestBackend.start();
        LPApplication.deviceId = name + System.nanoTime();
        ServerApi api = ((LPApplication) RuntimeEnvironment.getApplication()).serverApi;
        assertTrue(api.registerUser(null, null, name, "01/01/1990", "1", "2", null, null, null, false, "1", 0, 0, null, null, null, false).success);
        assertTrue(api.refreshCurrentUser().success);
        return new Peer(api.getCurrentUser().login, name, null);
    }

    public static UserHomeActivity home() {
        UserHomeActivity home = ShellHome.keep(Robolectric.buildActivity(UserHomeActivity.class).setup());
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** Starts the app as a launch does: the splash restores the session and loads the catalogues, then opens the home screen. */
    public static UserHomeActivity launch() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null);
        UserHomeActivity home = ShellHome.keep(Robolectric.buildActivity(UserHomeActivity.class, Shadows.shadowOf(splash).getNextStartedActivity()).setup());
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** Opens the chat with this user as the home screen does for a chat event. */
    public static ChatFragment openChat(UserHomeActivity home, Peer with) throws Exception {
        ChatFragment chat = new ChatFragment();
        chat.setOtherUser(((LPApplication) RuntimeEnvironment.getApplication()).serverApi.loadOtherUserByLogin(with.login));
        home.fragmentRouter.showFragment(chat, ScreenTag.CHAT_TAG);
        waitFor(() -> chat.getView() != null);
        return chat;
    }

    /** Runs the main looper, its clock moving with the wait, until the condition holds (at most ShellHome.WAIT_SECONDS). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        ShellHome.await(ShellHome.condition(), condition, () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        });
        ShadowLooper.idleMainLooper();
    }

    /** The messages that of has with with, as the stand-in lists them. */
    public static String history(Peer of, Peer with) {
        try {
            return of.call("a-mapi/?gmh=" + with.login).getJSONArray("messages").toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first view under root showing exactly this text, or null. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The list row (the child of a RecyclerView) that holds this view. */
    public static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static HttpURLConnection open(String action, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.start() + action).openConnection();
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        return c;
    }

    private static JSONObject read(HttpURLConnection c) throws Exception {
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
