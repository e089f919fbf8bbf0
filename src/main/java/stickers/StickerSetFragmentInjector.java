/*
 * Static helpers that assign the payment manager and billing manager to StickerSetFragment's
 * public injected fields. Each one simply overwrites its field with the value passed in.
 */
package stickers;

import app.payment.BillingManager;
import app.payment.PaymentManager;

import dagger.MembersInjector;

public abstract class StickerSetFragmentInjector implements MembersInjector<StickerSetFragment> {
  public static void injectPaymentSource(StickerSetFragment instance, BillingManager paymentSource) {
    instance.paymentSource = paymentSource;
  }

  public static void injectPaymentProcessor(StickerSetFragment instance, PaymentManager paymentProcessor) {
    instance.paymentProcessor = paymentProcessor;
  }
}
