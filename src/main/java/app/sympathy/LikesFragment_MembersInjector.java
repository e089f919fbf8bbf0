/*
 * Static setters store a BillingManager, ProfileNavigator, PaymentManager or ApiFactory into the
 * matching public field of a LikesFragment. They only assign, so the fragment's payment, profile
 * and list-loading code needs them called before use, and a null argument is stored as it is.
 */
package app.sympathy;

import dagger.MembersInjector;

import api.ApiFactory;

import app.event.ProfileNavigator;

import app.payment.BillingManager;
import app.payment.PaymentManager;

public abstract class LikesFragment_MembersInjector implements MembersInjector<LikesFragment> {

    public static void injectBillingManager(LikesFragment instance, BillingManager billingManager) {
        instance.billingManager = billingManager;
    }

    public static void injectProfileNavigator(LikesFragment instance, ProfileNavigator profileNavigator) {
        instance.profileNavigator = profileNavigator;
    }

    public static void injectPaymentManager(LikesFragment instance, PaymentManager paymentManager) {
        instance.paymentManager = paymentManager;
    }

    public static void injectApiFactory(LikesFragment instance, ApiFactory apiFactory) {
        instance.apiFactory = apiFactory;
    }
}
