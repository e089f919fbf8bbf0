package app.viewmodel;

import dagger.internal.Factory;

public abstract class FilterViewModel_Factory implements Factory<g> {
  /**
   * Neither dependency is passed here, so both fields start null.
   */
  public static g newInstance() {
    return new g();
  }
}
