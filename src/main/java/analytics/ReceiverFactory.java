/*
 * Static factory that builds a bare receiver and leaves its fields for injection.
 */
package analytics;

import dagger.internal.Factory;

public abstract class ReceiverFactory implements Factory<InstallReferrerReceiver> {
  public static InstallReferrerReceiver create() {
    return new InstallReferrerReceiver();
  }
}
