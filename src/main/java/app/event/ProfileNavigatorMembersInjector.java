/*
 * Static helpers that each write one of the navigator's three injected public fields. Those fields
 * must therefore stay non-private, and the navigator cannot be used until all three helpers have
 * run.
 */
package app.event;

import app.di.TaskExecutor;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

public abstract class ProfileNavigatorMembersInjector implements MembersInjector<ProfileNavigator> {
  public static void injectAnalyticsTracker(ProfileNavigator instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectTaskRunner(ProfileNavigator instance, TaskExecutor taskRunner) {
    instance.taskRunner = taskRunner;
  }

  public static void injectScreenNavigator(ProfileNavigator instance,
      BackStackNavigator screenNavigator) {
    instance.screenNavigator = screenNavigator;
  }
}
