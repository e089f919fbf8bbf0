package ru.zendavex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ru.zendavex.app.TestBackend;
import ru.zendavex.ui.activity.login.LoginMainActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void aNewInstallGoesToTheLoginScreen() throws Exception {
        assertEquals(LoginMainActivity.class.getName(), routeFromSplash().getComponent().getClassName());
    }

    @Test
    public void aLoggedInUserGoesHome() throws Exception {
        ShellHome.register("Splash");
        Intent next = routeFromSplash();
        assertEquals(UserHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    private static Intent routeFromSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 50 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        return shadowOf(splash).getNextStartedActivity();
    }
}
