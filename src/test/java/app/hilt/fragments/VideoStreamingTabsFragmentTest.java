package app.hilt.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.event.ScreenTag;

import app.payment.PayHome;
import ru.zendavex.app.R;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.ShellHome;

@RunWith(RobolectricTestRunner.class)
public class VideoStreamingTabsFragmentTest {

    @After
    public void tearDown() {
        ShellHome.closeAll();
    }

    /** J44: streams open from the drawer and their action bar opens the top streamers; a broadcast the server refuses opens no live room; back closes them. */
    @Test
    public void streamsOpenFromTheDrawerARefusedBroadcastOpensNoRoomAndBackCloses() throws Exception {
        PayHome.flag("wowsa_video_streaming_enabled", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
        UserHomeActivity home = PayHome.open();
        Object before = PayHome.current(home).getClass();
        ListView drawer = home.findViewById(R.id.drawer_list);
        drawer.performItemClick(drawer.getAdapter().getView(1, null, drawer), 1, 1);
        PayHome.idle(home, 12);
        assertTrue(PayHome.state(home), PayHome.current(home) instanceof VideoStreamingTabsFragment);
        ShellHome.menuItem(home, 1).performClick(); // the action bar's top-streamers item
        PayHome.idle(home, 5);
        assertTrue(PayHome.state(home), PayHome.current(home) instanceof TopStreamersFragment2);
        home.onBackPressed();
        PayHome.idle(home, 5);
        assertTrue(PayHome.state(home), PayHome.current(home) instanceof VideoStreamingTabsFragment);

        PayHome.prefs().edit().putBoolean(PayHome.login(home) + "_stream_agreement", true).commit();
        PayHome.current(home).getView().findViewById(R.id.start_stream_btn).performClick();
        PayHome.idle(home, 10);
        assertEquals("Streams are not available on the stand-in server", PayHome.toast());
        assertFalse(home.fragmentRouter.hasBackStackTag(ScreenTag.VIDEO_STREAMING_TAG));

        home.onBackPressed();
        PayHome.idle(home, 5);
        assertTrue(PayHome.current(home).getClass() == before);
    }

    /** J44: in a live room watched from the streams, the like button sends a heart up beside it and close leaves for the streams. */
    @Test
    public void aViewerLikesTheStreamAndClosesTheRoom() throws Exception {
        PayHome.flag("wowsa_video_streaming_enabled", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
        String streamer = PayHome.peer("Streamer");
        UserHomeActivity home = PayHome.open();
        ListView drawer = home.findViewById(R.id.drawer_list);
        drawer.performItemClick(drawer.getAdapter().getView(1, null, drawer), 1, 1);
        PayHome.idle(home, 12);
        // The stand-in server serves no streams: the room opens as the stream list opens it with a subscription's answer.
        LiveRoomFragment room = new LiveRoomFragment();
        room.setTranslationId("1");
        room.setStreamKey("key");
        room.setRole(1);
        room.setDisplayedUser(home.serverApi.loadOtherUserByLogin(streamer));
        home.fragmentRouter.showFragment(room, ScreenTag.VIDEO_STREAMING_TAG);
        PayHome.idle(home, 10);

        View like = room.getView().findViewById(R.id.like_btn);
        ViewGroup around = (ViewGroup) like.getParent().getParent();
        int views = around.getChildCount();
        assertTrue(tappable(like));
        like.performClick();
        assertEquals(views + 1, around.getChildCount());

        View close = room.getView().findViewById(R.id.close_btn);
        assertTrue(tappable(close));
        close.performClick();
        PayHome.idle(home, 5);
        assertTrue(PayHome.state(home), PayHome.current(home) instanceof VideoStreamingTabsFragment);
    }

    /** Whether a person can tap the view: it shows and has a size. */
    static boolean tappable(View v) {
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0;
    }
}
