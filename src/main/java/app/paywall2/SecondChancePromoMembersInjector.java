package app.paywall2;

import dagger.MembersInjector;

import app.api.ServerApi;
import app.payment.BillingManager;
import app.payment.PaymentManager;

/**
 * Static setters used for member injection. paymentManager receives a ServerApi,
 * subscriptionSource a BillingManager, purchaseManager a PaymentManager.
 */
public abstract class SecondChancePromoMembersInjector implements MembersInjector<SecondChancePromoFragment> {
  public static void injectPaymentManager(SecondChancePromoFragment instance,
      ServerApi paymentManager) {
    instance.paymentManager = paymentManager;
  }

  public static void injectSource(SecondChancePromoFragment instance,
      BillingManager source) {
    instance.subscriptionSource = source;
  }

  public static void injectPaymentService(SecondChancePromoFragment instance,
      PaymentManager paymentService) {
    instance.purchaseManager = paymentService;
  }
}
