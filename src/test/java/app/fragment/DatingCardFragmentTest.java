package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.TextView;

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
import ru.zendavex.app.TestBackend;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.ShellHome;
import ru.zendavex.ui.activity.createmaster.RegistrationTest;
import app.api.ServerApi;
import org.json.JSONArray;

/** The home screen opens on the dating cards; the like button sends the like to the server, the skip button only skips. */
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

    /** The card drawn last, which a person sees and touches on top. */
    private static View top(UserHomeActivity home) {
        SwipeFlingAdapterView stack = Accounts.find(home.getWindow().getDecorView(), SwipeFlingAdapterView.class);
        return stack == null ? null : stack.getChildAt(stack.getChildCount() - 1);
    }

    /** The login of the member whose name the card on top shows. */
    private static String seen(UserHomeActivity home, Map<String, String> byName) {
        for (Map.Entry<String, String> e : byName.entrySet()) if (top(home) != null && Accounts.shows(top(home), e.getKey())) return e.getValue();
        return null;
    }

    /** Drags the card on top from its middle the way the words say (влево, вправо, вверх or вниз), by touches on the window. */
    private static void drag(UserHomeActivity home, String says) {
        String[] ways = {"влево", "вправо", "вверх", "вниз"};
        int way = 0;
        while (way < 4 && !says.contains(ways[way])) way++;
        View card = top(home);
        if (card == null) return;
        int[] at = new int[2];
        card.getLocationInWindow(at);
        float x = at[0] + card.getWidth() / 2f, y = at[1] + card.getHeight() / 2f;
        float dx = (way == 0 ? -1 : way == 1 ? 1 : 0) * card.getWidth() / 15f, dy = (way == 2 ? -1 : way == 3 ? 1 : 0) * card.getHeight() / 15f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 16, i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE,
                    x + Math.min(i, 10) * dx, y + Math.min(i, 10) * dy, 0);
            home.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** One touch of the given action at (x, y) in the window, of the gesture begun at down. */
    private static void touch(UserHomeActivity home, long down, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        home.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Likes the card seen on top with the button, closes the photo request a member with no photo gets, skips the next
     * card with a drag; returns who was liked. */
    private static String likeTopSkipNext(UserHomeActivity home, Map<String, String> byName) throws Exception {
        View yes = home.findViewById(R.id.otheruser_photoalbum_fullscreen_btn_yes);
        Accounts.await(() -> seen(home, byName) != null && yes.isShown());
        String liked = seen(home, byName);
        yes.performClick();
        Accounts.await(() -> home.findViewById(R.id.upload_photo_after_like_btn_close) != null);
        home.findViewById(R.id.upload_photo_after_like_btn_close).performClick();
        Accounts.await(() -> seen(home, byName) != null && !liked.equals(seen(home, byName)));
        dragAway(home, byName, "влево");
        return liked;
    }

    /** Drags the card on top the way the words say, again till it has gone. */
    private static void dragAway(UserHomeActivity home, Map<String, String> byName, String says) throws InterruptedException {
        String card = seen(home, byName);
        Accounts.await(() -> {
            boolean gone = !card.equals(seen(home, byName));
            if (!gone) drag(home, says);
            return gone;
        });
    }

    /** Makes the moves the tutorial's bubbles say till it is over; returns who was on the card its first move skipped. */
    private static String passTutorial(UserHomeActivity home, Map<String, String> byName) throws InterruptedException {
        TextView bubble = home.findViewById(R.id.tutorial_desc);
        Accounts.await(bubble::isShown);
        String swipe = bubble.getText().toString(), skipped = seen(home, byName);
        dragAway(home, byName, swipe); // the card holds still while the tutorial shows the move
        Accounts.await(() -> !swipe.equals(bubble.getText().toString()));
        String scroll = bubble.getText().toString();
        Accounts.await(() -> {
            boolean over = !bubble.isShown();
            if (!over) drag(home, scroll);
            return over;
        });
        return skipped;
    }

    /** For a member new from the wizard: the tutorial's bubbles say the moves its steps wait for, and the card seen
     * on top is the one the like button likes, and a drag skips, after the tutorial and in a later session. */
    @Test
    public void theCardSeenOnTopIsRatedAfterTheTutorial() throws Exception {
        Map<String, String> byName = new HashMap<>();
        for (int i = 0; i < 6; i++) {
            String name = "Mila" + i + "x" + System.nanoTime() % 100000;
            Accounts her = Accounts.make(name, 2, 100);
            her.call("a-edit?prof=main&country=1&region=10&city=100&byear=1990"); // in Moscow, of the age the wizard's member looks for
            byName.put(name, her.login);
        }
        RegistrationTest wizard = new RegistrationTest();
        wizard.setUp();
        wizard.wizardCreatesTheAccount();
        UserHomeActivity home = Accounts.home();
        passTutorial(home, byName);
        Set<String> liked = new HashSet<>();
        liked.add(likeTopSkipNext(home, byName));
        ShellHome.closeAll();
        liked.add(likeTopSkipNext(Accounts.home(), byName));
        Set<String> listed = new HashSet<>();
        Accounts.await(() -> {
            JSONArray data = ServerApi.getInstance().fetchLookList(4, 0, true).extras.optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) listed.add(data.optJSONObject(i).optString("login"));
            return listed.size() >= 2;
        });
        assertEquals(liked, listed);
    }

    /** A star holds the card on top and, with another finger, taps the return button: let go near the middle, the card
     * snaps back and the stack shows the returned card on top, the one the buttons now rate. */
    @Test
    public void aCardReturnedWhileTheTopOneIsHeldShowsOnTopWhenItIsLetGo() throws Exception {
        int city = Accounts.newCity();
        Map<String, String> byName = new HashMap<>();
        for (int i = 0; i < 3; i++) {
            String name = "Nika" + i + "x" + System.nanoTime() % 100000;
            byName.put(name, Accounts.make(name, 2, city).login);
        }
        Accounts me = Accounts.make("Star" + System.nanoTime(), 1, city);
        TestBackend.admin("login=" + me.login + "&elite=1"); // a star's return button returns the card at once
        me.logon();
        UserHomeActivity home = Accounts.home();
        String skipped = passTutorial(home, byName);
        View back = home.findViewById(R.id.otheruser_photoalbum_fullscreen_btn_revert);
        Accounts.await(back::isShown);
        View card = top(home);
        int[] at = new int[2];
        card.getLocationInWindow(at);
        float x = at[0] + card.getWidth() / 2f, y = at[1] + card.getHeight() / 2f, rest = card.getX();
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 5; i++) touch(home, down, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x + i * card.getWidth() / 30f, y);
        back.performClick();
        Accounts.await(() -> skipped.equals(((OtherUser) stack(home).getItem(0)).login));
        touch(home, down, MotionEvent.ACTION_UP, x + 5 * card.getWidth() / 30f, y);
        Accounts.await(() -> top(home).getX() == rest);
        assertEquals("the returned card is on top", skipped, seen(home, byName));
    }
}
