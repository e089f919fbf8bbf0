/*
 * Static setters that write the application context, billing manager and payment manager into a
 * PaywallFragment's fields; each assigns directly, so a second call replaces the earlier value.
 */
package app.paywall2;

import android.content.Context;

import dagger.MembersInjector;

import app.payment.BillingManager;
import app.payment.PaymentManager;

public abstract class PaywallFragmentMembersInjector implements MembersInjector {

  public static void injectContext(PaywallFragment instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectBillingManager(PaywallFragment instance, BillingManager billingManager) {
    instance.billingManager = billingManager;
  }

  public static void injectPaymentLauncher(PaywallFragment instance, PaymentManager paymentLauncher) {
    instance.paymentLauncher = paymentLauncher;
  }
}
