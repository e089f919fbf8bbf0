package app.ui.fragments;

import dagger.MembersInjector;

import app.payment.BillingManager;
import app.payment.PaymentManager;

/**
 * Static setters for MapFragment's injected fields. They assign the public fields directly.
 */
public abstract class MapFragmentInjector implements MembersInjector<MapFragment> {

  public static void injectLocationProvider(MapFragment instance,
      BillingManager locationProvider) {
    instance.locationProvider = locationProvider;
  }

  public static void injectMapSettings(MapFragment instance, PaymentManager mapSettings) {
    instance.mapSettings = mapSettings;
  }
}
