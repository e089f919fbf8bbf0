/*
 * Static setters for PasswordReminderNextActivity that write distinct fields, so either can run
 * first; neither checks for null, and a repeat call replaces the earlier value.
 */
package app.injector;

import dagger.MembersInjector;

import app.api.ServerApi;

import app.net.SessionCookieManager;

import ru.zendavex.ui.activity.login.PasswordReminderNextActivity;

/**
 * Two plain assignments: the ServerApi goes to authService and the SessionCookieManager to
 * sessionCookieManager.
 */
public abstract class PasswordReminderNextMembersInjector implements MembersInjector {
    /**
     * The field authService holds a ServerApi, the same type that
     * LoginSocialAuthorizationMembersInjector stores as apiClient.
     */
    public static void injectAuthService(PasswordReminderNextActivity activity, ServerApi authService) {
        activity.authService = authService; }
    public static void injectSessionCookieManager(PasswordReminderNextActivity activity, SessionCookieManager sessionCookieManager) {
        activity.sessionCookieManager = sessionCookieManager; }
}
