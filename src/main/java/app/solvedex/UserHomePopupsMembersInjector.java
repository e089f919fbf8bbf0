/*
 * Static setters that inject each UserHomePopups dependency by writing its field directly, one
 * method per field. The setters are independent and unchecked, so a null argument is stored as is.
 * UserHomePopups never null-checks these fields, so all of them must run before any of its prompt
 * methods is called.
 */
package app.solvedex;

import analytics.AnalyticsTracker;

import app.api.ServerApi;
import app.catalog.AppPreferences;
import app.catalog.RemoteConfigManager;
import app.di.TaskExecutor;
import app.event.BackStackNavigator;
import app.navigation.FragmentNavigator;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.push.SystemBarHelper;
import app.push.ToastPresenter;
import app.util.AppUtils;
import app.util.MainHandlerHolder;

import dagger.MembersInjector;

/**
 * Plain field writes, one per dependency. analytics and appSettings are package-private in
 * UserHomePopups, so this class must stay in app.solvedex. A new injected field needs its own
 * method here.
 */
public abstract class UserHomePopupsMembersInjector implements MembersInjector {

  public static void injectServerApi(UserHomePopups instance, ServerApi serverApi) {
    instance.serverApi = serverApi;
  }

  public static void injectLayoutHelper(UserHomePopups instance, SystemBarHelper layoutHelper) {
    instance.layoutHelper = layoutHelper;
  }

  public static void injectAnalytics(UserHomePopups instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectAppUtils(UserHomePopups instance, AppUtils appUtils) {
    instance.appUtils = appUtils;
  }

  /**
   * The TaskExecutor that runs the review sends.
   */
  public static void injectTaskExecutor(UserHomePopups instance, TaskExecutor taskExecutor) {
    instance.taskExecutor = taskExecutor;
  }

  /**
   * userSession receives the RemoteConfigManager whose flags gate the rating dialog, the paywall
   * and the in-app review.
   */
  public static void injectUserSession(UserHomePopups instance, RemoteConfigManager userSession) {
    instance.userSession = userSession;
  }

  /**
   * The names cross the types: paymentHelper takes the BillingManager and billingHelper takes the
   * PaymentManager. scheduleElitePrompt later passes paymentHelper into
   * billingHelper.startPayment.
   */
  public static void injectPaymentHelper(UserHomePopups instance, BillingManager paymentHelper) {
    instance.paymentHelper = paymentHelper;
  }

  /**
   * mainThread's handler carries every delayed retry and star-highlight pause in UserHomePopups.
   */
  public static void injectMainThread(UserHomePopups instance, MainHandlerHolder mainThread) {
    instance.mainThread = mainThread;
  }

  /**
   * userState's isCurrentReady() is what makes the promo, paywall and rating checks back off and
   * retry.
   */
  public static void injectUserState(UserHomePopups instance, BackStackNavigator userState) {
    instance.userState = userState;
  }

  public static void injectBillingHelper(UserHomePopups instance, PaymentManager billingHelper) {
    instance.billingHelper = billingHelper;
  }

  public static void injectFragmentNavigator(UserHomePopups instance, FragmentNavigator fragmentNavigator) {
    instance.fragmentNavigator = fragmentNavigator;
  }

  public static void injectAppSettings(UserHomePopups instance, AppPreferences appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectToaster(UserHomePopups instance, ToastPresenter toaster) {
    instance.toaster = toaster;
  }
}
