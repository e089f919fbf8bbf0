/*
 * Static setters for Dagger members injection of AfterPushLauncher. Each one assigns the passed
 * dependency directly to the instance, with no null check, so the matching launcher field stays
 * null until its setter has run.
 */
package ru.zendavex.app;

import analytics.AnalyticsTracker;

import app.api.ServerApi;
import app.catalog.AppPreferences;
import app.catalog.RemoteConfigManager;
import app.util.MainHandlerHolder;

import dagger.MembersInjector;

/**
 * Each method sets one package-visible field of AfterPushLauncher.
 */
public abstract class AfterPushLauncherInjector implements MembersInjector<AfterPushLauncher> {
  public static void injectAnalytics(AfterPushLauncher instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectServerApi(AfterPushLauncher instance, ServerApi serverApi) {
    instance.serverApi = serverApi;
  }

  /**
   * The launcher keeps the remote config manager in a field called featureFlags. The field's name,
   * not the RemoteConfigManager type, decides which field this setter writes.
   */
  public static void injectFeatureFlags(AfterPushLauncher instance,
      RemoteConfigManager featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectMainHandlerHolder(AfterPushLauncher instance, MainHandlerHolder mainHandlerHolder) {
    instance.mainHandlerHolder = mainHandlerHolder;
  }

  public static void injectAppPreferences(AfterPushLauncher instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
