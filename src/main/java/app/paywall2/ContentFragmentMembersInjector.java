/*
 * Static setters that write a context, a BillingManager and a PaymentManager straight into a
 * CloudPayFragment's package-visible fields.
 */
package app.paywall2;

import android.content.Context;

import dagger.MembersInjector;

import app.payment.BillingManager;
import app.payment.PaymentManager;

public abstract class ContentFragmentMembersInjector implements MembersInjector<CloudPayFragment> {
  /**
   * Each setter assigns its argument as given, with no null check, so a null argument leaves that
   * field null on the fragment.
   */
  public static void injectContext(CloudPayFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectPaySystemHelper(CloudPayFragment instance, BillingManager paySystemHelper) {
    instance.paySystemHelper = paySystemHelper;
  }

  public static void injectPaymentCallback(CloudPayFragment instance, PaymentManager paymentCallback) {
    instance.paymentCallback = paymentCallback;
  }
}
