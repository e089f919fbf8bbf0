/*
 * Static setters through which Hilt fills the injected fields of a BaseFragment, one field per
 * method. Each method writes the given value straight into the public field without checks, so a
 * null argument leaves that field null, and a later call replaces the earlier value. The generated
 * code calls them while the fragment is being injected, so the fields are not set before that
 * point.
 */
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
  /**
   * Writes the value straight into the field, like every setter below; the field must stay
   * accessible from this package for this to compile.
   */
  public static void injectServerApi(BaseFragment instance, ServerApi serverApi) {
    instance.serverApi = serverApi;
  }

  public static void injectSystemBarHelper(BaseFragment instance,
      SystemBarHelper systemBarHelper) {
    instance.systemBarHelper = systemBarHelper;
  }

  public static void injectAnalytics(BaseFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectBottomNavigationController(BaseFragment instance,
      BottomNavigationController bottomNavigationController) {
    instance.bottomNavigationController = bottomNavigationController;
  }

  /**
   * The context injected here is whatever the component binds, not necessarily the fragment's
   * activity.
   */
  public static void injectContext(BaseFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectTaskExecutor(BaseFragment instance, TaskExecutor taskExecutor) {
    instance.taskExecutor = taskExecutor;
  }

  public static void injectRemoteConfigManager(BaseFragment instance,
      RemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }

  public static void injectMainHandlerHolder(BaseFragment instance, MainHandlerHolder mainHandlerHolder) {
    instance.mainHandlerHolder = mainHandlerHolder;
  }

  public static void injectImageLoader(BaseFragment instance, ImageLoaderHelper imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectRouter(BaseFragment instance, BackStackNavigator router) {
    instance.router = router;
  }

  public static void injectAppPreferences(BaseFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectToastPresenter(BaseFragment instance,
      ToastPresenter toastPresenter) {
    instance.toastPresenter = toastPresenter;
  }

  public static void injectViewUtil(BaseFragment instance, ViewUtil viewUtil) {
    instance.viewUtil = viewUtil;
  }
}
