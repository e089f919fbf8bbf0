/*
 * Static setters that copy a navigator and a context into the matching fields of a
 * CloudPayPremiumFragment; the abstract class itself declares no injectMembers.
 */
package app.paywall2;

import android.content.Context;

import dagger.MembersInjector;

import app.navigation.FragmentNavigator;

/** Class 'CloudPayPremiumFragment' contains injection points. */
public abstract class FragmentMembersInjector implements MembersInjector<CloudPayPremiumFragment> {
  /**
   * Each setter writes the field directly, overwriting any earlier value.
   */
  public static void injectNavigator(CloudPayPremiumFragment instance, FragmentNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectContext(CloudPayPremiumFragment instance, Context context) {
    instance.context = context;
  }
}
