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
    instance.dispatcher = taskExecutor;
  }

  public static void injectMessageSender(FCMMessagingService instance, ServerApi messageSender) {
    instance.session = messageSender;
  }

  public static void injectSettingsStore(FCMMessagingService instance, PushTokenManager settingsStore) {
    instance.tokenStore = settingsStore;
  }

  public static void injectLogger(FCMMessagingService instance, RemoteConfigManager logger) {
    instance.configHolder = logger;
  }

  public static void injectRepository(FCMMessagingService instance, BackStackNavigator repository) {
    instance.featureFlags = repository;
  }

  public static void injectNotificationHelper(FCMMessagingService instance,
      AppPreferences notificationHelper) {
    instance.preferences = notificationHelper;
  }

  public static void injectImageLoader(FCMMessagingService instance, ImageLoaderHelper imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectSessionStore(FCMMessagingService instance,
      AnalyticsTracker sessionStore) {
    instance.analytics = sessionStore;
  }
}
