/*
 * Creates a ViewsFragment through its plain constructor, with no fields set.
 */
package app.inject;

import dagger.internal.Factory;

public abstract class ViewsFragmentFactory implements Factory<ViewsFragment> {
  public static ViewsFragment create() {
    return new ViewsFragment();
  }
}
