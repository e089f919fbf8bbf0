package ru.zendavex.app;

import dagger.MembersInjector;

import analytics.AnalyticsTracker;

import app.api.ServerApi;
import app.catalog.AppPreferences;
import app.catalog.RemoteConfigManager;
import app.di.TaskExecutor;
import app.event.BackStackNavigator;
import app.event.PushTokenManager;

import ru.zendavex.backend.image.ImageLoaderHelper;

/**
 * Static setters that each assign one dependency to a field of FCMMessagingService, with no null
 * check. Method and parameter names do not match the types, so the body decides the field:
 * injectLogger fills remoteConfigManager and injectSessionStore fills analyticsTracker.
 */
public abstract class FcmServiceMembersInjector implements MembersInjector {
  public static void injectTaskExecutor(FCMMessagingService instance, TaskExecutor taskExecutor) {
    instance.taskExecutor = taskExecutor;
  }

  public static void injectMessageSender(FCMMessagingService instance, ServerApi messageSender) {
    instance.serverApi = messageSender;
  }

  public static void injectSettingsStore(FCMMessagingService instance, PushTokenManager settingsStore) {
    instance.pushTokenManager = settingsStore;
  }

  public static void injectLogger(FCMMessagingService instance, RemoteConfigManager logger) {
    instance.remoteConfigManager = logger;
  }

  public static void injectRepository(FCMMessagingService instance, BackStackNavigator repository) {
    instance.backStackNavigator = repository;
  }

  public static void injectNotificationHelper(FCMMessagingService instance,
      AppPreferences notificationHelper) {
    instance.appPreferences = notificationHelper;
  }

  public static void injectImageLoader(FCMMessagingService instance, ImageLoaderHelper imageLoader) {
    instance.imageLoaderHelper = imageLoader;
  }

  public static void injectSessionStore(FCMMessagingService instance,
      AnalyticsTracker sessionStore) {
    instance.analyticsTracker = sessionStore;
  }
}
