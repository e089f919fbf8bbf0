package app.promo;

import dagger.MembersInjector;

import app.payment.BillingManager;
import app.payment.PaymentManager;

/**
 * Sets the public payment fields that onApplyPromoClicked reads when the apply button is tapped.
 */
public abstract class PromoCodeInjector implements MembersInjector {

    public static void injectBillingClient(PromoCodeFragment fragment, BillingManager billing) {
        fragment.billingClient = billing;
    }

    public static void injectPaymentManager(PromoCodeFragment fragment, PaymentManager payment) {
        fragment.paymentManager = payment;
    }

}
