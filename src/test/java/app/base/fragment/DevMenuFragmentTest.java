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
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.ui.EditProfileFragment;
import app.api.ServerApi;
import app.event.ScreenTag;
import ru.zendavex.app.LPApplication;
import ru.zendavex.app.R;
import ru.zendavex.ui.activity.ShellHome;
import ru.zendavex.ui.activity.SplashActivity;
import ru.zendavex.ui.activity.UserHomeActivity;

/** J47: eleven quick taps on the settings title open the developer menu; a new server address is stored and the app restarts at the splash. */
@RunWith(RobolectricTestRunner.class)
public class DevMenuFragmentTest {

    @After
    public void tearDown() {
        ShellHome.closeAll();
    }

    @Test
    public void tapsOpenDevMenuAndANewServerAddressRestartsTheApp() throws Exception {
        ShellHome.register("Dev");
        UserHomeActivity home = ShellHome.open(new Intent());
        home.fragmentRouter.showFragment(new EditProfileFragment(), ScreenTag.PROFILE_SETTINGS_TAG);
        ShellHome.idle(home, 3);
        View title = home.findViewById(R.id.dm);
        assertTrue("the settings title has no size", title.isShown() && title.getWidth() > 0 && title.getHeight() > 0);
        for (int i = 0; i < 11; i++) title.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShellHome.idle(home, 3);
        assertTrue(ShellHome.current(home) instanceof DevMenuFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        View menu = ShellHome.current(home).getView();
        assertNotNull("the developer menu's view was not created", menu);
        ServerApi api = ServerApi.getInstance();
        String saved = api.settingsStore.getLastBaseUrl(), url = saved + "api/";

        ((TextView) menu.findViewById(R.id.base_host)).setText("not a url");
        menu.findViewById(R.id.set_base_url_btn).performClick();
        assertEquals(saved, api.settingsStore.getLastBaseUrl());
        assertNull(shadowOf(home).getNextStartedActivity());
        try {
            ((TextView) menu.findViewById(R.id.base_host)).setText(url);
            menu.findViewById(R.id.set_base_url_btn).performClick();
            assertEquals(url, api.settingsStore.getLastBaseUrl());
            assertEquals(url, LPApplication.baseUrl);
        } finally {
            LPApplication.baseUrl = saved;
        }
        assertEquals(SplashActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
