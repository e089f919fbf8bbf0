package ru.zendavex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.widget.ListView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.ServerApi;
import app.fragment.DatingCardFragment;
import app.fragment.PeopleNearbyFragment;
import app.fragment.TrendsFragment;
import ru.zendavex.app.R;

@RunWith(RobolectricTestRunner.class)
public class UserHomeActivityTest {

    /** J09: the home opens on datings; bottom menu and drawer open their sections; back returns to the previous one. */
    @Test
    public void bottomMenuAndDrawerOpenSectionsAndBackReturns() throws Exception {
        ShellHome.register("Shell");
        UserHomeActivity home = ShellHome.open(new Intent());
        assertTrue(ShellHome.current(home) instanceof DatingCardFragment);
        assertEquals(5, ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).getMenu().size());

        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_search);
        ShellHome.idle(home, 3);
        assertTrue(ShellHome.current(home) instanceof PeopleNearbyFragment);

        ListView drawer = home.findViewById(R.id.drawer_list);
        drawer.performItemClick(drawer.getAdapter().getView(0, null, drawer), 0, 0);
        ShellHome.idle(home, 3);
        assertTrue(ShellHome.current(home) instanceof TrendsFragment);

        home.onBackPressed();
        ShellHome.idle(home, 3);
        assertTrue(ShellHome.current(home) instanceof PeopleNearbyFragment);
    }

    /** J10: a mutual like made elsewhere reaches the open home by long poll and its event is processed and acknowledged. */
    @Test
    public void aServerEventArrivesByLongPollAndIsAcknowledged() throws Exception {
        String me = ShellHome.register("Poll");
        ShellHome.Peer peer = new ShellHome.Peer("Peer");
        ServerApi api = ServerApi.getInstance();
        assertTrue(api.sendLikes(peer.login, 1, 0).success);
        UserHomeActivity home = ShellHome.open(new Intent());
        peer.call("a-likes?login=" + me + "&likes=1");
        assertEquals(1, pendingEvents(api));
        for (int i = 0; i < 10 && pendingEvents(api) > 0; i++) ShellHome.idle(home, 10);
        assertEquals(0, pendingEvents(api));
    }

    /** J12: notifications switched off in the system are sent to the server's push settings when the home resumes. */
    @Test
    public void systemNotificationSwitchIsSyncedToServer() throws Exception {
        ShellHome.register("Push");
        ServerApi api = ServerApi.getInstance();
        assertEquals(127, settings(api).getInt("pushnotify"));
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        UserHomeActivity home = ShellHome.open(new Intent());
        for (int i = 0; i < 10 && settings(api).getInt("pushnotify") != 0; i++) ShellHome.idle(home, 5);
        assertEquals(0, settings(api).getInt("pushnotify"));
        assertEquals(0, settings(api).getInt("pushsound"));
    }

    private static int pendingEvents(ServerApi api) {
        return api.request("a-myprofile", null, false).extras.optJSONArray("events").length();
    }

    private static JSONObject settings(ServerApi api) {
        return api.request("a-myprofile", null, false).extras.optJSONObject("settings");
    }
}
