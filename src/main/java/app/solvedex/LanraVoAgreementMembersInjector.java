/*
 * Dagger members-injector helpers that fill the fields of a LanraVoAgreementPopup, such as one
 * made by LanraVoAgreementFactory. Each setter touches exactly one field, so their order does not
 * matter. Calling a setter twice leaves the later value in place.
 */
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
 * Static field setters, one per dependency; each assigns the value as given with no null check.
 */
public abstract class LanraVoAgreementMembersInjector implements MembersInjector {

    /**
     * clearLanraVoState reads serverApi's current user, so this must run before the popup closes.
     */
    public static void injectServerApi(LanraVoAgreementPopup instance, ServerApi serverApi) {
        instance.serverApi = serverApi;
    }

    public static void injectAnalyticsTracker(LanraVoAgreementPopup instance, AnalyticsTracker analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void injectBillingManager(LanraVoAgreementPopup instance, BillingManager billingManager) {
        instance.billingManager = billingManager;
    }

    public static void injectMainHandlerHolder(LanraVoAgreementPopup instance, MainHandlerHolder mainHandlerHolder) {
        instance.mainHandlerHolder = mainHandlerHolder;
    }

    public static void injectImageLoader(LanraVoAgreementPopup instance, ImageLoaderHelper imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectBackStackNavigator(LanraVoAgreementPopup instance, BackStackNavigator backStackNavigator) {
        instance.backStackNavigator = backStackNavigator;
    }

    public static void injectPaymentManager(LanraVoAgreementPopup instance, PaymentManager paymentManager) {
        instance.paymentManager = paymentManager;
    }

    /**
     * appPreferences is package-private in the popup, and this setter reaches it only because both
     * classes share the app.solvedex package. clearLanraVoState calls setAnonymousChatAgreement on
     * it.
     */
    public static void injectAppPreferences(LanraVoAgreementPopup instance, AppPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }
}
