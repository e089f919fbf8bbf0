/*
 * Sets the two payment fields of FreeChatsOverFragment through static setters. Each assigns the
 * given value directly, so the fields must stay visible here.
 */
package app.paywall2;

import dagger.MembersInjector;

import app.payment.BillingManager;
import app.payment.PaymentManager;

public abstract class FreeChatsOverMembersInjector implements MembersInjector<FreeChatsOverFragment> {
  public static void injectPaymentSource(FreeChatsOverFragment instance, BillingManager paymentSource) {
    instance.paymentSource = paymentSource;
  }

  public static void injectPaymentManager(FreeChatsOverFragment instance,
      PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }
}
