package app.account.ui;

import dagger.MembersInjector;

import app.event.SessionManager;

public abstract class PresenterMembersInjector implements MembersInjector<ChangeEmailFragment> {
  /**
   * Assigns the field directly, so sessionManager must stay accessible from this package.
   */
  public static void injectSessionManager(ChangeEmailFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
