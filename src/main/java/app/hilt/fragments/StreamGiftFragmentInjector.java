/*
 * Static setters that assign four StreamGiftFragment fields directly, without null checks.
 * giftAdapterFactory must be set before onCreateView, which calls create on it. serverApi,
 * paymentSource and paymentService must be set before a gift is tapped. giftListener and
 * translation are not set here.
 */
package app.hilt.fragments;

import dagger.MembersInjector;

import app.api.ServerApi;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import factories.ListOptionsFactory;

public abstract class StreamGiftFragmentInjector implements MembersInjector<StreamGiftFragment> {
  public static void injectServerApi(StreamGiftFragment instance, ServerApi serverApi) {
    instance.serverApi = serverApi;
  }

  public static void injectPaymentSource(StreamGiftFragment instance,
      BillingManager paymentSource) {
    instance.paymentSource = paymentSource;
  }

  public static void injectPaymentService(StreamGiftFragment instance,
      PaymentManager paymentService) {
    instance.paymentService = paymentService;
  }

  public static void injectGiftAdapterFactory(StreamGiftFragment instance,
      ListOptionsFactory giftAdapterFactory) {
    instance.giftAdapterFactory = giftAdapterFactory;
  }
}
