/*
 * Checks, under Robolectric, that the promo-code popup shown through the home activity's navigator
 * closes when its button is tapped and hands over to the premium paywall, while the current user
 * does not become a star. The screen is found by its ScreenTag class name before and after the
 * click, and the main thread is run through PayHome.idle between steps.
 */
package app.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.event.ScreenTag;
import app.payment.PayHome;
import app.paywall2.PaywallFragment;
import ru.zendavex.app.R;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.ShellHome;

@RunWith(RobolectricTestRunner.class)
public class PromoCodeFragmentTest {

    @After
    public void tearDown() {
        // Closes every activity ShellHome kept, so screens from this test do not carry into the
        // next.
        ShellHome.closeAll();
    }

    /** The promo-code popup closes on its button and leads to the premium paywall; nothing is granted. */
    @Test
    public void promoCodePopupLeadsToThePaywall() throws Exception {
        UserHomeActivity home = PayHome.open();
        home.fragmentNavigator.showPromoCodePromo(PayHome.current(home));
        PayHome.idle(home, 12);
        // The popup is looked up by the tag's class name; the same lookup after the click must
        // give null, which is how the test tells the popup was removed.
        androidx.fragment.app.Fragment promo = home.getSupportFragmentManager().findFragmentByTag(ScreenTag.PROMO_CODE_PROMO_TG.className);
        assertNotNull(promo);

        promo.getView().findViewById(R.id.promo_code_btn).performClick();
        PayHome.idle(home, 10);
        // PayHome.state(home) is the assertion message, so a failure reports the screen state.
        assertNull(PayHome.state(home), home.getSupportFragmentManager().findFragmentByTag(ScreenTag.PROMO_CODE_PROMO_TG.className));
        assertEquals(PaywallFragment.class, PayHome.current(home).getClass());
        // isStar staying false means the button only led to the paywall and granted nothing by
        // itself.
        assertFalse(home.serverApi.getCurrentUser().isStar);
    }
}
