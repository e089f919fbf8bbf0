/*
 * Static setters that write each injected dependency into a LikesPageFragment field, one setter
 * per field, for Dagger's members injection.
 */
package app.sympathy;

import android.content.Context;

import dagger.MembersInjector;

import app.event.ProfileNavigator;

import app.payment.BillingManager;
import app.payment.PaymentManager;

import poll.SympathyVoter;

import api.ApiFactory;

import app.solvedex.MutualSympathyController;

public abstract class LikesPageMembersInjector implements MembersInjector<LikesPageFragment> {
    /**
     * getTitle reads appContext, so it must be injected before the title is requested.
     */
    public static void injectContext(LikesPageFragment instance, Context appContext) {
        instance.appContext = appContext;
    }

    /**
     * Stored as billingManager and passed to every startPayment call on the page.
     */
    public static void injectBillingManager(LikesPageFragment instance, BillingManager billingManager) {
        instance.billingManager = billingManager;
    }

    /**
     * onSympathy opens profiles through this navigator.
     */
    public static void injectUserActions(LikesPageFragment instance, ProfileNavigator userActions) {
        instance.userActions = userActions;
    }

    /**
     * Receives the payment callback from openPremiumPayment and starts every payment made on the
     * page.
     */
    public static void injectPaymentManager(LikesPageFragment instance,
            PaymentManager paymentManager) {
        instance.paymentManager = paymentManager;
    }

    /**
     * Carries the votes sent from onLikeClick.
     */
    public static void injectLikeApi(LikesPageFragment instance, SympathyVoter likeApi) {
        instance.likeApi = likeApi;
    }

    /**
     * Shown when a vote leaves both like values at 1.
     */
    public static void injectMatchNotifier(LikesPageFragment instance,
            MutualSympathyController matchNotifier) {
        instance.matchNotifier = matchNotifier;
    }

    /**
     * onCreateView passes this to the list view model factory, so it must be set before the view
     * is created.
     */
    public static void injectApiFactory(LikesPageFragment instance, ApiFactory apiFactory) {
        instance.apiFactory = apiFactory;
    }
}
