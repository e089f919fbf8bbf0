/*
 * Static helpers shaped like Dagger member injection that set the billingManager and
 * paymentLauncher fields of a WhoLikedYouFragment.
 */
package app.paywall2;

import dagger.MembersInjector;

import app.payment.BillingManager;
import app.payment.PaymentManager;

public abstract class FragmentFieldInjector implements MembersInjector<WhoLikedYouFragment> {

  public static void injectBillingManager (WhoLikedYouFragment instance, BillingManager billingManager) {
    instance.billingManager = billingManager;
  }

  public static void injectPaymentLauncher (WhoLikedYouFragment instance, PaymentManager paymentLauncher) {
    instance.paymentLauncher = paymentLauncher;
  }
}
