/*
 * Static Dagger member-injection helpers that fill ServerApi's dependencies after construction.
 * They do no checks and set one field per call, so a null argument leaves that field null. The
 * calls may run in any order, but all of them must run before ServerApi is used.
 */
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
 * Each method assigns one field.
 */
public abstract class AppComponentMembersInjector implements MembersInjector<ServerApi> {
  public static void injectAnalytics(ServerApi instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  /**
   * Both long-poll observers read this context for resources and broadcasts, and
   * LongPollingObserver's constructor reads it at once. It must therefore be injected before
   * either observer is built.
   */
  public static void injectContext(ServerApi instance, Context context) {
    instance.context = context;
  }

  public static void injectSessionCookieManager(ServerApi instance, SessionCookieManager sessionCookieManager) {
    instance.sessionCookieManager = sessionCookieManager;
  }

  public static void injectExecutor(ServerApi instance, TaskExecutor executor) {
    instance.executor = executor;
  }

  public static void injectLocationTracker(ServerApi instance, LocationTracker locationTracker) {
    instance.locationTracker = locationTracker;
  }

  public static void injectMainHandler(ServerApi instance, MainHandlerHolder mainHandler) {
    instance.mainHandler = mainHandler;
  }

  public static void injectHttpClientProvider(ServerApi instance, HttpClientProvider httpClientProvider) {
    instance.httpClientProvider = httpClientProvider;
  }

  public static void injectAppPreferences(ServerApi instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectToaster(ServerApi instance, ToastPresenter toaster) {
    instance.toaster = toaster;
  }
}
