/*
 * Robolectric tests of the account screens, checked against a local test backend through direct
 * server calls. setUp starts the backend, registers and refreshes a new user, and opens a home
 * activity through ShellHome; tearDown then closes it with ShellHome.closeAll. Each test acts
 * through views, routers or dialogs, then polls with await until the server reply or the screen
 * shows the expected state. The helpers wait for a fragment's view, fill an EditText, and try a
 * server logon with a given password.
 */
package app.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.zendavex.ui.activity.login.LoginTest.await;
import static ru.zendavex.ui.activity.login.LoginTest.call;
import static ru.zendavex.ui.activity.login.LoginTest.newUser;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.ServerApi;
import app.base.fragment.BaseFragment;
import app.event.ScreenTag;
import app.fragment.DatingCardFragment;
import app.profile.ProfileFragment;
import app.profile.ProfileHome;
import ru.zendavex.app.LPApplication;
import ru.zendavex.app.TestBackend;
import ru.zendavex.app.R;
import ru.zendavex.ui.activity.ShellHome;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.login.LoginMainActivity;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @After
    public void tearDown() {
        ShellHome.closeAll();
    }
    private UserHomeActivity home;
    private String login;
    private ServerApi api;

    @Before
    public void setUp() {
        TestBackend.start();
        // The API calls below need the backend's base URL, which is filled in asynchronously, so
        // setup waits until it is non-empty.
        await(() -> !LPApplication.baseUrl.isEmpty());
        // A nanoTime suffix gives each setup a device id that no earlier run used, so each
        // registration starts from a new device.
        LPApplication.deviceId = "acc" + System.nanoTime();
        api = ServerApi.getInstance();
        // Registration must succeed before any screen opens, so a backend failure stops the test
        // here and not later in the UI.
        assertTrue(api.registerUser(null, null, "Acc", "01/01/1990", "1", "2", null, null, null, false, "1", 0, 0, null, null, null, false).success);
        assertTrue(api.refreshCurrentUser().success);
        // The login is read only after the refresh, and the server queries in the tests build
        // their URLs from it.
        login = api.getCurrentUser().login;
        // setup() creates, starts and resumes the activity; the tests use the value ShellHome.keep
        // returns as home.
        home = ShellHome.keep(Robolectric.buildActivity(UserHomeActivity.class).setup());
        // Tests start only once the router shows a fragment, so none of them act on a half-built
        // home.
        await(() -> home.fragmentRouter.getCurrentFragment() != null);
    }

    /**
     * showFragment may commit later, so each poll runs the pending transactions; it returns the
     * same fragment once its view exists.
     */
    private <T extends BaseFragment> T shown(T f) {
        await(() -> {
            home.getSupportFragmentManager().executePendingTransactions();
            return f.getView() != null;
        });
        return f;
    }

    private static void type(BaseFragment f, int id, String text) {
        ((EditText) f.getView().findViewById(id)).setText(text);
    }

    private boolean serverTakes(String password) throws Exception {
        // True only when the logon reply's errno is 0; the login and password go into the query
        // string exactly as given.
        return call("a-logon?login=" + login + "&password=" + password, new String[1]).getInt("errno") == 0;
    }

    // My profile -> settings -> change e-mail, on an account with a password: a wrong password shows the
    // wrong-password message and the address stays free; the right one stores it and the check view opens.
    @Test
    public void changeEmailStoresTheAddress() throws Exception {
        // The account gets a password first, because the e-mail screen is expected to show its
        // password field.
        assertTrue(api.changePassword(login, "secret55", "secret55").success);
        assertTrue(api.refreshCurrentUser().success);
        home.bottomNavigation.showSection(R.id.action_my_profile);
        ProfileHome.top(home, ProfileFragment.class).onOptionsItemSelected(new RoboMenuItem(1));
        ProfileHome.settingsRow(home, R.id.change_email_btn, null).findViewById(R.id.change_email_btn).performClick();
        ChangeEmailFragment f = ProfileHome.top(home, ChangeEmailFragment.class);
        // The nanoTime makes the address unique, so the registration checks below reflect only
        // this test.
        String email = "newmail" + System.nanoTime() + "@test.ru";
        type(f, R.id.enter_email, email);
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.enter_password_container).getVisibility());
        type(f, R.id.enter_password, "wrong55");
        f.getView().findViewById(R.id.change_email_btn).performClick();
        String wrong = home.getString(R.string.err_wrong_album_password);
        // The wait needs both the toast and re-enabled interaction, so the second click is not
        // made while the first request is still running.
        ProfileHome.await(home, () -> wrong.equals(ShadowToast.getTextOfLatestToast()) && f.isInteractionEnabled());
        assertEquals(wrong, ShadowToast.getTextOfLatestToast());
        // An errno of 0 from the registration check is taken to mean the address is still free
        // after the rejected attempt.
        assertEquals(0, call("a-regcheck/f-mail/v-" + email, new String[1]).getInt("errno"));
        type(f, R.id.enter_password, "secret55");
        f.getView().findViewById(R.id.change_email_btn).performClick();
        View check = f.getView().findViewById(R.id.enter_email_check_container);
        ProfileHome.await(home, () -> check.getVisibility() == View.VISIBLE);
        assertEquals("last toast: " + ShadowToast.getTextOfLatestToast(), View.VISIBLE, check.getVisibility());
        // The same check now answers 4 rather than 0, which the test reads as the address being
        // stored.
        assertEquals(4, call("a-regcheck/f-mail/v-" + email, new String[1]).getInt("errno"));
    }

    // Settings -> change password: the server then signs in with the new password.
    @Test
    public void changePasswordSetsIt() throws Exception {
        ChangePasswordFragment f = new ChangePasswordFragment();
        // The fragment is shown directly through the router, skipping the settings screens.
        home.fragmentRouter.showFragment(f, ScreenTag.CHANGE_PASSWORD_TAG);
        type(shown(f), R.id.enter_password, "changed55");
        type(f, R.id.repeat_enter_password, "changed55");
        f.getView().findViewById(R.id.change_password_btn).performClick();
        // A one-slot array holds the result because a lambda cannot assign to a local variable.
        boolean[] ok = {false};
        await(() -> {
            try {
                // The assignment records the latest logon result, and the checked exception is
                // wrapped because the lambda cannot throw it.
                return ok[0] = serverTakes("changed55");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertTrue(ok[0]);
    }

    // Settings -> delete account -> "delete" reason -> confirm: the profile is gone for other users.
    @Test
    public void deleteAccountRemovesTheProfile() throws Exception {
        // newUser returns the peer's credentials, which call uses to query as that second user.
        String[] peer = newUser("deleted" + System.nanoTime() + "@test.ru", "secret1");
        // Before the deletion, the peer's page lookup must succeed, so the later non-zero errno
        // comes from the deletion.
        assertEquals(0, call("a-page?login=" + login, peer).getInt("errno"));
        home.fragmentNavigator.showDeleteProfile(home.fragmentRouter.getCurrentFragment());
        BaseFragment[] f = {null};
        // The fragment is looked up by its tag's className, because showDeleteProfile does not
        // return it.
        await(() -> (f[0] = (BaseFragment) home.getSupportFragmentManager().findFragmentByTag(ScreenTag.DELETE_PROFILE_TAG.className)) != null && f[0].getView() != null);
        ListView reasons = f[0].getView().findViewById(R.id.delete_profile_options_list);
        // The click is on list position 2, the reason this test picks.
        reasons.performItemClick(null, 2, 0);
        f[0].getView().findViewById(R.id.delete_btn_ok).performClick();
        assertTrue("no confirmation dialog", ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        int[] errno = {0};
        await(() -> {
            try {
                return (errno[0] = call("a-page?login=" + login, peer).getInt("errno")) != 0;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The loop stops on any non-zero errno, so this assert pins it to 2.
        assertEquals(2, errno[0]);
    }

    // My profile -> settings -> delete account -> "delete" -> "No": the account stays, OK works again,
    // back leaves the screen and the bottom menu takes the user on.
    @Test
    public void declinedDeletionLetsTheUserGoOn() throws Exception {
        home.bottomNavigation.showSection(R.id.action_my_profile);
        ProfileHome.top(home, ProfileFragment.class).onOptionsItemSelected(new RoboMenuItem(1));
        ProfileHome.settingsRow(home, R.id.text_group, home.getString(R.string.str_delete_account)).findViewById(R.id.text_group).performClick();
        DeleteAccountFragment f = ProfileHome.top(home, DeleteAccountFragment.class);
        ListView reasons = f.getView().findViewById(R.id.delete_profile_options_list);
        View ok = f.getView().findViewById(R.id.delete_btn_ok);
        reasons.performItemClick(null, 2, 0);
        ok.performClick();
        declineDeletion();
        // After a declined dialog, OK must stay enabled, so the user can try again.
        assertTrue("OK stays disabled", ok.isEnabled());
        ok.performClick();
        // The second tap must show a new dialog; declineDeletion left the previous one hidden.
        assertTrue("no second confirmation", ShadowDialog.getLatestDialog().isShowing());
        declineDeletion();
        home.onBackPressed();
        await(() -> !f.isAdded());
        assertTrue("back keeps the screen", !f.isAdded());
        // A new peer can still open the page, so the declined deletion left the account in place.
        assertEquals(0, call("a-page?login=" + login, newUser("j30n" + System.nanoTime() + "@test.ru", "secret1")).getInt("errno"));

        home.bottomNavigation.showSection(R.id.action_datings);
        await(() -> home.fragmentRouter.getCurrentFragment() instanceof DatingCardFragment);
        // No child views may remain in the overlay container after leaving the delete screen.
        assertEquals(0, home.overlayContainer.getChildCount());
        assertTrue(home.fragmentRouter.getCurrentFragment() instanceof DatingCardFragment);
    }

    /**
     * Taps the negative button and waits until that dialog hides, so the next check of the latest
     * dialog sees a new one.
     */
    private static void declineDeletion() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    // Logout ends the server session and opens the login screen.
    @Test
    public void logoutEndsSessionAndOpensLogin() {
        home.userSession.logoutOnce(home, home.getProfileRoot());
        // This local array shadows the login field inside the method.
        boolean[] login = {false};
        await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // getNextStartedActivity removes each intent it returns, so `|=` keeps true once the
            // login screen has been seen, while other started activities are passed over.
            return login[0] |= next != null && LoginMainActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertTrue("the login screen did not open", login[0]);
        // After logout, the profile request returns code 1 instead of succeeding, which shows the
        // session has ended.
        assertEquals(1, api.request("a-myprofile", null, false).code);
    }
}
