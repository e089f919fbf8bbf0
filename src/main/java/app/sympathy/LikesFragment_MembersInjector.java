package app.sympathy;

import dagger.MembersInjector;

import api.ApiFactory;

import app.event.ProfileNavigator;

import app.payment.BillingManager;
import app.payment.PaymentManager;

/**
 * Static setters for LikesFragment's public fields. These fields stay null until injection runs,
 * which InjectableFragmentBaseC starts from onAttach.
 */
public abstract class LikesFragment_MembersInjector implements MembersInjector<LikesFragment> {

    public static void injectPremiumSource(LikesFragment instance, BillingManager premiumSource) {
        instance.premiumSource = premiumSource;
    }

    public static void injectRepository(LikesFragment instance, ProfileNavigator repository) {
        instance.likesRepository = repository;
    }

    public static void injectPaymentNavigator(LikesFragment instance, PaymentManager paymentNavigator) {
        instance.paymentNavigator = paymentNavigator;
    }

    public static void injectViewModelFactory(LikesFragment instance, ApiFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
