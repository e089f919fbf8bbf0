/*
 * Each static setter writes one dependency into the matching field of the given GoTrendFragment,
 * reaching it through shared package access. A null instance throws NullPointerException, and a
 * null value is stored as it is.
 */
package app.trends.fragments;

import dagger.MembersInjector;

import app.payment.BillingManager;

import app.event.SessionManager;

import app.solvedex.PhotoUploadPrompt;

import app.payment.PaymentManager;

/**
 * Static setters that fill GoTrendFragment fields.
 */
public abstract class TrendsFragmentInjector implements MembersInjector<GoTrendFragment> {
  /**
   * Replaces any earlier value; when a setter is called twice, the last value wins.
   */
  public static void setBillingManager(GoTrendFragment instance, BillingManager billingManager) {
    instance.billingManager = billingManager;
  }

  public static void setPaymentManager(GoTrendFragment instance, PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }

  public static void setPhotoUploadPrompt(GoTrendFragment instance, PhotoUploadPrompt photoUploadPrompt) {
    instance.photoUploadPrompt = photoUploadPrompt;
  }

  public static void setSessionManager(GoTrendFragment instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
