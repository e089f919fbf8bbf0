package app.injector;

import dagger.MembersInjector;

import app.net.SessionCookieManager;

import ru.zendavex.ui.activity.login.PasswordReminderMainActivity;

/**
 * The single dependency, a SessionCookieManager, is stored in analytics3.
 */
public abstract class PasswordReminderMainMembersInjector implements MembersInjector {
    public static void injectSessionCookieManager(PasswordReminderMainActivity activity, SessionCookieManager sessionCookieManager) {
        activity.analytics3 = sessionCookieManager; }
}
