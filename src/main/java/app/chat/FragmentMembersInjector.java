/*
 * Static helpers that assign a BillingManager or PaymentManager directly to a
 * PremiumPromoFragment's fields, writing the given reference as is with no null check.
 */
package app.chat;

import dagger.MembersInjector;

import app.payment.BillingManager;
import app.payment.PaymentManager;

/**
 * Static setters for Hilt.
 */
public abstract class FragmentMembersInjector implements MembersInjector<PremiumPromoFragment> {
  public static void injectBillingManager(PremiumPromoFragment instance, BillingManager billingManager) {
    instance.billingManager = billingManager;
  }

  public static void injectPaymentManager(PremiumPromoFragment instance, PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }
}
