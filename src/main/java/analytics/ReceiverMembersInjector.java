/*
 * Static helpers that assign the receiver's two public dependencies. Both must run before
 * fetchInstallReferrer, because its callbacks use preferences and analytics.
 */
package analytics;

import dagger.MembersInjector;

import app.catalog.AppPreferences;

public abstract class ReceiverMembersInjector implements MembersInjector<InstallReferrerReceiver> {
  public static void injectPreferences(InstallReferrerReceiver instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectAnalytics(InstallReferrerReceiver instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
