package app.injector;

import dagger.MembersInjector;

import app.util.AppUtils;

import app.payment.BillingManager;

import app.event.SessionManager;

import ru.zendavex.ui.activity.login.LoginAuthorizationActivity;

/**
 * Three plain assignments: AppUtils to utils, BillingManager to billingManager, SessionManager to
 * sessionManager.
 */
public abstract class LoginAuthorizationMembersInjector implements MembersInjector {
    public static void injectConfig(LoginAuthorizationActivity activity, AppUtils config) {
        activity.utils = config; }
    public static void injectSession(LoginAuthorizationActivity activity, BillingManager session) {
        activity.billingManager = session; }
    public static void injectRouter(LoginAuthorizationActivity activity, SessionManager router) {
        activity.sessionManager = router; }
}
