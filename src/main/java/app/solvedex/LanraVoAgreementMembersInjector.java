package app.solvedex;

import analytics.AnalyticsTracker;

import app.api.ServerApi;
import app.catalog.AppPreferences;
import app.event.BackStackNavigator;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.util.MainHandlerHolder;

import dagger.MembersInjector;

import ru.zendavex.backend.image.ImageLoaderHelper;

/**
 * Static field setters, one per dependency; each assigns the value as given with no null check,
 * and a field name need not match the injected type.
 */
public abstract class LanraVoAgreementMembersInjector implements MembersInjector {

    /**
     * clearLanraVoState reads navigator's current user, so this must run before the popup closes.
     */
    public static void injectNavigator(LanraVoAgreementPopup instance, ServerApi navigator) {
        instance.navigator = navigator;
    }

    public static void injectApiClient(LanraVoAgreementPopup instance, AnalyticsTracker apiClient) {
        instance.apiClient = apiClient;
    }

    public static void injectAnalytics(LanraVoAgreementPopup instance, BillingManager analytics) {
        instance.analytics = analytics;
    }

    public static void injectDialogManager(LanraVoAgreementPopup instance, MainHandlerHolder dialogManager) {
        instance.dialogManager = dialogManager;
    }

    public static void injectImageLoader(LanraVoAgreementPopup instance, ImageLoaderHelper imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectLanraVoRepository(LanraVoAgreementPopup instance, BackStackNavigator lanraVoRepository) {
        instance.lanraVoRepository = lanraVoRepository;
    }

    public static void injectPreferences(LanraVoAgreementPopup instance, PaymentManager paymentManager) {
        instance.preferences = paymentManager;
    }

    /**
     * Only setter for the package-private field.
     */
    public static void injectResourceProvider(LanraVoAgreementPopup instance, AppPreferences appPreferences) {
        instance.resourceProvider = appPreferences;
    }
}
