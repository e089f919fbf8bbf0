/*
 * Static setters that write each dependency straight into one LiveRoomFragment field. The class is
 * abstract, so it is used only through these methods. Each setter assigns with no null check, so a
 * second call replaces the earlier value and a null argument leaves the field null. Parameter
 * names, not types, pick the field: giftRepository takes a CatalogLoader and paymentContext takes
 * a BillingManager.
 */
package app.hilt.fragments;

import dagger.MembersInjector;

import app.catalog.CatalogLoader;
import app.event.ProfileNavigator;
import app.navigation.FragmentNavigator;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.push.SnackbarPresenter;

public abstract class ProfileFragmentInjector implements MembersInjector<LiveRoomFragment> {
  public static void injectGiftRepository(LiveRoomFragment instance,
      CatalogLoader giftRepository) {
    instance.giftRepository = giftRepository;
  }

  public static void injectPaymentContext(LiveRoomFragment instance,
      BillingManager paymentContext) {
    instance.paymentContext = paymentContext;
  }

  public static void injectProfileActions(LiveRoomFragment instance,
      ProfileNavigator profileActions) {
    instance.profileActions = profileActions;
  }

  public static void injectPaymentManager(LiveRoomFragment instance,
      PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }

  public static void injectFragmentNavigator(LiveRoomFragment instance,
      FragmentNavigator fragmentNavigator) {
    instance.fragmentNavigator = fragmentNavigator;
  }

  public static void injectSnackbarHelper(LiveRoomFragment instance,
      SnackbarPresenter snackbarHelper) {
    instance.snackbarHelper = snackbarHelper;
  }
}
