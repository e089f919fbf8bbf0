/*
 * Provides static setters that each write one dependency straight onto a MeetingViewModel's public
 * field, one method per injected field. The value is assigned exactly as passed, so a null
 * argument leaves that field null. The view model's fields must stay non-private for these
 * assignments to compile.
 */
package app.meeting;

import analytics.AnalyticsTracker;
import app.api.ServerApi;
import app.di.TaskExecutor;
import app.event.BackStackNavigator;
import app.event.ProfileNavigator;
import app.navigation.FragmentNavigator;

import dagger.MembersInjector;

/**
 * Every member shown is static; the MembersInjector interface is implemented only as a type.
 */
public abstract class MeetingViewModel_MembersInjector implements MembersInjector<MeetingViewModel> {
  public static void injectApi(MeetingViewModel instance, ServerApi api) {
    instance.api = api;
  }

  public static void injectAnalytics(MeetingViewModel instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectExecutor(MeetingViewModel instance, TaskExecutor executor) {
    instance.executor = executor;
  }

  public static void injectBackStackNavigator(MeetingViewModel instance,
      BackStackNavigator backStackNavigator) {
    instance.backStackNavigator = backStackNavigator;
  }

  public static void injectProfileNavigator(MeetingViewModel instance,
      ProfileNavigator profileNavigator) {
    instance.profileNavigator = profileNavigator;
  }

  public static void injectFragmentNavigator(MeetingViewModel instance,
      FragmentNavigator fragmentNavigator) {
    instance.fragmentNavigator = fragmentNavigator;
  }
}
