/*
 * Sets the payment and billing managers on PromoCodeFragment. onApplyPromoClicked passes both to
 * startPayment, so they must be set before a tap.
 */
package app.promo;

import dagger.MembersInjector;

import app.payment.BillingManager;
import app.payment.PaymentManager;

public abstract class PromoCodeInjector implements MembersInjector {

    public static void injectBillingManager(PromoCodeFragment fragment, BillingManager billingManager) {
        fragment.billingManager = billingManager;
    }

    public static void injectPaymentManager(PromoCodeFragment fragment, PaymentManager payment) {
        fragment.paymentManager = payment;
    }

}
