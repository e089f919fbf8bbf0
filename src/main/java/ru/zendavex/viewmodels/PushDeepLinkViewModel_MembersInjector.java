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
    public static void injectUserRepository(PushDeepLinkViewModel pushDeepLinkViewModel, ServerApi serverApi) {
        pushDeepLinkViewModel.userRepository = serverApi;
    }

    public static void injectPushFactory(PushDeepLinkViewModel pushDeepLinkViewModel, ScreenFactory screenFactory) {
        pushDeepLinkViewModel.pushFactory = screenFactory;
    }

    public static void injectAnalytics(PushDeepLinkViewModel pushDeepLinkViewModel, AnalyticsTracker analyticsTracker) {
        pushDeepLinkViewModel.analytics = analyticsTracker;
    }

    public static void injectBilling(PushDeepLinkViewModel pushDeepLinkViewModel, UserHomePopups userHomePopups) {
        pushDeepLinkViewModel.billing = userHomePopups;
    }

    public static void injectDispatcher(PushDeepLinkViewModel pushDeepLinkViewModel, TaskExecutor taskExecutor) {
        pushDeepLinkViewModel.dispatcher = taskExecutor;
    }

    public static void injectMessagesHelper(PushDeepLinkViewModel pushDeepLinkViewModel, RemoteConfigManager remoteConfigManager) {
        pushDeepLinkViewModel.settings = remoteConfigManager;
    }

    public static void injectSettings(PushDeepLinkViewModel pushDeepLinkViewModel, BillingManager billingManager) {
        pushDeepLinkViewModel.featureConfig = billingManager;
    }

    public static void injectPushStats(PushDeepLinkViewModel pushDeepLinkViewModel, MainHandlerHolder mainHandlerHolder) {
        pushDeepLinkViewModel.pushStats = mainHandlerHolder;
    }

    public static void injectFragmentNavigator(PushDeepLinkViewModel pushDeepLinkViewModel, BackStackNavigator backStackNavigator) {
        pushDeepLinkViewModel.fragmentNavigator = backStackNavigator;
    }

    public static void injectRouter(PushDeepLinkViewModel pushDeepLinkViewModel, ProfileNavigator profileNavigator) {
        pushDeepLinkViewModel.router = profileNavigator;
    }

    public static void injectPaymentManager(PushDeepLinkViewModel pushDeepLinkViewModel, PaymentManager paymentManager) {
        pushDeepLinkViewModel.paymentManager = paymentManager;
    }

    public static void injectNotifier(PushDeepLinkViewModel pushDeepLinkViewModel, AppPreferences appPreferences) {
        pushDeepLinkViewModel.notifier = appPreferences;
    }

    public static void injectMessenger(PushDeepLinkViewModel pushDeepLinkViewModel, ToastPresenter toastPresenter) {
        pushDeepLinkViewModel.messenger = toastPresenter;
    }
}
