/*
 * Dagger factory that returns a new UserHomePopups with no fields injected yet.
 */
package app.solvedex;

import dagger.internal.Factory;

public abstract class UserHomePopupsFactory implements Factory {

  public static UserHomePopups create() {
    return new UserHomePopups();
  }
}
