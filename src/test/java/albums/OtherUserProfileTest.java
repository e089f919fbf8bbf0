/*
 * Robolectric tests of another member's profile screen, run against a test backend. openOther
 * creates a member with two photos and two interest tags, opens the home screen and shows her
 * profile through ProfileNavigator. The tests check the photo bar, her interests and the visit
 * recorded on the server, blocking and unblocking from the manage menu, and sending a complaint.
 * openOther sets the fields other, home and u, which showOther and folder reuse, so each test must
 * call openOther first. folder reads her folder id from the server: the tests expect 3 after a
 * block or a complaint and 1 after unblocking.
 */
package albums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dialog.ConfirmDialogFragment;
import app.event.ProfileNavigator;
import app.manageuser.ManageUserFragment;
import app.profile.ProfileHome;
import app.ui.fragments.ComplainFragment;
import ru.zendavex.app.R;
import ru.zendavex.app.TestBackend;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.ShellHome;

@RunWith(RobolectricTestRunner.class)
public class OtherUserProfileTest {

    @After
    public void tearDown() {
        // Runs after each test, whether it passed or failed.
        ShellHome.closeAll();
    }

    /**
     * Index 1 holds her login, one prefix character followed by her numeric uid; for example, a
     * login like x42 gives uid 42.
     */
    private String[] other;
    private UserHomeActivity home;
    private OtherUser u;

    /** A member's profile opens through ProfileNavigator, loads a-page (her interests too) and pages through her photos. */
    private OtherUserProfileFragment openOther() throws Exception {
        other = ProfileHome.member("Olga");
        ProfileHome.call("a-addfoto", other);
        ProfileHome.call("a-addfoto", other);
        // The tag ids are the URL-encoded JSON array [1,3]; the first test expects them to show as
        // Music and Travel.
        ProfileHome.call("a-addusertags?tagids=%5B1,3%5D", other);
        home = ProfileHome.open();
        // Only login and uid are set here; the profile screen loads the rest.
        u = new OtherUser();
        u.login = other[1];
        u.uid = Long.parseLong(other[1].substring(1));
        return showOther();
    }

    private OtherUserProfileFragment showOther() throws Exception {
        // The navigator is wired by hand from the home activity's executor, analytics and router.
        ProfileNavigator nav = new ProfileNavigator();
        nav.taskRunner = home.taskExecutor;
        nav.analyticsTracker = home.analytics;
        nav.screenNavigator = home.fragmentRouter;
        nav.showProfile(u);
        OtherUserProfileFragment f = ProfileHome.top(home, OtherUserProfileFragment.class);
        View bar = f.getView().findViewById(R.id.photo_count_bar);
        // The photo count bar turning visible marks the profile as loaded, and the tests rely on
        // that before reading the page.
        ProfileHome.await(home, () -> bar.getVisibility() == View.VISIBLE);
        return f;
    }

    @Test
    public void aMembersProfileShowsHerPhotosAndCountsTheVisit() throws Exception {
        openOther();
        assertEquals(View.VISIBLE, home.fragmentRouter.getCurrentFragment().getView().findViewById(R.id.photo_count_bar).getVisibility());
        View page = home.fragmentRouter.getCurrentFragment().getView();
        // Waits for the interests to load before asserting that both show.
        ProfileHome.await(home, () -> app.search.Accounts.shows(page, "Music"));
        assertTrue("her interests show", app.search.Accounts.shows(page, "Music") && app.search.Accounts.shows(page, "Travel"));
        // Her guest list from the server; its first entry must be the viewer.
        JSONObject guests = ProfileHome.call("a-look?time=1", other);
        assertEquals(home.serverApi.getCurrentUser().login, guests.getJSONArray("data").getJSONObject(0).getString("login"));
    }

    private int folder() throws Exception {
        // Reads fid of the first user in the gui-data response detail.
        return new JSONObject(home.serverApi.fetchGuiData(other[1]).detail).getJSONArray("user").getJSONObject(0).getInt("fid");
    }

    /** The profile menu (favourite, complain, block) blocks her on the server and says so; the menu then unblocks. */
    @Test
    public void theProfileMenuBlocksAndUnblocksTheMember() throws Exception {
        ProfileHome.click(openOther(), R.id.manage_user_menu);
        ManageUserFragment m = ProfileHome.top(home, ManageUserFragment.class);
        // The menu must hide the profile and delete items and show favourite, complain and block.
        for (int id : new int[]{R.id.manage_user_profile, R.id.manage_user_favorite, R.id.manage_user_complain, R.id.manage_user_block, R.id.manage_user_delete}) {
            assertEquals(id == R.id.manage_user_profile || id == R.id.manage_user_delete ? View.GONE : View.VISIBLE, m.getView().findViewById(id).getVisibility());
        }
        ProfileHome.click(m, R.id.manage_user_block);
        ManageUserFragment first = m;
        // The menu closing marks the block request as sent.
        ProfileHome.await(home, () -> !first.isAdded());
        assertEquals(3, folder());
        assertTrue("blocking must not close the home screen: " + home.fragmentRouter.getBackStackTags(),
                !home.isFinishing() && home.fragmentRouter.getCurrentFragment() != null);
        // Expects a confirmation dialog on top after blocking, then presses back.
        ProfileHome.top(home, ConfirmDialogFragment.class);
        home.onBackPressed();
        // If back has left her profile, it is shown again before the menu is reopened.
        ProfileHome.click(home.fragmentRouter.getCurrentFragment() instanceof OtherUserProfileFragment
                ? home.fragmentRouter.getCurrentFragment() : showOther(), R.id.manage_user_menu);
        m = ProfileHome.top(home, ManageUserFragment.class);
        // The block item now reads as unblock.
        assertEquals(home.getString(R.string.str_manage_user_unblock), ((TextView) m.getView().findViewById(R.id.manage_user_block)).getText().toString());
        ProfileHome.click(m, R.id.manage_user_block);
        // The condition is always false, so this only waits out the given timeout while the
        // request runs.
        ProfileHome.await(home, () -> false, 10);
        assertEquals(1, folder());
    }

    /** The profile menu's complain button opens the reasons; a complaint with a picked reason reaches the server and blocks her. */
    @Test
    public void aComplaintReachesTheServer() throws Exception {
        ProfileHome.click(openOther(), R.id.manage_user_menu);
        ManageUserFragment m = ProfileHome.top(home, ManageUserFragment.class);
        TextView complain = m.getView().findViewById(R.id.manage_user_complain);
        assertEquals(home.getString(R.string.str_manage_user_complain), complain.getText().toString());
        complain.performClick();
        ComplainFragment c = ProfileHome.top(home, ComplainFragment.class);
        // Her complaint count before any action, read from the backend's admin endpoint.
        int before = new JSONObject(TestBackend.admin("login=" + other[1])).getInt("complaints");
        ProfileHome.click(c, R.id.complain_btn_ok);
        ProfileHome.await(home, () -> false, 5);
        // Pressing OK with no reason picked must leave the count unchanged.
        assertEquals("no reason picked, nothing sent", before, new JSONObject(TestBackend.admin("login=" + other[1])).getInt("complaints"));
        ListView list = c.getView().findViewById(R.id.complain_lv);
        View reason = list.getChildAt(0);
        // The first reason row must exist and have a nonzero height, which shows the list is laid
        // out.
        assertTrue("the reasons show", reason != null && reason.getHeight() > 0);
        // Picks the first reason, at position 0.
        list.performItemClick(reason, 0, 0);
        ProfileHome.click(c, R.id.complain_btn_ok);
        ProfileHome.await(home, () -> false, 15);
        // Exactly one complaint is added, and complaining also moves her to folder 3, as blocking
        // does.
        assertEquals(before + 1, new JSONObject(TestBackend.admin("login=" + other[1])).getInt("complaints"));
        assertEquals(3, folder());
        // After sending, the complain popup must no longer be the top popup.
        assertTrue(home.fragmentRouter.getTopPopupFragment() == null || !(home.fragmentRouter.getTopPopupFragment() instanceof ComplainFragment));
    }
}
