package app.gift.fragment;

import static app.chat.ChatTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.catalog.CatalogLoader;
import app.chat.ChatFragment;
import ru.zendavex.app.R;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.ShellHome;

@RunWith(RobolectricTestRunner.class)
public class GiftSendFragmentTest {

    @After
    public void tearDown() {
        ShellHome.closeAll();
    }

    /** J40: with nothing typed, the chat's send button opens the gift catalogue; a chosen gift goes to payment, which the unpaid stand-in refuses. */
    @Test
    public void aGiftChosenInTheChatGoesToPayment() throws Exception {
        logInApp("Me");
        Peer bob = newPeer("Bob");
        UserHomeActivity home = launch();
        waitFor(() -> !CatalogLoader.giftSetsByCategory.isEmpty());
        ChatFragment chat = openChat(home, bob);
        chat.getView().findViewById(R.id.chat_send_btn_send).performClick();
        waitFor(() -> home.fragmentRouter.getCurrentFragment() instanceof GiftSendFragment && home.fragmentRouter.getCurrentFragment().getView() != null);

        View gifts = home.fragmentRouter.getCurrentFragment().getView();
        GridView flowers = gifts.findViewById(R.id.gridview);
        assertEquals(2, flowers.getAdapter().getCount());
        flowers.performItemClick(null, 1, 0);
        assertEquals(View.VISIBLE, gifts.findViewById(R.id.send_gift_screen).getVisibility());
        gifts.findViewById(R.id.btn_send_gift).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Payment is not available"));
        assertTrue(!(home.fragmentRouter.getCurrentFragment() instanceof GiftSendFragment));
    }
}
