/*
 * Drives the group-chat screens in Robolectric, using the real home activity and the chat test
 * support's logged-in app user. The list fragment is shown directly through the activity's
 * fragment router, and taps go to real views and menu items. Each step waits with waitFor until
 * the router or a view reaches the expected state. Peers made with newPeer act on the server
 * through raw a-gchat calls, so the tests check both what the screens show and what the server
 * holds. titles and messagesOf are the shared readers of list rows and of a chat's stored
 * messages.
 */
package app.lanravo.ui;

import static app.chat.ChatTestSupport.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import app.chat.TabHostShadow;
import app.event.ScreenTag;
import ru.zendavex.app.LPApplication;
import ru.zendavex.app.R;
import ru.zendavex.data.lanravo.LanraVo;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.ShellHome;

/**
 * Every test in this class runs with TabHostShadow and its Spec class installed as Robolectric
 * shadows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TabHostShadow.class, TabHostShadow.Spec.class})
public class LanraVoFragmentTest {

    @After
    public void tearDown() {
        ShellHome.closeAll();
    }

    /** The list's action-bar create item opens the create screen (its button off until a name is typed); the created chat opens its conversation, a message sent there shows in it and is in the chat for others, and another member's answer arrives. */
    @Test
    public void aCreatedGroupChatTakesMessages() throws Exception {
        logInApp("Me");
        Peer ann = newPeer("Ann");
        UserHomeActivity home = home();
        LanraVoFragment list = new LanraVoFragment();
        home.fragmentRouter.showFragment(list, ScreenTag.GEO_CHAT_NEAR_TAG);
        // showFragment does not hand back a view at once, so the test waits for it before touching
        // the action bar.
        waitFor(() -> list.getView() != null);

        // The create item at index 1 is tapped only once it exists and is enabled; a click on a
        // missing item would throw, and a click on a disabled one would do nothing.
        waitFor(() -> ShellHome.menuItem(home, 1) != null && ShellHome.menuItem(home, 1).isEnabled());
        ShellHome.menuItem(home, 1).performClick(); // the action bar's create item
        waitFor(() -> home.fragmentRouter.getCurrentFragment() instanceof LanraVoCreateFragment && home.fragmentRouter.getCurrentFragment().getView() != null);
        String title = "Hikers " + System.nanoTime();
        assertFalse(home.findViewById(R.id.create_chat_button).isEnabled());
        ((EditText) home.findViewById(R.id.geo_chat_name)).setText(title);
        assertTrue(home.findViewById(R.id.create_chat_button).isEnabled());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // typing takes a moment: the list's tap debounce (1 s) runs out, as it does for a user
        home.findViewById(R.id.create_chat_button).performClick();
        // Creating the chat replaces the create screen with the LanraVoFragment2 conversation, and
        // its view must exist before its fields are looked up.
        waitFor(() -> home.fragmentRouter.getCurrentFragment() instanceof LanraVoFragment2 && home.fragmentRouter.getCurrentFragment().getView() != null);

        LanraVoFragment2 conversation = (LanraVoFragment2) home.fragmentRouter.getCurrentFragment();
        ((EditText) conversation.getView().findViewById(R.id.chat_send_te_message_send)).setText("Anyone up for a hike?");
        conversation.getView().findViewById(R.id.chat_send_btn_send).performClick();
        // The first wait checks the server side through Ann's account: messagesOf finds the chat
        // by its title, and the JSON of its messages must contain the text. The second wait checks
        // that the conversation view draws it.
        waitFor(() -> messagesOf(ann, title).contains("Anyone up for a hike?"));
        waitFor(() -> findText(conversation.getView(), "Anyone up for a hike?") != null);

        // Ann joins and answers; the long poll brings her answer into the open chat (she writes again each second until it shows).
        long chatId = conversation.getChat().chat_id;
        // Ann subscribes to the chat by its id, so her message goes into the same conversation the
        // app has open.
        ann.call("a-gchat?act=chat_subscr&chat_id=" + chatId);
        // A one-element array lets the lambda keep a poll counter, since a lambda cannot assign a
        // local variable.
        int[] tick = {0};
        // tick[0]++ % 10 != 0 is false on polls 0, 10, 20 and so on. Because || short-circuits,
        // answer posts a new message only on those polls, and the other nine polls just look for
        // the text. The view check runs on every poll that gets past the first part.
        waitFor(() -> (tick[0]++ % 10 != 0 || answer(ann, chatId)) && findText(conversation.getView(), "Count me in") != null);
    }

    // Posts "Count me in" as the given peer and returns true only when the server answers errno 0.
    // Any exception from the call is rethrown as an unchecked IllegalStateException.
    private static boolean answer(Peer who, long chatId) {
        try {
            return who.call("a-gchat?act=msg_new&chat_id=" + chatId + "&msg=Count%20me%20in").getInt("errno") == 0;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The chat titles a list shows; its last row is drawn as on screen, which makes the list load its next page. */
    static List<String> titles(LanraVoFragment list, int id) {
        List<String> l = new ArrayList<>();
        ListView v = list.getView().findViewById(id);
        // The last row is drawn only when the adapter holds rows. For example, with 3 rows getView
        // is called for position 2.
        if (v != null && v.getAdapter() != null && v.getAdapter().getCount() > 0) v.getAdapter().getView(v.getAdapter().getCount() - 1, null, v);
        // The loop repeats the null checks on every pass, so a missing list or adapter yields an
        // empty result. Only items that are LanraVo instances add their title, in adapter order.
        for (int i = 0; v != null && v.getAdapter() != null && i < v.getAdapter().getCount(); i++)
            if (v.getAdapter().getItem(i) instanceof LanraVo) l.add(((LanraVo) v.getAdapter().getItem(i)).title);
        return l;
    }

    /** The near tab lists the open chats, the my tab only those I am in. */
    @Test
    public void chatsNearAndMineListApart() throws Exception {
        logInApp("Me");
        Peer ann = newPeer("Ann");
        String joined = "Joined" + System.nanoTime(), other = "Other" + System.nanoTime();
        // Ann creates both chats, and only the first one's id is kept. The app's own account then
        // subscribes to that chat through ServerApi, which puts it among the user's chats.
        long joinedId = ann.call("a-gchat?act=chat_create&title=" + joined).getLong("chat_id");
        ann.call("a-gchat?act=chat_create&title=" + other);
        assertTrue(((LPApplication) RuntimeEnvironment.getApplication()).serverApi.subscribeChat(joinedId, "").success);
        UserHomeActivity home = home();
        LanraVoFragment list = new LanraVoFragment();
        home.fragmentRouter.showFragment(list, ScreenTag.GEO_CHAT_NEAR_TAG);
        // Both lists must be filled before the check goes on: the near list must hold both titles
        // and the my list the joined one. Only after that does the absence of the other chat from
        // the my list mean something.
        waitFor(() -> list.getView() != null && titles(list, R.id.nearLanraVoList).containsAll(List.of(joined, other))
                && titles(list, R.id.myLanraVoList).contains(joined));
        assertFalse(titles(list, R.id.myLanraVoList).contains(other));
    }

    /** A member opens a group chat from the list and leaves it from the avatar menu in its action bar. */
    @Test
    public void aMemberLeavesAGroupChatFromItsMenu() throws Exception {
        logInApp("Me");
        String title = "Leave" + System.nanoTime();
        long chatId = newPeer("Ann").call("a-gchat?act=chat_create&title=" + title).getLong("chat_id");
        // The app user subscribes through ServerApi before the list opens, so the chat it then
        // opens is one it belongs to.
        assertTrue(((LPApplication) RuntimeEnvironment.getApplication()).serverApi.subscribeChat(chatId, "").success);
        UserHomeActivity home = home();
        LanraVoFragment list = new LanraVoFragment();
        home.fragmentRouter.showFragment(list, ScreenTag.GEO_CHAT_NEAR_TAG);
        waitFor(() -> list.getView() != null && titles(list, R.id.nearLanraVoList).contains(title));
        ListView near = list.getView().findViewById(R.id.nearLanraVoList);
        // The title's index in titles serves as the adapter position of the row to click.
        near.getAdapter().getView(titles(list, R.id.nearLanraVoList).indexOf(title), null, near).performClick(); // the chat's row
        waitFor(() -> home.fragmentRouter.getCurrentFragment() instanceof LanraVoFragment2 && home.findViewById(R.id.lanraVoAvatar) != null);
        LanraVoFragment2 conversation = (LanraVoFragment2) home.fragmentRouter.getCurrentFragment();

        home.findViewById(R.id.lanraVoAvatar).performClick();
        waitFor(() -> ShadowPopupMenu.getLatestPopupMenu() != null);
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        MenuItem leave = null;
        // The leave item is found by comparing each popup item's title with the leave string
        // resource, not by its position.
        for (int i = 0; i < menu.size(); i++)
            if (home.getString(R.string.str_geo_chat_leave_chat_btn).contentEquals(menu.getItem(i).getTitle())) leave = menu.getItem(i);
        // performIdentifierAction triggers the item by its id, and the assert requires the menu to
        // report it handled. The latest dialog's positive button then confirms.
        assertTrue(menu.performIdentifierAction(leave.getItemId(), 0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Leaving is checked on the conversation's chat object, whose subscr flag must turn false.
        waitFor(() -> !conversation.getChat().subscr);
    }

    static String messagesOf(Peer who, String title) {
        try {
            // The type=2 chat list is searched by title, and the first chat with an equal title
            // gives the chat_id. That chat's whole msg_get reply is returned as text, so callers
            // test it with contains. With no match the result is an empty string.
            JSONArray chats = who.call("a-gchat?act=chat_list&type=2").getJSONArray("chats");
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
