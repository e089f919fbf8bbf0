package ru.zendavex.app;

import dagger.MembersInjector;

import analytics.AnalyticsTracker;

import app.api.ServerApi;
import app.catalog.AppPreferences;
import app.catalog.RemoteConfigManager;
import app.di.TaskExecutor;
import app.event.ProfileTagsBuilder;
import app.event.SessionManager;
import app.logs.LogController;
import app.push.AppIconManager;

/**
 * Static setters for LPApplication fields, each a bare assignment. The names differ from the field
 * types, e.g. injectRouter sets logController, injectAnalytics sets sessionManager and
 * injectDataSource sets appIconManager.
 */
public abstract class LPApplicationMembersInjector implements MembersInjector {
  public static void injectTaskExecutor(LPApplication instance, TaskExecutor taskExecutor) {
    instance.dispatcher = taskExecutor;
  }

  public static void injectAnalytics(LPApplication instance, SessionManager analytics) {
    instance.settings = analytics;
  }

  public static void injectPreferences(LPApplication instance, ProfileTagsBuilder preferences) {
    instance.networkConfig = preferences;
  }

  public static void injectMessageSender(LPApplication instance, ServerApi messageSender) {
    instance.session = messageSender;
  }

  public static void injectSessionStore(LPApplication instance, AnalyticsTracker sessionStore) {
    instance.analytics = sessionStore;
  }

  public static void injectRouter(LPApplication instance, LogController router) {
    instance.cacheManager = router;
  }

  public static void injectLogger(LPApplication instance, RemoteConfigManager logger) {
    instance.configHolder = logger;
  }

  public static void injectNotificationHelper(LPApplication instance,
      AppPreferences notificationHelper) {
    instance.prefs = notificationHelper;
  }

  public static void injectDataSource(LPApplication instance, AppIconManager dataSource) {
    instance.bootstrapper = dataSource;
  }
}
