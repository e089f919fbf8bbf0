/*
 * Static setters that write a BillingManager into a UserProfilePopupFragment's paymentSource field
 * and a PaymentManager into its billingManager field.
 */
package app.paywall2;

import dagger.MembersInjector;

import app.payment.BillingManager;
import app.payment.PaymentManager;

public abstract class PremiumInjectorFactory implements MembersInjector {
  public static void injectPaymentSource(UserProfilePopupFragment instance,
      BillingManager paymentSource) {
    instance.paymentSource = paymentSource;
  }

  public static void injectBillingManager(UserProfilePopupFragment instance,
      PaymentManager billingManager) {
    instance.billingManager = billingManager;
  }
}
