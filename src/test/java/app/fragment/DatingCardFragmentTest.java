package app.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.Adapter;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.zendavex.view.flingcard.flingswipe.SwipeFlingAdapterView;
import app.search.Accounts;
import ru.zendavex.app.R;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.ShellHome;

/** J13: the home screen opens on the dating cards; the like button sends the like to the server. */
@RunWith(RobolectricTestRunner.class)
public class DatingCardFragmentTest {

    @After
    public void tearDown() {
        ShellHome.closeAll();
    }

    private static Adapter stack(UserHomeActivity home) {
        SwipeFlingAdapterView v = Accounts.find(home.getWindow().getDecorView(), SwipeFlingAdapterView.class);
        return v == null ? null : v.getAdapter();
    }

    @Before
    public void setUp() throws Exception {
        Accounts.ready();
    }

    @Test
    public void likeButtonLikesTheTopCard() throws Exception {
        int city = Accounts.newCity();
        Accounts her = Accounts.make("Card" + System.nanoTime(), 2, city);
        Accounts me = Accounts.me("Dater" + System.nanoTime(), city);
        UserHomeActivity home = Accounts.home();
        Accounts.await(() -> stack(home) != null && stack(home).getCount() > 0);
        Adapter stack = stack(home);
        String top = ((ru.zendavex.data.user.OtherUser) stack.getItem(0)).login;
        assertEquals(her.login, top);
        home.findViewById(R.id.otheruser_photoalbum_fullscreen_btn_yes).performClick();
        // my likes (a-look time=5) now hold the liked card
        Accounts.await(() -> {
            try {
                return me.call("a-look?time=5").getJSONArray("data").toString().contains("\"" + top + "\"");
            } catch (Exception e) {
                return false;
            }
        });
    }
}
