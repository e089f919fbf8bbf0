package app.sympathy;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.search.Accounts;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.ShellHome;

/** J15: a like from another user shows on the sympathy screen the side menu opens. */
@RunWith(RobolectricTestRunner.class)
public class LikesTabsFragmentTest {

    @After
    public void tearDown() {
        ShellHome.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        Accounts.ready();
    }

    @Test
    public void whoLikedMeListsTheLiker() throws Exception {
        int city = Accounts.newCity();
        String name = "Liker" + System.nanoTime();
        Accounts her = Accounts.make(name, 2, city);
        Accounts me = Accounts.me("Liked" + System.nanoTime(), city);
        her.call("a-likes?likes=1&login=" + me.login);
        UserHomeActivity home = Accounts.home();
        Accounts.drawer(home, 4);
        Accounts.await(() -> home.fragmentRouter.getCurrentFragment() != null && home.fragmentRouter.getCurrentFragment().getView() != null
                && Accounts.shows(home.fragmentRouter.getCurrentFragment().getView(), name));
    }
}
