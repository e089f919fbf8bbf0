/*
 * Static setters write an injected Context and FragmentNavigator straight into a
 * CloudPayPremiumFragment2's fields, so those fields must be reachable from this package; the
 * abstract class holds no state.
 */
package app.paywall2;

import android.content.Context;

import dagger.MembersInjector;

import app.navigation.FragmentNavigator;

/**
 * Hilt setters for CloudPayPremiumFragment2.
 */
public abstract class BaseFragmentMembersInjector implements MembersInjector<CloudPayPremiumFragment2> {
    public static void injectContext(CloudPayPremiumFragment2 instance, Context context) {
        instance.context = context;
    }

    public static void injectNavigator(CloudPayPremiumFragment2 instance, FragmentNavigator navigator) {
        instance.navigator = navigator;
    }
}
