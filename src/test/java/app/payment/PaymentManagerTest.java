/*
 * Exercises the app's payment flows on a real UserHomeActivity that PayHome opens for a freshly
 * registered user. The flows include requestPayment through the activity's serviceConfig and taps
 * on profile rows, paywalls, the wallet, the trial popup and the VIP-chat offer. Remote-config
 * flags are set with PayHome.flag before open, and PlayStore.answerPurchasesWith sets the store's
 * purchase answer. Server state is read back through the backend's admin answer. After each action
 * PayHome.idle runs the background work and the main looper, so fragments and toasts have settled
 * before the checks. tearDown clears LPApplication.initDone, which one test sets, and calls
 * ShellHome.closeAll.
 */
package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;


import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.api2.BalanceInfo;
import app.binding.MyProfileBinding;
import app.binding.PremiumBaseBinding;
import app.catalog.CatalogLoader;
import app.paywall2.PaywallFragment;
import app.paywall2.PremiumWarningFragment2;
import app.paywall2.VipChatCloudFragment;
import app.paywall2.WalletFragment;
import app.payment.callback.BalanceCallback;
import app.profile.MyProfileFragment;
import app.profile.ProfileFragment;
import app.profile.ProfileHome;
import app.trial.CloudPayTrialFragment;
import app.trial.TrialPopupFragment;
import playbilling.PlayStore;
import ru.zendavex.app.LPApplication;
import ru.zendavex.app.R;
import ru.zendavex.app.TestBackend;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.ShellHome;

@RunWith(RobolectricTestRunner.class)
public class PaymentManagerTest {

    @After
    public void tearDown() {
        LPApplication.initDone = false;
        ShellHome.closeAll();
    }

    /**
     * Sends the request through the activity's serviceConfig with its billing manager,
     * serverManager. It then idles for about a second (10 rounds of 100 ms) so the resulting
     * fragment or toast is in place.
     */
    private static void request(UserHomeActivity home, PaymentService service, ArrayList<NameValuePair> items, BalanceCallback callback) throws Exception {
        home.serviceConfig.requestPayment(home.serverManager, service, items, callback);
        PayHome.idle(home, 10);
    }

    /** My profile's premium row, as a user taps it; returns the Play paywall's view. */
    private static View playPaywall(UserHomeActivity home) throws Exception {
        // Switches to the my-profile section and taps the premium row (maxLayout) of the top
        // ProfileFragment. The assert fails when anything other than PaywallFragment ends up on
        // top.
        home.bottomNavigation.showSection(R.id.action_my_profile);
        PremiumBaseBinding profile = ProfileHome.binding(ProfileHome.top(home, ProfileFragment.class));
        profile.maxLayout.performClick();
        PayHome.idle(home, 10);
        assertEquals(PaywallFragment.class, PayHome.current(home).getClass());
        return PayHome.current(home).getView();
    }

    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    /** The price of this product, as the app formats the store's details. */
    private static String price(UserHomeActivity home, int productId) {
        // The product id is the text of the given string resource, and its store details are
        // formatted by the billing manager. The paywall and the wallet must show exactly this
        // text.
        BillingManager billing = home.serverManager;
        return billing.getFormattedPrice(billing.getProductDetailsMap().get(home.getString(productId)));
    }

    /** Without card pay a non-paying user gets the Play paywall; once the server says premium, none. */
    @Test
    public void premiumRequestOpensThePlayPaywallOnlyForANonPayingUser() throws Exception {
        UserHomeActivity home = PayHome.open();
        // With no items and no callback, a non-paying user must land on PaywallFragment.
        request(home, PaymentService.PAYMENT_SERVICE_ELITE, new ArrayList<>(), null);
        assertEquals(PaywallFragment.class, PayHome.current(home).getClass());
        assertFalse(home.serverApi.getCurrentUser().isStar);

        // Back closes the paywall, and the admin call then grants elite on the server.
        home.onBackPressed();
        TestBackend.admin("login=" + PayHome.login(home) + "&elite=1");
        // The app user is refreshed and the app idled for about 200 ms on each try, until isStar
        // turns true.
        ShellHome.await("premium in the refreshed profile", () -> home.serverApi.getCurrentUser().isStar, () -> {
            home.serverApi.refreshCurrentUser();
            PayHome.idle(home, 2);
        });
        request(home, PaymentService.PAYMENT_SERVICE_ELITE, new ArrayList<>(), null);
        // The same request for a premium user must not bring the paywall back.
        assertFalse(PayHome.current(home) instanceof PaywallFragment);
    }

    /** My profile's premium row opens the Play paywall with the store's products; a cancelled purchase grants nothing. */
    @Test
    public void thePlayPaywallListsTheProductsAndACancelledPurchaseGrantsNothing() throws Exception {
        UserHomeActivity home = PayHome.open();
        View paywall = playPaywall(home);
        // The three cards must show the week, month and three-month prices, in that order.
        assertEquals(price(home, R.string.premium_account_for_week), text(paywall, R.id.trial_card_price_1));
        assertEquals(price(home, R.string.premium_account_for_month), text(paywall, R.id.trial_card_price_2));
        assertEquals(price(home, R.string.premium_account_for_three_months), text(paywall, R.id.trial_card_price_3));

        // Card 3 is chosen and continue is tapped, with the store still on the answer it gives
        // when a test sets none.
        paywall.findViewById(R.id.trial_card_3).performClick();
        paywall.findViewById(R.id.btn_continue).performClick();
        PayHome.idle(home, 5);
        assertFalse("the store's answer ends the purchase", home.serverManager.isPurchaseInProgress());
        assertEquals(PaywallFragment.class, PayHome.current(home).getClass());
        // sku_ in the settings is where a purchase is recorded; null means nothing was stored.
        assertNull("no purchase recorded", PayHome.prefs().getString("sku_", null));
        assertFalse("nothing sent for verification", PayHome.toast().contains("Payment is not available"));
        assertFalse(home.serverApi.getCurrentUser().isStar);
        // The server's admin answer for this login must still show elite 0.
        assertTrue(PayHome.server(home).contains("\"elite\":0"));

        // another answer of the store, set by this test: the app shows the market error, and the paywall stays
        PlayStore.answerPurchasesWith(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE);
        paywall.findViewById(R.id.btn_continue).performClick();
        PayHome.idle(home, 5);
        assertTrue(PayHome.toast(), PayHome.toast().startsWith(home.getString(R.string.err_market_error)));
        assertEquals(PaywallFragment.class, PayHome.current(home).getClass());
        assertFalse(home.serverApi.getCurrentUser().isStar);
    }

    /** With the premium-warning popup on and an older store version, a cancelled purchase closes the paywall for the retained promo. */
    @Test
    public void aCancelledPurchaseShowsTheRetainedPromoWhenConfigured() throws Exception {
        // Both flags are set before open, so the app starts with them. flag stores the number with
        // putLong and the version text with putString.
        PayHome.flag("lp_premium_warning_popup", 1);
        PayHome.flag("lp_store_current_app_version", "2.99.400");
        UserHomeActivity home = PayHome.open();
        playPaywall(home).findViewById(R.id.btn_continue).performClick();
        PayHome.idle(home, 10);
        // The promo is looked up by its TAG in the fragment manager, and the paywall must no
        // longer be the current fragment.
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(PremiumWarningFragment2.TAG));
        assertFalse(PayHome.current(home) instanceof PaywallFragment);
        assertFalse(home.serverApi.getCurrentUser().isStar);
    }

    /** A purchase the store reports paid (a test's own answer) is sent to the server, which refuses it: nothing is granted. */
    @Test
    public void aPlayPurchaseTheServerRefusesGrantsNothing() throws Exception {
        UserHomeActivity home = PayHome.open();
        View paywall = playPaywall(home);
        // With OK the store reports the purchase as paid, so the app records it and sends it on.
        // The server's refusal shows as the "Payment is not available" toast.
        PlayStore.answerPurchasesWith(BillingClient.BillingResponseCode.OK);
        paywall.findViewById(R.id.trial_card_1).performClick();
        paywall.findViewById(R.id.btn_continue).performClick();
        PayHome.idle(home, 10);
        // The purchase recorded under sku_ must name the week product, which is the one on card 1.
        assertTrue(PayHome.prefs().getString("sku_", ""), PayHome.prefs().getString("sku_", "").contains("\"productId\":\"" + home.getString(R.string.premium_account_for_week) + "\""));
        assertFalse(home.serverApi.getCurrentUser().isStar);
        assertTrue(PayHome.toast(), PayHome.toast().contains("Payment is not available"));
        assertTrue(PayHome.server(home).contains("\"elite\":0"));
    }

    /** My profile's wallet row opens the Play packs with the store's prices; a pack the store reports paid (a test's own answer) is refused by the server. */
    @Test
    public void theWalletListsThePlayPacks() throws Exception {
        UserHomeActivity home = PayHome.open();
        home.bottomNavigation.showSection(R.id.action_my_profile);
        PremiumBaseBinding profile = ProfileHome.binding(ProfileHome.top(home, ProfileFragment.class));
        profile.walletLayout.performClick();
        PayHome.idle(home, 10);
        assertEquals(WalletFragment.class, PayHome.current(home).getClass());
        View wallet = PayHome.current(home).getView();
        // The expected order of packs on screen is bu_2, bu_1, bu_3, bu_4. Row i's price view
        // carries the tag units_item_price_i, so index 0 must show the bu_2 price.
        int[] packs = {R.string.ru_android_bu_2, R.string.ru_android_bu_1, R.string.ru_android_bu_3, R.string.ru_android_bu_4};
        for (int i = 0; i < packs.length; i++) {
            assertEquals(price(home, packs[i]), String.valueOf(((TextView) wallet.findViewWithTag("units_item_price_" + i)).getText()));
        }

        PlayStore.answerPurchasesWith(BillingClient.BillingResponseCode.OK);
        // units_item_3 is the fourth row, which the order above pairs with bu_4.
        wallet.findViewWithTag("units_item_3").performClick();
        wallet.findViewById(R.id.buy_units_btn).performClick();
        PayHome.idle(home, 10);
        assertTrue(PayHome.toast(), PayHome.toast().contains("Payment is not available"));
        // The user is refreshed before the balance is read, so any grant from the server would
        // show up; the balance must stay 0.
        home.serverApi.refreshCurrentUser();
        assertEquals(0, home.serverApi.getCurrentUser().balance);
    }

    /** A gift paid from an empty balance is declined (not enough on it); the caller hears of it, nothing is charged. */
    @Test
    public void aServiceFromTheBalanceIsDeclined() throws Exception {
        UserHomeActivity home = PayHome.open();
        // got[0] receives a completed result and got[1] a declined one; the array lets the
        // anonymous callback store them.
        BalanceInfo[] got = new BalanceInfo[2];
        ArrayList<NameValuePair> items = new ArrayList<>();
        // The items carry the login of another user registered directly on the server, and an id
        // of 1.
        items.add(new BasicNameValuePair("login", PayHome.peer("Bob")));
        items.add(new BasicNameValuePair("id", "1"));
        request(home, PaymentService.PAYMENT_SERVICE_GIFT, items, new BalanceCallback() {
            @Override
            public void onPaymentCompleted(BalanceInfo result) {
                got[0] = result;
            }

            @Override
            public void onPaymentDeclined(BalanceInfo result) {
                got[1] = result;
            }
        });
        // Only the declined branch may be called, and its result must have approved 0.
        assertNull(got[0]);
        assertNotNull(got[1]);
        assertEquals(0, got[1].approved);
        assertEquals(0, home.serverApi.getCurrentUser().balance);
    }

    /** Without a callback a declined service shows the server's text and opens no wallet. */
    @Test
    public void aDeclinedServiceShowsTheServerText() throws Exception {
        UserHomeActivity home = PayHome.open();
        // A karma request with no callback has to report the refusal itself, as a toast.
        request(home, PaymentService.PAYMENT_SERVICE_KARMA, new ArrayList<>(), null);
        assertTrue(PayHome.toast(), PayHome.toast().contains("Payment is not available"));
        // The refusal must not open the wallet as the current fragment.
        assertFalse(PayHome.current(home) instanceof app.paywall2.WalletFragment);
    }

    /** The trial offer opens the trial popup and tells the server where the paywall came from. */
    @Test
    public void trialOfferOpensTheTrialPopupAndReportsItsSource() throws Exception {
        UserHomeActivity home = PayHome.open();
        request(home, PaymentService.PAYMENT_SERVICE_ELITE_TRIAL, new ArrayList<>(), null);
        assertEquals(TrialPopupFragment.class, PayHome.current(home).getClass());
        // After the trial request the server's admin answer must contain a paysource key.
        assertTrue(PayHome.server(home), PayHome.server(home).contains("\"paysource\""));
        assertFalse(home.serverApi.getCurrentUser().isStar);

        android.view.View popup = PayHome.current(home).getView();
        // The popup is idled for about 1.2 s before its close button is tapped.
        PayHome.idle(home, 12);
        popup.findViewById(R.id.btn_close_trial).performClick();
        assertEquals("closing offers the trial once more", android.view.View.VISIBLE, popup.findViewById(R.id.trial_refused_container).getVisibility());
        popup.findViewById(R.id.btn_trial_no).performClick();
        PayHome.idle(home, 5);
        // Refusing the trial in the second prompt removes the popup from the top.
        assertFalse(PayHome.current(home) instanceof TrialPopupFragment);
    }

    /** After registration the card trial paywall shows each plan's price and period from the server's regular lots. */
    @Test
    public void cardTrialPaywallShowsTheCataloguePlans() throws Exception {
        PayHome.flag("lp_cloud_trial_paywall_enabled", 1);
        UserHomeActivity home = PayHome.open();
        // The catalogue must have loaded, with savedConfigJson set, before the trial request. Each
        // try idles for about 100 ms.
        ShellHome.await("the catalogue", () -> CatalogLoader.savedConfigJson != null, () -> PayHome.idle(home, 1));
        // initDone is set by hand here and cleared again in tearDown, so later tests start without
        // it.
        LPApplication.initDone = true;
        request(home, PaymentService.PAYMENT_SERVICE_ELITE_TRIAL, new ArrayList<>(), null);
        assertEquals(CloudPayTrialFragment.class, PayHome.current(home).getClass());
        View paywall = PayHome.current(home).getView();
        // The expected plans are rebuilt from the server's own elite cloudpay lots taken from the
        // a-mapi_service reply.
        JSONArray lots = app.profile.ProfileHome.call("a-mapi_service", new String[1]).getJSONObject("elite").getJSONArray("cloudpay");
        JSONObject[] plans = new JSONObject[3];
        for (int i = 0; i < lots.length(); i++) {
            JSONObject lot = lots.getJSONObject(i);
            int period = lot.getInt("period");
            // Only group 1 lots that are not trials and last at most 90 days count. Each goes to a
            // card by its period: up to 7 days to card 0, up to 30 to card 1, and the rest to card
            // 2. For example, a 30-day lot lands in plans[1], and a later lot for the same card
            // overwrites an earlier one.
            if (lot.optInt("group") == 1 && lot.optInt("trial") != 1 && period <= 90) plans[period <= 7 ? 0 : period <= 30 ? 1 : 2] = lot;
        }
        int[] prices = {R.id.cloudpay_trial_card_price_1, R.id.cloudpay_trial_card_price_2, R.id.cloudpay_trial_card_price_3};
        int[] periods = {R.id.cloudpay_trial_card_period_amount_1, R.id.cloudpay_trial_card_period_amount_2, R.id.cloudpay_trial_card_period_amount_3};
        for (int n = 0; n < 3; n++) {
            // Each card's price must read the lot's amount followed by a space and the ruble sign.
            assertEquals(plans[n].getInt("amount") + " ₽", ((TextView) paywall.findViewById(prices[n])).getText().toString());
            int period = plans[n].getInt("period");
            // Lots whose cut is 7 are not checked for their period. Otherwise the shown amount is
            // in weeks when the period divides by 7, and in days if not: 7 gives 1, 28 gives 4, 30
            // stays 30 and 90 stays 90.
            if (plans[n].getInt("cut") != 7)
                assertEquals(String.valueOf(period % 7 == 0 ? period / 7 : period), ((TextView) paywall.findViewById(periods[n])).getText().toString());
        }
    }

    /** With card pay, my profile's VIP-chat block opens the VIP-chat offer, which refuses the card; the user stays without VIP. */
    @Test
    public void theVipChatBlockOpensItsOfferWhichRefusesTheCard() throws Exception {
        // The three flags select card payment, turn on the VIP chat and pick the profile layout;
        // they must be in place before open.
        PayHome.flag("lp_cloud_payment_type", 2);
        PayHome.flag("lp_vip_chat_enabled", 1);
        PayHome.flag("lp_my_own_profile_type", 3);
        UserHomeActivity home = PayHome.open();
        ShellHome.await("the catalogue", () -> CatalogLoader.savedConfigJson != null, () -> PayHome.idle(home, 1));
        home.bottomNavigation.showSection(R.id.action_my_profile);
        MyProfileBinding profile = ProfileHome.binding(ProfileHome.top(home, MyProfileFragment.class));
        profile.vipActionView.performClick();
        // ProfileHome.top reaches the offer fragment that the VIP block's tap has opened.
        View offer = ProfileHome.top(home, VipChatCloudFragment.class).getView();

        // The first tap on the buy button only reveals the card form. The second tap, after the
        // card fields are filled, submits the payment.
        offer.findViewById(R.id.buy_vip_chat_btn).performClick();
        assertEquals(View.VISIBLE, offer.findViewById(R.id.card_payment_group).getVisibility());
        ((EditText) offer.findViewById(R.id.edit_card_number_cloud)).setText("4111111111111111");
        ((EditText) offer.findViewById(R.id.edit_mm_cloud)).setText("12");
        ((EditText) offer.findViewById(R.id.edit_yy_cloud)).setText("49");
        ((EditText) offer.findViewById(R.id.edit_cvv_cloud)).setText("123");
        offer.findViewById(R.id.buy_vip_chat_btn).performClick();
        // The card attempt is given about four seconds of idling to come back refused.
        PayHome.idle(home, 40);
        // The toast must equal the failure resource formatted with 490 and RUB.
        assertEquals(home.getString(R.string.str_credit_card_payment_failed, "490", "RUB"), PayHome.toast());
        assertEquals(0, home.serverApi.getCurrentUser().vipchatleft);
        assertTrue(PayHome.server(home).contains("\"vip\":0"));
    }

    /** With the app-to-web banner on, a premium request shows the web-paywall promo instead of a paywall. */
    @Test
    public void appToWebBannerReplacesThePaywall() throws Exception {
        // The banner flag is set to 2 before open, so the premium request meets it on the first
        // call.
        PayHome.flag("app_to_web_banners_enabled", 2);
        UserHomeActivity home = PayHome.open();
        request(home, PaymentService.PAYMENT_SERVICE_ELITE, new ArrayList<>(), null);
        // The promo is found by its tag in the fragment manager, and no paywall may be current.
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(app.paywall2.PremiumWarningFragment2.TAG));
        assertFalse(PayHome.current(home) instanceof PaywallFragment);
    }

    /** When the free chats are over, the popup's premium button opens the paywall. */
    @Test
    public void freeChatsOverOffersPremium() throws Exception {
        UserHomeActivity home = PayHome.open();
        ru.zendavex.data.user.OtherUser other = new ru.zendavex.data.user.OtherUser();
        other.name = "Eve";
        // showBlockUser is called with a bare OtherUser named Eve. After idling, the
        // FreeChatsOverFragment is found under the tag equal to its canonical class name.
        home.fragmentNavigator.showBlockUser(PayHome.current(home), other);
        PayHome.idle(home, 15);
        app.paywall2.FreeChatsOverFragment popup = (app.paywall2.FreeChatsOverFragment) home.getSupportFragmentManager()
                .findFragmentByTag(app.paywall2.FreeChatsOverFragment.class.getCanonicalName());
        android.widget.TextView premium = popup.getView().findViewById(R.id.free_chats_over_buy_premium_btn);
        // isShown, a positive width and non-empty text together require the button to be laid out,
        // visible and labelled, not merely present in the view tree.
        assertTrue(premium.isShown() && premium.getWidth() > 0 && premium.getText().length() > 0);
        premium.performClick();
        PayHome.idle(home, 10);
        // The premium button leads to the Play paywall, and the user stays without premium.
        assertEquals(PaywallFragment.class, PayHome.current(home).getClass());
        assertFalse(home.serverApi.getCurrentUser().isStar);
    }
}
