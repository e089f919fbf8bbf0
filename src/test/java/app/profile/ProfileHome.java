package app.profile;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import app.account.ui.EditProfileFragment;
import app.api.ServerApi;
import app.base.fragment.BaseFragment;
import ru.zendavex.app.LPApplication;
import ru.zendavex.app.R;
import ru.zendavex.app.TestBackend;
import ru.zendavex.ui.activity.ShellHome;
import ru.zendavex.ui.activity.UserHomeActivity;

/** Test support for the profile area: users on the stand-in and the real home screen. */
public final class ProfileHome {
    private ProfileHome() {
    }

    public static UserHomeActivity open() throws Exception {
        return open(null);
    }

    /**
     * Registers a new user through the app's ServerApi and opens the real home screen for it. With an admin
     * query (e.g. "elite=1") the account is made on the stand-in, switched so, and the app logs on by device.
     */
    public static UserHomeActivity open(String admin) throws Exception {
        TestBackend.start();
        LPApplication.deviceId = "prof" + System.nanoTime();
        ServerApi api = ServerApi.getInstance();
        if (admin == null) {
            assertTrue(api.registerUser(null, null, "Me", "01/01/1990", "1", "2", null, null, null, false, "1", 0, 0, null, null, null, false).success);
            assertTrue(api.refreshCurrentUser().success);
        } else {
            java.util.zip.CRC32 crc = new java.util.zip.CRC32();
            crc.update((LPApplication.deviceId + "<CRC_SALT>").getBytes());
            JSONObject r = call("a-register?name=Me&pol=1&byear=1990&looksex=2&iphone=" + crc.getValue(), new String[1]);
            TestBackend.admin("login=" + r.getString("login") + "&" + admin);
            assertTrue(api.logonWithParams(null, null, false, false, false, null, null).success);
        }
        UserHomeActivity home = ShellHome.keep(Robolectric.buildActivity(UserHomeActivity.class).setup());
        await(home, () -> false, 10);
        return home;
    }

    /** Runs the main looper and background work until done holds (at most n*100 ms). */
    public static void await(UserHomeActivity home, BooleanSupplier done, int n) throws InterruptedException {
        for (int i = 0; i < n && !done.getAsBoolean(); i++) step(home);
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper and background work until done holds (at most ShellHome.WAIT_SECONDS). */
    public static void await(UserHomeActivity home, BooleanSupplier done) throws InterruptedException {
        ShellHome.await(ShellHome.condition(), done, () -> step(home));
        ShadowLooper.idleMainLooper();
    }

    private static void step(UserHomeActivity home) throws InterruptedException {
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        if (home != null) home.getSupportFragmentManager().executePendingTransactions();
        Thread.sleep(100);
    }

    /** Waits for a fragment of this class with its view: a screen, popup or overlay of the home screen. */
    public static <T> T top(UserHomeActivity home, Class<T> cls) throws InterruptedException {
        Object[] f = {null};
        ShellHome.await(cls.getSimpleName() + " on screen", () -> (f[0] = home.getSupportFragmentManager().getFragments().stream()
                .filter(x -> cls.isInstance(x) && x.getView() != null).reduce((a, b) -> b).orElse(null)) != null, () -> step(home));
        ShadowLooper.idleMainLooper();
        return cls.cast(f[0]);
    }

    /** The row of the settings screen on top whose view of this id shows the text (where text is null: that holds such a view). */
    public static View settingsRow(UserHomeActivity home, int id, CharSequence text) throws InterruptedException {
        ViewGroup rows = top(home, EditProfileFragment.class).getView().findViewById(R.id.my_profile_personal_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View v = rows.getChildAt(i).findViewById(id);
            if (v != null && (text == null || text.toString().contentEquals(((TextView) v).getText()))) return rows.getChildAt(i);
        }
        throw new AssertionError("no settings row shows " + text);
    }

    public static void click(BaseFragment f, int id) {
        View v = f.getView().findViewById(id);
        assertTrue("no view " + id, v != null);
        v.performClick();
    }

    /** The screen's binding (the field its base class keeps). */
    @SuppressWarnings("unchecked")
    public static <B> B binding(Object f) throws Exception {
        for (Class<?> c = f.getClass(); ; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field b = c.getDeclaredField("binding");
                b.setAccessible(true);
                return (B) b.get(f);
            } catch (NoSuchFieldException e) {
                if (c == Object.class) throw e;
            }
        }
    }

    /** Calls the stand-in directly as the user whose session cookie[0] holds. */
    public static JSONObject call(String action, String[] cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.start() + action).openConnection();
        if (cookie[0] != null) c.setRequestProperty("Cookie", cookie[0]);
        if (action.startsWith("a-addfoto")) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=B");
            try (OutputStream out = c.getOutputStream()) {
                out.write("--B\r\nContent-Disposition: form-data; name=\"addfoto\"; filename=\"a.jpg\"\r\n\r\nJPEG\r\n--B--\r\n".getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        try (InputStream in = c.getInputStream()) {
            String set = c.getHeaderField("Set-Cookie");
            if (set != null) cookie[0] = set.split(";")[0];
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Another member: registered on the stand-in; returns {cookie, login}. */
    public static String[] member(String name) throws Exception {
        TestBackend.start();
        String[] cookie = {null};
        JSONObject r = call("a-register?name=" + name + "&pol=2&byear=1995&iphone=" + System.nanoTime(), cookie);
        return new String[]{cookie[0], r.getString("login")};
    }
}
