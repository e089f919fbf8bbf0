package app.trends.fragments;

import dagger.MembersInjector;

import app.payment.BillingManager;

import app.event.SessionManager;

import app.solvedex.PhotoUploadPrompt;

import app.payment.PaymentManager;

/**
 * Static setters that fill GoTrendFragment fields; the method and parameter names do not match the
 * fields they assign, so go by the assignment.
 */
public abstract class TrendsFragmentInjector implements MembersInjector<GoTrendFragment> {
  public static void setUserActionManager(GoTrendFragment instance, BillingManager billingManager) {
    instance.payRequest = billingManager;
  }

  public static void setDataSource(GoTrendFragment instance, PaymentManager dataSource) {
    instance.paymentService = dataSource;
  }

  public static void setConfig(GoTrendFragment instance, PhotoUploadPrompt config) {
    instance.purchaseDialog = config;
  }

  public static void setTrendsList(GoTrendFragment instance, SessionManager trendsList) {
    instance.walletHelper = trendsList;
  }
}
