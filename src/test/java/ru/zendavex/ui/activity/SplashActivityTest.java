/*
 * Builds SplashActivity and follows the screen it starts next, for three account states: no user,
 * a registered user and a frozen profile. routeFromSplash is the shared step: it builds a new
 * splash each time and waits, for up to ShellHome.WAIT_SECONDS, until it has started something.
 */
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

import app.api.ServerApi;
import ru.zendavex.app.R;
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
        // No user is registered in this case, so the splash must route to login.
        assertEquals(LoginMainActivity.class.getName(), routeFromSplash().getComponent().getClassName());
    }

    @Test
    public void aLoggedInUserGoesHome() throws Exception {
        ShellHome.register("Splash");
        Intent next = routeFromSplash();
        assertEquals(UserHomeActivity.class.getName(), next.getComponent().getClassName());
        // The flag is tested by bit mask, since the intent may carry other flags as well.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** A frozen profile opens the restore screen from the splash; restoring it starts the app again, and home opens. */
    @Test
    public void aFrozenProfileIsOfferedRestoreAndThenGoesHome() throws Exception {
        ShellHome.register("Frozen");
        // Freezing on the server is what makes the next splash offer the restore screen.
        assertTrue(ServerApi.getInstance().freezeAccount().success);
        Intent next = routeFromSplash();
        assertEquals(RestoreProfileActivity.class.getName(), next.getComponent().getClassName());

        RestoreProfileActivity restore = Robolectric.buildActivity(RestoreProfileActivity.class, next).setup().get();
        restore.findViewById(R.id.restore_profile__btn).performClick();
        // The restore click finishes asynchronously, so the test waits for the activity start it
        // ends with.
        ShellHome.await(null, "the restored profile to go on", () -> shadowOf(restore).peekNextStartedActivity() != null);
        assertEquals(SplashActivity.class.getName(), shadowOf(restore).getNextStartedActivity().getComponent().getClassName());
        // A new splash after the restore must now go straight home.
        assertEquals(UserHomeActivity.class.getName(), routeFromSplash().getComponent().getClassName());
    }

    private static Intent routeFromSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A null home means each round idles the main looper and sleeps about 100 ms, with no
        // fragment transactions to run.
        ShellHome.await(null, "the splash to go on", () -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }
}
