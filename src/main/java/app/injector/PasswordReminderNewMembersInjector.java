/*
 * Four static setters fill PasswordReminderNewActivity's fields, each writing a different one, so
 * their order does not matter and a second call to the same setter overwrites the first value.
 */
package app.injector;

import dagger.MembersInjector;

import app.util.AppUtils;

import app.net.SessionCookieManager;

import app.event.PushTokenManager;

import app.payment.BillingManager;

import ru.zendavex.ui.activity.login.PasswordReminderNewActivity;

/**
 * Each setter assigns without checks. The BillingManager goes to navigator.
 */
public abstract class PasswordReminderNewMembersInjector implements MembersInjector {
    public static void injectAppUtils(PasswordReminderNewActivity activity, AppUtils appUtils) {
        activity.appUtils = appUtils; }
    public static void injectSessionCookieManager(PasswordReminderNewActivity activity, SessionCookieManager sessionCookieManager) {
        activity.sessionCookieManager = sessionCookieManager; }
    public static void injectPushTokenManager(PasswordReminderNewActivity activity, PushTokenManager pushTokenManager) {
        activity.pushTokenManager = pushTokenManager; }
    /**
     * Activity code that needs billing must read navigator, because this injector writes no
     * billingManager field.
     */
    public static void injectBillingManager(PasswordReminderNewActivity activity, BillingManager billingManager) {
        activity.navigator = billingManager; }
}
