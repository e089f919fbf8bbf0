package app.myprofile;

import dagger.MembersInjector;

import app.payment.BillingManager;
import app.payment.PaymentManager;

import factories.IntFactory;

import app.event.SessionManager;

/**
 * Static setters for MainUserDataFragment's public fields. Method names follow the field names,
 * not the types; for example, injectSettingsStore assigns a BillingManager.
 */
public abstract class MainUserDataInjector implements MembersInjector {
  public static void injectSettingsStore(MainUserDataFragment instance,
      BillingManager settingsStore) {
    instance.settingsStore = settingsStore;
  }

  public static void injectAdapterFactory(MainUserDataFragment instance,
      IntFactory adapterFactory) {
    instance.adapterFactory = adapterFactory;
  }

  public static void injectProfileRepository(MainUserDataFragment instance,
      PaymentManager profileRepository) {
    instance.profileRepository = profileRepository;
  }

  public static void injectChangeTracker(MainUserDataFragment instance,
      SessionManager changeTracker) {
    instance.changeTracker = changeTracker;
  }
}
