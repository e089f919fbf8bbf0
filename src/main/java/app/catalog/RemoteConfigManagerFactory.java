/*
 * Creates RemoteConfigManager instances through its public no-argument constructor for the
 * dependency injection graph.
 */
package app.catalog;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public abstract class RemoteConfigManagerFactory implements Factory<RemoteConfigManager> {
  public static RemoteConfigManager newInstance() {
    return new RemoteConfigManager();
  }
}
