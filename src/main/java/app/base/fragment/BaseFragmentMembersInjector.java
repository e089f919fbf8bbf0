package app.base.fragment;

import android.content.Context;

import dagger.MembersInjector;

import app.util.MainHandlerHolder;

import app.catalog.RemoteConfigManager;

import app.push.SystemBarHelper;
import app.push.ToastPresenter;
import app.push.ViewUtil;

import analytics.AnalyticsTracker;

import app.api.ServerApi;

import app.di.TaskExecutor;

import app.catalog.AppPreferences;

import app.event.BottomNavigationController;
import app.event.BackStackNavigator;

import ru.zendavex.backend.image.ImageLoaderHelper;

/**
 * Static setters used to inject the fields of {@link BaseFragment}.
 */
public abstract class BaseFragmentMembersInjector implements MembersInjector {
  public static void injectAppSettings2(BaseFragment instance, ServerApi appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectWindowInsetsHelper(BaseFragment instance,
      SystemBarHelper windowInsetsHelper) {
    instance.windowInsetsHelper = windowInsetsHelper;
  }

  public static void injectImageCache(BaseFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectInsetsProvider(BaseFragment instance,
      BottomNavigationController insetsProvider) {
    instance.insetsProvider = insetsProvider;
  }

  /**
   * The Context stored here is whatever the fragment component binds. This setter only assigns it.
   */
  public static void injectContext(BaseFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectEventBus(BaseFragment instance, TaskExecutor eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectPreferences(BaseFragment instance,
      RemoteConfigManager preferences) {
    instance.preferences = preferences;
  }

  public static void injectSession(BaseFragment instance, MainHandlerHolder session) {
    instance.session = session;
  }

  public static void injectImageLoader(BaseFragment instance, ImageLoaderHelper imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectRouter(BaseFragment instance, BackStackNavigator router) {
    instance.router = router;
  }

  public static void injectLocalization(BaseFragment instance,
      AppPreferences localization) {
    instance.localization = localization;
  }

  public static void injectUserRepository(BaseFragment instance,
      ToastPresenter userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectDeviceInfo(BaseFragment instance, ViewUtil deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }
}
