/*
 * Sets RestoreProfileActivity's single tracker field to the given AnalyticsTracker, storing the
 * argument as is without any checks.
 */
package app.injection;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

import ru.zendavex.ui.activity.RestoreProfileActivity;

public abstract class RestoreProfileActivityMembersInjector implements
    MembersInjector<RestoreProfileActivity> {
  public static void injectTracker(RestoreProfileActivity instance,
      AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }
}
