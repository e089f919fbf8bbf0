/*
 * Static helpers that each assign one of the mini adapter's six injected public fields, with no
 * checks, so a null argument leaves that field null. They must run on a constructed instance
 * before it binds rows, because bindRow calls imageLoader and taps use backStackNavigator,
 * userActions and analytics. remoteConfigManager and mainHandlerHolder are set the same way.
 */
package app.trends;

import analytics.AnalyticsTracker;

import app.catalog.RemoteConfigManager;

import app.event.BackStackNavigator;
import app.event.ProfileNavigator;
import app.util.MainHandlerHolder;

import dagger.MembersInjector;

import ru.zendavex.backend.image.ImageLoaderHelper;

public abstract class TrendsMiniAdapterMembersInjector implements MembersInjector<TrendsMiniAdapter> {
  public static void injectAnalytics(TrendsMiniAdapter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectRemoteConfigManager(TrendsMiniAdapter instance,
      RemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }

  public static void injectMainHandlerHolder(TrendsMiniAdapter instance, MainHandlerHolder mainHandlerHolder) {
    instance.mainHandlerHolder = mainHandlerHolder;
  }

  public static void injectImageLoader(TrendsMiniAdapter instance, ImageLoaderHelper imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectBackStackNavigator(TrendsMiniAdapter instance, BackStackNavigator backStackNavigator) {
    instance.backStackNavigator = backStackNavigator;
  }

  public static void injectUserActions(TrendsMiniAdapter instance, ProfileNavigator userActions) {
    instance.userActions = userActions;
  }
}
