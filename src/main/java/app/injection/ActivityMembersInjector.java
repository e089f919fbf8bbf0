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
 * Each method writes one BaseActivity field without checks. Some field names do not fit their
 * types: injectDataSource stores a TaskExecutor, injectStatusBarStyler a LogController.
 */
public abstract class ActivityMembersInjector implements MembersInjector<BaseActivity> {
  public static void injectToaster(BaseActivity instance, ToastPresenter toaster) {
    instance.toaster = toaster;
  }

  public static void injectDataSource(BaseActivity instance, TaskExecutor dataSource) {
    instance.taskExecutor = dataSource;
  }

  public static void injectIntentRouter(BaseActivity instance, ScreenFactory intentRouter) {
    instance.intentRouter = intentRouter;
  }

  public static void injectFeatureFlags(BaseActivity instance, RemoteConfigManager featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectStartupInitializer(BaseActivity instance, ViewUtil startupInitializer) {
    instance.viewUtil = startupInitializer;
  }

  public static void injectServerApi(BaseActivity instance, ServerApi serverApi) {
    instance.serverApi = serverApi;
  }

  public static void injectAnalytics(BaseActivity instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectSettings(BaseActivity instance, AppPreferences settings) {
    instance.settings = settings;
  }

  public static void injectMainHandlerHolder(BaseActivity instance, MainHandlerHolder mainHandlerHolder) {
    instance.mainHandlerHolder = mainHandlerHolder;
  }

  public static void injectStatusBarStyler(BaseActivity instance, LogController statusBarStyler) {
    instance.logController = statusBarStyler;
  }

  public static void injectLifecycleTracker(BaseActivity instance, SystemBarHelper lifecycleTracker) {
    instance.systemBarHelper = lifecycleTracker;
  }
}
