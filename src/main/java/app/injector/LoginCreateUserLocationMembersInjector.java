/*
 * Nine static setters fill LoginCreateUserLocationActivity's injected fields, each assigning one
 * argument to one field with no check, so a null argument is stored as it is. Every setter writes
 * a distinct field, so they can run in any order, and calling one twice keeps only the last value.
 * The class is abstract and holds no state, and the activity's target fields must stay public
 * because this class sits in another package.
 */
package app.injector;

import dagger.MembersInjector;

import app.util.AppUtils;

import app.catalog.CatalogLoader;

import app.net.SessionCookieManager;

import app.payment.BillingManager;

import app.event.SessionManager;

import app.payment.PaymentManager;

import app.solvedex.PhotoUploadPrompt;

import factories.IntFactory;

import app.users.actions.UserActionManager;

import ru.zendavex.ui.activity.login.LoginCreateUserLocationActivity;

public abstract class LoginCreateUserLocationMembersInjector implements MembersInjector {
    public static void injectAppUtils(LoginCreateUserLocationActivity activity, AppUtils appUtils) {
        activity.appUtils = appUtils; }
    public static void injectSessionCookieManager(LoginCreateUserLocationActivity activity, SessionCookieManager sessionCookieManager) {
        activity.sessionCookieManager = sessionCookieManager; }
    public static void injectCatalogLoader(LoginCreateUserLocationActivity activity, CatalogLoader catalogLoader) {
        activity.catalogLoader = catalogLoader; }
    public static void injectBillingManager(LoginCreateUserLocationActivity activity, BillingManager billingManager) {
        activity.billingManager = billingManager; }
    /**
     * The IntFactory is stored under the field name adapterFactory.
     */
    public static void injectAdapterFactory(LoginCreateUserLocationActivity activity, IntFactory adapterFactory) {
        activity.adapterFactory = adapterFactory; }
    public static void injectUserActionManager(LoginCreateUserLocationActivity activity, UserActionManager userActionManager) {
        activity.userActionManager = userActionManager; }
    /**
     * PaymentManager and BillingManager go into separate fields, each set by its own setter.
     */
    public static void injectPaymentManager(LoginCreateUserLocationActivity activity, PaymentManager paymentManager) {
        activity.paymentManager = paymentManager; }
    public static void injectPhotoUploadPrompt(LoginCreateUserLocationActivity activity, PhotoUploadPrompt photoUploadPrompt) {
        activity.photoUploadPrompt = photoUploadPrompt; }
    public static void injectSessionManager(LoginCreateUserLocationActivity activity, SessionManager sessionManager) {
        activity.sessionManager = sessionManager; }
}
