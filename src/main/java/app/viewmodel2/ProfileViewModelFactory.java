package app.viewmodel2;

import dagger.internal.Factory;

public abstract class ProfileViewModelFactory implements Factory {

  /**
   * Returns an instance whose serverApi and taskExecutor are still null until the members injector
   * runs.
   */
  public static ProfileViewModel newInstance() {
    return new ProfileViewModel();
  }
}
