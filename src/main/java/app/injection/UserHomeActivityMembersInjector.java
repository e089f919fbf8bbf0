/*
 * Writes the sixteen dependencies of UserHomeActivity, covering navigation, catalog loading,
 * events, billing, payments, location and session state, each through its own static method. No
 * method reads a field or calls another, so call order is free, but a field stays null until its
 * method has run. The LocationTracker stored here uses its context, executor and preferences, so
 * those must be filled by LocationTrackerMembersInjector before the activity calls into it.
 */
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
 * Each method writes one UserHomeActivity field without checks. Where a field's name does not fit
 * its type, the method is named after the type. For example, injectBillingManager fills
 * serverManager.
 */
public abstract class UserHomeActivityMembersInjector implements MembersInjector<UserHomeActivity> {
  public static void injectBottomNavigation(UserHomeActivity instance,
      BottomNavigationController bottomNavigation) {
    instance.bottomNavigation = bottomNavigation;
  }

  /**
   * promoHelper holds a UserHomePopups instance, so code in the activity reaches the popups
   * through that name.
   */
  public static void injectPromoHelper(UserHomeActivity instance, UserHomePopups promoHelper) {
    instance.promoHelper = promoHelper;
  }

  public static void injectCatalogLoader(UserHomeActivity instance, CatalogLoader catalogLoader) {
    instance.catalogLoader = catalogLoader;
  }

  public static void injectDrawerAdapter(UserHomeActivity instance, DrawerAdapter drawerAdapter) {
    instance.drawerAdapter = drawerAdapter;
  }

  public static void injectEventProcessor(UserHomeActivity instance, EventProcessor eventProcessor) {
    instance.eventProcessor = eventProcessor;
  }

  public static void injectPushTokenManager(UserHomeActivity instance, PushTokenManager pushTokenManager) {
    instance.pushTokenManager = pushTokenManager;
  }

  /**
   * locationTracker takes the same LocationTracker type that LocationTrackerMembersInjector
   * prepares.
   */
  public static void injectLocationTracker(UserHomeActivity instance,
      LocationTracker locationTracker) {
    instance.locationTracker = locationTracker;
  }

  public static void injectBillingManager(UserHomeActivity instance, BillingManager billingManager) {
    instance.serverManager = billingManager;
  }

  public static void injectAppIconManager(UserHomeActivity instance, AppIconManager appIconManager) {
    instance.appIconManager = appIconManager;
  }

  /**
   * fragmentRouter holds a BackStackNavigator, while fragmentNavigator, set by its own method
   * below, holds a FragmentNavigator; the two are separate fields with separate types.
   */
  public static void injectFragmentRouter(UserHomeActivity instance, BackStackNavigator fragmentRouter) {
    instance.fragmentRouter = fragmentRouter;
  }

  /**
   * This is the same PushNotificationHelper type that both enable-notifications activities receive
   * from their own injectors.
   */
  public static void injectPushNotificationHelper(UserHomeActivity instance, PushNotificationHelper pushNotificationHelper) {
    instance.pushNotificationHelper = pushNotificationHelper;
  }

  /**
   * The PaymentManager lands in the serviceConfig field, so code in UserHomeActivity that needs it
   * must read serviceConfig.
   */
  public static void injectPaymentManager(UserHomeActivity instance, PaymentManager paymentManager) {
    instance.serviceConfig = paymentManager;
  }

  public static void injectPhotoUploadPrompt(UserHomeActivity instance,
      PhotoUploadPrompt photoUploadPrompt) {
    instance.photoUploadPrompt = photoUploadPrompt;
  }

  public static void injectFragmentNavigator(UserHomeActivity instance, FragmentNavigator fragmentNavigator) {
    instance.fragmentNavigator = fragmentNavigator;
  }

  public static void injectBlockManager(UserHomeActivity instance, BlockManager blockManager) {
    instance.blockManager = blockManager;
  }

  /**
   * userSession holds the SessionManager instance.
   */
  public static void injectUserSession(UserHomeActivity instance, SessionManager userSession) {
    instance.userSession = userSession;
  }
}
