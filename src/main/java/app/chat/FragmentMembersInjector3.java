/*
 * Sets MutualSympathyFragment's injected fields one dependency at a time through static methods,
 * so no instance of this class is needed. Each method writes its argument straight into a fragment
 * field, which must therefore be visible from this package. Nothing is checked, so a null argument
 * is stored as is.
 */
package app.chat;

import dagger.MembersInjector;

import app.api.ServerApi;
import app.di.TaskExecutor;
import app.event.ProfileNavigator;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import viewsfactories.ViewsLoaderFactory;
import app.util.ScreenFactory;

/**
 * Static field setters for MutualSympathyFragment.
 */
public abstract class FragmentMembersInjector3 implements MembersInjector {
    /**
     * The ServerApi instance lands in the field named userRepository, not in a field named after
     * its type.
     */
    public static void injectUserRepository(MutualSympathyFragment mutualSympathyFragment, ServerApi serverApi) {
        mutualSympathyFragment.userRepository = serverApi;
    }

    public static void injectScreenFactory(MutualSympathyFragment mutualSympathyFragment, ScreenFactory screenFactory) {
        mutualSympathyFragment.screenFactory = screenFactory;
    }

    public static void injectBackgroundExecutor(MutualSympathyFragment mutualSympathyFragment, TaskExecutor taskExecutor) {
        mutualSympathyFragment.backgroundExecutor = taskExecutor;
    }

    /**
     * BillingManager is stored as paymentEntry, and PaymentManager below goes into paymentRouter,
     * so the two payment types end up in separate fields.
     */
    public static void injectPaymentEntry(MutualSympathyFragment mutualSympathyFragment, BillingManager billingManager) {
        mutualSympathyFragment.paymentEntry = billingManager;
    }

    public static void injectProfileNavigator(MutualSympathyFragment mutualSympathyFragment, ProfileNavigator profileNavigator) {
        mutualSympathyFragment.profileNavigator = profileNavigator;
    }

    public static void injectPaymentRouter(MutualSympathyFragment mutualSympathyFragment, PaymentManager paymentManager) {
        mutualSympathyFragment.paymentRouter = paymentManager;
    }

    public static void injectViewsLoaderFactory(MutualSympathyFragment mutualSympathyFragment, ViewsLoaderFactory viewsLoaderFactory) {
        mutualSympathyFragment.viewsLoaderFactory = viewsLoaderFactory;
    }
}
