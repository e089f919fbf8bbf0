/*
 * Checks that a visit appears among the user's guests. A fresh user in a new city opens the
 * logged-in user's page, and the home screen's drawer item at index 3 is opened. The test then
 * waits until the current fragment is a ViewsTabsFragment whose view shows the visitor's name.
 * Finally it reads the day's look count from the user's own profile call.
 */
package app.inject;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.search.Accounts;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.ShellHome;

/** A visit to my profile shows among the guests the side menu opens. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTabsFragmentTest {

    @After
    public void tearDown() {
        ShellHome.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        Accounts.ready();
    }

    @Test
    public void guestsListTheVisitor() throws Exception {
        int city = Accounts.newCity();
        // System.nanoTime makes the visitor's name unique on each run, so the text search cannot
        // match a guest left by an earlier test.
        String name = "Guest" + System.nanoTime();
        Accounts her = Accounts.make(name, 2, city);
        Accounts me = Accounts.me("Host" + System.nanoTime(), city);
        her.call("a-page?login=" + me.login);
        UserHomeActivity home = Accounts.home();
        Accounts.drawer(home, 3);
        Accounts.await(() -> home.fragmentRouter.getCurrentFragment() instanceof ViewsTabsFragment
                && Accounts.shows(home.fragmentRouter.getCurrentFragment().getView(), name));
        assertTrue(me.call("a-myprofile").getJSONObject("counts").getInt("look_day") == 1);
    }
}
