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
 * Each setter assigns without checks. Target fields follow neither parameter nor method names.
 */
public abstract class LoginSocialAuthorizationMembersInjector implements MembersInjector {
    public static void injectRouter(LoginSocialAuthorizationActivity activity, ServerApi router) {
        activity.apiClient = router; }
    public static void injectSocialToken(LoginSocialAuthorizationActivity activity, AnalyticsTracker socialToken) {
        activity.analyticsTracker = socialToken; }
    public static void injectConfig(LoginSocialAuthorizationActivity activity, AppUtils config) {
        // The AppUtils goes to authHelper, and the SessionCookieManager below to
        // webSessionManager.
        activity.authHelper = config; }
    public static void injectUserProfile(LoginSocialAuthorizationActivity activity, SessionCookieManager userProfile) {
        activity.webSessionManager = userProfile; }
    public static void injectSession(LoginSocialAuthorizationActivity activity, BillingManager session) {
        activity.userSession = session; }
    /**
     * The BlockManager passed as settings ends up in progressController.
     */
    public static void injectSettings(LoginSocialAuthorizationActivity activity, BlockManager settings) {
        activity.progressController = settings; }
}
