package app.lanravo;

import analytics.AnalyticsTracker;

import app.api.ServerApi;
import app.catalog.CatalogLoader;
import app.di.TaskExecutor;
import app.event.BackStackNavigator;
import app.push.ToastPresenter;
import app.util.AppUtils;
import app.util.MainHandlerHolder;

import dagger.MembersInjector;

import app.solvedex.LanraVoAgreementPopup;

import ru.zendavex.backend.image.ImageLoaderHelper;

/**
 * Static setters that fill LanraVoAdapter fields one at a time. Parameter names follow the setter,
 * not the field they fill: setLocationProvider sets chatService, setSessionManager sets analytics,
 * setPhotoLoader sets dateFormatter and setUserStorage sets helper. Go by the assigned field when
 * wiring.
 */
public abstract class PresenterMembersInjector implements MembersInjector {
  public static void setLocationProvider(
      LanraVoAdapter instance,
      ServerApi locationProvider) {
    instance.chatService = locationProvider;
  }

  public static void setSessionManager(
      LanraVoAdapter instance,
      AnalyticsTracker sessionManager) {
    instance.analytics = sessionManager;
  }

  public static void setPhotoLoader(
      LanraVoAdapter instance,
      AppUtils photoLoader) {
    instance.dateFormatter = photoLoader;
  }

  public static void setChatRepository(
      LanraVoAdapter instance,
      CatalogLoader chatRepository) {
    instance.attachResolver = chatRepository;
  }

  public static void setEventBus(
      LanraVoAdapter instance,
      TaskExecutor eventBus) {
    instance.taskRunner = eventBus;
  }

  public static void setUserStorage(
      LanraVoAdapter instance,
      LanraVoAgreementPopup userStorage) {
    instance.helper = userStorage;
  }

  public static void setImageCache(
      LanraVoAdapter instance,
      MainHandlerHolder imageCache) {
    instance.viewHost = imageCache;
  }

  public static void setImageLoaderHelper(
      LanraVoAdapter instance,
      ImageLoaderHelper imageLoaderHelper) {
    instance.imageLoaderHelper = imageLoaderHelper;
  }

  /**
   * setNotifier fills navigator, while notifier itself is filled by setSettings.
   */
  public static void setNotifier(
      LanraVoAdapter instance,
      BackStackNavigator notifier) {
    instance.navigator = notifier;
  }

  public static void setSettings(
      LanraVoAdapter instance,
      ToastPresenter settings) {
    instance.notifier = settings;
  }
}
