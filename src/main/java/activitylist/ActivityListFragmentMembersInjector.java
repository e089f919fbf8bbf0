package activitylist;

import analytics.AnalyticsTracker;
import app.api.ServerApi;
import app.di.TaskExecutor;
import app.geo2.LocationTracker;
import app.catalog.AppPreferences;
import app.search2.SearchFilterProvider;
import app.util.AppUtils;
import app.util.ScreenFactory;
import factories.ListIndexFactory;
import factories.OffsetFactory;
import app.factory2.ChatFactory;

import dagger.MembersInjector;

/**
 * Static setters, one per injected field of ActivityListFragment. Each plainly assigns its field,
 * so a later call replaces an earlier value. All of them must run before onCreateView, which
 * already uses analytics, and onViewCreated, which uses the factories and api.
 */
public abstract class ActivityListFragmentMembersInjector implements MembersInjector<ActivityListFragment> {
  public static void injectApi(ActivityListFragment instance,
      ServerApi api) {
    instance.api = api;
  }

  public static void injectScreenFactory(ActivityListFragment instance,
      ScreenFactory screenFactory) {
    instance.screenFactory = screenFactory;
  }

  public static void injectAnalytics(ActivityListFragment instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectAppUtils(ActivityListFragment instance, AppUtils appUtils) {
    instance.appUtils = appUtils;
  }

  /**
   * scheduleLoadMore runs every page load through this executor.
   */
  public static void injectTaskRunner(ActivityListFragment instance, TaskExecutor taskRunner) {
    instance.taskRunner = taskRunner;
  }

  /**
   * The fragment reads its location for analytics bundles.
   */
  public static void injectLocationTracker(ActivityListFragment instance, LocationTracker locationTracker) {
    instance.locationTracker = locationTracker;
  }

  public static void injectListAdapterFactory(ActivityListFragment instance,
      ListIndexFactory listAdapterFactory) {
    instance.listAdapterFactory = listAdapterFactory;
  }

  public static void injectActivityAdapterFactory(ActivityListFragment instance,
      OffsetFactory activityAdapterFactory) {
    instance.activityAdapterFactory = activityAdapterFactory;
  }

  public static void injectLoaderFactory(ActivityListFragment instance,
      ChatFactory loaderFactory) {
    instance.loaderFactory = loaderFactory;
  }

  public static void injectSearchFilterProvider(ActivityListFragment instance,
      SearchFilterProvider searchFilterProvider) {
    instance.searchFilterProvider = searchFilterProvider;
  }

  public static void injectSearchSettings(ActivityListFragment instance,
      AppPreferences searchSettings) {
    instance.searchSettings = searchSettings;
  }
}
