/*
 * Static setters that Dagger code calls to fill each of the adapter's package-private dependency
 * fields after construction; each method writes one field and does no checks, so a null is stored
 * as given.
 */
package app.chatlist;

import analytics.AnalyticsTracker;
import app.api.ServerApi;
import app.catalog.RemoteConfigManager;
import app.event.ProfileNavigator;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import dagger.MembersInjector;
import ru.zendavex.backend.image.ImageLoaderHelper;

public abstract class ChatUsersAdapter_MembersInjector implements MembersInjector<ChatUsersAdapter> {
    /**
     * The fields are package-private, so these setters must live in app.chatlist.
     */
    public static void injectServerApi(ChatUsersAdapter instance, ServerApi serverApi) {
        instance.serverApi = serverApi;
    }

    public static void injectProfileNavigator(ChatUsersAdapter instance, ProfileNavigator profileNavigator) {
        instance.profileNavigator = profileNavigator;
    }

    public static void injectPaymentProcessor(ChatUsersAdapter instance, PaymentManager paymentProcessor) {
        instance.paymentProcessor = paymentProcessor;
    }

    public static void injectPaymentSource(ChatUsersAdapter instance, BillingManager paymentSource) {
        instance.paymentSource = paymentSource;
    }

    public static void injectAnalytics(ChatUsersAdapter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectRemoteConfig(ChatUsersAdapter instance, RemoteConfigManager remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    /**
     * onBindViewHolder calls imageLoader directly, so this setter must run before any row is
     * bound.
     */
    public static void injectImageLoader(ChatUsersAdapter instance, ImageLoaderHelper imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
