/*
 * Robolectric tests of the developer menu. openDevMenu shows profile settings, sends eleven
 * touch-down events to its title, and returns the menu fragment's view after a pause of more than
 * a second. Each test registers a user with ShellHome.register, opens the home, and then sets the
 * server address, overrides a remote-config value or switches on the log viewer. tearDown closes
 * the opened activities.
 */
package app.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.skydoves.powerspinner.PowerSpinnerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.ui.EditProfileFragment;
import app.api.ServerApi;
import app.event.ScreenTag;
import app.logs2.LogFragment;
import app.logs2.TabsFragment;
import ru.zendavex.app.LPApplication;
import ru.zendavex.app.R;
import ru.zendavex.ui.activity.ShellHome;
import ru.zendavex.ui.activity.SplashActivity;
import ru.zendavex.ui.activity.UserHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class DevMenuFragmentTest {

    @After
    public void tearDown() {
        ShellHome.closeAll();
    }

    /** Eleven quick taps on the settings title open the developer menu; a new server address is stored and the app restarts at the splash. */
    @Test
    public void tapsOpenDevMenuAndANewServerAddressRestartsTheApp() throws Exception {
        ShellHome.register("Dev");
        UserHomeActivity home = ShellHome.open(new Intent());
        View menu = openDevMenu(home);
        ServerApi api = ServerApi.getInstance();
        // The saved address plus "api/" gives a well-formed address that differs from the stored
        // one.
        String saved = api.appPreferences.getLastBaseUrl(), url = saved + "api/";

        ((TextView) menu.findViewById(R.id.base_host)).setText("not a url");
        // Invalid text leaves the stored address unchanged and starts no activity, as the two
        // asserts check.
        menu.findViewById(R.id.set_base_url_btn).performClick();
        assertEquals(saved, api.appPreferences.getLastBaseUrl());
        assertNull(shadowOf(home).getNextStartedActivity());
        // baseUrl is static and outlives this test, so finally restores it even when an assert
        // fails.
        try {
            ((TextView) menu.findViewById(R.id.base_host)).setText(url);
            menu.findViewById(R.id.set_base_url_btn).performClick();
            assertEquals(url, api.appPreferences.getLastBaseUrl());
            assertEquals(url, LPApplication.baseUrl);
        } finally {
            LPApplication.baseUrl = saved;
        }
        // A valid address starts the splash next and finishes the home.
        assertEquals(SplashActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    /** A remote-config value saved in the developer menu holds from the restart the menu does: the bottom menu gets the meetings section. */
    @Test
    public void aSavedRemoteConfigValueHoldsAfterTheRestart() throws Exception {
        ShellHome.register("Override");
        UserHomeActivity home = ShellHome.open(new Intent());
        BottomNavigationView bottom = home.findViewById(R.id.bottom_navigation);
        // Before the override, the bottom menu has no meetings item.
        assertNull(bottom.getMenu().findItem(R.id.action_meetings_list));
        View menu = openDevMenu(home);

        List<String> keys = new ArrayList<>(home.featureFlags.getRemoteConfigKeys());
        // Sorted so that indexOf matches the spinner's item order, which the test takes to be
        // alphabetical.
        keys.sort(String::compareTo);
        ((PowerSpinnerView) menu.findViewById(R.id.remote_congfig_list)).selectItemByIndex(keys.indexOf("lp_meetings_section_enabled"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // a choice holds taps off for a second
        ((TextView) menu.findViewById(R.id.enter_value)).setText("1");
        menu.findViewById(R.id.set_parameter_value_btn).performClick();
        menu.findViewById(R.id.set_base_url_btn).performClick(); // the server address as it is: the app restarts

        // The splash is built from the intent the restart started, so the app goes through its
        // real restart path.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below can
        // still take it.
        ShellHome.await(null, "the splash to go on", () -> shadowOf(splash).peekNextStartedActivity() != null);
        UserHomeActivity restarted = ShellHome.open(shadowOf(splash).getNextStartedActivity());
        assertNotNull(((BottomNavigationView) restarted.findViewById(R.id.bottom_navigation)).getMenu().findItem(R.id.action_meetings_list));
    }

    /** The developer menu's log switch opens the log viewer as a bottom sheet over the home's content. */
    @Test
    public void logSwitchOpensTheLogViewerOverTheHome() throws Exception {
        ShellHome.register("Log");
        UserHomeActivity home = ShellHome.open(new Intent());
        View menu = openDevMenu(home);
        menu.findViewById(R.id.toggle_show_inner_log).performClick();
        ShellHome.idle(home, 3);
        Fragment log = home.getSupportFragmentManager().findFragmentByTag(LogFragment.class.getCanonicalName());
        assertTrue("no log viewer", log instanceof TabsFragment);
        assertNotNull(log.getView());
        ViewGroup content = home.findViewById(android.R.id.content);
        // The log view's grandparent must be the first child of android.R.id.content, which places
        // the sheet over the home's whole content.
        assertEquals(content.getChildAt(0), ((View) log.getView().getParent()).getParent());
    }

    /** Eleven quick taps on the settings title, as a developer opens the menu; returns its view. */
    private static View openDevMenu(UserHomeActivity home) throws Exception {
        // Profile settings are shown directly through the router, because the title that opens the
        // menu lives on that screen.
        home.fragmentRouter.showFragment(new EditProfileFragment(), ScreenTag.PROFILE_SETTINGS_TAG);
        ShellHome.idle(home, 3);
        View title = home.findViewById(R.id.dm);
        // Touches only count on a laid-out, visible title, so a zero-sized view fails here with a
        // clear message.
        assertTrue("the settings title has no size", title.isShown() && title.getWidth() > 0 && title.getHeight() > 0);
        // Only ACTION_DOWN events are sent, with zero times and coordinates; the test relies on
        // each down event counting as a tap.
        for (int i = 0; i < 11; i++) title.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShellHome.idle(home, 3);
        assertTrue(ShellHome.current(home) instanceof DevMenuFragment);
        // The 1.1-second wait covers the menu's one-second hold on taps, as in the remote-config
        // test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        View menu = ShellHome.current(home).getView();
        assertNotNull("the developer menu's view was not created", menu);
        return menu;
    }
}
