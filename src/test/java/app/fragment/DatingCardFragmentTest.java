package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import android.widget.Adapter;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ru.zendavex.view.flingcard.flingswipe.SwipeFlingAdapterView;
import app.search.Accounts;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.app.R;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.ShellHome;

/** J13: the home screen opens on the dating cards; the like button sends the like to the server, the skip button only skips. */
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

    private static boolean lists(Accounts who, String list, String login) {
        try {
            return who.call("a-look?time=" + list).getJSONArray("data").toString().contains("\"" + login + "\"");
        } catch (Exception e) {
            return false;
        }
    }

    private static Set<String> logins(Adapter stack) {
        Set<String> l = new HashSet<>();
        for (int i = 0; i < stack.getCount(); i++) l.add(((OtherUser) stack.getItem(i)).login);
        return l;
    }

    /** The cards come a page at a time (the 11th on the second page) and none comes back; the like button likes, the skip button does not. */
    @Test
    public void cardsPageOnceAndOnlyTheLikeButtonLikes() throws Exception {
        int city = Accounts.newCity();
        Map<String, Accounts> women = new HashMap<>();
        for (int i = 0; i < 11; i++) {
            Accounts her = Accounts.make("Card" + i + "x" + System.nanoTime(), 2, city);
            women.put(her.login, her);
        }
        Accounts me = Accounts.me("Dater" + System.nanoTime(), city);
        UserHomeActivity home = Accounts.home();
        Accounts.await(() -> stack(home) != null && stack(home).getCount() == 10);
        Set<String> firstPage = logins(stack(home));
        // one like and three skips bring the stack down to six, which loads the next page: the eleventh card
        String liked = ((OtherUser) stack(home).getItem(0)).login, skipped = ((OtherUser) stack(home).getItem(1)).login;
        Set<String> rated = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            String top = ((OtherUser) stack(home).getItem(0)).login;
            rated.add(top);
            home.findViewById(i == 0 ? R.id.otheruser_photoalbum_fullscreen_btn_yes : R.id.otheruser_photoalbum_fullscreen_btn_no).performClick();
            Accounts.await(() -> !top.equals(((OtherUser) stack(home).getItem(0)).login));
            Thread.sleep(400); // the buttons take no tap for 300 ms after one
        }
        Accounts.await(() -> stack(home).getCount() == 7);
        Thread.sleep(2000);
        ShadowLooper.idleMainLooper();
        Set<String> seen = logins(stack(home));
        assertEquals(7, seen.size());
        assertTrue("no rated card comes back", java.util.Collections.disjoint(seen, rated));
        seen.addAll(firstPage);
        assertEquals(women.keySet(), seen);
        Accounts.await(() -> lists(me, "4", liked));
        assertTrue("the liked woman sees my like", lists(women.get(liked), "5", me.login));
        assertFalse("a skip is no like", lists(me, "4", skipped) || lists(women.get(skipped), "5", me.login));
    }
}
