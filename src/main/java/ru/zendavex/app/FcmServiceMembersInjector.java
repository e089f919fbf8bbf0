/*
 * Gives code in this package direct write access to FCMMessagingService's dependency fields. Each
 * setter assigns a field by name, so renaming a field or making it private breaks compilation
 * here. The setters are independent: order does not matter, and a repeated call just overwrites
 * the earlier value.
 */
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
 * check.
 */
public abstract class FcmServiceMembersInjector implements MembersInjector {
  public static void injectTaskExecutor(FCMMessagingService instance, TaskExecutor taskExecutor) {
    // The executor is stored in the service's field named dispatcher.
    instance.dispatcher = taskExecutor;
  }

  public static void injectServerApi(FCMMessagingService instance, ServerApi serverApi) {
    instance.serverApi = serverApi;
  }

  /**
   * The PushTokenManager goes into the field tokenStore.
   */
  public static void injectTokenStore(FCMMessagingService instance, PushTokenManager tokenStore) {
    instance.tokenStore = tokenStore;
  }

  /**
   * The RemoteConfigManager is kept under the field configHolder.
   */
  public static void injectConfigHolder(FCMMessagingService instance, RemoteConfigManager configHolder) {
    instance.configHolder = configHolder;
  }

  public static void injectBackStackNavigator(FCMMessagingService instance, BackStackNavigator backStackNavigator) {
    instance.backStackNavigator = backStackNavigator;
  }

  public static void injectPreferences(FCMMessagingService instance,
      AppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectImageLoader(FCMMessagingService instance, ImageLoaderHelper imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAnalytics(FCMMessagingService instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
