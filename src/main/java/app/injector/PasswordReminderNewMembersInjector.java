package app.injector;

import dagger.MembersInjector;

import app.util.AppUtils;

import app.net.SessionCookieManager;

import app.event.PushTokenManager;

import app.payment.BillingManager;

import ru.zendavex.ui.activity.login.PasswordReminderNewActivity;

/**
 * Field names differ from both types and parameters here. The AppUtils goes to statusNotifier and
 * the SessionCookieManager to analytics4.
 */
public abstract class PasswordReminderNewMembersInjector implements MembersInjector {
    public static void injectConfig(PasswordReminderNewActivity activity, AppUtils config) {
        activity.statusNotifier = config; }
    public static void injectUserProfile(PasswordReminderNewActivity activity, SessionCookieManager userProfile) {
        activity.analytics4 = userProfile; }
    /**
     * The PushTokenManager lands in userSession, and the BillingManager below goes to navigator.
     */
    public static void injectValidator(PasswordReminderNewActivity activity, PushTokenManager validator) {
        activity.userSession = validator; }
    public static void injectSession(PasswordReminderNewActivity activity, BillingManager session) {
        activity.navigator = session; }
}
