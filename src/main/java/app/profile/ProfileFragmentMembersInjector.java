/*
 * Static setters that write each dependency into the matching public injected field of
 * ProfileFragment, one method for each of the five injected fields the fragment declares.
 * References are assigned as given, with no null check and no other side effect, so call order
 * among them does not matter.
 */
package app.profile;

import dagger.MembersInjector;

import app.event.SessionManager;
import app.navigation.FragmentNavigator;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.util.AppUtils;

public abstract class ProfileFragmentMembersInjector implements MembersInjector<ProfileFragment> {

    public static void injectAppUtils(ProfileFragment instance, AppUtils appUtils) {
        instance.appUtils = appUtils;
    }

    public static void injectPaymentSource(ProfileFragment instance, BillingManager paymentSource) {
        instance.paymentSource = paymentSource;
    }

    public static void injectPaymentHandler(ProfileFragment instance, PaymentManager paymentHandler) {
        instance.paymentHandler = paymentHandler;
    }

    public static void injectFragmentNavigator(ProfileFragment instance, FragmentNavigator fragmentNavigator) {
        instance.fragmentNavigator = fragmentNavigator;
    }

    public static void injectSessionManager(ProfileFragment instance, SessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
