package app.injection;

import dagger.MembersInjector;

import app.blocks.BlockManager;
import app.catalog.CatalogLoader;
import app.event.BackStackNavigator;
import app.event.BottomNavigationController;
import app.event.EventProcessor;
import app.event.PushTokenManager;
import app.event.SessionManager;
import app.geo2.LocationTracker;
import app.solvedex.PhotoUploadPrompt;
import app.solvedex.UserHomePopups;
import app.menu.DrawerAdapter;
import app.navigation.FragmentNavigator;
import app.notify.PushNotificationHelper;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.push.AppIconManager;

import ru.zendavex.ui.activity.UserHomeActivity;

/**
 * Each method writes one UserHomeActivity field without checks. Method and parameter names do not
 * tell which field is set, so read the body before changing a binding. For example,
 * injectAnalytics fills notificationsManager with a CatalogLoader, and injectSocketClient fills
 * serverManager with a BillingManager.
 */
public abstract class UserHomeActivityMembersInjector implements MembersInjector<UserHomeActivity> {
  public static void injectMainPresenter(UserHomeActivity instance,
      BottomNavigationController mainPresenter) {
    instance.bottomNavigation = mainPresenter;
  }

  public static void injectRouter(UserHomeActivity instance, UserHomePopups router) {
    instance.promoHelper = router;
  }

  public static void injectAnalytics(UserHomeActivity instance, CatalogLoader analytics) {
    instance.notificationsManager = analytics;
  }

  public static void injectPreferences(UserHomeActivity instance, DrawerAdapter preferences) {
    instance.drawerAdapter = preferences;
  }

  public static void injectNavigator(UserHomeActivity instance, EventProcessor navigator) {
    instance.messageSender = navigator;
  }

  public static void injectDialogs(UserHomeActivity instance, PushTokenManager dialogs) {
    instance.sessionTracker = dialogs;
  }

  /**
   * locationHelper takes the same LocationTracker type that LocationTrackerMembersInjector
   * prepares.
   */
  public static void injectLocationTracker(UserHomeActivity instance,
      LocationTracker locationTracker) {
    instance.locationHelper = locationTracker;
  }

  public static void injectSocketClient(UserHomeActivity instance, BillingManager socketClient) {
    instance.serverManager = socketClient;
  }

  public static void injectFeedCache(UserHomeActivity instance, AppIconManager feedCache) {
    instance.seasonalTheme = feedCache;
  }

  public static void injectAdsController(UserHomeActivity instance, BackStackNavigator adsController) {
    instance.fragmentRouter = adsController;
  }

  public static void injectSettingsStore(UserHomeActivity instance, PushNotificationHelper settingsStore) {
    instance.featureChecker = settingsStore;
  }

  public static void injectCallManager(UserHomeActivity instance, PaymentManager callManager) {
    instance.serviceConfig = callManager;
  }

  public static void injectProfileLoader(UserHomeActivity instance,
      PhotoUploadPrompt profileLoader) {
    instance.startupChecker = profileLoader;
  }

  public static void injectPhotoUploader(UserHomeActivity instance, FragmentNavigator photoUploader) {
    instance.statsTracker = photoUploader;
  }

  public static void injectBillingClient(UserHomeActivity instance, BlockManager billingClient) {
    instance.trackingHelper = billingClient;
  }

  public static void injectChatHandler(UserHomeActivity instance, SessionManager chatHandler) {
    instance.userSession = chatHandler;
  }
}
