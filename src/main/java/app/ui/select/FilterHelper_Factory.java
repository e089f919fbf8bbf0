package app.ui.select;

import dagger.internal.Factory;

public abstract class FilterHelper_Factory implements Factory<FilterHelper> {
  /**
   * Creates a FilterHelper with its table already filled. fragmentNavigator is set separately.
   */
  public static FilterHelper newFilterHelper() {
    return new FilterHelper();
  }
}
