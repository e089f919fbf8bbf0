package app.chat;

import dagger.MembersInjector;

import app.api.ServerApi;

import analytics.AnalyticsTracker;

import app.factory2.SlotFactory;

import factories.ObjectFactory;

import app.di.TaskExecutor;

import app.navigation.FragmentNavigator;

import app.users.actions.UserActionManager;

/**
 * Static setters that each write one dependency into a MessagesFragment2 field. Parameter names do
 * not match the target fields. For example, injectSettings fills session3 and injectNavigator
 * fills chatHelper, so look up the assignment before renaming.
 */
public abstract class SectionFragmentMembersInjector implements MembersInjector<MessagesFragment2> {
  public static void injectSettings(MessagesFragment2 instance, ServerApi settings) {
    instance.session3 = settings;
  }

  public static void injectDeviceInfo(MessagesFragment2 instance,
      AnalyticsTracker deviceInfo) {
    instance.settingsHelper = deviceInfo;
  }

  public static void injectEventBus(MessagesFragment2 instance, SlotFactory eventBus) {
    instance.dataSourceFactory = eventBus;
  }

  public static void injectPrefs(MessagesFragment2 instance, ObjectFactory prefs) {
    instance.adapterFactory = prefs;
  }

  public static void injectSectionData(MessagesFragment2 instance, TaskExecutor sectionData) {
    instance.poster = sectionData;
  }

  public static void injectRouter(MessagesFragment2 instance, UserActionManager router) {
    instance.userActions = router;
  }

  public static void injectNavigator(MessagesFragment2 instance,
      FragmentNavigator navigator) {
    instance.chatHelper = navigator;
  }
}
