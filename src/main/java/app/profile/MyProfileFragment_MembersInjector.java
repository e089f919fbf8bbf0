/*
 * Static setters used for member injection of MyProfileFragment. There are five of them, each
 * writing one of the fragment's five public @Inject fields directly by assignment, with no checks
 * and no reflection. Because the class is abstract and has only static members, it is used through
 * its static methods and never instantiated directly. Call order between the setters does not
 * matter, since each one touches a separate field.
 */
package app.profile;

import dagger.MembersInjector;

import app.event.SessionManager;
import app.navigation.FragmentNavigator;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.util.AppUtils;

public abstract class MyProfileFragment_MembersInjector implements MembersInjector {
  /**
   * Assigns appUtils.
   */
  public static void injectAppUtils(MyProfileFragment instance, AppUtils appUtils) {
    instance.appUtils = appUtils;
  }

  /**
   * The BillingManager lands in the field named vipNavigator, which the fragment passes into its
   * payment and wallet calls.
   */
  public static void injectVipNavigator(MyProfileFragment instance, BillingManager vipNavigator) {
    instance.vipNavigator = vipNavigator;
  }

  public static void injectWalletNavigator(MyProfileFragment instance,
      PaymentManager walletNavigator) {
    instance.walletNavigator = walletNavigator;
  }

  public static void injectFragmentNavigator(MyProfileFragment instance,
      FragmentNavigator fragmentNavigator) {
    instance.fragmentNavigator = fragmentNavigator;
  }

  public static void injectSessionManager(MyProfileFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
