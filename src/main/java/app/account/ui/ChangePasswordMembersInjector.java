package app.account.ui;

import app.event.SessionManager;

import dagger.MembersInjector;

public abstract class ChangePasswordMembersInjector implements MembersInjector {
    public static void injectSessionManager(ChangePasswordFragment changePasswordFragment,
            SessionManager sessionManager) {
        // Assigns the field directly, so sessionManager must stay non-private.
        changePasswordFragment.sessionManager = sessionManager;
    }
}
