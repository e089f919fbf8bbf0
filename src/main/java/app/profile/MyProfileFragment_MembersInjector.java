package app.profile;

import dagger.MembersInjector;

import app.event.SessionManager;
import app.navigation.FragmentNavigator;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.util.AppUtils;

public abstract class MyProfileFragment_MembersInjector implements MembersInjector {
  /**
   * Assigns imageLoader2.
   */
  public static void injectImageLoader(MyProfileFragment instance, AppUtils imageLoader2) {
    instance.imageLoader2 = imageLoader2;
  }

  public static void injectVipNavigator(MyProfileFragment instance, BillingManager vipNavigator) {
    instance.vipNavigator = vipNavigator;
  }

  public static void injectWalletNavigator(MyProfileFragment instance,
      PaymentManager walletNavigator) {
    instance.walletNavigator = walletNavigator;
  }

  public static void injectPrivacyNavigator(MyProfileFragment instance,
      FragmentNavigator privacyNavigator) {
    instance.privacyNavigator = privacyNavigator;
  }

  public static void injectProfileStateHolder(MyProfileFragment instance,
      SessionManager profileStateHolder) {
    instance.profileStateHolder = profileStateHolder;
  }
}
