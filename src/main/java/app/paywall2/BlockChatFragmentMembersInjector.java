/*
 * Static setters that store the PaymentManager and BillingManager which
 * BlockChatFragment.onPremiumClick hands to startPayment; both must be set before that click runs.
 */
package app.paywall2;

import dagger.MembersInjector;

import app.payment.BillingManager;
import app.payment.PaymentManager;

public abstract class BlockChatFragmentMembersInjector implements MembersInjector<BlockChatFragment> {
    public static void injectPaymentSource(BlockChatFragment instance, PaymentManager paymentSource) {
        instance.paymentSource = paymentSource;
    }

    public static void injectBillingManager(BlockChatFragment instance, BillingManager billingManager) {
        instance.billingManager = billingManager;
    }
}
