/*
 * Dagger members-injector helper whose static injectAppUtils assigns the supplied AppUtils to the
 * fragment's public appUtils field.
 */
package app.subscription.cancel;

import dagger.MembersInjector;

import app.util.AppUtils;

public abstract class UnsubscribeDoneMembersInjector implements MembersInjector<UnsubscribeDoneFragment> {
  public static void injectAppUtils(UnsubscribeDoneFragment instance, AppUtils appUtils) {
    instance.appUtils = appUtils;
  }
}
