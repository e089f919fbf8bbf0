/*
 * Static helpers for Dagger member injection; each one stores one dependency, a billing manager or
 * a payment manager, in a VipStatusFragment field.
 */
package vip;

import app.payment.BillingManager;
import app.payment.PaymentManager;

import dagger.MembersInjector;

public abstract class PaywallMembersInjector implements MembersInjector<VipStatusFragment> {
  public static void injectBilling(VipStatusFragment instance, BillingManager billing) {
    instance.billing = billing;
  }

  public static void injectViewModel(VipStatusFragment instance, PaymentManager viewModel) {
    instance.viewModel = viewModel;
  }
}
