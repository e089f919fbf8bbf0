package app.createmaster.injection;

import dagger.MembersInjector;

import app.catalog.CatalogLoader;
import app.event.SessionManager;
import app.geo2.LocationTracker;
import app.solvedex.PhotoUploadPrompt;
import app.net.SessionCookieManager;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.users.actions.UserActionManager;
import app.util.AppUtils;

import ru.zendavex.ui.activity.createmaster.CreateMasterPrivacyActivity;

/**
 * Nine static setters, one per injected field of CreateMasterPrivacyActivity. Each assigns its
 * parameter straight into a field, so those fields must stay public for this package to reach
 * them, and a second call replaces the earlier value. The parameter type decides the field
 * written, for example SessionManager into sessionManager and LocationTracker into
 * locationTracker.
 */
public abstract class PrivacyActivityMembersInjector implements MembersInjector {
  public static void injectPreferences(CreateMasterPrivacyActivity instance,
      AppUtils prefs) {
    instance.utils = prefs;
  }

  public static void injectEventBus(CreateMasterPrivacyActivity instance,
      SessionCookieManager eventBus) {
    instance.cookieManager = eventBus;
  }

  public static void injectTracker(CreateMasterPrivacyActivity instance,
      CatalogLoader mixpanelTracker) {
    instance.catalogLoader = mixpanelTracker;
  }

  public static void injectAnalytics(CreateMasterPrivacyActivity instance,
      LocationTracker firebaseAnalyticsTracker) {
    instance.locationTracker = firebaseAnalyticsTracker;
  }

  public static void injectPhotoRepository(CreateMasterPrivacyActivity instance,
      BillingManager photoRepository) {
    instance.billingManager = photoRepository;
  }

  public static void injectProfileRepository(CreateMasterPrivacyActivity instance,
      UserActionManager profileRepository) {
    instance.userActionManager = profileRepository;
  }

  public static void injectNotifications(CreateMasterPrivacyActivity instance,
      PaymentManager showChatNotifications) {
    instance.paymentManager = showChatNotifications;
  }

  public static void injectConfig(CreateMasterPrivacyActivity instance,
      PhotoUploadPrompt remoteConfig) {
    instance.photoUploadPrompt = remoteConfig;
  }

  public static void injectRouter(CreateMasterPrivacyActivity instance,
      SessionManager navigator) {
    instance.sessionManager = navigator;
  }
}
