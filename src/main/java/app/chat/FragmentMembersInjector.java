package app.chat;

import dagger.MembersInjector;

import app.payment.BillingManager;
import app.payment.PaymentManager;

/**
 * Static setters for Hilt. BillingManager goes into product, PaymentManager into billing.
 */
public abstract class FragmentMembersInjector implements MembersInjector<PremiumPromoFragment> {
  public static void injectFirstField(PremiumPromoFragment instance, BillingManager firstField) {
    (instance).product = firstField;
  }

  public static void injectSecondField(PremiumPromoFragment instance, PaymentManager secondField) {
    (instance).billing = secondField;
  }
}
