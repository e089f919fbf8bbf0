/*
 * Assigns each dependency of VipChatCloudFragment straight into its matching field, with one
 * static setter per field and six in all. The class is abstract, and only its static methods are
 * used, so each target field must stay visible to this package. Renaming a field means changing
 * its setter here too.
 */
package app.paywall2;

import android.content.Context;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

import app.api.ServerApi;
import app.di.TaskExecutor;
import app.payment.BillingManager;
import app.payment.PaymentManager;

/**
 * Static setters for VipChatCloudFragment fields.
 */
public abstract class ChatFragmentMembersInjector implements MembersInjector<VipChatCloudFragment> {
  /**
   * There is no null check, so whatever is passed, including null, becomes the field value.
   */
  public static void injectPaymentRepository(VipChatCloudFragment instance, ServerApi paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectAnalytics(VipChatCloudFragment instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectAppContext(VipChatCloudFragment instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectTaskRunner(VipChatCloudFragment instance,
      TaskExecutor taskRunner) {
    instance.taskRunner = taskRunner;
  }

  public static void injectBillingManager(VipChatCloudFragment instance,
      BillingManager billingManager) {
    instance.billingManager = billingManager;
  }

  public static void injectPaymentCallbackHolder(VipChatCloudFragment instance,
      PaymentManager paymentCallbackHolder) {
    instance.paymentCallbackHolder = paymentCallbackHolder;
  }
}
