package stickers;

import static app.chat.ChatTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.activeandroid.sebbia.query.Select;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.catalog.CatalogLoader;
import app.chat.ChatFragment;
import app.chat.TabHostShadow;
import ru.zendavex.app.R;
import ru.zendavex.data.sticker.StickerSet;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.ShellHome;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TabHostShadow.class, TabHostShadow.Spec.class})
public class StickerSetListFragmentTest {

    @After
    public void tearDown() {
        ShellHome.closeAll();
    }

    /** J41: the chat's sticker shop lists the catalogue's sets, opens a set with its stickers, and its purchase without balance goes to the top-up, which stays unpaid. */
    @Test
    @Config(qualifiers = "ru")
    public void theStickerShopOpensASetAndItsPurchaseStaysUnpaid() throws Exception {
        logInApp("Me");
        Peer bob = newPeer("Bob");
        UserHomeActivity home = launch();
        waitFor(() -> !CatalogLoader.stickerSetsById.isEmpty());
        ChatFragment chat = openChat(home, bob);
        chat.getView().findViewById(R.id.more_stickers_button).performClick();
        waitFor(() -> home.fragmentRouter.getCurrentFragment() instanceof StickerSetListFragment);
        waitFor(() -> findText(home.getWindow().getDecorView(), "Smiles") != null);

        row(findText(home.getWindow().getDecorView(), "Smiles")).findViewById(R.id.buy_sticker_set).performClick();
        waitFor(() -> home.fragmentRouter.getCurrentFragment() instanceof StickerSetFragment && home.fragmentRouter.getCurrentFragment().getView() != null);
        View set = home.fragmentRouter.getCurrentFragment().getView();
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) set.findViewById(R.id.stickers_list)).getAdapter().getItemCount());
        set.findViewById(R.id.buy_sticker_set).performClick();
        waitFor(() -> home.fragmentRouter.getCurrentFragment().getClass().getSimpleName().matches(".*(Wallet|Pay).*"));
        StickerSet smiles = new Select().from(StickerSet.class).where("stickerSetId = ?", 1).executeSingle();
        assertFalse(smiles.isOwned);
    }
}
