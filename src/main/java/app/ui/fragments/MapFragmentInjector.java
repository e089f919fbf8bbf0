/*
 * Assigns the billing and payment managers into MapFragment's public fields; onCreateView uses
 * paymentManager, so it must be assigned before the view is created.
 */
package app.ui.fragments;

import dagger.MembersInjector;

import app.payment.BillingManager;
import app.payment.PaymentManager;

public abstract class MapFragmentInjector implements MembersInjector<MapFragment> {

  public static void injectBillingManager(MapFragment instance,
      BillingManager billingManager) {
    instance.billingManager = billingManager;
  }

  public static void injectPaymentManager(MapFragment instance, PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }
}
