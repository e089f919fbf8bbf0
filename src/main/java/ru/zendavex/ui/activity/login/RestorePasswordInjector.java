/*
 * Field setters used in member injection to put analytics, cookie, catalog and billing
 * dependencies into RestorePasswordActivity. Each one just assigns its argument, null included, to
 * the matching field.
 */
package ru.zendavex.ui.activity.login;

import dagger.MembersInjector;

import analytics.AnalyticsTracker;
import app.catalog.CatalogLoader;
import app.net.SessionCookieManager;
import app.payment.BillingManager;

public abstract class RestorePasswordInjector implements MembersInjector<RestorePasswordActivity> {

    /**
     * The tracker set here is what completeRestore uses to report splits and user properties.
     */
    public static void injectAnalyticsTracker(RestorePasswordActivity restorePasswordActivity, AnalyticsTracker analyticsTracker) {
        restorePasswordActivity.analyticsTracker = analyticsTracker;
    }

    public static void injectSessionCookieManager(RestorePasswordActivity restorePasswordActivity, SessionCookieManager sessionCookieManager) {
        restorePasswordActivity.sessionCookieManager = sessionCookieManager;
    }

    /**
     * Its CatalogLoader is used when completeRestore refreshes the config.
     */
    public static void injectCatalogLoader(RestorePasswordActivity restorePasswordActivity, CatalogLoader catalogLoader) {
        restorePasswordActivity.catalogLoader = catalogLoader;
    }

    /**
     * The BillingManager goes into the field called navigator, which completeRestore uses for the
     * pending purchase.
     */
    public static void injectNavigator(RestorePasswordActivity restorePasswordActivity, BillingManager navigator) {
        restorePasswordActivity.navigator = navigator;
    }
}
