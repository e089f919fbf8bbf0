/*
 * Builds a FilterViewModel with no arguments; fields are injected separately.
 */
package app.viewmodel;

import dagger.internal.Factory;

public abstract class FilterViewModel_Factory implements Factory<FilterViewModel> {
  public static FilterViewModel newInstance() {
    return new FilterViewModel();
  }
}
