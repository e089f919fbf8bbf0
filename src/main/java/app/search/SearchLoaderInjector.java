/*
 * Provides static setters that write each dependency straight into SearchLoader's public fields,
 * because the loader's constructor does not receive them.
 */
package app.search;

import android.content.Context;

import dagger.MembersInjector;

import app.catalog.RemoteConfigManager;
import app.api.ServerApi;
import app.geo2.LocationTracker;

/**
 * Injector class for SearchLoader, responsible for injecting dependencies
 * into the SearchLoader instance using Hilt.
 */
public abstract class SearchLoaderInjector implements MembersInjector<SearchLoader> {
  /**
   * load2 calls profileService for every page in every mode, so it must be set before the first
   * load.
   */
  public static void injectProfileService(SearchLoader searchLoader,
      ServerApi profileService) {
    searchLoader.profileService = profileService;
  }

  /**
   * load2 uses the context for the failure message string and, outside mode 2, for Glide avatar
   * preloading.
   */
  public static void injectContext(SearchLoader searchLoader, Context context) {
    searchLoader.context = context;
  }

  public static void injectRemoteConfig(SearchLoader searchLoader,
      RemoteConfigManager remoteConfig) {
    searchLoader.remoteConfig = remoteConfig;
  }

  /**
   * load2 consults the tracker only when filter.showNearMe is set; a null location or a zero
   * coordinate sends gmap=1 instead of lon and lat.
   */
  public static void injectLocationProvider(SearchLoader searchLoader,
      LocationTracker locationProvider) {
    searchLoader.locationProvider = locationProvider;
  }
}
