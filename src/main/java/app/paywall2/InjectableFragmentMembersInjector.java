/*
 * Static setter that assigns an AppUtils instance directly to a RateAppPromoFragment's
 * ratingHelper field, without any checks.
 */
package app.paywall2;

import dagger.MembersInjector;

import app.util.AppUtils;

public abstract class InjectableFragmentMembersInjector implements MembersInjector<RateAppPromoFragment> {
  public static void injectRatingHelper(RateAppPromoFragment instance, AppUtils appUtils) {
    instance.ratingHelper = appUtils;
  }
}
