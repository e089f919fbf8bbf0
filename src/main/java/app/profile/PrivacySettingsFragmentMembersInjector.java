/*
 * Static setters that write each dependency into the matching public injected field of
 * PrivacySettingsFragment, one method for each of its five injected fields. They assign the
 * reference as given, with no null check and no other side effect, so they can run in any order as
 * long as this happens before the fields are read.
 */
package app.profile;

import dagger.MembersInjector;

import analytics.AnalyticsTracker;
import app.api.ServerApi;
import app.di.TaskExecutor;
import app.payment.BillingManager;
import app.payment.PaymentManager;

public abstract class PrivacySettingsFragmentMembersInjector implements MembersInjector<PrivacySettingsFragment> {

    public static void injectServerApi(PrivacySettingsFragment instance, ServerApi serverApi) {
        instance.serverApi = serverApi;
    }

    public static void injectAnalytics(PrivacySettingsFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectBackgroundExecutor(PrivacySettingsFragment instance, TaskExecutor backgroundExecutor) {
        instance.backgroundExecutor = backgroundExecutor;
    }

    public static void injectBillingManager(PrivacySettingsFragment instance, BillingManager billingManager) {
        instance.billingManager = billingManager;
    }

    public static void injectPaymentManager(PrivacySettingsFragment instance, PaymentManager paymentManager) {
        instance.paymentManager = paymentManager;
    }
}
