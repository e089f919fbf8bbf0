/*
 * Robolectric tests for sending a gift from a chat whose send button is pressed with nothing
 * typed, which opens the gift catalogue. sendFlower drives the screens: it logs in, optionally
 * sets a balance through the backend admin call, waits for the catalogue, opens the chat with the
 * receiver, picks the second gift, adds a comment and sends it. Each test then checks the outcome
 * on the receiver's side through received. One test checks that a paid gift is delivered; the
 * other checks that an unpaid gift leads to a top-up screen.
 */
package app.gift.fragment;

import static app.chat.ChatTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.catalog.CatalogLoader;
import app.chat.ChatFragment;
import ru.zendavex.app.R;
import ru.zendavex.app.TestBackend;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.ShellHome;

@RunWith(RobolectricTestRunner.class)
public class GiftSendFragmentTest {

    @After
    public void tearDown() {
        ShellHome.closeAll();
    }

    /**
     * Fetches the peer's own gift list from the server and rethrows any failure unchecked, so the
     * call fits inside a waitFor condition.
     */
    private static JSONArray received(Peer who) {
        try {
            return who.call("a-giftcat?login=" + who.login).getJSONArray("gifts");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the chat with bob, its send button (nothing typed) opens the gift catalogue, and the second flower is sent. */
    private static UserHomeActivity sendFlower(Peer bob, String balance) throws Exception {
        Peer me = logInApp("Me");
        // A null balance skips the admin call, which is how the top-up test leaves the sender
        // without funds.
        if (balance != null) TestBackend.admin("login=" + me.login + "&balance=" + balance);
        UserHomeActivity home = launch();
        // The grid below is asserted to hold exactly two items, so the catalogue must have loaded
        // before the chat is opened.
        waitFor(() -> !CatalogLoader.giftSetsByCategory.isEmpty());
        ChatFragment chat = openChat(home, bob);
        chat.getView().findViewById(R.id.chat_send_btn_send).performClick();
        // Waiting for the view as well as the fragment is needed because the next lines search
        // that view.
        waitFor(() -> home.fragmentRouter.getCurrentFragment() instanceof GiftSendFragment && home.fragmentRouter.getCurrentFragment().getView() != null);

        View gifts = home.fragmentRouter.getCurrentFragment().getView();
        GridView flowers = gifts.findViewById(R.id.gridview);
        assertEquals(2, flowers.getAdapter().getCount());
        // Position 1 is the second item, which the paid test later expects to arrive as id_gift 2.
        flowers.performItemClick(null, 1, 0);
        assertEquals(View.VISIBLE, gifts.findViewById(R.id.send_gift_screen).getVisibility());
        ((TextView) gifts.findViewById(R.id.gift_comment)).setText("For you");
        gifts.findViewById(R.id.btn_send_gift).performClick();
        return home;
    }

    /** A gift paid from the balance (the test-only switch gave it) reaches the receiver as an event and among his gifts. */
    @Test
    public void aGiftPaidFromTheBalanceArrives() throws Exception {
        Peer bob = newPeer("Bob");
        UserHomeActivity home = sendFlower(bob, "100");
        waitFor(() -> received(bob).length() == 1);
        JSONObject gift = received(bob).getJSONObject(0);
        assertEquals(2, gift.getInt("id_gift"));
        assertEquals("For you", gift.getString("text"));
        assertEquals(home.serverApi.getCurrentUser().login, gift.getJSONObject("user").getString("login"));
        assertTrue(bob.call("a-myprofile").getJSONArray("events").toString().contains("\"type\":\"gift\""));
        // A balance of 100 set before sending must drop to 50, so the flower costs 50 here.
        waitFor(() -> home.serverApi.getCurrentUser().balance == 50);
        assertTrue(!(home.fragmentRouter.getCurrentFragment() instanceof GiftSendFragment));
    }

    /** Without enough on the balance the gift goes to the top-up, and nothing reaches the receiver. */
    @Test
    public void withoutBalanceTheGiftGoesToTopUp() throws Exception {
        Peer bob = newPeer("Bob");
        UserHomeActivity home = sendFlower(bob, null);
        // Either a payment screen or a wallet screen counts as the top-up, matched by class name.
        waitFor(() -> home.fragmentRouter.getCurrentFragment() != null && home.fragmentRouter.getCurrentFragment().getClass().getSimpleName().contains("Pay")
                || home.fragmentRouter.getCurrentFragment().getClass().getSimpleName().contains("Wallet"));
        // The unpaid gift must not be delivered to the receiver.
        assertEquals(0, received(bob).length());
    }
}
