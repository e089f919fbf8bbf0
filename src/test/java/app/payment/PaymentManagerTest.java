package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.paywall2.PaywallFragment;
import ru.zendavex.ui.activity.UserHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class PaymentManagerTest {

    @Test
    public void premiumOpensThePlayPaywallAndGrantsNothing() throws Exception {
        UserHomeActivity home = PayHome.open();
        home.serviceConfig.requestPayment(home.serverManager, PaymentService.PAYMENT_SERVICE_ELITE, new ArrayList<>(), null);
        PayHome.idle(home, 5);
        assertEquals(PaywallFragment.class, PayHome.current(home).getClass());
        assertFalse(home.serverApi.getCurrentUser().isStar);
    }
}
