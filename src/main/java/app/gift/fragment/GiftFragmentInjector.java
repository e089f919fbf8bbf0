package app.gift.fragment;

import dagger.MembersInjector;

import app.payment.BillingManager;
import app.payment.PaymentManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class GiftFragmentInjector implements MembersInjector<GiftSendFragment> {
  public static void injectPaymentService(GiftSendFragment instance,
      BillingManager paymentService) {
    instance.paymentService = paymentService;
  }

  public static void injectSender(GiftSendFragment instance, PaymentManager sender) {
    instance.sender = sender;
  }
}
