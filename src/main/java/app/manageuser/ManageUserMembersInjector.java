package app.manageuser;

import app.users.actions.UserActionManager;

import dagger.MembersInjector;

public abstract class ManageUserMembersInjector implements MembersInjector<ManageUserFragment> {
  /**
   * Assigns the public field directly, so userActionManager must stay non-private.
   */
  public static void injectUserActionManager(ManageUserFragment instance, UserActionManager userActionManager) {
    instance.userActionManager = userActionManager;
  }
}
