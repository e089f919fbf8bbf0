/*
 * Drives a card payment for premium through the real home screen. It waits for the catalogue,
 * requests the elite service, and fills the card form on the paywall that opens. A refused number
 * must raise a toast, and an accepted one must end with the failure toast, no star flag and elite
 * still 0 on the server.
 */
package app.paywall2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.catalog.CatalogLoader;
import app.payment.PayHome;
import app.payment.PaymentService;
import ru.zendavex.app.R;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.ShellHome;

@RunWith(RobolectricTestRunner.class)
public class CloudPayPremiumFragment2Test {

    @After
    public void tearDown() {
        ShellHome.closeAll();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Card pay on, a non-paying user pays premium by card; the server leaves it unpaid, nothing is granted. */
    @Test
    public void aCardPaymentTheServerRefusesGrantsNoPremium() throws Exception {
        PayHome.flag("lp_cloud_payment_type", 2);
        UserHomeActivity home = PayHome.open();
        // Polls until CatalogLoader has stored its config JSON, idling the home screen one round
        // between checks.
        ShellHome.await("the catalogue", () -> CatalogLoader.savedConfigJson != null, () -> PayHome.idle(home, 1));
        home.serviceConfig.requestPayment(home.serverManager, PaymentService.PAYMENT_SERVICE_ELITE, new ArrayList<>(), null);
        PayHome.idle(home, 10);
        assertEquals(CloudPayPremiumFragment2.class, PayHome.current(home).getClass());
        View root = PayHome.current(home).getView();

        // The first Continue only reveals the card form, so cc_container must be visible before
        // any field is typed.
        root.findViewById(R.id.btn_continue).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.cc_container).getVisibility());
        // This differs from the later number only in its last digit, and it must be refused with
        // the invalid-number toast.
        type(root, R.id.edit_card_number_cloud, "4111111111111112");
        type(root, R.id.edit_mm_cloud, "12");
        type(root, R.id.edit_yy_cloud, "49");
        type(root, R.id.edit_cvv_cloud, "123");
        root.findViewById(R.id.btn_continue).performClick();
        PayHome.idle(home, 1);
        assertEquals(home.getString(R.string.e_invalid_card_number), PayHome.toast());

        type(root, R.id.edit_card_number_cloud, "4111111111111111");
        root.findViewById(R.id.btn_continue).performClick();
        PayHome.idle(home, 40);
        // The toast is formatted with price 699 and currency RUB, so changing either breaks this
        // assertion.
        assertEquals(home.getString(R.string.str_credit_card_payment_failed, "699", "RUB"), PayHome.toast());
        assertFalse(home.serverApi.getCurrentUser().isStar);
        assertTrue(PayHome.server(home).contains("\"elite\":0"));
    }
}
