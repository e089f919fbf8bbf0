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

    /** J19: the list's action-bar create item opens the create screen (its button off until a name is typed); the created chat opens its conversation, a message sent there shows in it and is in the chat for others, and another member's answer arrives. */
    @Test
    public void aCreatedGroupChatTakesMessages() throws Exception {
        logInApp("Me");
        Peer ann = newPeer("Ann");
        UserHomeActivity home = home();
        LanraVoFragment list = new LanraVoFragment();
        home.fragmentRouter.showFragment(list, ScreenTag.GEO_CHAT_NEAR_TAG);
        waitFor(() -> list.getView() != null);

        waitFor(() -> ShellHome.menuItem(home, 1) != null && ShellHome.menuItem(home, 1).isEnabled());
        ShellHome.menuItem(home, 1).performClick(); // the action bar's create item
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

        // Ann joins and answers; the long poll brings her answer into the open chat (she writes again each second until it shows).
        long chatId = conversation.getChat().chat_id;
        ann.call("a-gchat?act=chat_subscr&chat_id=" + chatId);
        int[] tick = {0};
        waitFor(() -> (tick[0]++ % 10 != 0 || answer(ann, chatId)) && findText(conversation.getView(), "Count me in") != null);
    }

    private static boolean answer(Peer who, long chatId) {
        try {
            return who.call("a-gchat?act=msg_new&chat_id=" + chatId + "&msg=Count%20me%20in").getInt("errno") == 0;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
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
