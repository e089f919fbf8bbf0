/*
 * Sets each dependency of a DatingCardFragment through static methods, one per field, that each
 * write the given object straight into the matching field of the instance. The methods keep no
 * state and make no checks. A null argument is stored as it is, and calling a method again
 * replaces the earlier value. The fields must be reachable from this package for these assignments
 * to compile, and the order in which the methods are called does not matter.
 */
package app.fragment;

import android.content.Context;

import dagger.MembersInjector;

import app.util.ScreenFactory;

import app.util.AppUtils;

import app.push.SnackbarPresenter;

import app.payment.BillingManager;
import app.payment.PaymentManager;

import factories.ComponentFactory;

import app.event.BottomNavigationController;
import app.event.SessionManager;
import app.event.ProfileNavigator;

import app.navigation.FragmentNavigator;

import mapping.ResultMapper;

public abstract class DatingCardFragmentMembersInjector implements MembersInjector<DatingCardFragment> {
  public static void injectScreenFactory(DatingCardFragment instance,
      ScreenFactory screenFactory) {
    instance.screenFactory = screenFactory;
  }

  public static void injectBottomNavigation(DatingCardFragment instance,
      BottomNavigationController bottomNavigationControllerP) {
    instance.bottomNavigation = bottomNavigationControllerP;
  }

  /**
   * The cardStackConfig field receives a ResultMapper, so the parameter and field types must be
   * changed together.
   */
  public static void injectCardStackConfig(DatingCardFragment instance, ResultMapper cardStackConfig) {
    instance.cardStackConfig = cardStackConfig;
  }

  public static void injectAppUtils(DatingCardFragment instance, AppUtils appUtils) {
    instance.appUtils = appUtils;
  }

  /**
   * Whatever Context is passed is stored unchanged; no conversion to an application context
   * happens here.
   */
  public static void injectAppContext(DatingCardFragment instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectCardAdapterFactory(DatingCardFragment instance,
      ComponentFactory componentFactoryWrapper) {
    instance.cardAdapterFactory = componentFactoryWrapper;
  }

  public static void injectPaymentContext(DatingCardFragment instance,
      BillingManager paywallContextFactory) {
    // The paymentContext field takes a BillingManager, passed in under the name
    // paywallContextFactory.
    instance.paymentContext = paywallContextFactory;
  }

  public static void injectProfileRouter(DatingCardFragment instance,
      ProfileNavigator profileNavigator) {
    instance.profileRouter = profileNavigator;
  }

  /**
   * The paymentRouter field is typed as PaymentManager.
   */
  public static void injectPaymentRouter(DatingCardFragment instance, PaymentManager paymentNavigator) {
    instance.paymentRouter = paymentNavigator;
  }

  public static void injectNavigator(DatingCardFragment instance, FragmentNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSnackbarPresenter(DatingCardFragment instance,
      SnackbarPresenter snackbarPresenter) {
    instance.snackbarPresenter = snackbarPresenter;
  }

  public static void injectSessionManager(DatingCardFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
