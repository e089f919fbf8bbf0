/*
 * Dagger members-injection helpers for ProfileSettingsAdapter, one static setter per dependency,
 * each writing straight into a field of the given instance. No method checks for null or for an
 * earlier value, so each call overwrites the field with whatever it is passed. Because the writes
 * are direct field assignments, every target field on ProfileSettingsAdapter must stay visible to
 * this package and must not be final. The order in which these setters are called does not matter
 * to this class, but the adapter should not use a field before its setter has run.
 */
package app.factory;

import analytics.AnalyticsTracker;

import app.di.TaskExecutor;

import app.catalog.AppPreferences;
import app.catalog.CatalogLoader;
import app.catalog.RemoteConfigManager;

import app.event.BackStackNavigator;
import app.event.SessionManager;

import app.navigation.FragmentNavigator;

import app.payment.BillingManager;
import app.payment.PaymentManager;

import app.push.ToastPresenter;

import app.util.AppUtils;
import app.util.MainHandlerHolder;

import dagger.MembersInjector;

public abstract class ProfileSettingsAdapterMembersInjector implements MembersInjector<ProfileSettingsAdapter> {
    public static void injectAnalyticsTracker(ProfileSettingsAdapter instance, AnalyticsTracker analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void injectAppUtils(ProfileSettingsAdapter instance, AppUtils appUtils) {
        instance.appUtils = appUtils;
    }

    public static void injectCatalogLoader(ProfileSettingsAdapter instance, CatalogLoader catalogLoader) {
        instance.catalogLoader = catalogLoader;
    }

    public static void injectTaskExecutor(ProfileSettingsAdapter instance, TaskExecutor taskExecutor) {
        instance.taskExecutor = taskExecutor;
    }

    /**
     * The parameter type and the field name differ here: a RemoteConfigManager is stored in the
     * field called remoteConfig, so renaming either side has to keep this assignment in step.
     */
    public static void injectRemoteConfigManager(ProfileSettingsAdapter instance, RemoteConfigManager remoteConfigManager) {
        instance.remoteConfig = remoteConfigManager;
    }

    public static void injectBillingManager(ProfileSettingsAdapter instance, BillingManager billingManager) {
        instance.billingManager = billingManager;
    }

    public static void injectMainHandlerHolder(ProfileSettingsAdapter instance, MainHandlerHolder mainHandlerHolder) {
        instance.mainHandlerHolder = mainHandlerHolder;
    }

    public static void injectBackStackNavigator(ProfileSettingsAdapter instance, BackStackNavigator backStackNavigator) {
        instance.backStackNavigator = backStackNavigator;
    }

    public static void injectPaymentManager(ProfileSettingsAdapter instance, PaymentManager paymentManager) {
        instance.paymentManager = paymentManager;
    }

    public static void injectFragmentNavigator(ProfileSettingsAdapter instance, FragmentNavigator fragmentNavigator) {
        instance.fragmentNavigator = fragmentNavigator;
    }

    public static void injectAppPreferences(ProfileSettingsAdapter instance, AppPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }

    public static void injectToastPresenter(ProfileSettingsAdapter instance, ToastPresenter toastPresenter) {
        instance.toastPresenter = toastPresenter;
    }

    public static void injectSessionManager(ProfileSettingsAdapter instance, SessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
