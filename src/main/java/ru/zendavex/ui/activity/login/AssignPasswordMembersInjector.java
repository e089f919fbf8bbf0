/*
 * Holds no state and is only used through its static setters. Each setter overwrites the target
 * field with whatever it is given, null included, and has no other effect.
 */
package ru.zendavex.ui.activity.login;

import dagger.MembersInjector;

import analytics.AnalyticsTracker;
import app.catalog.CatalogLoader;
import app.net.SessionCookieManager;
import app.payment.BillingManager;

/**
 * Static setters that write each dependency straight into a field of AssignPasswordActivity.
 */
public abstract class AssignPasswordMembersInjector implements MembersInjector<AssignPasswordActivity> {

    /**
     * Together with the three setters below, this fills the four fields that
     * AssignPasswordActivity reads from injection.
     */
    public static void injectAnalyticsTracker(AssignPasswordActivity assignPasswordActivity, AnalyticsTracker analyticsTracker) {
        assignPasswordActivity.analyticsTracker = analyticsTracker;
    }

    public static void injectSessionCookieManager(AssignPasswordActivity assignPasswordActivity, SessionCookieManager sessionCookieManager) {
        assignPasswordActivity.sessionCookieManager = sessionCookieManager;
    }

    public static void injectCatalogLoader(AssignPasswordActivity assignPasswordActivity, CatalogLoader catalogLoader) {
        assignPasswordActivity.catalogLoader = catalogLoader;
    }

    /**
     * The BillingManager dependency is stored in the activity field called navigator.
     */
    public static void injectNavigator(AssignPasswordActivity assignPasswordActivity, BillingManager navigator) {
        assignPasswordActivity.navigator = navigator;
    }
}
