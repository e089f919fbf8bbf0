package app.paywall2;

import android.content.Context;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

import app.api.ServerApi;
import app.di.TaskExecutor;
import app.payment.BillingManager;
import app.payment.PaymentManager;

/**
 * Static setters for VipChatCloudFragment fields. Parameter and method names do not match the field
 * set. For example, injectViewModel stores a BillingManager into billingManager.
 */
public abstract class ChatFragmentMembersInjector implements MembersInjector<VipChatCloudFragment> {
  public static void injectPaymentManager(VipChatCloudFragment instance, ServerApi paymentManager) {
    instance.paymentRepository = paymentManager;
  }

  public static void injectEventSource(VipChatCloudFragment instance,
      AnalyticsTracker eventSource) {
    instance.analytics = eventSource;
  }

  public static void injectContext(VipChatCloudFragment instance, Context context) {
    instance.appContext = context;
  }

  public static void injectRequestManager(VipChatCloudFragment instance,
      TaskExecutor requestManager) {
    instance.taskRunner = requestManager;
  }

  public static void injectViewModel(VipChatCloudFragment instance,
      BillingManager viewModel) {
    instance.configManager = viewModel;
  }

  public static void injectPaymentService(VipChatCloudFragment instance,
      PaymentManager paymentService) {
    instance.paymentCallbackHolder = paymentService;
  }
}
