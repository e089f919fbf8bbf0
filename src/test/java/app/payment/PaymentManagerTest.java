package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.Purchase;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.api2.BalanceInfo;
import app.catalog.CatalogLoader;
import app.paywall2.PaywallFragment;
import app.payment.callback.BalanceCallback;
import app.trial.TrialPopupFragment;
import ru.zendavex.app.R;
import ru.zendavex.app.TestBackend;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.ShellHome;

@RunWith(RobolectricTestRunner.class)
public class PaymentManagerTest {

    @After
    public void tearDown() {
        ShellHome.closeAll();
    }

    private static void request(UserHomeActivity home, PaymentService service, ArrayList<NameValuePair> items, BalanceCallback callback) throws Exception {
        home.serviceConfig.requestPayment(home.serverManager, service, items, callback);
        PayHome.idle(home, 10);
    }

    /** J33: without card pay a non-paying user gets the Play paywall; once the server says premium, none. */
    @Test
    public void premiumRequestOpensThePlayPaywallOnlyForANonPayingUser() throws Exception {
        UserHomeActivity home = PayHome.open();
        request(home, PaymentService.PAYMENT_SERVICE_ELITE, new ArrayList<>(), null);
        assertEquals(PaywallFragment.class, PayHome.current(home).getClass());
        assertFalse(home.serverApi.getCurrentUser().isStar);

        home.onBackPressed();
        TestBackend.admin("login=" + PayHome.login(home) + "&elite=1");
        for (int i = 0; i < 10 && !home.serverApi.getCurrentUser().isStar; i++) {
            home.serverApi.refreshCurrentUser();
            PayHome.idle(home, 2);
        }
        assertTrue(home.serverApi.getCurrentUser().isStar);
        request(home, PaymentService.PAYMENT_SERVICE_ELITE, new ArrayList<>(), null);
        assertFalse(PayHome.current(home) instanceof PaywallFragment);
    }

    /** J33: a store purchase is granted only when the server verifies it; the stand-in refuses. */
    @Test
    public void aPlayPurchaseTheServerRefusesGrantsNothing() throws Exception {
        UserHomeActivity home = PayHome.open();
        Purchase purchase = new Purchase("{\"productId\":\"premium_1m\",\"purchaseToken\":\"t1\",\"purchaseState\":1}", "sig");
        home.serviceConfig.verifyPurchase(home.serverManager, PaymentService.PAYMENT_SERVICE_ELITE, null, null, purchase, 1, new ArrayList<>());
        PayHome.idle(home, 10);
        assertFalse(home.serverApi.getCurrentUser().isStar);
        assertTrue(PayHome.toast(), PayHome.toast().contains("Payment is not available"));
        assertTrue(PayHome.server(home).contains("\"elite\":0"));
    }

    /** J35: a service paid from the balance is declined by the server; the caller hears of it, nothing is charged. */
    @Test
    public void aServiceFromTheBalanceIsDeclined() throws Exception {
        UserHomeActivity home = PayHome.open();
        BalanceInfo[] got = new BalanceInfo[2];
        ArrayList<NameValuePair> items = new ArrayList<>();
        items.add(new BasicNameValuePair("login", PayHome.login(home)));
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
        assertNull(got[0]);
        assertNotNull(got[1]);
        assertEquals(9, got[1].errorCode);
        assertEquals(0, home.serverApi.getCurrentUser().balance);
    }

    /** J35: without a callback a declined service shows the server's text and opens no wallet. */
    @Test
    public void aDeclinedServiceShowsTheServerText() throws Exception {
        UserHomeActivity home = PayHome.open();
        request(home, PaymentService.PAYMENT_SERVICE_UP, new ArrayList<>(), null);
        assertTrue(PayHome.toast(), PayHome.toast().contains("Payment is not available"));
        assertFalse(PayHome.current(home) instanceof app.paywall2.WalletFragment);
    }

    /** J34: the trial offer opens the trial popup and tells the server where the paywall came from. */
    @Test
    public void trialOfferOpensTheTrialPopupAndReportsItsSource() throws Exception {
        UserHomeActivity home = PayHome.open();
        request(home, PaymentService.PAYMENT_SERVICE_ELITE_TRIAL, new ArrayList<>(), null);
        assertEquals(TrialPopupFragment.class, PayHome.current(home).getClass());
        assertTrue(PayHome.server(home), PayHome.server(home).contains("\"paysource\""));
        assertFalse(home.serverApi.getCurrentUser().isStar);

        android.view.View popup = PayHome.current(home).getView();
        PayHome.idle(home, 12);
        popup.findViewById(R.id.btn_close_trial).performClick();
        assertEquals("closing offers the trial once more", android.view.View.VISIBLE, popup.findViewById(R.id.trial_refused_container).getVisibility());
        popup.findViewById(R.id.btn_trial_no).performClick();
        PayHome.idle(home, 5);
        assertFalse(PayHome.current(home) instanceof TrialPopupFragment);
    }

    /** J36: with card pay, VIP chat opens its card paywall; the user stays without VIP. */
    @Test
    public void vipChatOpensItsCardPaywall() throws Exception {
        PayHome.flag("lp_cloud_payment_type", 2);
        PayHome.flag("lp_vip_chat_enabled", 1);
        UserHomeActivity home = PayHome.open();
        for (int i = 0; i < 30 && CatalogLoader.savedConfigJson == null; i++) PayHome.idle(home, 1);
        home.serviceConfig.openVipFeature(home.serverManager, PayHome.current(home));
        PayHome.idle(home, 5);
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(app.event.ScreenTag.BUY_VIP_CHAT_TAG.className));
        assertTrue(PayHome.server(home).contains("\"vip\":0"));
    }

    /** J38: with the app-to-web banner on, a premium request shows the web-paywall promo instead of a paywall. */
    @Test
    public void appToWebBannerReplacesThePaywall() throws Exception {
        PayHome.flag("app_to_web_banners_enabled", 2);
        UserHomeActivity home = PayHome.open();
        request(home, PaymentService.PAYMENT_SERVICE_ELITE, new ArrayList<>(), null);
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(app.paywall2.PremiumWarningFragment2.TAG));
        assertFalse(PayHome.current(home) instanceof PaywallFragment);
    }

    /** J36: when the free chats are over, the popup's premium button opens the paywall. */
    @Test
    public void freeChatsOverOffersPremium() throws Exception {
        UserHomeActivity home = PayHome.open();
        ru.zendavex.data.user.OtherUser other = new ru.zendavex.data.user.OtherUser();
        other.name = "Eve";
        home.statsTracker.showBlockUser(PayHome.current(home), other);
        PayHome.idle(home, 15);
        app.paywall2.FreeChatsOverFragment popup = (app.paywall2.FreeChatsOverFragment) home.getSupportFragmentManager()
                .findFragmentByTag(app.paywall2.FreeChatsOverFragment.class.getCanonicalName());
        android.widget.TextView premium = popup.getView().findViewById(R.id.free_chats_over_buy_premium_btn);
        assertTrue(premium.isShown() && premium.getWidth() > 0 && premium.getText().length() > 0);
        premium.performClick();
        PayHome.idle(home, 10);
        assertEquals(PaywallFragment.class, PayHome.current(home).getClass());
        assertFalse(home.serverApi.getCurrentUser().isStar);
    }
}
