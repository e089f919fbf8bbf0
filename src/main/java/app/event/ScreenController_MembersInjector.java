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
 * Each method sets one EventProcessor field without checks. Go by the parameter type, not the
 * method name: injectCache stores a FragmentNavigator in photoModerationHelper.
 */
public abstract class ScreenController_MembersInjector implements MembersInjector<EventProcessor> {
  public static void injectStorage(EventProcessor instance, ServerApi storage) {
    instance.userRepository = storage;
  }

  public static void injectSession(EventProcessor instance, AnalyticsTracker session) {
    instance.analyticsTracker = session;
  }

  public static void injectPreferences(EventProcessor instance, AppUtils preferences) {
    instance.textUtils = preferences;
  }

  public static void injectContext(EventProcessor instance, Context ctx) {
    instance.context = ctx;
  }

  public static void injectResources(EventProcessor instance, TaskExecutor resources) {
    instance.backgroundExecutor = resources;
  }

  public static void injectUserProfile(EventProcessor instance,
      RemoteConfigManager userProfile) {
    instance.permissionChecker = userProfile;
  }

  public static void injectSettings(EventProcessor instance, MainHandlerHolder settings) {
    instance.uiHandler = settings;
  }

  public static void injectImageLoader(EventProcessor instance,
      ImageLoaderHelper imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectNetwork(EventProcessor instance, PushNotifier network) {
    instance.likeHandler = network;
  }

  /**
   * This is the BackStackNavigator. The FragmentNavigator is set by injectCache.
   */
  public static void injectNavigator(EventProcessor instance, BackStackNavigator navigator) {
    instance.fragmentNavigator = navigator;
  }

  public static void injectRepository(EventProcessor instance,
      PhotoUploadPrompt repository) {
    instance.paymentHelper = repository;
  }

  public static void injectCache(EventProcessor instance,
      FragmentNavigator cache) {
    instance.photoModerationHelper = cache;
  }

  public static void injectTracker(EventProcessor instance,
      ToastPresenter tracker) {
    instance.toastNotifier = tracker;
  }

  public static void injectDispatcher(EventProcessor instance,
      SessionManager dispatcher) {
    instance.uiRunner = dispatcher;
  }

  public static void injectLocator(EventProcessor instance,
      MutualSympathyController locator) {
    instance.userRelations = locator;
  }
}
