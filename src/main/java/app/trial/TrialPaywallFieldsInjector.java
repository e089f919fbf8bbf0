/*
 * Static setters that each copy one dependency into a public field of TrialPaywallFragment:
 * appContext, appUtils, billingManager and purchaseManager. The class is abstract, implements
 * MembersInjector only as a type and holds no state, so each setter simply overwrites the field it
 * names.
 */
package app.trial;

import android.content.Context;

import dagger.MembersInjector;

import app.util.AppUtils;

import app.payment.BillingManager;
import app.payment.PaymentManager;

public abstract class TrialPaywallFieldsInjector implements MembersInjector<TrialPaywallFragment> {
  public static void injectContext(TrialPaywallFragment trialPaywallFragment, Context context) {
      trialPaywallFragment.appContext = context;
  }

  public static void injectAppUtils(TrialPaywallFragment trialPaywallFragment, AppUtils appUtils) {
      trialPaywallFragment.appUtils = appUtils;
  }

  public static void injectBillingManager(TrialPaywallFragment trialPaywallFragment, BillingManager paymentCommon) {
      trialPaywallFragment.billingManager = paymentCommon;
  }

  public static void injectPurchaseManager(TrialPaywallFragment trialPaywallFragment, PaymentManager paymentManager) {
      trialPaywallFragment.purchaseManager = paymentManager;
  }
}
