/*
 * Static setters, one per injected field, that write each dependency into the matching public
 * field of a SympathyFragment. They only assign values; apiFactory must be set before
 * onCreateView, which reads it to build the view model.
 */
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

  public static void injectProfileNavigator(SympathyFragment instance,
      ProfileNavigator profileNavigator) {
    instance.profileNavigator = profileNavigator;
  }

  public static void injectPaymentManager(SympathyFragment instance,
      PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }

  public static void injectApiFactory(SympathyFragment instance,
      ApiFactory apiFactory) {
    instance.apiFactory = apiFactory;
  }
}
