/*
 * Writes a SessionManager into the fragment's public field; this direct assignment requires that
 * field to stay non-private.
 */
package app.account.ui;

import app.event.SessionManager;

import dagger.MembersInjector;

public abstract class AssignPasswordFragment_MembersInjector implements MembersInjector<AssignPasswordFragment> {
    public static void injectSessionManager(AssignPasswordFragment assignPasswordFragment, SessionManager sessionManager) {
        assignPasswordFragment.sessionManager = sessionManager;
    }
}
