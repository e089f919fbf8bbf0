/*
 * Static setters that give LoginAuthorizationActivity its AppUtils, BillingManager and
 * SessionManager by writing straight to its fields. Each setter writes a different field, so the
 * call order does not matter, and a repeat call just overwrites the earlier value.
 */
package app.injector;

import dagger.MembersInjector;

import app.util.AppUtils;

import app.payment.BillingManager;

import app.event.SessionManager;

import ru.zendavex.ui.activity.login.LoginAuthorizationActivity;

public abstract class LoginAuthorizationMembersInjector implements MembersInjector {
    public static void injectUtils(LoginAuthorizationActivity activity, AppUtils utils) {
        activity.utils = utils; }
    public static void injectBillingManager(LoginAuthorizationActivity activity, BillingManager billingManager) {
        activity.billingManager = billingManager; }
    public static void injectSessionManager(LoginAuthorizationActivity activity, SessionManager sessionManager) {
        activity.sessionManager = sessionManager; }
}
