package app.payment;

import static org.junit.Assert.assertTrue;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import app.api.ServerApi;
import app.api2.OperationResult;
import app.base.fragment.BaseFragment;
import ru.zendavex.app.LPApplication;
import ru.zendavex.app.TestBackend;
import ru.zendavex.ui.activity.UserHomeActivity;

/** Test support: a freshly registered user on the stand-in, with the real home screen open. */
final class PayHome {
    private PayHome() {
    }

    static UserHomeActivity open() throws Exception {
        TestBackend.start();
        LPApplication.deviceId = "pay" + System.nanoTime();
        ServerApi api = ServerApi.getInstance();
        OperationResult r = api.registerUser(null, null, "Payer", "01/01/1990", "1", "2", null, null, null, false, "1", 0, 0, null, null, null, false);
        assertTrue(String.valueOf(r.message), r.success);
        OperationResult u = api.refreshCurrentUser();
        assertTrue(u.code + " " + u.message + " " + u.detail, u.success);
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class).setup().get();
        idle(home, 10);
        return home;
    }

    /** Lets the executor's background work and the main looper run for about n*100 ms. */
    static void idle(UserHomeActivity home, int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
        home.getSupportFragmentManager().executePendingTransactions();
    }

    static BaseFragment current(UserHomeActivity home) {
        return home.fragmentRouter.getCurrentFragment();
    }
}
