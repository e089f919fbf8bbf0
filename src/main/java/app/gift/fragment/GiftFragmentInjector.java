/*
 * Static helpers that assign a BillingManager or PaymentManager to the matching public field of a
 * GiftSendFragment, one field per call.
 */
package app.gift.fragment;

import dagger.MembersInjector;

import app.payment.BillingManager;
import app.payment.PaymentManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class GiftFragmentInjector implements MembersInjector<GiftSendFragment> {
  public static void injectBillingManager(GiftSendFragment instance,
      BillingManager billingManager) {
    instance.billingManager = billingManager;
  }

  public static void injectPaymentManager(GiftSendFragment instance, PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }
}
