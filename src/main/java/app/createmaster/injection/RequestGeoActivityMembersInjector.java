package app.createmaster.injection;

import dagger.MembersInjector;

import app.geo2.LocationTracker;

import ru.zendavex.ui.activity.createmaster.CreateMasterRequestGeoActivity;

public abstract class RequestGeoActivityMembersInjector implements MembersInjector {
  /**
   * Writes the tracker into the public geoHelper field, replacing any earlier value.
   */
  public static void injectGeoHelper(CreateMasterRequestGeoActivity instance,
      LocationTracker geoHelper) {
    instance.geoHelper = geoHelper;
  }
}
