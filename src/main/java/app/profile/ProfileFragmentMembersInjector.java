package app.profile;

import dagger.MembersInjector;

import app.event.SessionManager;
import app.navigation.FragmentNavigator;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.util.AppUtils;

public abstract class ProfileFragmentMembersInjector implements MembersInjector<ProfileFragment> {

    public static void injectSupportNavigator(ProfileFragment instance, AppUtils supportNavigator) {
        instance.supportNavigator = supportNavigator;
    }

    public static void injectPaymentSource(ProfileFragment instance, BillingManager paymentSource) {
        instance.paymentSource = paymentSource;
    }

    public static void injectPaymentHandler(ProfileFragment instance, PaymentManager paymentHandler) {
        instance.paymentHandler = paymentHandler;
    }

    public static void injectFeedbackLauncher(ProfileFragment instance, FragmentNavigator feedbackLauncher) {
        instance.feedbackLauncher = feedbackLauncher;
    }

    public static void injectProfileManager(ProfileFragment instance, SessionManager profileManager) {
        instance.profileManager = profileManager;
    }
}
