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
 * Static setters for VideoStreamAdapter. Each writes exactly one public field, and the field it
 * writes decides where a dependency lands, not the parameter name. Call them before the adapter
 * uses any of these fields.
 */
public abstract class ScreenMembersInjector implements MembersInjector<VideoStreamAdapter> {
  public static void injectSessionManager(VideoStreamAdapter instance, ServerApi sessionManager) {
    instance.apiClient = sessionManager;
  }

  public static void injectContext(VideoStreamAdapter instance, Context context) {
    instance.context = context;
  }

  public static void injectPreferences(VideoStreamAdapter instance, AppUtils preferences) {
    instance.stringUtils = preferences;
  }

  public static void injectExecutor(VideoStreamAdapter instance, TaskExecutor executor) {
    instance.taskRunner = executor;
  }

  /**
   * The RemoteConfigManager goes into settings. Changing that field's type breaks this setter at
   * compile time.
   */
  public static void injectRouter(VideoStreamAdapter instance,
      RemoteConfigManager router) {
    instance.settings = router;
  }

  public static void injectEventBus(VideoStreamAdapter instance,
      BillingManager eventBus) {
    instance.paymentSource = eventBus;
  }

  public static void injectImageLoader(VideoStreamAdapter instance, ImageLoaderHelper imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectApiService(VideoStreamAdapter instance, BackStackNavigator apiService) {
    instance.streamManager = apiService;
  }

  public static void injectRepository(VideoStreamAdapter instance,
      PaymentManager repository) {
    instance.paymentManager = repository;
  }

  public static void injectUserSource(VideoStreamAdapter instance, ToastPresenter userSource) {
    instance.toaster = userSource;
  }
}
