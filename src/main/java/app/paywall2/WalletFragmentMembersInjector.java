/*
 * Static setters that write an injected Context, BillingManager and PaymentManager straight into
 * the matching public @Inject fields of a WalletFragment, one field per method.
 */
package app.paywall2;

import android.content.Context;

import dagger.MembersInjector;

import app.payment.BillingManager;
import app.payment.PaymentManager;

public abstract class WalletFragmentMembersInjector implements MembersInjector {
  public static void injectAppContext(WalletFragment instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectBillingManager(WalletFragment instance, BillingManager billingManager) {
    instance.billingManager = billingManager;
  }

  public static void injectPaymentManager(WalletFragment instance, PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }
}
