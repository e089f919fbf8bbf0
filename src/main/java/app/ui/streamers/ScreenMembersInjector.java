/*
 * Ten static setters, one per VideoStreamAdapter dependency. Each assigns its argument to the
 * matching public field without checks, so passing null leaves that field null.
 */
package app.ui.streamers;

import android.content.Context;

import app.api.ServerApi;
import app.catalog.RemoteConfigManager;
import app.di.TaskExecutor;
import app.event.BackStackNavigator;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.push.ToastPresenter;
import app.util.AppUtils;

import dagger.MembersInjector;

import ru.zendavex.backend.image.ImageLoaderHelper;

/**
 * Static setters for VideoStreamAdapter. Each writes exactly one public field. Call them before
 * the adapter uses any of these fields.
 */
public abstract class ScreenMembersInjector implements MembersInjector<VideoStreamAdapter> {
  public static void injectApiClient(VideoStreamAdapter instance, ServerApi apiClient) {
    instance.apiClient = apiClient;
  }

  /**
   * The Context stays referenced by the adapter for as long as this field holds it.
   */
  public static void injectContext(VideoStreamAdapter instance, Context context) {
    instance.context = context;
  }

  /**
   * The stringUtils field takes an AppUtils, the type the other adapters here keep as appUtils.
   */
  public static void injectStringUtils(VideoStreamAdapter instance, AppUtils stringUtils) {
    instance.stringUtils = stringUtils;
  }

  /**
   * taskRunner holds a TaskExecutor; settings, next, holds a RemoteConfigManager.
   */
  public static void injectTaskRunner(VideoStreamAdapter instance, TaskExecutor taskRunner) {
    instance.taskRunner = taskRunner;
  }

  /**
   * paymentSource holds a BillingManager, kept apart from the PaymentManager in paymentManager.
   */
  public static void injectSettings(VideoStreamAdapter instance,
      RemoteConfigManager settings) {
    instance.settings = settings;
  }

  public static void injectPaymentSource(VideoStreamAdapter instance,
      BillingManager paymentSource) {
    instance.paymentSource = paymentSource;
  }

  public static void injectImageLoader(VideoStreamAdapter instance, ImageLoaderHelper imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectBackStackNavigator(VideoStreamAdapter instance, BackStackNavigator backStackNavigator) {
    instance.backStackNavigator = backStackNavigator;
  }

  public static void injectPaymentManager(VideoStreamAdapter instance,
      PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }

  public static void injectToaster(VideoStreamAdapter instance, ToastPresenter toaster) {
    instance.toaster = toaster;
  }
}
