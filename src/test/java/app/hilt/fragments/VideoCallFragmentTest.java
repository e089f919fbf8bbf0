package app.hilt.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.chat.ChatFragment;
import app.event.ScreenTag;
import app.payment.PayHome;
import app.search.Accounts;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.ShellHome;

@RunWith(RobolectricTestRunner.class)
public class VideoCallFragmentTest {

    @After
    public void tearDown() {
        ShellHome.closeAll();
    }

    @Before
    public void setUp() {
        PayHome.flag("video_call_enabled", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
    }

    private static String dialled(Accounts callee) throws Exception {
        return callee.call("a-myprofile").getJSONArray("events").toString();
    }

    /** J11, J45: the chat shows the call buttons; the video call button opens the call screen and the call rings at the callee. */
    @Test
    public void theChatsCallButtonRingsTheCallee() throws Exception {
        Accounts callee = Accounts.make("Callee" + System.nanoTime(), 2, Accounts.newCity());
        UserHomeActivity home = PayHome.open();
        ChatFragment chat = new ChatFragment();
        chat.setOtherUser(home.serverApi.loadOtherUserByLogin(callee.login));
        home.fragmentRouter.showFragment(chat, ScreenTag.CHAT_TAG);
        PayHome.idle(home, 10);
        assertNotNull("audio call button", ShellHome.menuItem(home, 1));
        ShellHome.menuItem(home, 2).performClick(); // the action bar's video call button
        PayHome.idle(home, 10);
        assertTrue(PayHome.state(home), home.fragmentRouter.hasBackStackTag(ScreenTag.VIDEO_CALL_TAG));
        String me = PayHome.login(home);
        assertTrue(dialled(callee).contains("login=" + me + "&entry=videocall"));
    }

    /** J45: a call to me reaches the app as an incoming call: the call screen opens with the caller, and the call is answered. */
    @Test
    public void anIncomingCallOpensTheCallScreen() throws Exception {
        String name = "Caller" + System.nanoTime();
        Accounts caller = Accounts.make(name, 2, Accounts.newCity());
        String me = PayHome.register("Callee");
        assertEquals(0, caller.call("a-videocall?act=call&login=" + me).getInt("errno"));
        assertTrue(app.api.ServerApi.getInstance().refreshCurrentUser().success); // as the splash does when the app starts
        UserHomeActivity home = ShellHome.keep(org.robolectric.Robolectric.buildActivity(UserHomeActivity.class).setup());
        Accounts.await(() -> home.fragmentRouter.findFragment(ScreenTag.VIDEO_CALL_TAG) != null
                && home.fragmentRouter.findFragment(ScreenTag.VIDEO_CALL_TAG).getView() != null
                && Accounts.shows(home.fragmentRouter.findFragment(ScreenTag.VIDEO_CALL_TAG).getView(), name));
        JSONObject state = caller.call("a-videocall?act=update&login=" + me);
        assertEquals(1, state.getInt("answered"));
    }
}
