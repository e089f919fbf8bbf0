/*
 * Static setters write an injected Context into RalraRioPremiumFragment.appContext and a
 * FragmentNavigator into its navigator field, so both fields must be reachable from this package.
 */
package app.paywall2;

import android.content.Context;

import dagger.MembersInjector;

import app.navigation.FragmentNavigator;

/**
 * Hilt setters for RalraRioPremiumFragment.
 */
public abstract class VipChatFragmentMembersInjector implements MembersInjector<RalraRioPremiumFragment> {
    public static void injectAppContext(RalraRioPremiumFragment instance, Context appContext) {
        instance.appContext = appContext;
    }

    public static void injectNavigator(RalraRioPremiumFragment instance, FragmentNavigator navigator) {
        instance.navigator = navigator;
    }
}
