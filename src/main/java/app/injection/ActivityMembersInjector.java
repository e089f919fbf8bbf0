/*
 * Sets eleven BaseActivity fields, each through its own static method that assigns the argument
 * directly. Field names follow the parameter names rather than the types, so intentRouter holds a
 * ScreenFactory and featureFlags a RemoteConfigManager. No method reads a field or calls another,
 * so call order does not matter, but each field stays null until its method has run.
 */
package app.injection;

import dagger.MembersInjector;

import analytics.AnalyticsTracker;
import app.api.ServerApi;
import app.catalog.AppPreferences;
import app.catalog.RemoteConfigManager;
import app.di.TaskExecutor;
import app.logs.LogController;
import app.push.SystemBarHelper;
import app.push.ToastPresenter;
import app.push.ViewUtil;
import app.util.MainHandlerHolder;
import app.util.ScreenFactory;

import ru.zendavex.ui.activity.BaseActivity;

/**
 * Each method writes one BaseActivity field without checks.
 */
public abstract class ActivityMembersInjector implements MembersInjector<BaseActivity> {
  public static void injectToaster(BaseActivity instance, ToastPresenter toaster) {
    instance.toaster = toaster;
  }

  public static void injectTaskExecutor(BaseActivity instance, TaskExecutor taskExecutor) {
    instance.taskExecutor = taskExecutor;
  }

  public static void injectIntentRouter(BaseActivity instance, ScreenFactory intentRouter) {
    instance.intentRouter = intentRouter;
  }

  public static void injectFeatureFlags(BaseActivity instance, RemoteConfigManager featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectViewUtil(BaseActivity instance, ViewUtil viewUtil) {
    instance.viewUtil = viewUtil;
  }

  /**
   * serverApi is the same ServerApi type that LocationTracker's requestLocation and notifyLocation
   * take as a parameter.
   */
  public static void injectServerApi(BaseActivity instance, ServerApi serverApi) {
    instance.serverApi = serverApi;
  }

  public static void injectAnalytics(BaseActivity instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  /**
   * settings receives the AppPreferences type that LocationTracker keeps in its preferences field.
   */
  public static void injectSettings(BaseActivity instance, AppPreferences settings) {
    instance.settings = settings;
  }

  public static void injectMainHandlerHolder(BaseActivity instance, MainHandlerHolder mainHandlerHolder) {
    instance.mainHandlerHolder = mainHandlerHolder;
  }

  public static void injectLogController(BaseActivity instance, LogController logController) {
    instance.logController = logController;
  }

  public static void injectSystemBarHelper(BaseActivity instance, SystemBarHelper systemBarHelper) {
    instance.systemBarHelper = systemBarHelper;
  }
}
