/*
 * Gives each dependency of SympathyFragment its own static setter, which writes the argument
 * straight into the matching field of the given instance with no check, so a null argument simply
 * leaves that field null. The setters share no state and may be called in any order, since each
 * one touches only its own field.
 */
package app.sympathy;

import android.content.Context;

import dagger.MembersInjector;

import api.ApiFactory;
import app.event.ProfileNavigator;
import app.solvedex.MutualSympathyController;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import poll.SympathyVoter;

/**
 * Static setters that each store one dependency in a field of SympathyFragment.
 */
public abstract class FieldInjector implements MembersInjector<SympathyFragment> {

    public static void injectAppContext(SympathyFragment instance, Context appContext) {
        instance.appContext = appContext;
    }

    public static void injectPaymentManager(SympathyFragment instance, PaymentManager paymentManager) {
        instance.paymentManager = paymentManager;
    }

    public static void injectProfileOpener(SympathyFragment instance, ProfileNavigator profileOpener) {
        instance.profileOpener = profileOpener;
    }

    public static void injectBillingManager(SympathyFragment instance, BillingManager billingManager) {
        instance.billingManager = billingManager;
    }

    public static void injectMatchNotifier(SympathyFragment instance, MutualSympathyController matchNotifier) {
        instance.matchNotifier = matchNotifier;
    }

    public static void injectApiFactory(SympathyFragment instance, ApiFactory apiFactory) {
        instance.apiFactory = apiFactory;
    }

    public static void injectLikeService(SympathyFragment instance, SympathyVoter likeService) {
        instance.likeService = likeService;
    }

}
