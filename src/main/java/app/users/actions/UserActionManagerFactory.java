/*
 * Builds a UserActionManager with no dependencies set; inject them before use.
 */
package app.users.actions;

import dagger.internal.Factory;

public abstract class UserActionManagerFactory implements Factory<UserActionManager> {
  public static UserActionManager create() {
    return new UserActionManager();
  }
}
