package app.hilt.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.catalog.CatalogLoader;
import app.chat.ChatTestSupport;
import app.event.ScreenTag;
import app.payment.PayHome;
import app.search.Accounts;
import ru.zendavex.app.R;
import ru.zendavex.app.TestBackend;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.ShellHome;

@RunWith(RobolectricTestRunner.class)
public class VideoStreamingTabsFragmentTest {

    @After
    public void tearDown() {
        ShellHome.closeAll();
    }

    @Before
    public void setUp() {
        PayHome.flag("wowsa_video_streaming_enabled", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
    }

    /** Starts the app from the splash, which loads the catalogues, and opens the streams from the drawer. */
    private static UserHomeActivity openStreams() throws Exception {
        PayHome.register("Payer");
        UserHomeActivity home = ChatTestSupport.launch();
        Accounts.await(() -> !CatalogLoader.giftsById.isEmpty());
        PayHome.idle(home, 5);
        ListView drawer = home.findViewById(R.id.drawer_list);
        drawer.performItemClick(drawer.getAdapter().getView(1, null, drawer), 1, 1);
        PayHome.idle(home, 12);
        assertTrue(PayHome.state(home), PayHome.current(home) instanceof VideoStreamingTabsFragment);
        return home;
    }

    /** Streams open from the drawer and their action bar opens the top streamers; my broadcast opens the live room and is listed for others; in its group room a viewer's request to co-stream
     *  lists her among the guests, and a tap on her row chooses her; close ends it and its summary lists who watched; close again leaves the room. */
    @Test
    public void myBroadcastOpensTheLiveRoomAndBackCloses() throws Exception {
        UserHomeActivity home = openStreams();
        Object streams = PayHome.current(home).getClass();
        ShellHome.menuItem(home, 1).performClick(); // the action bar's top-streamers item
        PayHome.idle(home, 5);
        assertTrue(PayHome.state(home), PayHome.current(home) instanceof TopStreamersFragment2);
        home.onBackPressed();
        PayHome.idle(home, 5);
        assertTrue(PayHome.state(home), PayHome.current(home).getClass() == streams);

        PayHome.prefs().edit().putBoolean(PayHome.login(home) + "_stream_agreement", true).commit();
        PayHome.current(home).getView().findViewById(R.id.start_stream_btn).performClick();
        PayHome.idle(home, 10);
        assertTrue(PayHome.state(home), home.fragmentRouter.hasBackStackTag(ScreenTag.VIDEO_STREAMING_TAG));

        String name = "Viewer" + System.nanoTime();
        Accounts viewer = Accounts.make(name, 2, Accounts.newCity());
        assertTrue(viewer.call("a-searchtrn?p=0").toString().contains(PayHome.login(home)));
        LiveRoomFragment room = (LiveRoomFragment) PayHome.current(home);
        JSONObject watch = viewer.call("a-translationsubscribe?translation=" + room.getTranslationId());

        // the viewer's app joins the room and asks to co-stream; the guests button lists her, a tap on her row chooses her, and her app is told
        Object uid = viewer.call("a-myprofile").get("uid");
        Phone guest = Phone.connect(watch.getString("signalUrl"), "key", watch.getString("key"), "translation", room.getTranslationId(), "crc", uid, "presenter", "false", "owner", "false", "userLogin", viewer.login);
        guest.say("joinRoom", "name", uid, "room", room.getTranslationId());
        guest.say("requestCoStream");
        Accounts.await(() -> room.coStreamerCountView.getText().toString().equals("1"));
        room.getView().findViewById(R.id.co_translation_btn).performClick();
        PayHome.idle(home, 2);
        ListView guests = room.getView().findViewById(R.id.stream_user_list);
        Accounts.await(() -> guests.getChildCount() > 0 && Accounts.shows(guests.getChildAt(0), name));
        guests.getChildAt(0).findViewById(R.id.approve_co_stream_btn).performClick();
        assertEquals(viewer.login, guest.await("coStreamSelected").getString("userLogin"));
        guest.close();

        // close, confirmed, ends the stream and shows its stats; close again leaves the room
        View close = PayHome.current(home).getView().findViewById(R.id.close_btn);
        close.performClick();
        PayHome.idle(home, 2);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PayHome.idle(home, 10);
        assertFalse(viewer.call("a-searchtrn?p=0").toString().contains(PayHome.login(home)));
        View viewers = PayHome.current(home).getView().findViewById(R.id.stream_user_list);
        assertTrue(viewers.isShown() && Accounts.shows(viewers, name));
        close.performClick();
        PayHome.idle(home, 5);
        assertTrue(PayHome.state(home), PayHome.current(home).getClass() == streams);
    }

    /** My live room keeps the display on while it shows, and lets it sleep again once it is left. */
    @Test
    public void myLiveRoomKeepsTheDisplayOnWhileItShows() throws Exception {
        UserHomeActivity home = openStreams();
        Object streams = PayHome.current(home).getClass();
        PayHome.prefs().edit().putBoolean(PayHome.login(home) + "_stream_agreement", true).commit();
        PayHome.current(home).getView().findViewById(R.id.start_stream_btn).performClick();
        PayHome.idle(home, 10);
        assertTrue(PayHome.state(home), home.fragmentRouter.hasBackStackTag(ScreenTag.VIDEO_STREAMING_TAG));
        assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        View close = PayHome.current(home).getView().findViewById(R.id.close_btn);
        close.performClick();
        PayHome.idle(home, 2);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PayHome.idle(home, 10);
        close.performClick();
        PayHome.idle(home, 5);
        assertTrue(PayHome.state(home), PayHome.current(home).getClass() == streams);
        assertEquals(0, home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** With the gift catalogue loaded, another member's live stream is listed; tapping it subscribes and opens its live room with the stream's likes; the like button sends a heart up beside it;
     *  the viewer's gift panel lists the stream gifts: one sent is paid from the balance (the test-only switch gave just its price) and counts for the stream: a like refreshes the room's diamonds to
     *  its price, and the diamonds open the stream's givers with the viewer at that sum; the next, with nothing left, opens the top-up; back, 4 minutes in, the gift promo shows to a viewer of the
     *  streamer alone; asking to co-stream, chosen by the streamer's phone, the viewer publishes beside her and close leaves that; close leaves for the streams, whose top lists the viewer among the givers. */
    @Test
    public void aLiveStreamIsListedAndOpensItsRoom() throws Exception {
        String name = "Streamer" + System.nanoTime();
        Accounts streamer = Accounts.make(name, 2, Accounts.newCity()), fan = Accounts.make("Fan" + System.nanoTime(), 1, Accounts.newCity());
        JSONObject init = streamer.call("a-translationinit?label=phone&isgroup=1");
        String channel = init.getString("translation");
        Object uid = streamer.call("a-myprofile").get("uid"); // her phone joins her group stream's room and publishes, as her app does
        Phone owner = Phone.connect(init.getString("signalUrl"), "key", init.getString("key"), "translation", channel, "crc", uid, "presenter", "true", "owner", "true", "userLogin", streamer.login);
        owner.say("joinRoom", "name", uid, "room", channel);
        fan.call("a-translationsubscribe?translation=" + channel);
        fan.call("a-translationlike?translation=" + channel + "&like=1");

        UserHomeActivity home = openStreams();
        TestBackend.admin("login=" + PayHome.login(home) + "&balance=10");
        Accounts.await(() -> CatalogLoader.gifts.size() == 4); // the stream gifts, loaded with the catalogues at start
        Accounts.await(() -> ChatTestSupport.findText(PayHome.current(home).getView(), name) != null);
        ((View) ChatTestSupport.row(ChatTestSupport.findText(PayHome.current(home).getView(), name)).findViewById(R.id.search_grid_section_row_photo).getParent()).performClick();
        Accounts.await(() -> PayHome.current(home) instanceof LiveRoomFragment && PayHome.current(home).getView() != null);
        LiveRoomFragment room = (LiveRoomFragment) PayHome.current(home);
        assertEquals(name, room.displayedUser.name);
        assertEquals("1", ((TextView) room.getView().findViewById(R.id.likes_count)).getText().toString());
        assertEquals(2, fan.call("a-translationstatus?translation=" + channel).getInt("subscribers"));

        View like = room.getView().findViewById(R.id.like_btn);
        ViewGroup around = (ViewGroup) like.getParent().getParent();
        int views = around.getChildCount();
        assertTrue(tappable(like));
        like.performClick();
        assertEquals(views + 1, around.getChildCount());

        RecyclerView gifts = room.getView().findViewById(R.id.stream_gift_list_pager);
        Accounts.await(() -> gifts.isShown() && gifts.getChildCount() > 0);
        assertEquals(4, gifts.getAdapter().getItemCount());
        View gift = gifts.getChildAt(0);
        assertEquals("10", ((TextView) gift.findViewById(R.id.gift_price)).getText().toString());
        assertTrue(tappable(gift.findViewById(R.id.gift_image)));
        gift.performClick();
        Accounts.await(() -> { try { return PayHome.server(home).contains("\"balance\":0,"); } catch (Exception e) { throw new IllegalStateException(e); } });
        like.performClick(); // the room asks for the stream's numbers with the pending like
        TextView diamonds = room.getView().findViewById(R.id.diamond_count);
        Accounts.await(() -> diamonds.getText().toString().equals("10"));
        ((View) diamonds.getParent()).performClick();
        PayHome.idle(home, 2);
        ListView givers = room.getView().findViewById(R.id.stream_user_list);
        Accounts.await(() -> givers.getChildCount() > 0 && showsGiver(givers.getChildAt(0)));
        room.getView().findViewById(R.id.stream_stats_root).performClick();
        PayHome.idle(home, 12); // the panel takes a tap again a second later
        gift.performClick();
        Accounts.await(() -> home.fragmentRouter.hasBackStackTag(ScreenTag.WALLET_TAG));
        home.onBackPressed();
        PayHome.idle(home, 5);
        assertTrue(PayHome.state(home), PayHome.current(home) == room);

        View promo = room.getView().findViewById(R.id.stream_gift_promo_container_wrapper);
        for (int s = 0; s < 240 && !promo.isShown(); s++) ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(promo.isShown());

        // asking to co-stream (the button, then the card's); chosen, the viewer publishes in the small view, without the like; close, confirmed, leaves it for watching
        room.getView().findViewById(R.id.co_translation_btn).performClick();
        room.getView().findViewById(R.id.request_co_streaming_btn).performClick();
        assertEquals(PayHome.login(home), owner.await("coStreamRequested").getString("userLogin"));
        owner.say("coStreamSelect", "userLogin", PayHome.login(home));
        String me = String.valueOf(home.serverApi.getCurrentUser().uid);
        assertEquals(me, owner.await("newParticipantArrived").getString("name"));
        View coStream = room.getView().findViewById(R.id.glsurfaceview_co_stream);
        Accounts.await(() -> coStream.isShown());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the app's step 2 s after joining: it watches the streamer again (leaving waits for both connections to close)
        assertFalse(like.isShown());
        View close = room.getView().findViewById(R.id.close_btn);
        close.performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(me, owner.await("participantLeft").getString("name"));
        Accounts.await(() -> like.isShown() && !coStream.isShown());
        owner.close();

        assertTrue(tappable(close));
        close.performClick();
        PayHome.idle(home, 5);
        assertTrue(PayHome.state(home), PayHome.current(home) instanceof VideoStreamingTabsFragment);

        ShellHome.menuItem(home, 1).performClick(); // the top streamers, by gifts given
        PayHome.idle(home, 5);
        PayHome.current(home).getView().findViewById(R.id.radio_top_type_2).performClick();
        RecyclerView top = PayHome.current(home).getView().findViewById(R.id.views_most_rich);
        Accounts.await(() -> top.getChildCount() > 0 && showsGiver(top.getChildAt(0)));
    }

    /** Whether a givers' row shows the viewer (the app's user, Payer) with the gift's price. */
    static boolean showsGiver(View row) {
        return Accounts.shows(row, "Payer") && ChatTestSupport.findText(row, "10") != null;
    }

    /** Whether a person can tap the view: it shows and has a size. */
    static boolean tappable(View v) {
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0;
    }
}
