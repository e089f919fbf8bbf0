/*
 * Gives this package direct write access to nine of LPApplication's fields, one setter per
 * dependency. Each setter assigns its field by name, so a field that is renamed or made private
 * breaks compilation here. The setters do not depend on one another and can run in any order.
 */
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
 * Static setters for LPApplication fields, each a bare assignment.
 */
public abstract class LPApplicationMembersInjector implements MembersInjector {
  public static void injectTaskExecutor(LPApplication instance, TaskExecutor taskExecutor) {
    // The TaskExecutor goes into the field named dispatcher, as in the FCM service.
    instance.dispatcher = taskExecutor;
  }

  public static void injectSessionManager(LPApplication instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectProfileTagsBuilder(LPApplication instance, ProfileTagsBuilder profileTagsBuilder) {
    instance.profileTagsBuilder = profileTagsBuilder;
  }

  public static void injectServerApi(LPApplication instance, ServerApi serverApi) {
    instance.serverApi = serverApi;
  }

  public static void injectAnalytics(LPApplication instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectLogController(LPApplication instance, LogController logController) {
    instance.logController = logController;
  }

  public static void injectConfigHolder(LPApplication instance, RemoteConfigManager configHolder) {
    // The RemoteConfigManager is stored as configHolder.
    instance.configHolder = configHolder;
  }

  public static void injectPrefs(LPApplication instance,
      AppPreferences prefs) {
    // This field is named prefs, while the FCM service names the same type preferences.
    instance.prefs = prefs;
  }

  public static void injectAppIconManager(LPApplication instance, AppIconManager appIconManager) {
    instance.appIconManager = appIconManager;
  }
}
