package app.account.ui;

import dagger.MembersInjector;

import app.event.SessionManager;

public abstract class PresenterMembersInjector implements MembersInjector<ChangeEmailFragment> {
  /**
   * Assigns the field directly, so accountService must stay accessible from this package.
   */
  public static void injectPresenter(ChangeEmailFragment instance,
      SessionManager accountService) {
    instance.accountService = accountService;
  }
}
