package app.event;

import dagger.MembersInjector;

import analytics.AnalyticsTracker;

import app.util.MainHandlerHolder;
import app.util.ScreenFactory;

import app.catalog.RemoteConfigManager;

/**
 * Each method sets one field, and the method and parameter names differ from it: injectUserSession
 * sets profileHolder. setupBottomMenu and showSection read these fields, so all must be set first.
 */
public abstract class BottomNavigationController_MembersInjector implements MembersInjector<BottomNavigationController> {
  public static void injectProfileHolder(BottomNavigationController instance,
                                         ScreenFactory profileHolder) {
    instance.profileStore = profileHolder;
  }

  public static void injectUserSession(BottomNavigationController instance,
                                       AnalyticsTracker userSession) {
    instance.profileHolder = userSession;
  }

  public static void injectUserProfile(BottomNavigationController instance,
                                       RemoteConfigManager userProfile) {
    instance.userProfile = userProfile;
  }

  public static void injectSettingsStore(BottomNavigationController instance,
                                         MainHandlerHolder settingsStore) {
    instance.settingsStore = settingsStore;
  }

  public static void injectFragmentNavigator(BottomNavigationController instance,
                                             BackStackNavigator fragmentNavigator) {
    instance.fragmentNavigator = fragmentNavigator;
  }
}
