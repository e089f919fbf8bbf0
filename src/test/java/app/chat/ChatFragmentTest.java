package app.chat;

import static app.chat.ChatTestSupport.*;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.catalog.CatalogLoader;
import ru.zendavex.app.R;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.ShellHome;

@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {

    @After
    public void tearDown() {
        ShellHome.closeAll();
    }

    /** J18: the chat shows the partner's message from the history and a typed text reaches the partner. */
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

    /** J18: the sticker button opens the sticker panel under the input (the keyboard's height, saved on an earlier opening); a sticker tapped there reaches the partner. */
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

    static String history(Peer of, Peer with) {
        try {
            return of.call("a-mapi/?gmh=" + with.login).getJSONArray("messages").toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
