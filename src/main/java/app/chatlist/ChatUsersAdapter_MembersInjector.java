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
    public static void injectAppSettings(ChatUsersAdapter instance, ServerApi appSettings) {
        instance.appSettings = appSettings;
    }

    public static void injectDataRepository(ChatUsersAdapter instance, ProfileNavigator dataRepository) {
        instance.dataRepository = dataRepository;
    }

    public static void injectPaymentProcessor(ChatUsersAdapter instance, PaymentManager paymentProcessor) {
        instance.paymentProcessor = paymentProcessor;
    }

    public static void injectPaymentSource(ChatUsersAdapter instance, BillingManager paymentSource) {
        instance.paymentSource = paymentSource;
    }

    public static void injectImageCache(ChatUsersAdapter instance, AnalyticsTracker imageCache) {
        instance.imageCache = imageCache;
    }

    public static void injectPreferences(ChatUsersAdapter instance, RemoteConfigManager preferences) {
        instance.preferences = preferences;
    }

    public static void injectImageLoader(ChatUsersAdapter instance, ImageLoaderHelper imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
