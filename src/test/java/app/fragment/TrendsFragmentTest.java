/*
 * One test takes the trends flow end to end against the backend. The account with balance that
 * paid for the "up" service should be listed, and an account of the same city that did not should
 * not. The looker then opens the boost, enters a greeting, and is sent to the top-up while it has
 * no balance. After going back, the looker gets a balance through the admin call and boosts again.
 * This time a confirmation appears and the showcase lists the looker's greeting. The helper shown
 * returns the current fragment only once it has a view, so each wait keeps polling until then.
 */
package app.fragment;

import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.search.Accounts;
import app.base.fragment.BaseFragment;
import app.dialog.ConfirmDialogFragment;
import app.trends.fragments.EnterGreetsFragment;
import app.trends.fragments.GoTrendFragment;
import ru.zendavex.app.R;
import ru.zendavex.app.TestBackend;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.ShellHome;

/** The side menu's first entry opens the trends showcase, which lists who raised her profile into the trend; its "go to trends" button opens
 * the trend boost, which posts my photo and greeting and, without balance, opens the top-up; with the balance the test-only switch gives it is
 * paid and I show in the trends with my greeting. */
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
        // The balance is set through the admin call so that her payment for the "up" service, made
        // with approve=1, can go through and place her in the trends.
        TestBackend.admin("login=" + her.login + "&balance=100");
        her.call("a-mapi_payment?service=up&approve=1");
        String quiet = "Quiet" + System.nanoTime();
        Accounts.make(quiet, 2, city);
        String me = "Looker" + System.nanoTime();
        Accounts looker = Accounts.me(me, city);
        UserHomeActivity home = Accounts.home();
        Accounts.drawer(home, 0);
        // Waits for the trends fragment, its view, and then her name; the last check fails until
        // the list has loaded.
        Accounts.await(() -> home.fragmentRouter.getCurrentFragment() instanceof TrendsFragment
                && home.fragmentRouter.getCurrentFragment().getView() != null
                && Accounts.shows(home.fragmentRouter.getCurrentFragment().getView(), name));
        assertFalse(Accounts.shows(home.fragmentRouter.getCurrentFragment().getView(), quiet));
        home.findViewById(R.id.go_trends_btn).performClick();
        // The wait also requires the boost screen to accept input, so the click below is not
        // ignored while it loads.
        Accounts.await(() -> shown(home) instanceof GoTrendFragment && shown(home).isInteractionEnabled());
        shown(home).getView().findViewById(R.id.gallery_notice).performClick();
        // The same id, gallery_notice, opens the greeting screen on the boost screen and is the
        // greeting's text field on the greeting screen.
        Accounts.await(() -> shown(home) instanceof EnterGreetsFragment);
        ((EditText) shown(home).getView().findViewById(R.id.gallery_notice)).setText("Hi from " + me);
        shown(home).getView().findViewById(R.id.enter_greets_btn).performClick();
        Accounts.await(() -> shown(home) instanceof GoTrendFragment && shown(home).isInteractionEnabled());
        shown(home).getView().findViewById(R.id.go_trend_btn).performClick();
        // The top-up screen is recognised by its class name containing Wallet or Pay, since the
        // test accepts either screen.
        Accounts.await(() -> home.fragmentRouter.getCurrentFragment().getClass().getSimpleName().matches(".*(Wallet|Pay).*"));

        home.onBackPressed();
        // The two backs leave the top-up and then the boost screen, so the trends showcase is
        // current again.
        home.onBackPressed();
        Accounts.await(() -> shown(home) instanceof TrendsFragment);
        // The looker's balance changes only on the server, after the failed attempt, so the second
        // boost goes through the paid path.
        TestBackend.admin("login=" + looker.login + "&balance=100");
        home.findViewById(R.id.go_trends_btn).performClick();
        Accounts.await(() -> shown(home) instanceof GoTrendFragment && shown(home).isInteractionEnabled());
        shown(home).getView().findViewById(R.id.go_trend_btn).performClick();
        Accounts.await(() -> shown(home) instanceof ConfirmDialogFragment); // the boost's "you are in the trends"
        // Back closes the confirmation; the showcase must then list the greeting entered during
        // the first attempt.
        home.onBackPressed();
        Accounts.await(() -> shown(home) instanceof TrendsFragment && Accounts.shows(shown(home).getView(), "Hi from " + me));
    }

    private static BaseFragment shown(UserHomeActivity home) {
        BaseFragment f = home.fragmentRouter.getCurrentFragment();
        // A fragment without a view counts as none, so the instanceof checks in the waits stay
        // false and calls to getView after a wait do not return null.
        return f != null && f.getView() != null ? f : null;
    }
}
