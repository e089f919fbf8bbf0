package app.api;

import android.content.Context;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

import app.di.TaskExecutor;

import app.util.MainHandlerHolder;

import app.geo2.LocationTracker;

import app.net.HttpClientProvider;
import app.net.SessionCookieManager;

import app.catalog.AppPreferences;

import app.push.ToastPresenter;

/**
 * Method names differ from the fields they set (injectTracker sets authManager, injectSettings
 * sets preferences), so go by the parameter type. Each method assigns one field.
 */
public abstract class AppComponentMembersInjector implements MembersInjector<ServerApi> {
  public static void injectConfig(ServerApi instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  /**
   * The long-polling observers read resources from this context and send their broadcasts through
   * it.
   */
  public static void injectContext(ServerApi instance, Context context) {
    instance.context = context;
  }

  public static void injectTracker(ServerApi instance, SessionCookieManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectStorage(ServerApi instance, TaskExecutor executor) {
    instance.executor = executor;
  }

  public static void injectSettings(ServerApi instance, LocationTracker preferences) {
    instance.preferences = preferences;
  }

  public static void injectNetwork(ServerApi instance, MainHandlerHolder mainHandler) {
    instance.mainHandler = mainHandler;
  }

  public static void injectCache(ServerApi instance, HttpClientProvider sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectRepository(ServerApi instance, AppPreferences settingsStore) {
    instance.settingsStore = settingsStore;
  }

  public static void injectSession(ServerApi instance, ToastPresenter toaster) {
    instance.toaster = toaster;
  }
}
