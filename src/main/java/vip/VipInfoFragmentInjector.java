/*
 * Static member-injection helpers that assign the billing manager and payment manager to
 * VipInfoFragment's public fields; each call overwrites the current value.
 */
package vip;

import dagger.MembersInjector;

import app.payment.BillingManager;
import app.payment.PaymentManager;

public abstract class VipInfoFragmentInjector implements MembersInjector<VipInfoFragment> {
    public static void injectBilling(VipInfoFragment instance, BillingManager billing) {
        instance.billing = billing;
    }

    public static void injectViewModel(VipInfoFragment instance, PaymentManager viewModel) {
        instance.viewModel = viewModel;
    }
}
