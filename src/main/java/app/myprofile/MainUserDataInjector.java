/*
 * Provides one static setter for each injected public field of MainUserDataFragment. Each setter
 * stores its argument directly with no check, so a null argument leaves the field null. The class
 * is abstract and offers only these static methods.
 */
package app.myprofile;

import dagger.MembersInjector;

import app.payment.BillingManager;
import app.payment.PaymentManager;

import factories.IntFactory;

import app.event.SessionManager;

/**
 * Static setters for MainUserDataFragment's public fields.
 */
public abstract class MainUserDataInjector implements MembersInjector {
  public static void injectBillingManager(MainUserDataFragment instance,
      BillingManager billingManager) {
    instance.billingManager = billingManager;
  }

  public static void injectAdapterFactory(MainUserDataFragment instance,
      IntFactory adapterFactory) {
    instance.adapterFactory = adapterFactory;
  }

  public static void injectPaymentManager(MainUserDataFragment instance,
      PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }

  public static void injectChangeTracker(MainUserDataFragment instance,
      SessionManager changeTracker) {
    instance.changeTracker = changeTracker;
  }
}
