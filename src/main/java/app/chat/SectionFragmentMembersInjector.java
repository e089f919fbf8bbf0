/*
 * Each of the seven static methods stores one dependency into a distinct MessagesFragment2 field
 * by direct assignment, so those fields must be accessible from app.chat. Calls are independent of
 * one another and can run in any order, and a repeat call overwrites the earlier value.
 */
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
 * Static setters that each write one dependency into a MessagesFragment2 field.
 */
public abstract class SectionFragmentMembersInjector implements MembersInjector<MessagesFragment2> {
  /**
   * The session3 field holds a ServerApi.
   */
  public static void injectSession3(MessagesFragment2 instance, ServerApi session3) {
    instance.session3 = session3;
  }

  public static void injectAnalyticsTracker(MessagesFragment2 instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectDataSourceFactory(MessagesFragment2 instance, SlotFactory dataSourceFactory) {
    instance.dataSourceFactory = dataSourceFactory;
  }

  /**
   * Here adapterFactory is typed ObjectFactory, unlike ChatFragment's adapterFactory, which is a
   * TransformerFactory.
   */
  public static void injectAdapterFactory(MessagesFragment2 instance, ObjectFactory adapterFactory) {
    instance.adapterFactory = adapterFactory;
  }

  public static void injectTaskExecutor(MessagesFragment2 instance, TaskExecutor taskExecutor) {
    instance.taskExecutor = taskExecutor;
  }

  public static void injectUserActions(MessagesFragment2 instance, UserActionManager userActions) {
    instance.userActions = userActions;
  }

  public static void injectNavigator(MessagesFragment2 instance,
      FragmentNavigator navigator) {
    instance.navigator = navigator;
  }
}
