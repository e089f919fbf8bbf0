/*
 * Stores a ChatMessageAdapter's collaborators in its fields through static setters, the form
 * Dagger's member injectors use. Each setter takes the adapter and one dependency and assigns it
 * to a matching field. No setter checks for null or depends on another, so they can run in any
 * order. Calling one again overwrites the earlier value. The class is abstract and gives no
 * injectMembers body here, so it cannot be instantiated itself, and its setters are called
 * statically.
 */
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
 * Each setter writes exactly one adapter field.
 */
public abstract class PresenterMembersInjector implements MembersInjector<ChatMessageAdapter> {

    public static void injectAnalytics(ChatMessageAdapter adapter, AnalyticsTracker analytics) {
        adapter.analytics = analytics;
    }

    public static void injectRouter(ChatMessageAdapter adapter, BackStackNavigator router) {
        adapter.router = router;
    }

    /**
     * Takes a FragmentNavigator for the premiumOpener field.
     */
    public static void injectPremiumOpener(ChatMessageAdapter adapter, FragmentNavigator premiumOpener) {
        adapter.premiumOpener = premiumOpener;
    }

    /**
     * Stores a ServerApi in the field named premiumHelper. The parameter type, not the name,
     * decides what is injected.
     */
    public static void injectPremiumHelper(ChatMessageAdapter adapter, ServerApi premiumHelper) {
        adapter.premiumHelper = premiumHelper;
    }

    public static void injectMainHandlerHolder(ChatMessageAdapter adapter, MainHandlerHolder mainHandlerHolder) {
        adapter.mainHandlerHolder = mainHandlerHolder;
    }

    public static void injectFeatures(ChatMessageAdapter adapter, RemoteConfigManager features) {
        adapter.features = features;
    }

    public static void injectImageLoader(ChatMessageAdapter adapter, ImageLoaderHelper imageLoader) {
        adapter.imageLoader = imageLoader;
    }

    public static void injectPaymentService(ChatMessageAdapter adapter, PaymentManager paymentService) {
        adapter.paymentService = paymentService;
    }

    /**
     * Stores whatever TaskExecutor the caller supplies, null included.
     */
    public static void injectExecutor(ChatMessageAdapter adapter, TaskExecutor executor) {
        adapter.executor = executor;
    }

    /**
     * A BillingManager goes into paymentContext, separate from the PaymentManager set by
     * injectPaymentService.
     */
    public static void injectPaymentContext(ChatMessageAdapter adapter, BillingManager paymentContext) {
        adapter.paymentContext = paymentContext;
    }

    public static void injectToaster(ChatMessageAdapter adapter, ToastPresenter toaster) {
        adapter.toaster = toaster;
    }
}
