package app.inject;

import dagger.MembersInjector;

import app.event.ProfileNavigator;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import api.ApiFactory;

public abstract class SympathyFragmentMembersInjector implements MembersInjector<SympathyFragment> {
  public static void injectPremiumManager(SympathyFragment instance,
      BillingManager premiumManager) {
    instance.premiumManager = premiumManager;
  }

  public static void injectDataRepository(SympathyFragment instance,
      ProfileNavigator dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectPaymentManager(SympathyFragment instance,
      PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }

  public static void injectViewModelFactory(SympathyFragment instance,
      ApiFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
