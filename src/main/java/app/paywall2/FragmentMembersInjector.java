package app.paywall2;

import android.content.Context;

import dagger.MembersInjector;

import app.navigation.FragmentNavigator;

/** Class 'CloudPayPremiumFragment' contains injection points. */
public abstract class FragmentMembersInjector implements MembersInjector<CloudPayPremiumFragment> {
  /**
   * The FragmentNavigator is stored as is in the field named billing.
   */
  public static void injectHelper(CloudPayPremiumFragment instance, FragmentNavigator helper) {
    instance.billing = helper;
  }

  /**
   * Assigns the field directly; each call overwrites the previous context.
   */
  public static void injectContext(CloudPayPremiumFragment instance, Context context) {
    instance.context = context;
  }
}
