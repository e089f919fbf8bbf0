package app.paywall2;

import dagger.MembersInjector;

import app.payment.BillingManager;
import app.payment.PaymentManager;

/**
 * Static setters that place injected members into WhoLikedYouFragment's fields.
 */
public abstract class FragmentFieldInjector implements MembersInjector<WhoLikedYouFragment> {

  public static void injectPaymentCallback (WhoLikedYouFragment instance, BillingManager arg1) {
    instance.billingManager = arg1;
  }

  public static void injectWalletService (WhoLikedYouFragment instance, PaymentManager arg1) {
    instance.paymentLauncher = arg1;
  }
}
