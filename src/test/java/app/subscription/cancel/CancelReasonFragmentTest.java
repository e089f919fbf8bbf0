/*
 * Drives the subscription-cancel flow in the home activity under Robolectric and checks both the
 * screens and the account on the server. Tests shape the account through TestBackend.admin (vip,
 * elite, card_subscr) and then call refreshCurrentUser so the app sees the change before any
 * screen reads it. cancelVip is the shared path of offer, survey, manual reason and send. The
 * later tests reach the own profile and the settings instead, and compare texts built from the
 * current clock and the short date format of the device's first locale. Feature flags are set
 * through PayHome.flag before the home screen opens.
 */
package app.subscription.cancel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import app.binding.MyProfileBinding;
import app.catalog.CatalogLoader;
import app.event.ScreenTag;
import app.payment.PayHome;
import app.profile.MyProfileFragment;
import app.profile.ProfileFragment;
import app.profile.ProfileHome;
import ru.zendavex.app.R;
import ru.zendavex.app.TestBackend;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.ShellHome;

@RunWith(RobolectricTestRunner.class)
public class CancelReasonFragmentTest {

    @After
    public void tearDown() {
        // Closes every activity ShellHome kept, so one test's screens do not leak into the next.
        ShellHome.closeAll();
    }

    /** Walks offer -> survey -> manual reason -> send for the VIP subscription; returns the manual reason screen. */
    private static android.view.View cancelVip(UserHomeActivity home) throws Exception {
        UnsubscribeOfferFragment offer = new UnsubscribeOfferFragment();
        Bundle args = new Bundle();
        // is_vip_subscription set to true puts the offer on the VIP subscription, which the vip
        // and card_subscr asserts in the tests below depend on.
        args.putBoolean("is_vip_subscription", true);
        offer.setArguments(args);
        home.fragmentRouter.showFragment(offer, ScreenTag.SUBSCRIPTION_CANCEL_REQUEST_TAG);
        PayHome.idle(home, 12);

        offer.getView().findViewById(R.id.subscription_cancel_btn).performClick();
        PayHome.idle(home, 12);
        // The survey screen is CancelReasonFragment2; its "another" answer must lead to the
        // manual-reason screen, checked by exact class.
        assertTrue(PayHome.state(home), PayHome.current(home) instanceof CancelReasonFragment2);
        PayHome.current(home).getView().findViewById(R.id.subscription_cancel_survey_another).performClick();
        PayHome.idle(home, 12);
        assertEquals(CancelReasonFragment.class, PayHome.current(home).getClass());

        // This view is kept and returned so a caller can inspect its send button after the request
        // has come back.
        android.view.View manual = PayHome.current(home).getView();
        ((EditText) manual.findViewById(R.id.cancel_reason)).setText("too expensive");
        manual.findViewById(R.id.subscription_manual_survey_send).performClick();
        PayHome.idle(home, 10);
        return manual;
    }

    /** A VIP user without a card subscription walks the cancel flow; the server refuses, VIP stays and the screen stays. */
    @Test
    public void cancellingVipTheServerRefusesKeepsVip() throws Exception {
        UserHomeActivity home = PayHome.open();
        // vip=1 without card_subscr gives VIP with no card subscription, which is why the server
        // then answers that there is nothing to cancel.
        TestBackend.admin("login=" + PayHome.login(home) + "&vip=1");
        home.serverApi.refreshCurrentUser();
        android.view.View manual = cancelVip(home);
        assertEquals("There is no subscription to cancel", PayHome.toast());
        assertEquals(CancelReasonFragment.class, PayHome.current(home).getClass());
        // After the refusal the send button is enabled, so the user can send again.
        assertTrue(manual.findViewById(R.id.subscription_manual_survey_send).isEnabled());
        // The account text from the server must still hold "vip":1.
        assertTrue(PayHome.server(home).contains("\"vip\":1"));
    }

    /** The card subscription the test-only switch gave is cancelled on the server by the same flow. */
    @Test
    public void cancellingTheCardSubscriptionEndsIt() throws Exception {
        UserHomeActivity home = PayHome.open();
        // card_subscr=vip adds a card subscription on top of VIP; the positive
        // unsubscribeVipStartDate checked next shows that the refreshed user carries it before the
        // flow runs.
        TestBackend.admin("login=" + PayHome.login(home) + "&vip=1&card_subscr=vip");
        home.serverApi.refreshCurrentUser();
        assertTrue(home.serverApi.getCurrentUser().unsubscribeVipStartDate > 0);
        cancelVip(home);
        // An empty card_subscr object in the server text means the subscription has ended; that
        // text is also the failure message.
        assertTrue(PayHome.server(home), PayHome.server(home).contains("\"card_subscr\":{}"));
    }

    /** The card the VIP subscription was taken with is the saved card: with card pay, the own profile shows VIP active until its end. */
    @Test
    public void aVipWithACardSubscriptionSeesItsEndOnTheOwnProfile() throws Exception {
        // Card payment type 2, VIP status with its upsale, and own-profile type 3 are all set
        // before the home screen is opened.
        PayHome.flag("lp_cloud_payment_type", 2);
        PayHome.flag("vip_status_enabled", 1);
        PayHome.flag("vip_status_upsale_enabled", 1);
        PayHome.flag("lp_my_own_profile_type", 3);
        UserHomeActivity home = PayHome.open();
        TestBackend.admin("login=" + PayHome.login(home) + "&vip=1&card_subscr=vip");
        home.serverApi.refreshCurrentUser();
        // Waits until CatalogLoader holds a saved config, running the main thread one step per
        // round, before switching to the own profile.
        ShellHome.await("the catalogue", () -> CatalogLoader.savedConfigJson != null, () -> PayHome.idle(home, 1));
        home.bottomNavigation.showSection(R.id.action_my_profile);
        MyProfileBinding profile = ProfileHome.binding(ProfileHome.top(home, MyProfileFragment.class));
        // The expected end is now plus 30 days of 86,400,000 ms, i.e. 2,592,000,000 ms, in the
        // short date style of the device's first locale.
        String end = java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT, home.getResources().getConfiguration().getLocales().get(0)).format(new java.util.Date(System.currentTimeMillis() + 30 * 86400000L));
        // The line is compared only once it is visible, since it appears after the profile has
        // loaded.
        ProfileHome.await(home, () -> profile.vipPromoActiveTill.getVisibility() == View.VISIBLE);
        assertEquals(home.getString(R.string.str_buy_vip_status_promo_active_till, end), profile.vipPromoActiveTill.getText().toString());
    }

    /** Premium and VIP the test-only switch gave, each with its card subscription: each settings row says when it
     *  was taken, for how many days and with which card; tapping it opens its cancel offer with the date it ends. */
    @Test
    public void theSubscriptionRowsAndCancelOffersShowTheirDates() throws Exception {
        PayHome.flag("long_subscr_cancelation", 1);
        PayHome.flag("vip_status_upsale_enabled", 1);
        UserHomeActivity home = PayHome.open();
        TestBackend.admin("login=" + PayHome.login(home) + "&elite=1&card_subscr=elite");
        // A second admin call adds VIP with its own card subscription next to the elite one, so
        // both rows exist.
        TestBackend.admin("login=" + PayHome.login(home) + "&vip=1&card_subscr=vip");
        home.serverApi.refreshCurrentUser();
        // Today's date in the same short style, since both subscriptions were taken during this
        // test.
        String taken = java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT, home.getResources().getConfiguration().getLocales().get(0)).format(new java.util.Date());
        home.bottomNavigation.showSection(R.id.action_my_profile);
        // RoboMenuItem(1) is passed to the profile's options handler, which leads to the settings
        // screen the rows are read from.
        ProfileHome.top(home, ProfileFragment.class).onOptionsItemSelected(new RoboMenuItem(1));
        for (String name : new String[]{"Премиум", "VIP-статус"}) {
            View row = ProfileHome.settingsRow(home, R.id.unsubscribe_title, name);
            String text = ((TextView) row.findViewById(R.id.unsubscribe_text)).getText().toString();
            // The row text must read name, "оформлен", today's date, "на 30 дн.," and "карта" with
            // four asterisks and four digits; the date is quoted because its separators must match
            // literally.
            assertTrue(text, text.matches(name + " оформлен " + java.util.regex.Pattern.quote(taken) + " на 30 дн\\., карта \\*{4} \\d{4}"));
            row.findViewById(R.id.text_group).performClick();
            UnsubscribeOfferFragment offer = ProfileHome.top(home, UnsubscribeOfferFragment.class);
            String title = ((TextView) offer.getView().findViewById(R.id.subscription_cancel_title)).getText().toString();
            // The offer title must start with "Подписка активна до" and hold a four-digit year
            // somewhere after it.
            assertTrue(title, title.matches("Подписка активна до .*\\d{4}.*"));
            ProfileHome.click(offer, R.id.close_subscription_cancel);
            // Waits until the offer's view is gone, so the next row is tapped from the settings
            // screen again.
            ProfileHome.await(home, () -> offer.getView() == null);
        }
    }
}
