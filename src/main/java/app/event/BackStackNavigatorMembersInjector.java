package app.event;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

import app.util.MainHandlerHolder;

import app.catalog.AppPreferences;
import app.catalog.RemoteConfigManager;

import app.push.ViewUtil;

/**
 * Each method assigns one field directly. appPreferences is package-private, so this class must stay
 * in the same package. Handler posts and promo checks need these fields set first.
 */
public abstract class BackStackNavigatorMembersInjector implements MembersInjector<BackStackNavigator> {
  public static void injectAnalyticsTracker(BackStackNavigator instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectNavigationHelper(BackStackNavigator instance,
      RemoteConfigManager navigationHelper) {
    instance.navigationHelper = navigationHelper;
  }

  public static void injectHandlerHolder(BackStackNavigator instance,
      MainHandlerHolder handlerHolder) {
    instance.handlerHolder = handlerHolder;
  }

  public static void injectAppPreferences(BackStackNavigator instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectViewUtil(BackStackNavigator instance, ViewUtil viewUtil) {
    instance.viewUtil = viewUtil;
  }
}
