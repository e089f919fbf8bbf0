package app.payment;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import app.api.ServerApi;
import app.api2.OperationResult;
import app.base.fragment.BaseFragment;
import ru.zendavex.app.LPApplication;
import ru.zendavex.app.TestBackend;
import ru.zendavex.ui.activity.ShellHome;
import ru.zendavex.ui.activity.UserHomeActivity;

/** Test support: a freshly registered user on the stand-in, with the real home screen open. */
public final class PayHome {
    private PayHome() {
    }

    /** Registers a new user on the stand-in (the app's session becomes this user's); returns its login. */
    public static String register(String name) throws Exception {
        TestBackend.start();
        LPApplication.deviceId = "pay" + System.nanoTime();
        ServerApi api = ServerApi.getInstance();
        api.getHttpClient().resetFlags(); // static: a new process starts without a previous test's logout
        OperationResult r = api.registerUser(null, null, name, "01/01/1990", "1", "2", null, null, null, false, "1", 0, 0, null, null, null, false);
        assertTrue(String.valueOf(r.message), r.success);
        ShellHome.await("the new user's profile", () -> api.refreshCurrentUser().success, () -> Thread.sleep(200));
        return api.getCurrentUser().login;
    }

    /** Another user, registered straight on the stand-in (not through the app); returns its login. */
    public static String peer(String name) throws Exception {
        java.net.URL url = new java.net.URL(TestBackend.start() + "a-register?name=" + name + "&byear=1990&iphone=" + System.nanoTime());
        try (java.io.InputStream in = url.openStream()) {
            return new org.json.JSONObject(new String(in.readAllBytes(), "UTF-8")).getString("login");
        }
    }

    /** Registers a new user and opens the real home screen. */
    public static UserHomeActivity open() throws Exception {
        register("Payer");
        UserHomeActivity home = ShellHome.keep(Robolectric.buildActivity(UserHomeActivity.class).setup());
        idle(home, 10);
        return home;
    }

    /** A remote-config value set through the app's own override list (the developer menu's way), before open(). */
    public static void flag(String key, Object value) {
        android.content.SharedPreferences p = prefs();
        Set<String> keys = new HashSet<>(p.getStringSet("remote_config_overrrided_list", new HashSet<>()));
        keys.add(key);
        android.content.SharedPreferences.Editor e = p.edit().putStringSet("remote_config_overrrided_list", keys);
        (value instanceof Boolean ? e.putBoolean(key, (Boolean) value) : value instanceof String ? e.putString(key, (String) value) : e.putLong(key, ((Number) value).longValue())).commit();
        ((LPApplication) RuntimeEnvironment.getApplication()).configHolder.overriddenKeys.add(key);
    }

    public static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("lpsettings", Context.MODE_PRIVATE);
    }

    /** Lets the executor's background work and the main looper run for about n*100 ms. */
    public static void idle(UserHomeActivity home, int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
        home.getSupportFragmentManager().executePendingTransactions();
    }

    public static BaseFragment current(UserHomeActivity home) {
        return home.fragmentRouter.getCurrentFragment();
    }

    public static String state(UserHomeActivity home) {
        return home.fragmentRouter.getBackStackTags() + " " + home.fragmentRouter.getPopupTags() + " " + home.getSupportFragmentManager().getFragments() + " " + (UserHomeActivity.getInstance() == home) + home.isFinishing();
    }

    public static String login(UserHomeActivity home) {
        return home.serverApi.getCurrentUser().login;
    }

    /** What the stand-in holds for this user: its admin answer (elite, vip, notify ...). */
    public static String server(UserHomeActivity home) throws Exception {
        return TestBackend.admin("login=" + login(home));
    }

    public static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }
}
