package app.hilt.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import app.chat.ChatFragment;
import app.event.ScreenTag;
import app.payment.PayHome;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.ShellHome;

@RunWith(RobolectricTestRunner.class)
public class VideoCallFragmentTest {

    @After
    public void tearDown() {
        ShellHome.closeAll();
    }

    /** J45: a video call from the chat menu is refused by the server: its message shows and no call screen opens. */
    @Test
    public void aCallTheServerRefusesOpensNoCallScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
        String peer = PayHome.peer("Callee");
        UserHomeActivity home = PayHome.open();
        ChatFragment chat = new ChatFragment();
        chat.setOtherUser(home.serverApi.loadOtherUserByLogin(peer));
        home.fragmentRouter.showFragment(chat, ScreenTag.CHAT_TAG);
        PayHome.idle(home, 10);
        assertTrue(PayHome.state(home), PayHome.current(home) instanceof ChatFragment);

        chat.onOptionsItemSelected(new RoboMenuItem(2));
        PayHome.idle(home, 10);
        assertEquals("Video calls are not available on the stand-in server", PayHome.toast());
        assertFalse(home.fragmentRouter.hasBackStackTag(ScreenTag.VIDEO_CALL_TAG));
    }
}
