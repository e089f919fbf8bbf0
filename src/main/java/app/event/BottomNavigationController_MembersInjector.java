/*
 * Static setters that write injected collaborators into a BottomNavigationController's public
 * fields, with no return value and no checks on the values passed in.
 */
package app.event;

import dagger.MembersInjector;

import analytics.AnalyticsTracker;

import app.util.MainHandlerHolder;
import app.util.ScreenFactory;

import app.catalog.RemoteConfigManager;

/**
 * Each method sets one field. setupBottomMenu and showSection read these fields, so all must be set
 * first.
 */
public abstract class BottomNavigationController_MembersInjector implements MembersInjector<BottomNavigationController> {
  public static void injectScreenFactory(BottomNavigationController instance,
                                         ScreenFactory screenFactory) {
    instance.screenFactory = screenFactory;
  }

  public static void injectAnalyticsTracker(BottomNavigationController instance,
                                       AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  /**
   * setupBottomMenu reads this on every run to choose the fourth menu slot, even when a start item
   * is already chosen.
   */
  public static void injectRemoteConfigManager(BottomNavigationController instance,
                                       RemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }

  public static void injectMainHandlerHolder(BottomNavigationController instance,
                                         MainHandlerHolder mainHandlerHolder) {
    instance.mainHandlerHolder = mainHandlerHolder;
  }

  /**
   * showSection calls this navigator for each section except the side menu, so it must be set
   * before any section tap.
   */
  public static void injectBackStackNavigator(BottomNavigationController instance,
                                             BackStackNavigator backStackNavigator) {
    instance.backStackNavigator = backStackNavigator;
  }
}
