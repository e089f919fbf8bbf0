/*
 * Stores an AnalyticsTracker into BlockedUserActivity's tracker field and an AppUtils into its
 * appUtils field, one static method per field with no checks; the two calls are independent.
 */
package app.injection;

import dagger.MembersInjector;

import analytics.AnalyticsTracker;
import app.util.AppUtils;

import ru.zendavex.ui.activity.BlockedUserActivity;

public abstract class BlockedUserActivityMembersInjector implements
    MembersInjector<BlockedUserActivity> {
  public static void injectTracker(BlockedUserActivity instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectAppUtils(BlockedUserActivity instance, AppUtils appUtils) {
    instance.appUtils = appUtils;
  }
}
