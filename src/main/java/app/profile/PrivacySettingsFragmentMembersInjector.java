package app.profile;

import dagger.MembersInjector;

import analytics.AnalyticsTracker;
import app.api.ServerApi;
import app.di.TaskExecutor;
import app.payment.BillingManager;
import app.payment.PaymentManager;

public abstract class PrivacySettingsFragmentMembersInjector implements MembersInjector<PrivacySettingsFragment> {

    /**
     * This parameter is the ServerApi, despite the paymentManager name.
     */
    public static void injectPaymentManager(PrivacySettingsFragment instance, ServerApi paymentManager) {
        instance.paymentManager = paymentManager;
    }

    public static void injectAnalytics(PrivacySettingsFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectBackgroundExecutor(PrivacySettingsFragment instance, TaskExecutor backgroundExecutor) {
        instance.backgroundExecutor = backgroundExecutor;
    }

    public static void injectPaymentContext(PrivacySettingsFragment instance, BillingManager paymentContext) {
        instance.paymentContext = paymentContext;
    }

    public static void injectPaymentLauncher(PrivacySettingsFragment instance, PaymentManager paymentLauncher) {
        instance.paymentLauncher = paymentLauncher;
    }
}
