/*
 * Six static setters for StreamStatsAdapter, each assigning one public field with no check; they
 * are independent, so their order among themselves does not matter.
 */
package app.ui.streamers;

import dagger.MembersInjector;

import analytics.AnalyticsTracker;
import app.event.BackStackNavigator;
import app.event.ProfileNavigator;
import app.api.ServerApi;
import app.util.AppUtils;

import ru.zendavex.backend.image.ImageLoaderHelper;

/**
 * getView needs imageLoader, appUtils and session. A row tap needs backStackNavigator,
 * profileNavigator and analytics. Set all of them before the list shows.
 */
public abstract class StreamStatsAdapterInjector implements MembersInjector<StreamStatsAdapter> {
  public static void injectSession(StreamStatsAdapter instance,
      ServerApi session) {
    instance.session = session;
  }

  /**
   * analytics logs one event per tap that passes the current fragment's interaction check.
   */
  public static void injectAnalytics(StreamStatsAdapter instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectAppUtils(StreamStatsAdapter instance, AppUtils appUtils) {
    instance.appUtils = appUtils;
  }

  public static void injectImageLoader(StreamStatsAdapter instance, ImageLoaderHelper imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * backStackNavigator supplies that current fragment.
   */
  public static void injectBackStackNavigator(StreamStatsAdapter instance, BackStackNavigator backStackNavigator) {
    instance.backStackNavigator = backStackNavigator;
  }

  public static void injectProfileNavigator(StreamStatsAdapter instance,
      ProfileNavigator profileNavigator) {
    // profileNavigator opens the tapped user's profile.
    instance.profileNavigator = profileNavigator;
  }
}
