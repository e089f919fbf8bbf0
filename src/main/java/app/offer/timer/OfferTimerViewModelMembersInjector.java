/*
 * Static helpers assign the session, remote config and preferences dependencies to the matching
 * public fields of a given view model. They must run before isOfferAvailable or startTimer, which
 * read these fields.
 */
package app.offer.timer;

import dagger.MembersInjector;

import app.api.ServerApi;
import app.catalog.AppPreferences;
import app.catalog.RemoteConfigManager;

public abstract class OfferTimerViewModelMembersInjector implements MembersInjector<OfferTimerViewModel> {

  public static void injectUserSession(OfferTimerViewModel instance, ServerApi userSession) {
    instance.userSession = userSession;
  }

  public static void injectPremiumPolicy(OfferTimerViewModel instance,
      RemoteConfigManager premiumPolicy) {
    instance.premiumPolicy = premiumPolicy;
  }

  public static void injectOfferStore(OfferTimerViewModel instance, AppPreferences settings) {
    instance.settings = settings;
  }
}
