package app.lanravo.ui;

import static app.chat.ChatTestSupport.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import app.chat.TabHostShadow;
import app.event.ScreenTag;
import ru.zendavex.app.R;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.ShellHome;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TabHostShadow.class, TabHostShadow.Spec.class})
public class LanraVoFragmentTest {

    @After
    public void tearDown() {
        ShellHome.closeAll();
    }

    /** J19: a group chat created on the create screen (its button off until a name is typed) opens its conversation, and a message sent there shows in it and is in the chat for others. */
    @Test
    public void aCreatedGroupChatTakesMessages() throws Exception {
        logInApp("Me");
        Peer ann = newPeer("Ann");
        UserHomeActivity home = home();
        LanraVoFragment list = new LanraVoFragment();
        home.fragmentRouter.showFragment(list, ScreenTag.GEO_CHAT_NEAR_TAG);
        waitFor(() -> list.getView() != null);

        list.onOptionsItemSelected(new RoboMenuItem(1));
        waitFor(() -> home.fragmentRouter.getCurrentFragment() instanceof LanraVoCreateFragment && home.fragmentRouter.getCurrentFragment().getView() != null);
        String title = "Hikers " + System.nanoTime();
        assertFalse(home.findViewById(R.id.create_chat_button).isEnabled());
        ((EditText) home.findViewById(R.id.geo_chat_name)).setText(title);
        assertTrue(home.findViewById(R.id.create_chat_button).isEnabled());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // typing takes a moment: the list's tap debounce (1 s) runs out, as it does for a user
        home.findViewById(R.id.create_chat_button).performClick();
        waitFor(() -> home.fragmentRouter.getCurrentFragment() instanceof LanraVoFragment2 && home.fragmentRouter.getCurrentFragment().getView() != null);

        LanraVoFragment2 conversation = (LanraVoFragment2) home.fragmentRouter.getCurrentFragment();
        ((EditText) conversation.getView().findViewById(R.id.chat_send_te_message_send)).setText("Anyone up for a hike?");
        conversation.getView().findViewById(R.id.chat_send_btn_send).performClick();
        waitFor(() -> messagesOf(ann, title).contains("Anyone up for a hike?"));
        waitFor(() -> findText(conversation.getView(), "Anyone up for a hike?") != null);
    }

    static String messagesOf(Peer who, String title) {
        try {
            JSONArray chats = who.call("a-gchat?act=chat_list").getJSONArray("chats");
            for (int i = 0; i < chats.length(); i++) {
                JSONObject c = chats.getJSONObject(i);
                if (c.getString("title").equals(title)) return who.call("a-gchat?act=msg_get&chat_id=" + c.getLong("chat_id")).toString();
            }
            return "";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
