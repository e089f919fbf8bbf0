package app.chat;

import static app.chat.ChatTestSupport.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.api.NewEventsNotifier;
import app.manageuser.ManageUserFragment;
import app.catalog.CatalogLoader;
import app.push.PopupUtils;
import ru.zendavex.app.LPApplication;
import ru.zendavex.app.R;
import ru.zendavex.data.chat.ChatMessage;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.ShellHome;

@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {

    @After
    public void tearDown() {
        ShellHome.closeAll();
    }

    /** The chat shows the partner's message from the history and a typed text reaches the partner. */
    @Test
    public void aTypedMessageReachesThePartner() throws Exception {
        Peer me = logInApp("Me");
        Peer bob = newPeer("Bob");
        bob.call("a-mapi/?snd=" + me.login + "&msg=Hi%20from%20Bob");
        UserHomeActivity home = home();
        ChatFragment chat = openChat(home, bob);
        waitFor(() -> findText(chat.getView(), "Hi from Bob") != null);

        ((EditText) chat.getView().findViewById(R.id.chat_send_te_message_send)).setText("Hello Bob");
        chat.getView().findViewById(R.id.chat_send_btn_send).performClick();
        waitFor(() -> history(bob, me).contains("Hello Bob"));
        assertTrue(findText(chat.getView(), "Hello Bob") != null);
    }

    /** A group invite that the server refuses leaves its accept button to be tapped again. */
    @Test
    public void aRefusedInviteCanBeAcceptedAgain() throws Exception {
        logInApp("Me");
        Peer bob = newPeer("Bob");
        UserHomeActivity home = home();
        ChatFragment chat = openChat(home, bob);
        ChatMessage invite = new ChatMessage();
        invite.initMessage(new JSONObject().put("muid", 7).put("mid", 7).put("type", 0).put("time", System.currentTimeMillis() / 1000)
                .put("attach", new JSONArray().put(new JSONObject().put("type", "gcinvite").put("chat_id_to", 999999).put("title", "Club"))));
        invite.otherUser = chat.getOtherUser();
        chat.chatViewModel.postChatMessage(invite);
        waitFor(() -> chat.getView().findViewById(R.id.btn_accept_invite_request) != null);

        View accept = chat.getView().findViewById(R.id.btn_accept_invite_request);
        accept.performClick();
        waitFor(() -> "The chat is not found".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(accept.isEnabled());
    }

    /** A captcha code that the server answers with an error other than a new captcha leaves the message unsent and the captcha open. */
    @Test
    public void aCaptchaAnsweredWithAnErrorLeavesTheMessageUnsent() throws Exception {
        logInApp("Me");
        Peer bob = newPeer("Bob");
        UserHomeActivity home = home();
        ChatFragment chat = openChat(home, bob);
        List<String> sends = java.util.Collections.synchronizedList(new ArrayList<>());
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String local = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
        s.createContext("/", x -> {
            String q = x.getRequestURI().getRawQuery() + "&" + new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] b = x.getRequestURI().getPath().endsWith(".png") ? Files.readAllBytes(Path.of("../stubs/server/data/sticker.png"))
                    : !q.contains("snd=") ? "{\"errno\":3,\"error\":\"Unknown request\"}".getBytes()
                    : (sends.add(q) && sends.size() == 1 ? "{\"errno\":16,\"error\":\"Enter the code\",\"detail\":{\"cappic\":\"" + local + "c.png\",\"capserv\":\"cs42\"}}"
                    : "{\"errno\":5,\"error\":\"Server error\"}").getBytes();
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        s.start();
        String base = LPApplication.baseUrl;
        try {
            LPApplication.baseUrl = local;
            ((EditText) chat.getView().findViewById(R.id.chat_send_te_message_send)).setText("Hello Bob");
            chat.getView().findViewById(R.id.chat_send_btn_send).performClick();
            waitFor(() -> PopupUtils.currentPopup != null && PopupUtils.currentPopup.getContentView().findViewById(R.id.activity_captcha_btn_ok).isEnabled());
            View captcha = PopupUtils.currentPopup.getContentView();
            ((EditText) captcha.findViewById(R.id.activity_captcha_code)).setText("7x7y");
            captcha.findViewById(R.id.activity_captcha_btn_ok).performClick();
            waitFor(() -> sends.size() > 1 && (PopupUtils.currentPopup == null || ((EditText) captcha.findViewById(R.id.activity_captcha_code)).length() == 0));
            assertFalse(chat.messageAdapter.getMessage(0).sent);
            assertTrue(PopupUtils.currentPopup != null && PopupUtils.currentPopup.isShowing());
        } finally {
            LPApplication.baseUrl = base;
            s.stop(0);
        }
    }

    /** In the open chat the partner's typing shows in the action bar and a message the partner sends arrives; the bar's profile item opens the partner's menu. */
    @Test
    public void thePartnerTypingAndANewMessageShowInTheOpenChat() throws Exception {
        Peer me = logInApp("Me");
        Peer bob = newPeer("Bob");
        java.lang.reflect.Field notifier = NewEventsNotifier.class.getDeclaredField("instance"); // one per process, and each test has a new app
        notifier.setAccessible(true);
        notifier.set(null, null);
        UserHomeActivity home = home();
        ChatFragment chat = openChat(home, bob);
        waitFor(() -> status(home) != null);

        // The long poll listens a moment after the home opens and hands on only what comes later: Bob writes again each second until his message arrives.
        int[] tick = {0};
        waitFor(() -> (tick[0]++ % 10 != 0 || write(bob, me)) && findText(chat.getView(), "Are you there") != null);
        bob.call("a-mapi/?stp=" + me.login + "&hold=10");
        waitFor(() -> status(home).startsWith(home.getString(R.string.str_chat_typing)));

        ShellHome.menuItem(home, 3).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(ManageUserFragment.TAG) != null);
    }

    private static boolean write(Peer of, Peer to) {
        try {
            return of.call("a-mapi/?snd=" + to.login + "&msg=Are%20you%20there").getInt("errno") == 0;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The online-status line of the chat's action bar, or null while the bar shows no chat. */
    private static String status(UserHomeActivity home) {
        View bar = home.getSupportActionBar().getCustomView();
        TextView status = bar == null ? null : bar.findViewById(R.id.user_online_status);
        return status == null ? null : String.valueOf(status.getText());
    }

    /** The sticker button opens the sticker panel under the input (the keyboard's height, saved on an earlier opening); a sticker tapped there reaches the partner. */
    @Test
    public void aStickerFromThePanelReachesThePartner() throws Exception {
        Peer me = logInApp("Me");
        Peer bob = newPeer("Bob");
        RuntimeEnvironment.getApplication().getSharedPreferences("keyboard", 0).edit().putInt("keyboardHeightPortrait", 600).commit();
        UserHomeActivity home = launch();
        waitFor(() -> !CatalogLoader.stickerSetsById.isEmpty());
        ChatFragment chat = openChat(home, bob);

        chat.getView().findViewById(R.id.btn_show_stickers).performClick();
        View panel = chat.getView().findViewById(R.id.sticker_container);
        waitFor(() -> panel.isShown() && panel.findViewById(R.id.sticker_image) != null);
        View sticker = panel.findViewById(R.id.sticker_image);
        assertTrue(sticker.getWidth() > 0 && sticker.getHeight() > 0); // a person sees it and can tap it
        sticker.performClick();
        waitFor(() -> history(bob, me).contains("\"stick\""));
    }
}
