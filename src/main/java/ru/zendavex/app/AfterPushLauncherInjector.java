package ru.zendavex.app;

import analytics.AnalyticsTracker;

import app.api.ServerApi;
import app.catalog.AppPreferences;
import app.catalog.RemoteConfigManager;
import app.util.MainHandlerHolder;

import dagger.MembersInjector;

/**
 * Each method sets one package-visible field of AfterPushLauncher. The field names differ from the
 * parameter names: for example, the ServerApi goes into chatNavigator.
 */
public abstract class AfterPushLauncherInjector implements MembersInjector<AfterPushLauncher> {
  public static void injectAnalytics(AfterPushLauncher instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectSession(AfterPushLauncher instance, ServerApi session) {
    instance.chatNavigator = session;
  }

  public static void injectConfigHolder(AfterPushLauncher instance,
      RemoteConfigManager configHolder) {
    instance.featureFlags = configHolder;
  }

  public static void injectSettings(AfterPushLauncher instance, MainHandlerHolder settings) {
    instance.pushConfig = settings;
  }

  public static void injectPreferences(AfterPushLauncher instance, AppPreferences preferences) {
    instance.pushStore = preferences;
  }
}
