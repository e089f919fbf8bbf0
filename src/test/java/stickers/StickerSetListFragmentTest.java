/*
 * Drives the chat's sticker shop end to end under Robolectric with the ru locale. Helpers from
 * ChatTestSupport log in, launch the home activity and open the chat, TestBackend.admin changes
 * the account on the server side, and clicks go to views found by id or by visible text. Progress
 * is checked through the router's current fragment, the latest toast, the current user's balance
 * and StickerSet rows read back with a Select. Each step waits for the previous step's result
 * before the next click.
 */
package stickers;

import static app.chat.ChatTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.sebbia.query.Select;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.catalog.CatalogLoader;
import app.chat.ChatFragment;
import app.chat.TabHostShadow;
import ru.zendavex.app.R;
import ru.zendavex.app.TestBackend;
import ru.zendavex.data.sticker.StickerSet;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.ShellHome;

/**
 * Robolectric installs both TabHostShadow classes as shadows for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TabHostShadow.class, TabHostShadow.Spec.class})
public class StickerSetListFragmentTest {

    // Runs after each test, passed or failed, so ShellHome.closeAll is reached even when an
    // assertion stops the test early.
    @After
    public void tearDown() {
        ShellHome.closeAll();
    }

    /** The chat's sticker shop lists the catalogue's sets and opens a set with its stickers; the set free with Premium is refused to a free
     * member, and a premium member gets it; the set at a price is paid from the balance; back in the chat, whose strip now holds both, a
     * sticker of each is sent. */
    @Test
    @Config(qualifiers = "ru")
    public void theSetFreeWithPremiumGoesToAPremiumMemberAndTheSetAtAPriceIsPaidFromTheBalance() throws Exception {
        Peer me = logInApp("Me");
        Peer bob = newPeer("Bob");
        // The starting balance of 100 is what the purchase of the set priced at 30 later brings
        // down to 70.
        TestBackend.admin("login=" + me.login + "&balance=100");
        // The keyboard height is committed before launch, so it is already stored when the
        // activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("keyboard", 0).edit().putInt("keyboardHeightPortrait", 600).commit();
        UserHomeActivity home = launch();
        waitFor(() -> !CatalogLoader.stickerSetsById.isEmpty());
        ChatFragment chat = openChat(home, bob);
        chat.getView().findViewById(R.id.more_stickers_button).performClick();
        waitFor(() -> home.fragmentRouter.getCurrentFragment() instanceof StickerSetListFragment);
        waitFor(() -> findText(home.getWindow().getDecorView(), "Smiles") != null);

        row(findText(home.getWindow().getDecorView(), "Smiles")).findViewById(R.id.buy_sticker_set).performClick();
        // Checking getView as well as the fragment's type keeps the cast and the view lookups
        // below from running before the shop's view exists.
        waitFor(() -> home.fragmentRouter.getCurrentFragment() instanceof StickerSetFragment && home.fragmentRouter.getCurrentFragment().getView() != null);
        StickerSetFragment shop = (StickerSetFragment) home.fragmentRouter.getCurrentFragment();
        View set = shop.getView();
        assertEquals(3, ((RecyclerView) set.findViewById(R.id.stickers_list)).getAdapter().getItemCount());
        Button buy = set.findViewById(R.id.buy_sticker_set);
        // The ru qualifier on the test gives the Russian button labels, here the one for a set
        // free with Premium.
        assertEquals("Бесплатно с Премиум", buy.getText().toString());
        buy.performClick();
        waitFor(() -> "This set is free with Premium".equals(ShadowToast.getTextOfLatestToast()));
        // The refused set, id 1, must still be stored as not owned.
        assertFalse(((StickerSet) new Select().from(StickerSet.class).where("stickerSetId = ?", 1).executeSingle()).isOwned);

        TestBackend.admin("login=" + me.login + "&elite=1");
        // The second click waits until the shop allows interaction again after the refused
        // attempt.
        waitFor(shop::isInteractionEnabled);
        buy.performClick();
        // Being sent back to the list is the sign that the purchase went through.
        waitFor(() -> home.fragmentRouter.getCurrentFragment() instanceof StickerSetListFragment);
        assertTrue(((StickerSet) new Select().from(StickerSet.class).where("stickerSetId = ?", 1).executeSingle()).isOwned);

        // the set at a price (30) is bought from the balance
        waitFor(() -> findText(home.getWindow().getDecorView(), "Animals") != null);
        row(findText(home.getWindow().getDecorView(), "Animals")).findViewById(R.id.buy_sticker_set).performClick();
        waitFor(() -> home.fragmentRouter.getCurrentFragment() instanceof StickerSetFragment && home.fragmentRouter.getCurrentFragment().getView() != null);
        View priced = home.fragmentRouter.getCurrentFragment().getView();
        assertEquals(4, ((RecyclerView) priced.findViewById(R.id.stickers_list)).getAdapter().getItemCount());
        Button pay = priced.findViewById(R.id.buy_sticker_set);
        assertEquals("Купить", pay.getText().toString());
        pay.performClick();
        waitFor(() -> home.fragmentRouter.getCurrentFragment() instanceof StickerSetListFragment);
        waitFor(() -> home.serverApi.getCurrentUser().balance == 70);
        assertTrue(((StickerSet) new Select().from(StickerSet.class).where("stickerSetId = ?", 2).executeSingle()).isOwned);

        // back in the chat, which opened with no set owned, its strip holds both sets, and a sticker of each goes to Bob
        home.onBackPressed();
        // Back must lead to the very chat instance opened earlier, so identity is compared.
        waitFor(() -> home.fragmentRouter.getCurrentFragment() == chat);
        RecyclerView strip = chat.getView().findViewById(R.id.sticker_set_list);
        waitFor(() -> strip.getAdapter().getItemCount() == 2);
        chat.getView().findViewById(R.id.btn_show_stickers).performClick();
        View panel = chat.getView().findViewById(R.id.sticker_container);
        waitFor(() -> panel.isShown() && panel.findViewById(R.id.sticker_image) != null);
        panel.findViewById(R.id.sticker_image).performClick();
        // The first sticker shown in the panel must reach the history between Bob and Me as
        // sticker 101.
        waitFor(() -> history(bob, me).contains("\"stick\",\"id\":101"));
        waitFor(() -> strip.findViewHolderForAdapterPosition(1) != null);
        // Position 1 is the second set in the strip; picking it fills the panel with four
        // stickers, the same count as on the priced set's page.
        strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sticker_set_icon_root).performClick();
        waitFor(() -> ((RecyclerView) panel.findViewById(R.id.stickers_list)).getAdapter().getItemCount() == 4);
        panel.findViewById(R.id.sticker_image).performClick();
        waitFor(() -> history(bob, me).contains("\"stick\",\"id\":201"));
    }
}
