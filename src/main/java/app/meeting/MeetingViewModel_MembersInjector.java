package app.meeting;

import analytics.AnalyticsTracker;
import app.api.ServerApi;
import app.di.TaskExecutor;
import app.event.BackStackNavigator;
import app.event.ProfileNavigator;
import app.navigation.FragmentNavigator;

import dagger.MembersInjector;

public abstract class MeetingViewModel_MembersInjector implements MembersInjector<MeetingViewModel> {
  public static void injectUserManager(MeetingViewModel instance, ServerApi userManager) {
    instance.userManager = userManager;
  }

  public static void injectAnalytics(MeetingViewModel instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  /**
   * The method name differs from the field name: injectDialogs sets dialogHelper.
   */
  public static void injectDialogs(MeetingViewModel instance, TaskExecutor dialogs) {
    instance.dialogHelper = dialogs;
  }

  public static void injectPreferences(MeetingViewModel instance,
      BackStackNavigator preferences) {
    instance.preferences = preferences;
  }

  public static void injectRepository(MeetingViewModel instance,
      ProfileNavigator repository) {
    instance.repository = repository;
  }

  public static void injectResources(MeetingViewModel instance,
      FragmentNavigator resources) {
    instance.resources = resources;
  }
}
