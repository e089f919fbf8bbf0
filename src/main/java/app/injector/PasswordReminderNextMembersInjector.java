package app.injector;

import dagger.MembersInjector;

import app.api.ServerApi;

import app.net.SessionCookieManager;

import ru.zendavex.ui.activity.login.PasswordReminderNextActivity;

/**
 * Two plain assignments: the ServerApi goes to authService and the SessionCookieManager to
 * analytics5.
 */
public abstract class PasswordReminderNextMembersInjector implements MembersInjector {
    public static void injectRouter(PasswordReminderNextActivity activity, ServerApi router) {
        activity.authService = router; }
    public static void injectUserProfile(PasswordReminderNextActivity activity, SessionCookieManager userProfile) {
        activity.analytics5 = userProfile; }
}
