/*
 * Each static method stores one argument into the matching LocationTracker field without checks;
 * hasCoarseLocationPermission reads context, handleLocation reads preferences, and notifyLocation
 * reads executor.
 */
package app.geo2;

import android.content.Context;

import dagger.MembersInjector;

import app.catalog.AppPreferences;
import app.di.TaskExecutor;

public abstract class LocationTrackerMembersInjector implements MembersInjector<LocationTracker> {
  public static void injectExecutor(LocationTracker instance, TaskExecutor executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(LocationTracker instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectContext(LocationTracker instance, Context context) {
    instance.context = context;
  }
}
