/*
 * Its one static setter writes the given SessionCookieManager into the activity's
 * sessionCookieManager field, replacing any earlier value and storing null unchanged.
 */
package app.injector;

import dagger.MembersInjector;

import app.net.SessionCookieManager;

import ru.zendavex.ui.activity.login.PasswordReminderMainActivity;

/**
 * The single dependency is a SessionCookieManager.
 */
public abstract class PasswordReminderMainMembersInjector implements MembersInjector {
    public static void injectSessionCookieManager(PasswordReminderMainActivity activity, SessionCookieManager sessionCookieManager) {
        activity.sessionCookieManager = sessionCookieManager; }
}
