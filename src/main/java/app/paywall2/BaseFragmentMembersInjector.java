package app.paywall2;

import android.content.Context;

import dagger.MembersInjector;

import app.navigation.FragmentNavigator;

/**
 * Hilt setters for CloudPayPremiumFragment2: context goes into context13 and the navigator into
 * paywallPresenter.
 */
public abstract class BaseFragmentMembersInjector implements MembersInjector<CloudPayPremiumFragment2> {
    public static void injectContext(CloudPayPremiumFragment2 instance, Context context) {
        instance.context = context;
    }

    public static void injectViewModel(CloudPayPremiumFragment2 instance, FragmentNavigator viewModel) {
        instance.paywallPresenter = viewModel;
    }
}
