package app.manageuser;

import app.users.actions.UserActionManager;

import dagger.MembersInjector;

public abstract class ManageUserMembersInjector implements MembersInjector<ManageUserFragment> {
  /**
   * Assigns the public field directly, so presenter must stay non-private.
   */
  public static void injectPresenter(ManageUserFragment instance, UserActionManager presenter) {
    instance.presenter = presenter;
  }
}
