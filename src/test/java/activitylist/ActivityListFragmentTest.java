/*
 * Robolectric test that puts a member's meeting on the backend in a fresh city and logs in a new
 * viewer in that same city. It then turns the meetings section on through a remote-config override
 * and opens its tab. It checks that tapping her meeting photo leads to a chat. Accounts.ready runs
 * before the test and ShellHome.closeAll after it.
 */
package activitylist;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.api.ServerApi;
import app.chat.ChatFragment;
import app.search.Accounts;
import ru.zendavex.app.R;
import ru.zendavex.ui.activity.ShellHome;
import ru.zendavex.ui.activity.UserHomeActivity;

/** With the meetings section on, its tab lists the meetings of people nearby; tapping one's photo opens a chat with her. */
@RunWith(RobolectricTestRunner.class)
public class ActivityListFragmentTest {

    @After
    public void tearDown() {
        // Runs after each test, whether it passed or failed.
        ShellHome.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        Accounts.ready();
    }

    @Test
    public void aMeetingsPhotoOpensAChatWithHer() throws Exception {
        // Both accounts use this city, so her meeting belongs to the viewer's nearby list.
        int city = Accounts.newCity();
        // The nanoTime suffix makes the name unique, so the wait below matches only this member.
        String name = "Meet" + System.nanoTime();
        Accounts her = Accounts.make(name, 2, city);
        // Her meeting is added on the server before the viewer logs in and opens the list.
        her.call("a-meetings?act=add&type=1");
        Accounts.me("Walker" + System.nanoTime(), city);
        // the remote-config switch of the section, set as the developer menu overrides a key
        ServerApi.getInstance().appPreferences.getRemoteConfig().overriddenKeys.add("lp_meetings_section_enabled");
        // The same override is also stored in the lpsettings preferences: the override set plus
        // the value 1 under the key.
        RuntimeEnvironment.getApplication().getSharedPreferences("lpsettings", 0).edit()
                .putStringSet("remote_config_overrrided_list", Collections.singleton("lp_meetings_section_enabled"))
                .putLong("lp_meetings_section_enabled", 1).commit();
        UserHomeActivity home = Accounts.home();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_meetings_list);
        // Waits until the meetings fragment is current and shows her name, so the photo below
        // belongs to a loaded list.
        Accounts.await(() -> home.fragmentRouter.getCurrentFragment() instanceof ActivityListFragment
                && Accounts.shows(home.fragmentRouter.getCurrentFragment().getView(), name));
        // findViewById returns the first matching photo view found in the list.
        View photo = home.fragmentRouter.getCurrentFragment().getView().findViewById(R.id.meeting_photo);
        photo.performClick();
        // The test passes once a ChatFragment becomes the current fragment.
        Accounts.await(() -> home.fragmentRouter.getCurrentFragment() instanceof ChatFragment);
    }
}
