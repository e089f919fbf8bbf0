package app.paywall2;

import android.content.Context;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

import app.api.ServerApi;
import app.di.TaskExecutor;
import app.payment.BillingManager;
import app.payment.PaymentManager;

/**
 * Static setters for BasePageFragment fields. Parameter and method names do not match the field
 * set. For example, injectViewModel stores a BillingManager into billingManager.
 */
public abstract class ChatFragmentMembersInjector implements MembersInjector<BasePageFragment> {
  public static void injectPaymentManager(BasePageFragment instance, ServerApi paymentManager) {
    instance.serverApi = paymentManager;
  }

  public static void injectEventSource(BasePageFragment instance,
      AnalyticsTracker eventSource) {
    instance.analytics = eventSource;
  }

  public static void injectContext(BasePageFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectRequestManager(BasePageFragment instance,
      TaskExecutor requestManager) {
    instance.executor = requestManager;
  }

  public static void injectViewModel(BasePageFragment instance,
      BillingManager viewModel) {
    instance.billingManager = viewModel;
  }

  public static void injectPaymentService(BasePageFragment instance,
      PaymentManager paymentService) {
    instance.paymentManager = paymentService;
  }
}
