package app.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.Adapter;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zendavex.view.flingcard.flingswipe.SwipeFlingAdapterView;
import app.search.Accounts;
import ru.zendavex.app.R;
import ru.zendavex.ui.activity.UserHomeActivity;

/** J13: the home screen opens on the dating cards; the like button sends the like to the server. */
@RunWith(RobolectricTestRunner.class)
public class DatingCardFragmentTest {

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
        // a returning user: the card tutorial is done (its hint animation crashes once its card leaves, see report)
        RuntimeEnvironment.getApplication().getSharedPreferences("lpsettings", 0).edit().putInt("pref_card_game_tutorial_step", 4).commit();
        UserHomeActivity home = Accounts.home();
        // the home's first section is not shown (UserHomeActivity.onCreate runs showSection before STARTED): go by the tabs
        BottomNavigationView tabs = home.findViewById(R.id.bottom_navigation);
        tabs.setSelectedItemId(R.id.action_messages);
        tabs.setSelectedItemId(R.id.action_datings);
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
