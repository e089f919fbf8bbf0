/*
 * Builds a new PushNotificationHelper whose injected fields are still unset.
 */
package app.notify;

import dagger.internal.Factory;

public abstract class PushNotificationHelperFactory implements Factory<PushNotificationHelper> {
  public static PushNotificationHelper newInstance() {
    return new PushNotificationHelper();
  }
}
