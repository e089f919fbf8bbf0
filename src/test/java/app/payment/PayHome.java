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
import ru.zendavex.ui.activity.UserHomeActivity;

/** Test support: a freshly registered user on the stand-in, with the real home screen open. */
public final class PayHome {
    private PayHome() {
    }

    /** Registers a new user and opens the home screen; returns the user's login via home.serverApi. */
    public static UserHomeActivity open() throws Exception {
        TestBackend.start();
        System.setSecurityManager(new SecurityManager() { @Override public void checkPermission(java.security.Permission p) { } @Override public void checkExit(int st) { new Throwable("EXIT").printStackTrace(System.out); throw new SecurityException("exit"); } });
        LPApplication.deviceId = "pay" + System.nanoTime();
        ServerApi api = ServerApi.getInstance();
        OperationResult r = api.registerUser(null, null, "Payer", "01/01/1990", "1", "2", null, null, null, false, "1", 0, 0, null, null, null, false);
        assertTrue(String.valueOf(r.message), r.success);
        assertTrue(api.refreshCurrentUser().success);
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class).setup().get();
        idle(home, 10);
        return home;
    }

    /** A remote-config value set through the app's own override list (the developer menu's way), before open(). */
    public static void flag(String key, long value) {
        android.content.SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("lpsettings", Context.MODE_PRIVATE);
        Set<String> keys = new HashSet<>(p.getStringSet("remote_config_overrrided_list", new HashSet<>()));
        keys.add(key);
        p.edit().putStringSet("remote_config_overrrided_list", keys).putLong(key, value).commit();
        ((LPApplication) RuntimeEnvironment.getApplication()).configHolder.overriddenKeys.add(key);
    }

    /** Lets the executor's background work and the main looper run for about n*100 ms. */
    public static void idle(UserHomeActivity home, int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
        home.getSupportFragmentManager().executePendingTransactions();
    }

    public static BaseFragment current(UserHomeActivity home) {
        return home.fragmentRouter.getCurrentFragment();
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
