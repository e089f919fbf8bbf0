/*
 * Creates a SympathyFragment through its plain constructor, with no fields set.
 */
package app.inject;

import dagger.internal.Factory;

public abstract class SympathyFragmentFactory implements Factory<SympathyFragment> {
  public static SympathyFragment create() {
    return new SympathyFragment();
  }
}
