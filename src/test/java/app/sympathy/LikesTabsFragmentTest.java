/*
 * Checks the sympathy screens against real accounts: Accounts.make registers users in a fresh
 * city, likes are sent between them over HTTP, and only then does "me" log on through the app and
 * open home. Likes are sent before logon so the lists already hold them on first load, except in
 * the pull-down test, which sends one afterwards. The tabs are reached through side-menu entry 4,
 * and every wait goes through Accounts.await, which runs the main looper until the condition
 * holds.
 */
package app.sympathy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.payment.PayHome;
import app.search.Accounts;
import ru.zendavex.app.R;
import ru.zendavex.app.TestBackend;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.ShellHome;

/** A like from another user arrives as an event and shows; the sympathy screen the side menu opens lists likes each way. */
@RunWith(RobolectricTestRunner.class)
public class LikesTabsFragmentTest {

    @After
    public void tearDown() {
        ShellHome.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        // Starts the backend before any account is made or called.
        Accounts.ready();
    }

    @Test
    public void aLikeShowsAndTheTabsListWhoLikedMeAndWhomILiked() throws Exception {
        PayHome.flag("lp_inner_notification_enabled", 1);
        PayHome.flag("new_internal_notifications", 1);
        // A city no other test uses keeps foreign users out of these lists.
        int city = Accounts.newCity();
        // Names carry nanoTime so text searches match only this test's users.
        String name = "Liker" + System.nanoTime(), mine = "Chosen" + System.nanoTime();
        Accounts her = Accounts.make(name, 2, city);
        Accounts chosen = Accounts.make(mine, 2, city);
        Accounts me = Accounts.make("Liked" + System.nanoTime(), 1, city);
        // "me" likes chosen with its own cookie before logging on, so chosen belongs under the
        // second tab only.
        me.call("a-likes?likes=1&login=" + chosen.login);
        her.call("a-likes?likes=1&login=" + me.login);
        me.logon();
        UserHomeActivity home = Accounts.home();
        String shown = home.getString(R.string.str_like_notification_title);
        // The like notification is found by its title text anywhere in the decor view.
        Accounts.await(() -> Accounts.shows(home.getWindow().getDecorView(), shown));

        Accounts.drawer(home, 4);
        Accounts.await(() -> home.fragmentRouter.getCurrentFragment() instanceof LikesTabsFragment);
        LikesTabsFragment tabs = (LikesTabsFragment) home.fragmentRouter.getCurrentFragment();
        Accounts.await(() -> tabs.likesInTab.getView() != null && tabs.likesMeTab.getView() != null
                && Accounts.shows(tabs.likesInTab.getView(), name) && Accounts.shows(tabs.likesMeTab.getView(), mine));
        assertEquals("Я НРАВЛЮСЬ", tabs.likesInTab.getTitle());
        assertEquals("МНЕ НРАВЯТСЯ", tabs.likesMeTab.getTitle());
        // Each user shows in one tab only: her in likesInTab, chosen in likesMeTab.
        assertFalse(Accounts.shows(tabs.likesMeTab.getView(), name));
        assertFalse(Accounts.shows(tabs.likesInTab.getView(), mine));
    }

    /** With the redesigned tabs, a like that arrives later shows in "who likes me" once I pull the list down. */
    @Test
    public void aPullDownShowsALikeThatCameLater() throws Exception {
        // With redesign_likes on, the side menu opens LikesTabsBindingFragment, which likesMe
        // waits for.
        PayHome.flag("redesign_likes", 1);
        int city = Accounts.newCity();
        String first = "First" + System.nanoTime(), later = "Later" + System.nanoTime();
        Accounts a = Accounts.make(first, 2, city), c = Accounts.make(later, 2, city);
        Accounts me = Accounts.make("Liked" + System.nanoTime(), 1, city);
        a.call("a-likes?likes=1&login=" + me.login);
        me.logon();
        SympathyFragment likesMe = likesMe(Accounts.home());
        Accounts.await(() -> Accounts.shows(likesMe.getView(), first));

        // This like is sent after the list has loaded, so only a refresh can bring it in.
        c.call("a-likes?likes=1&login=" + me.login);
        View pull = likesMe.getView().findViewById(R.id.likes_container);
        long t = SystemClock.uptimeMillis();
        // Eleven events 16 ms apart drag down from y 10 to y 610 (10 + 10 × 60): DOWN first, UP
        // last, MOVE between.
        for (int i = 0; i <= 10; i++)
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 100, 10 + i * 60, 0));
        // Robolectric draws nothing, so the spinner's animation is ended by hand; its end starts the refresh.
        java.lang.reflect.Field end = pull.getClass().getDeclaredField("mRefreshListener");
        // mRefreshListener is a private field of the pull view, so it must be made accessible
        // before reading it.
        end.setAccessible(true);
        ((android.view.animation.Animation.AnimationListener) end.get(pull)).onAnimationEnd(null);
        Accounts.await(() -> Accounts.shows(likesMe.getView(), later));
        // The earlier like must still be shown after the refresh.
        assertTrue(Accounts.shows(likesMe.getView(), first));
    }

    /** With the redesigned tabs, liking a star from "who likes me" takes that star off the list and leaves the others. */
    @Test
    public void likingAStarFromWhoLikesMeTakesOnlyThem() throws Exception {
        PayHome.flag("redesign_likes", 1);
        int city = Accounts.newCity();
        String first = "First" + System.nanoTime(), star = "Star" + System.nanoTime();
        Accounts a = Accounts.make(first, 2, city), s = Accounts.make(star, 2, city);
        // elite=1 on s makes it the star this test likes back.
        TestBackend.admin("login=" + s.login + "&elite=1");
        Accounts me = Accounts.make("Liked" + System.nanoTime(), 1, city);
        a.call("a-likes?likes=1&login=" + me.login);
        s.call("a-likes?likes=1&login=" + me.login);
        me.logon();
        SympathyFragment likesMe = likesMe(Accounts.home());
        Accounts.await(() -> Accounts.shows(likesMe.getView(), first) && Accounts.shows(likesMe.getView(), star));

        ViewGroup list = likesMe.getView().findViewById(R.id.likes_list);
        for (int i = 0; i < list.getChildCount(); i++)
            if (Accounts.shows(list.getChildAt(i), star)) list.getChildAt(i).findViewById(R.id.set_like_btn).performClick();
        Accounts.await(() -> !Accounts.shows(likesMe.getView(), star));
        // The other liker stays on the list after the star is taken off.
        assertTrue(Accounts.shows(likesMe.getView(), first));
    }

    /** Opens the redesigned likes tabs from the side menu; returns the "who likes me" page. */
    private static SympathyFragment likesMe(UserHomeActivity home) throws Exception {
        Accounts.drawer(home, 4);
        Accounts.await(() -> home.fragmentRouter.getCurrentFragment() instanceof LikesTabsBindingFragment);
        LikesTabsBindingFragment tabs = (LikesTabsBindingFragment) home.fragmentRouter.getCurrentFragment();
        Accounts.await(() -> tabs.likesInTab.getView() != null);
        // likesInTab is the page that lists who likes me.
        return tabs.likesInTab;
    }
}
