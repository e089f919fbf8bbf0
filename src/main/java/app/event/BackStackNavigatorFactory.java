/*
 * Builds a BackStackNavigator with its injected fields still unset.
 */
package app.event;

import dagger.internal.Factory;

public abstract class BackStackNavigatorFactory implements Factory<BackStackNavigator> {
  public static BackStackNavigator newInstance() {
    return new BackStackNavigator();
  }
}
