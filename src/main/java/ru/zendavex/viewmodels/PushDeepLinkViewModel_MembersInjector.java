/*
 * Assigns each injected field of PushDeepLinkViewModel through its own static method, a plain
 * assignment with no checks, one method for each of the thirteen injected fields.
 */
package ru.zendavex.viewmodels;

import analytics.AnalyticsTracker;

import app.api.ServerApi;
import app.catalog.AppPreferences;
import app.catalog.RemoteConfigManager;
import app.di.TaskExecutor;
import app.event.BackStackNavigator;
import app.event.ProfileNavigator;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.solvedex.UserHomePopups;
import app.push.ToastPresenter;
import app.util.MainHandlerHolder;
import app.util.ScreenFactory;

import dagger.MembersInjector;

public abstract class PushDeepLinkViewModel_MembersInjector implements MembersInjector<PushDeepLinkViewModel> {
    public static void injectServerApi(PushDeepLinkViewModel pushDeepLinkViewModel, ServerApi serverApi) {
        pushDeepLinkViewModel.serverApi = serverApi;
    }

    public static void injectScreenFactory(PushDeepLinkViewModel pushDeepLinkViewModel, ScreenFactory screenFactory) {
        pushDeepLinkViewModel.screenFactory = screenFactory;
    }

    public static void injectAnalytics(PushDeepLinkViewModel pushDeepLinkViewModel, AnalyticsTracker analyticsTracker) {
        pushDeepLinkViewModel.analytics = analyticsTracker;
    }

    public static void injectUserHomePopups(PushDeepLinkViewModel pushDeepLinkViewModel, UserHomePopups userHomePopups) {
        pushDeepLinkViewModel.userHomePopups = userHomePopups;
    }

    public static void injectDispatcher(PushDeepLinkViewModel pushDeepLinkViewModel, TaskExecutor taskExecutor) {
        pushDeepLinkViewModel.dispatcher = taskExecutor;
    }

    public static void injectRemoteConfigManager(PushDeepLinkViewModel pushDeepLinkViewModel, RemoteConfigManager remoteConfigManager) {
        pushDeepLinkViewModel.remoteConfigManager = remoteConfigManager;
    }

    /**
     * featureConfig takes the BillingManager that handleDeepLink passes to startPayment for
     * premium links.
     */
    public static void injectFeatureConfig(PushDeepLinkViewModel pushDeepLinkViewModel, BillingManager billingManager) {
        pushDeepLinkViewModel.featureConfig = billingManager;
    }

    public static void injectMainHandlerHolder(PushDeepLinkViewModel pushDeepLinkViewModel, MainHandlerHolder mainHandlerHolder) {
        pushDeepLinkViewModel.mainHandlerHolder = mainHandlerHolder;
    }

    public static void injectFragmentNavigator(PushDeepLinkViewModel pushDeepLinkViewModel, BackStackNavigator backStackNavigator) {
        pushDeepLinkViewModel.fragmentNavigator = backStackNavigator;
    }

    /**
     * router and appPreferences are package-private in the view model, so these assignments
     * compile only because both classes share a package.
     */
    public static void injectRouter(PushDeepLinkViewModel pushDeepLinkViewModel, ProfileNavigator profileNavigator) {
        pushDeepLinkViewModel.router = profileNavigator;
    }

    public static void injectPaymentManager(PushDeepLinkViewModel pushDeepLinkViewModel, PaymentManager paymentManager) {
        pushDeepLinkViewModel.paymentManager = paymentManager;
    }

    public static void injectAppPreferences(PushDeepLinkViewModel pushDeepLinkViewModel, AppPreferences appPreferences) {
        pushDeepLinkViewModel.appPreferences = appPreferences;
    }

    public static void injectToastPresenter(PushDeepLinkViewModel pushDeepLinkViewModel, ToastPresenter toastPresenter) {
        pushDeepLinkViewModel.toastPresenter = toastPresenter;
    }
}
