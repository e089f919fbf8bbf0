/*
 * Fills LoginSocialAuthorizationActivity's six injected fields through static setters, one field
 * per setter, so they can run in any order and a null argument is stored unchanged.
 */
package app.injector;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

import app.util.AppUtils;

import app.api.ServerApi;

import app.net.SessionCookieManager;

import app.payment.BillingManager;

import app.blocks.BlockManager;

import ru.zendavex.ui.activity.login.LoginSocialAuthorizationActivity;

/**
 * Each setter assigns without checks.
 */
public abstract class LoginSocialAuthorizationMembersInjector implements MembersInjector {
    public static void injectApiClient(LoginSocialAuthorizationActivity activity, ServerApi apiClient) {
        activity.apiClient = apiClient; }
    public static void injectAnalyticsTracker(LoginSocialAuthorizationActivity activity, AnalyticsTracker analyticsTracker) {
        activity.analyticsTracker = analyticsTracker; }
    public static void injectAppUtils(LoginSocialAuthorizationActivity activity, AppUtils appUtils) {
        activity.appUtils = appUtils; }
    /**
     * The SessionCookieManager is stored in a field named webSessionManager, so the field name
     * differs from its type.
     */
    public static void injectWebSessionManager(LoginSocialAuthorizationActivity activity, SessionCookieManager webSessionManager) {
        activity.webSessionManager = webSessionManager; }
    /**
     * The BillingManager goes to the activity's userSession field, not to a field named
     * billingManager, so activity code reaches it through userSession.
     */
    public static void injectBillingManager(LoginSocialAuthorizationActivity activity, BillingManager billingManager) {
        activity.userSession = billingManager; }
    public static void injectBlockManager(LoginSocialAuthorizationActivity activity, BlockManager blockManager) {
        activity.blockManager = blockManager; }
}
