/*
 * Creates FragmentNavigator with its no-argument constructor; the injected fields are not set
 * here.
 */
package app.navigation;

import dagger.internal.Factory;

public abstract class FragmentNavigator_Factory
    implements Factory<FragmentNavigator> {
  public static FragmentNavigator create() {
    return new FragmentNavigator();
  }
}
