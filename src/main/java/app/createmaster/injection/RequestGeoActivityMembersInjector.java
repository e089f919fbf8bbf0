package app.createmaster.injection;

import dagger.MembersInjector;

import app.geo2.LocationTracker;

import ru.zendavex.ui.activity.createmaster.CreateMasterRequestGeoActivity;

public abstract class RequestGeoActivityMembersInjector implements MembersInjector {
  /**
   * Writes the tracker into the public locationTracker field, replacing any earlier value.
   */
  public static void injectLocationTracker(CreateMasterRequestGeoActivity instance,
      LocationTracker locationTracker) {
    instance.locationTracker = locationTracker;
  }
}
