package app.injector;

import dagger.MembersInjector;

import app.util.AppUtils;

import app.net.SessionCookieManager;

import app.event.PushTokenManager;

import app.payment.BillingManager;

import ru.zendavex.ui.activity.login.PasswordReminderNewActivity;

/**
 * Field names differ from the types here. The AppUtils goes to statusNotifier and
 * the SessionCookieManager to analytics4.
 */
public abstract class PasswordReminderNewMembersInjector implements MembersInjector {
    public static void injectAppUtils(PasswordReminderNewActivity activity, AppUtils appUtils) {
        activity.statusNotifier = appUtils; }
    public static void injectSessionCookieManager(PasswordReminderNewActivity activity, SessionCookieManager sessionCookieManager) {
        activity.analytics4 = sessionCookieManager; }
    /**
     * The PushTokenManager lands in userSession, and the BillingManager below goes to navigator.
     */
    public static void injectPushTokenManager(PasswordReminderNewActivity activity, PushTokenManager pushTokenManager) {
        activity.userSession = pushTokenManager; }
    public static void injectBillingManager(PasswordReminderNewActivity activity, BillingManager billingManager) {
        activity.navigator = billingManager; }
}
