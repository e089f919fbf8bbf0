/*
 * Static setters, one per collaborator, that write services, the context and handlers into an
 * EventProcessor's fields. Each call overwrites any earlier value, so the last call wins. Nothing
 * here enforces an order or requires that every setter be called.
 */
package app.event;

import android.content.Context;

import analytics.AnalyticsTracker;

import app.di.TaskExecutor;

import app.util.AppUtils;
import app.util.MainHandlerHolder;

import app.catalog.RemoteConfigManager;

import app.api.ServerApi;

import app.navigation.FragmentNavigator;

import app.push.PushNotifier;
import app.push.ToastPresenter;

import app.solvedex.MutualSympathyController;
import app.solvedex.PhotoUploadPrompt;

import dagger.MembersInjector;

import ru.zendavex.backend.image.ImageLoaderHelper;

/**
 * Each method sets one EventProcessor field without checks.
 */
public abstract class ScreenController_MembersInjector implements MembersInjector<EventProcessor> {
  public static void injectServerApi(EventProcessor instance, ServerApi serverApi) {
    instance.serverApi = serverApi;
  }

  public static void injectAnalyticsTracker(EventProcessor instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectAppUtils(EventProcessor instance, AppUtils appUtils) {
    instance.appUtils = appUtils;
  }

  /**
   * The context is stored exactly as passed.
   */
  public static void injectContext(EventProcessor instance, Context ctx) {
    instance.context = ctx;
  }

  public static void injectBackgroundExecutor(EventProcessor instance, TaskExecutor backgroundExecutor) {
    instance.backgroundExecutor = backgroundExecutor;
  }

  public static void injectRemoteConfigManager(EventProcessor instance,
      RemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }

  /**
   * The same MainHandlerHolder type that BottomNavigationController uses to post badge updates is
   * stored here under the name uiHandler.
   */
  public static void injectUiHandler(EventProcessor instance, MainHandlerHolder uiHandler) {
    instance.uiHandler = uiHandler;
  }

  public static void injectImageLoader(EventProcessor instance,
      ImageLoaderHelper imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectPushNotifier(EventProcessor instance, PushNotifier pushNotifier) {
    instance.pushNotifier = pushNotifier;
  }

  /**
   * The same BackStackNavigator type that BottomNavigationController receives is stored here.
   */
  public static void injectBackStackNavigator(EventProcessor instance, BackStackNavigator backStackNavigator) {
    instance.backStackNavigator = backStackNavigator;
  }

  public static void injectPhotoUploadPrompt(EventProcessor instance,
      PhotoUploadPrompt photoUploadPrompt) {
    instance.photoUploadPrompt = photoUploadPrompt;
  }

  public static void injectFragmentNavigator(EventProcessor instance,
      FragmentNavigator fragmentNavigator) {
    instance.fragmentNavigator = fragmentNavigator;
  }

  /**
   * The ToastPresenter is stored in a field named toastNotifier.
   */
  public static void injectToastNotifier(EventProcessor instance,
      ToastPresenter toastNotifier) {
    instance.toastNotifier = toastNotifier;
  }

  public static void injectSessionManager(EventProcessor instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * The MutualSympathyController is stored in a field named userRelations.
   */
  public static void injectUserRelations(EventProcessor instance,
      MutualSympathyController userRelations) {
    instance.userRelations = userRelations;
  }
}
