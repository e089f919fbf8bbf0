package app.fragment;

import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.search.Accounts;
import app.trends.fragments.GoTrendFragment;
import ru.zendavex.app.R;
import ru.zendavex.app.TestBackend;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.ShellHome;

/** J42: the side menu's first entry opens the trends showcase, which lists who raised her profile into the trend; its "go to trends" button opens the trend boost. */
@RunWith(RobolectricTestRunner.class)
public class TrendsFragmentTest {

    @After
    public void tearDown() {
        ShellHome.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        Accounts.ready();
    }

    @Test
    public void trendsListWhoIsInTrendAndLeadToTheBoost() throws Exception {
        int city = Accounts.newCity();
        String name = "Trendy" + System.nanoTime();
        Accounts her = Accounts.make(name, 2, city);
        TestBackend.admin("login=" + her.login + "&balance=100");
        her.call("a-mapi_payment?service=up&approve=1");
        String quiet = "Quiet" + System.nanoTime();
        Accounts.make(quiet, 2, city);
        Accounts.me("Looker" + System.nanoTime(), city);
        UserHomeActivity home = Accounts.home();
        Accounts.drawer(home, 0);
        Accounts.await(() -> home.fragmentRouter.getCurrentFragment() instanceof TrendsFragment
                && home.fragmentRouter.getCurrentFragment().getView() != null
                && Accounts.shows(home.fragmentRouter.getCurrentFragment().getView(), name));
        assertFalse(Accounts.shows(home.fragmentRouter.getCurrentFragment().getView(), quiet));
        home.findViewById(R.id.go_trends_btn).performClick();
        Accounts.await(() -> home.fragmentRouter.getCurrentFragment() instanceof GoTrendFragment);
    }
}
