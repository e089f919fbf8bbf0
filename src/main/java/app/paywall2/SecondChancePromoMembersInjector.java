/*
 * Static setters that fill the three public dependency fields of SecondChancePromoFragment. Each
 * assigns the given value directly, with no check, so every field named here must stay accessible
 * from this package.
 */
package app.paywall2;

import dagger.MembersInjector;

import app.api.ServerApi;
import app.payment.BillingManager;
import app.payment.PaymentManager;

/**
 * Static setters used for member injection.
 */
public abstract class SecondChancePromoMembersInjector implements MembersInjector<SecondChancePromoFragment> {
  public static void injectServerApi(SecondChancePromoFragment instance,
      ServerApi serverApi) {
    instance.serverApi = serverApi;
  }

  public static void injectSubscriptionSource(SecondChancePromoFragment instance,
      BillingManager subscriptionSource) {
    instance.subscriptionSource = subscriptionSource;
  }

  public static void injectPurchaseManager(SecondChancePromoFragment instance,
      PaymentManager purchaseManager) {
    instance.purchaseManager = purchaseManager;
  }
}
