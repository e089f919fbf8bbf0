/*
 * Assigns each injectable BillingManager field through its own static setter, which takes the
 * instance and the dependency and writes the field directly. The setters can run in any order, and
 * none of them starts billing work; the manager can be used only once its fields are set.
 */
package app.payment;

import android.content.Context;

import analytics.AnalyticsTracker;

import app.api.ServerApi;
import app.catalog.AppPreferences;
import app.catalog.RemoteConfigManager;
import app.di.TaskExecutor;
import app.event.BackStackNavigator;
import app.navigation.FragmentNavigator;
import app.push.ToastPresenter;
import app.util.AppUtils;
import app.util.MainHandlerHolder;

import dagger.MembersInjector;

public abstract class BillingManagerInjector implements MembersInjector<BillingManager> {
  public static void setUserRepository(BillingManager instance, ServerApi userRepository) {
    instance.userRepository = userRepository;
  }

  /**
   * analytics has no public modifier, so this setter can reach it only because it sits in the same
   * package, app.payment.
   */
  public static void setAnalytics(BillingManager instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void setVersionHelper(BillingManager instance, AppUtils versionHelper) {
    instance.versionHelper = versionHelper;
  }

  /**
   * The context set here is the one that startBillingConnection uses for the Play services check
   * and the client builder.
   */
  public static void setContext(BillingManager instance, Context context) {
    instance.context = context;
  }

  public static void setTaskExecutor(BillingManager instance, TaskExecutor taskExecutor) {
    instance.taskExecutor = taskExecutor;
  }

  public static void setPrefs(BillingManager instance, RemoteConfigManager prefs) {
    instance.prefs = prefs;
  }

  public static void setMainHandlerHolder(BillingManager instance, MainHandlerHolder mainHandlerHolder) {
    instance.mainHandlerHolder = mainHandlerHolder;
  }

  public static void setSession(BillingManager instance, BackStackNavigator session) {
    instance.session = session;
  }

  public static void setPaymentRouter(BillingManager instance, PaymentManager paymentRouter) {
    instance.paymentRouter = paymentRouter;
  }

  public static void setFragmentNavigator(BillingManager instance, FragmentNavigator fragmentNavigator) {
    instance.fragmentNavigator = fragmentNavigator;
  }

  public static void setPurchaseSync(BillingManager instance, AppPreferences purchaseSync) {
    instance.purchaseSync = purchaseSync;
  }

  public static void setToaster(BillingManager instance, ToastPresenter toaster) {
    instance.toaster = toaster;
  }
}
