/*
 * Unit tests of how BalanceInfo reads a payment reply. A null reply is not loaded and has approved
 * -1. A refusal is loaded with approved 0 and keeps its errno, error text and balance. An approval
 * has an empty error text, the service and the cost.
 */
package app.api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The a-mapi_payment reply that PaymentManager decides on (approve 1 confirms; errno 0 opens the wallet; else the text). */
@RunWith(RobolectricTestRunner.class)
public class BalanceInfoTest {

    @Test
    public void noReplyIsNotLoadedAndNotApproved() {
        BalanceInfo none = new BalanceInfo(null);
        assertFalse(none.loaded);
        assertEquals(-1, none.approved);
    }

    @Test
    public void aRefusalKeepsItsCodeAndTextAndIsNotApproved() throws Exception {
        BalanceInfo refused = new BalanceInfo(new JSONObject("{\"errno\":9,\"error\":\"no money\",\"balance\":3}"));
        assertTrue(refused.loaded);
        assertEquals(0, refused.approved);
        assertEquals(9, refused.errorCode);
        assertEquals("no money", refused.errorMessage);
        assertEquals(3, refused.balance);
        // Without an "error" key the message stays null, while the approval below with errno 0
        // gets an empty string.
        assertNull(new BalanceInfo(new JSONObject("{\"errno\":2}")).errorMessage);
    }

    @Test
    public void anApprovalHasNoErrorText() throws Exception {
        BalanceInfo ok = new BalanceInfo(new JSONObject("{\"errno\":0,\"approve\":1,\"serv\":\"gift\",\"cost\":40}"));
        assertEquals(1, ok.approved);
        assertEquals(0, ok.errorCode);
        assertEquals("", ok.errorMessage);
        assertEquals("gift", ok.service);
        assertEquals(40, ok.cost);
    }
}
