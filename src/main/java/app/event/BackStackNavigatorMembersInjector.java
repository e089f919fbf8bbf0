package app.event;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

import app.util.MainHandlerHolder;

import app.catalog.AppPreferences;
import app.catalog.RemoteConfigManager;

import app.push.ViewUtil;

/**
 * Each method assigns one field directly. popupManager is package-private, so this class must stay
 * in the same package. Handler posts and promo checks need these fields set first.
 */
public abstract class BackStackNavigatorMembersInjector implements MembersInjector<BackStackNavigator> {
  public static void injectTrackingManager(BackStackNavigator instance,
      AnalyticsTracker trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectNavigationHelper(BackStackNavigator instance,
      RemoteConfigManager navigationHelper) {
    instance.navigationHelper = navigationHelper;
  }

  public static void injectHandlerHolder(BackStackNavigator instance,
      MainHandlerHolder handlerHolder) {
    instance.handlerHolder = handlerHolder;
  }

  public static void injectPopupManager(BackStackNavigator instance, AppPreferences popupManager) {
    instance.popupManager = popupManager;
  }

  public static void injectPromoHelper(BackStackNavigator instance, ViewUtil promoHelper) {
    instance.promoHelper = promoHelper;
  }
}
