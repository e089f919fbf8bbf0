package app.paywall2;

import dagger.MembersInjector;

import app.payment.BillingManager;
import app.payment.PaymentManager;

/**
 * Static setters for member injection. paymentSource gets the BillingManager and paymentManager
 * the PaymentManager.
 */
public abstract class FreeChatsOverMembersInjector implements MembersInjector<FreeChatsOverFragment> {
  public static void injectSource(FreeChatsOverFragment instance, BillingManager source) {
    instance.paymentSource = source;
  }

  public static void injectPaymentService(FreeChatsOverFragment instance,
      PaymentManager paymentService) {
    instance.paymentManager = paymentService;
  }
}
