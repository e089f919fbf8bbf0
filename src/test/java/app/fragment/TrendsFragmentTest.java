package app.fragment;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.search.Accounts;
import app.trends.fragments.GoTrendFragment;
import ru.zendavex.app.R;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.ShellHome;

/** J42: the side menu's first entry opens the trends showcase; its "go to trends" button opens the trend boost. */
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
    public void trendsOpenFromTheMenuAndLeadToTheBoost() throws Exception {
        Accounts.me("Trendy" + System.nanoTime(), Accounts.newCity());
        UserHomeActivity home = Accounts.home();
        Accounts.drawer(home, 0);
        Accounts.await(() -> home.fragmentRouter.getCurrentFragment() instanceof TrendsFragment);
        home.findViewById(R.id.go_trends_btn).performClick();
        Accounts.await(() -> home.fragmentRouter.getCurrentFragment() instanceof GoTrendFragment);
    }
}
