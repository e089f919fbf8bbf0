/*
 * Supplies each dependency of a PaymentManager for Dagger member injection, with one static setter
 * for each of its twelve injected fields. Each setter writes straight into the field, which works
 * because the fields are public or package-private and this class shares their package. The
 * PaymentManager constructor is empty, so until these setters have run, any method that uses an
 * unset collaborator fails with a NullPointerException.
 */
package app.payment;

import android.content.Context;

import analytics.AnalyticsTracker;

import app.api.ServerApi;
import app.catalog.AppPreferences;
import app.catalog.RemoteConfigManager;
import app.di.TaskExecutor;
import app.event.BackStackNavigator;
import app.navigation.FragmentNavigator;
import app.push.ToastPresenter;
import app.push.ViewUtil;
import app.util.AppUtils;
import app.util.MainHandlerHolder;

import dagger.MembersInjector;

/**
 * Abstract and holding only static setters, so it is called through the class rather than through
 * an instance.
 */
public abstract class PaymentManagerInjector implements MembersInjector<PaymentManager> {
    public static void setUserManager(PaymentManager instance, ServerApi userManager) {
        instance.userManager = userManager;
    }

    public static void setAnalytics(PaymentManager instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void setUtils(PaymentManager instance, AppUtils utils) {
        instance.utils = utils;
    }

    public static void setContext(PaymentManager instance, Context context) {
        instance.context = context;
    }

    public static void setExecutor(PaymentManager instance, TaskExecutor executor) {
        instance.executor = executor;
    }

    public static void setPaywallHelper(PaymentManager instance, RemoteConfigManager paywallHelper) {
        instance.paywallHelper = paywallHelper;
    }

    public static void setHandlerHolder(PaymentManager instance, MainHandlerHolder handlerHolder) {
        instance.handlerHolder = handlerHolder;
    }

    public static void setScreenManager(PaymentManager instance, BackStackNavigator screenManager) {
        instance.screenManager = screenManager;
    }

    public static void setPromoManager(PaymentManager instance, FragmentNavigator promoManager) {
        instance.promoManager = promoManager;
    }

    /**
     * promoHelper and analytics are package-private fields, so only code in app.payment, such as
     * this class, can set them.
     */
    public static void setPromoHelper(PaymentManager instance, AppPreferences promoHelper) {
        instance.promoHelper = promoHelper;
    }

    public static void setToaster(PaymentManager instance, ToastPresenter toaster) {
        instance.toaster = toaster;
    }

    public static void setPaymentHelper(PaymentManager instance, ViewUtil paymentHelper) {
        instance.paymentHelper = paymentHelper;
    }
}
