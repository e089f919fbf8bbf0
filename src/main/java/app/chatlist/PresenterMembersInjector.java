package app.chatlist;

import analytics.AnalyticsTracker;

import app.api.ServerApi;
import app.payment.BillingManager;
import app.catalog.RemoteConfigManager;
import app.event.BackStackNavigator;
import app.navigation.FragmentNavigator;
import app.payment.PaymentManager;
import app.push.ToastPresenter;
import app.util.MainHandlerHolder;
import app.di.TaskExecutor;

import dagger.MembersInjector;

import ru.zendavex.backend.image.ImageLoaderHelper;

/**
 * Each setter writes exactly one adapter field, and that field, not the method or parameter name,
 * decides what gets wired; for example injectLogger fills premiumOpener and injectRouter fills
 * premiumHelper.
 */
public abstract class PresenterMembersInjector implements MembersInjector<ChatMessageAdapter> {

    public static void injectEventBus(ChatMessageAdapter adapter, AnalyticsTracker eventBus) {
        adapter.analytics = eventBus;
    }

    public static void injectAnalytics(ChatMessageAdapter adapter, BackStackNavigator router) {
        adapter.router = router;
    }

    public static void injectLogger(ChatMessageAdapter adapter, FragmentNavigator logger) {
        adapter.premiumOpener = logger;
    }

    public static void injectRouter(ChatMessageAdapter adapter, ServerApi router) {
        adapter.premiumHelper = router;
    }

    public static void injectCache(ChatMessageAdapter adapter, MainHandlerHolder cache) {
        adapter.appRuntime = cache;
    }

    public static void injectPreferences(ChatMessageAdapter adapter, RemoteConfigManager preferences) {
        adapter.features = preferences;
    }

    public static void injectImageLoader(ChatMessageAdapter adapter, ImageLoaderHelper imageLoader) {
        adapter.imageLoader = imageLoader;
    }

    /**
     * paymentService and paymentContext are separate fields, one filled from PaymentManager and
     * one from BillingManager.
     */
    public static void injectRepository(ChatMessageAdapter adapter, PaymentManager repository) {
        adapter.paymentService = repository;
    }

    public static void injectNavigator(ChatMessageAdapter adapter, TaskExecutor navigator) {
        adapter.executor = navigator;
    }

    public static void injectInteractor(ChatMessageAdapter adapter, BillingManager interactor) {
        adapter.paymentContext = interactor;
    }

    public static void injectSettings(ChatMessageAdapter adapter, ToastPresenter settings) {
        adapter.toaster = settings;
    }
}
