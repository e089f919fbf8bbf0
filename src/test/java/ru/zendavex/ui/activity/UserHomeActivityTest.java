package ru.zendavex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import app.api.NewEventsNotifier;
import app.api.ServerApi;
import app.fragment.DatingCardFragment;
import app.fragment.PeopleNearbyFragment;
import app.fragment.TrendsFragment;
import app.geo2.TileCoordinate;
import app.payment.PayHome;
import app.push.PopupUtils;
import notification.NotificationViewModel;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.app.R;
import ru.zendavex.app.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class UserHomeActivityTest {

    /** The home opens on datings; bottom menu and drawer open their sections; back returns to the previous one. */
    @After
    public void tearDown() {
        // This runs even when the test fails, so a home left open cannot keep polling into the
        // next test.
        ShellHome.closeAll();
    }

    @Test
    public void bottomMenuAndDrawerOpenSectionsAndBackReturns() throws Exception {
        ShellHome.register("Shell");
        UserHomeActivity home = ShellHome.open(new Intent());
        assertTrue(ShellHome.current(home) instanceof DatingCardFragment);
        // Five items are expected in the bottom navigation menu.
        assertEquals(5, ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).getMenu().size());

        // The item view is looked up inside the bottom navigation, so the click goes through that
        // view's own selection handling.
        home.findViewById(R.id.bottom_navigation).findViewById(R.id.action_search).performClick();
        // Three idle rounds of about 100 ms each, then pending fragment transactions, so current()
        // reflects the click.
        ShellHome.idle(home, 3);
        assertTrue(ShellHome.current(home) instanceof PeopleNearbyFragment);

        ListView drawer = home.findViewById(R.id.drawer_list);
        // Drawer position 0 is expected to open the Trends section.
        drawer.performItemClick(drawer.getAdapter().getView(0, null, drawer), 0, 0);
        ShellHome.idle(home, 3);
        assertTrue(ShellHome.current(home) instanceof TrendsFragment);

        // Back must return to the section before Trends, people nearby, not to datings.
        home.onBackPressed();
        ShellHome.idle(home, 3);
        assertTrue(ShellHome.current(home) instanceof PeopleNearbyFragment);
    }

    /** A mutual like made elsewhere reaches the open home by long poll and its event is processed and acknowledged. */
    @Test
    public void aServerEventArrivesByLongPollAndIsAcknowledged() throws Exception {
        String me = ShellHome.register("Poll");
        ShellHome.Peer peer = new ShellHome.Peer("Peer");
        ServerApi api = ServerApi.getInstance();
        assertTrue(api.sendLikes(peer.login, 1, 0).success);
        // The notifier is cleared before the home opens, so the home does not pick up an instance
        // from an earlier test's app.
        resetNotifier();
        UserHomeActivity home = ShellHome.open(new Intent());
        peer.call("a-likes?login=" + me + "&likes=1");
        // Right after the peer's like the event is still pending on the server; the count drops to
        // 0 only once the home's long poll has taken and acknowledged it.
        assertEquals(1, pendingEvents(api));
        ShellHome.await(home, "the event to be taken", () -> pendingEvents(api) == 0);
    }

    /** Notifications switched off in the system are sent to the server's push settings when the home resumes. */
    @Test
    public void systemNotificationSwitchIsSyncedToServer() throws Exception {
        ShellHome.register("Push");
        ServerApi api = ServerApi.getInstance();
        // A new account starts with pushnotify 127.
        assertEquals(127, settings(api).getInt("pushnotify"));
        // The shadow NotificationManager now reports notifications as switched off, which the home
        // should find when it resumes.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        UserHomeActivity home = ShellHome.open(new Intent());
        // optInt defaults to -1, so a missing key never counts as the expected 0.
        ShellHome.await(home, "pushnotify 0 on the server", () -> settings(api).optInt("pushnotify", -1) == 0);
        // The sync also turns off pushsound.
        assertEquals(0, settings(api).getInt("pushsound"));
    }

    /** "allow" in the push prompt asks for the notification permission, and the prompt counts as shown afterwards. */
    @Test
    public void allowInThePushPromptRequestsThePermission() throws Exception {
        ShellHome.register("Allow");
        UserHomeActivity home = ShellHome.open(new Intent());
        // The prompt is about a liked user; only its login is set.
        OtherUser liked = new OtherUser();
        liked.login = "liked";
        // The prompt is opened directly through the home's navigator, on top of the current
        // fragment.
        home.fragmentNavigator.showNotificationsSettings(ShellHome.current(home), liked);
        ShellHome.idle(home, 5);
        home.findViewById(R.id.enable_notifications_btn).performClick();
        ShellHome.idle(home, 5);
        // The first permission in the last request must be POST_NOTIFICATIONS.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // The prompt is gone after the click, so its button is no longer in the view tree.
        assertNull(home.findViewById(R.id.enable_notifications_btn));
        assertTrue(new ViewModelProvider(home).get(NotificationViewModel.class).isDatingNotificationEnabled());
    }

    /** A guest and a message that the long poll announces show as counts on the bottom menu and the drawer. */
    @Test
    public void countsTheAppReceivesShowOnTheBadges() throws Exception {
        // The side-menu badge flag is set before the user registers and the home opens.
        PayHome.flag("side_menu_badges_enabled", 1);
        String me = ShellHome.register("Counted");
        ShellHome.Peer peer = new ShellHome.Peer("Guest");
        resetNotifier();
        UserHomeActivity home = ShellHome.open(new Intent());
        BadgeDrawable messages = ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).getBadge(R.id.action_messages);
        assertFalse(messages.isVisible());
        // The guests row is found by its title, entry 3 of drawer_items_new, rather than by its
        // position in the adapter.
        TextView guests = drawerBadge(home, home.getResources().getStringArray(R.array.drawer_items_new)[3]);
        assertEquals(View.INVISIBLE, guests.getVisibility());

        // A profile visit by the peer should count as one guest, and the a-mapi snd call sends one
        // message to me.
        peer.call("a-page?login=" + me);
        peer.call("a-mapi/?snd=" + me + "&msg=Hi");
        // Both badges have to show before the counts are read.
        ShellHome.await(home, "the messages and guests badges", () -> messages.isVisible() && guests.getVisibility() == View.VISIBLE);
        assertTrue(messages.isVisible());
        assertEquals(1, messages.getNumber());
        assertEquals("1", guests.getText().toString());
    }

    /** The home sends the position that the system's last known location gives, not 0/0. */
    @Test
    public void theHomeSendsTheLastKnownLocation() throws Exception {
        // Coarse location is granted before the home opens, so it can read the last known
        // location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(55.75);
        here.setLongitude(37.62);
        here.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(here);
        // TileCoordinate computes, from the same fix, the map_x and map_y the server should
        // receive, so the test hard-codes no tile numbers.
        TileCoordinate tile = new TileCoordinate();
        tile.setLocation(here);
        ShellHome.register("Located");
        ServerApi api = ServerApi.getInstance();
        UserHomeActivity home = ShellHome.open(new Intent());
        // optLong gives 0 when map_x is missing, which only a fix at 0/0 would match.
        ShellHome.await(home, "the position on the server", () -> profile(api).optLong("map_x") == tile.getX());
        assertEquals(tile.getY(), profile(api).optLong("map_y"));
    }

    /** While a received gift's popup is open, the mutual like queued after it waits; closing the popup lets it through. */
    @Test
    public void anEventQueuedBehindAnOpenGiftPopupWaitsForIt() throws Exception {
        String me = ShellHome.register("Gifted");
        ShellHome.Peer peer = new ShellHome.Peer("Giver");
        ServerApi api = ServerApi.getInstance();
        // The admin switch gives the peer a balance of 100 before the paid gift is sent.
        TestBackend.admin("login=" + peer.login + "&balance=100");
        peer.call("a-mapi_payment?service=gift&id=1&approve=1&login=" + me);
        assertTrue(api.sendLikes(peer.login, 1, 0).success);
        // The peer's like answers mine, so a mutual like event is queued after the gift.
        peer.call("a-likes?login=" + me + "&likes=1");
        // The refresh before the home opens puts both events in the profile, gift first.
        assertTrue(api.refreshCurrentUser().success);
        UserHomeActivity home = ShellHome.open(new Intent());
        ShellHome.await(home, "the gift popup", () -> !popups(home, R.id.premium_gift_popup).isEmpty());
        // About one more second with the gift popup open; both events must still be pending,
        // showing that the like waits behind the popup.
        ShellHome.idle(home, 10);
        assertEquals(2, pendingEvents(api));

        // Closing the gift popup should let both the gift and the queued like be taken.
        popups(home, R.id.premium_gift_popup).get(0).findViewById(R.id.btn_back).performClick();
        ShellHome.await(home, "the gift and the mutual like taken", () -> pendingEvents(api) == 0);
    }

    /** A dating request a member of a shared group chat sends shows its popup with the chat's title; accepting takes the event. */
    @Test
    public void aDatingRequestFromAGroupChatShowsItsPopupAndAcceptTakesIt() throws Exception {
        ShellHome.register("Courted");
        ShellHome.Peer peer = new ShellHome.Peer("Suitor");
        ServerApi api = ServerApi.getInstance();
        // The peer creates a group chat; its chat_id comes back in the reply.
        long chatId = peer.call("a-gchat?act=chat_create&title=Evening%20walks").getLong("chat_id");
        // Joining the chat makes it shared, which the peer's dating request needs.
        assertTrue(api.subscribeChat(chatId, "").success);
        // The request names me by uid, taken from the current user.
        peer.call("a-gchat?act=user_dating&chat_id=" + chatId + "&user_id=" + api.getCurrentUser().uid);
        assertTrue(api.refreshCurrentUser().success);
        PopupUtils.currentPopup = null; // static: an earlier case's popup would hold this one back
        UserHomeActivity home = ShellHome.open(new Intent());
        ShellHome.await(home, "the dating request popup", () -> !popups(home, R.id.dating_request_popup).isEmpty());
        View popup = popups(home, R.id.dating_request_popup).get(0);
        // The popup must show the title the chat was created with.
        assertEquals("Evening walks", ((TextView) popup.findViewById(R.id.dating_request_chat_title)).getText().toString());
        assertEquals(1, pendingEvents(api));

        // Accepting should take the event off the server.
        popup.findViewById(R.id.btn_accept_dating_request).performClick();
        ShellHome.await(home, "the dating request taken", () -> pendingEvents(api) == 0);
    }

    /** The popup windows on screen that hold a view with this id. */
    private static List<View> popups(UserHomeActivity home, int id) {
        List<View> found = new ArrayList<>();
        // Robolectric's window manager shadow lists each view added as a window; popups appear
        // there, apart from the activity's own tree.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(home.getWindowManager())).getViews()) {
            // A window counts as soon as anything in its tree has the id.
            if (window.findViewById(id) != null) found.add(window);
        }
        return found;
    }

    /** The drawer row with this title's count badge. */
    private static TextView drawerBadge(UserHomeActivity home, String title) {
        ListView drawer = home.findViewById(R.id.drawer_list);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            // Each row is built from the adapter with no view to reuse, and its name is compared
            // with the title.
            View row = drawer.getAdapter().getView(i, null, drawer);
            if (title.equals(((TextView) row.findViewById(R.id.drawer_item_name)).getText().toString())) {
                return row.findViewById(R.id.drawer_item_badge);
            }
        }
        // No row has the title, so the test fails with the title it looked for.
        throw new AssertionError("no drawer row " + title);
    }

    /** NewEventsNotifier is one per process; Robolectric gives each test a new app in the same JVM. */
    private static void resetNotifier() throws Exception {
        // The static instance field is cleared by reflection, so the next use of NewEventsNotifier
        // builds a new one for the current test's app.
        java.lang.reflect.Field notifier = NewEventsNotifier.class.getDeclaredField("instance");
        notifier.setAccessible(true);
        notifier.set(null, null);
    }

    private static JSONObject profile(ServerApi api) {
        // extras holds the reply's profile fields; each call asks the server again rather than
        // reading a cache.
        return api.request("a-myprofile", null, false).extras;
    }

    private static int pendingEvents(ServerApi api) {
        // The count of events still pending on the server; the reply is expected to carry an
        // events array.
        return api.request("a-myprofile", null, false).extras.optJSONArray("events").length();
    }

    private static JSONObject settings(ServerApi api) {
        // The push settings object, from which the tests read pushnotify and pushsound.
        return api.request("a-myprofile", null, false).extras.optJSONObject("settings");
    }
}
