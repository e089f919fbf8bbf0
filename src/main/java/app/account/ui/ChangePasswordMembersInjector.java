package app.account.ui;

import app.event.SessionManager;

import dagger.MembersInjector;

public abstract class ChangePasswordMembersInjector implements MembersInjector {
    public static void injectNavigator(ChangePasswordFragment changePasswordFragment,
            SessionManager sessionManager) {
        // Assigns the field directly, so authNavigator must stay non-private.
        changePasswordFragment.authNavigator = sessionManager;
    }
}
