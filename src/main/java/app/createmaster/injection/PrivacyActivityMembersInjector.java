/*
 * Nine static setters, each writing one dependency straight into a public field of
 * CreateMasterPrivacyActivity. Each field is named after its setter without the inject prefix.
 * Each call replaces whatever the field held and checks nothing, null included. The setters share
 * no state and do not call one another, so they can run in any order. A field is only set once its
 * setter runs.
 */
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
 * Abstract and without instance fields or constructors, so its static methods are its only use.
 */
public abstract class PrivacyActivityMembersInjector implements MembersInjector {
  /**
   * Writes into the field named utils, not appUtils as in the photo-activity setters.
   */
  public static void injectUtils(CreateMasterPrivacyActivity instance,
      AppUtils utils) {
    instance.utils = utils;
  }

  /**
   * The activity holds this manager by reference, so later changes to it are seen there.
   */
  public static void injectCookieManager(CreateMasterPrivacyActivity instance,
      SessionCookieManager cookieManager) {
    instance.cookieManager = cookieManager;
  }

  public static void injectCatalogLoader(CreateMasterPrivacyActivity instance,
      CatalogLoader catalogLoader) {
    instance.catalogLoader = catalogLoader;
  }

  public static void injectLocationTracker(CreateMasterPrivacyActivity instance,
      LocationTracker locationTracker) {
    instance.locationTracker = locationTracker;
  }

  /**
   * Billing and payment go into two separate fields; setting one leaves the other as it was.
   */
  public static void injectBillingManager(CreateMasterPrivacyActivity instance,
      BillingManager billingManager) {
    instance.billingManager = billingManager;
  }

  public static void injectUserActionManager(CreateMasterPrivacyActivity instance,
      UserActionManager userActionManager) {
    instance.userActionManager = userActionManager;
  }

  public static void injectPaymentManager(CreateMasterPrivacyActivity instance,
      PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }

  public static void injectPhotoUploadPrompt(CreateMasterPrivacyActivity instance,
      PhotoUploadPrompt photoUploadPrompt) {
    instance.photoUploadPrompt = photoUploadPrompt;
  }

  /**
   * Like every setter here, returns nothing and leaves the other fields untouched.
   */
  public static void injectSessionManager(CreateMasterPrivacyActivity instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
