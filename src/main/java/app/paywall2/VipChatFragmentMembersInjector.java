package app.paywall2;

import android.content.Context;

import dagger.MembersInjector;

import app.navigation.FragmentNavigator;

/**
 * Hilt setters for RalraRioPremiumFragment: context goes into context12 and the navigator into
 * subscriptionController.
 */
public abstract class VipChatFragmentMembersInjector implements MembersInjector<RalraRioPremiumFragment> {
    public static void injectContext(RalraRioPremiumFragment instance, Context context) {
        instance.context12 = context;
    }

    public static void injectViewModel(RalraRioPremiumFragment instance, FragmentNavigator viewModel) {
        instance.subscriptionController = viewModel;
    }
}
