/*
 * Static setters that each store one dependency into a field of TrialPopupFragment: context4,
 * billing and purchaseHelper. The class is abstract and keeps no state, and repeated calls simply
 * overwrite the field.
 */
package app.trial;

import android.content.Context;

import dagger.MembersInjector;

import app.payment.BillingManager;
import app.payment.PaymentManager;

public abstract class FragmentFieldsInjector implements MembersInjector<TrialPopupFragment> {
  public static void injectContext(TrialPopupFragment trialPopupFragment, Context context) {
      trialPopupFragment.context4 = context;
  }

  public static void injectBilling(TrialPopupFragment trialPopupFragment, BillingManager paymentCommon) {
      trialPopupFragment.billing = paymentCommon;
  }

  public static void injectPurchaseHelper(TrialPopupFragment trialPopupFragment, PaymentManager paymentManager) {
      trialPopupFragment.purchaseHelper = paymentManager;
  }
}
