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

/**
 * Static setters, one per injected field of LoginCreateUserLocationActivity. Each only assigns, so
 * a null argument is stored as is.
 */
public abstract class LoginCreateUserLocationMembersInjector implements MembersInjector {
    /**
     * Method and parameter names do not match the target field. injectConfig fills appUtils,
     * injectSession fills catalogLoader, and injectRouter fills sessionManager. Wire by field, not
     * by name.
     */
    public static void injectConfig(LoginCreateUserLocationActivity activity, AppUtils config) {
        activity.appUtils = config; }
    public static void injectUserProfile(LoginCreateUserLocationActivity activity, SessionCookieManager userProfile) {
        activity.sessionCookieManager = userProfile; }
    public static void injectSession(LoginCreateUserLocationActivity activity, CatalogLoader session) {
        activity.catalogLoader = session; }
    public static void injectFeatures(LoginCreateUserLocationActivity activity, BillingManager features) {
        activity.billingManager = features; }
    public static void injectTracker(LoginCreateUserLocationActivity activity, IntFactory tracker) {
        activity.adapterFactory = tracker; }
    public static void injectAccount(LoginCreateUserLocationActivity activity, UserActionManager account) {
        activity.userActionManager = account; }
    public static void injectPhotos(LoginCreateUserLocationActivity activity, PaymentManager photos) {
        activity.paymentManager = photos; }
    public static void injectStorage(LoginCreateUserLocationActivity activity, PhotoUploadPrompt storage) {
        activity.photoUploadPrompt = storage; }
    public static void injectRouter(LoginCreateUserLocationActivity activity, SessionManager router) {
        activity.sessionManager = router; }
}
