/*
 * Creates a bare LocationTracker whose fields the members injector must still fill.
 */
package app.geo2;

import dagger.internal.Factory;

public abstract class LocationTrackerFactory implements Factory<LocationTracker> {
  public static LocationTracker create() {
    return new LocationTracker();
  }

}
