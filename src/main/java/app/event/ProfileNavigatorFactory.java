/*
 * Static factory that builds a ProfileNavigator with none of its fields injected.
 */
package app.event;

import dagger.internal.Factory;

public abstract class ProfileNavigatorFactory implements Factory<ProfileNavigator> {
  public static ProfileNavigator newInstance() {
    return new ProfileNavigator();
  }
}
