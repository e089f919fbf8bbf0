package ru.zendavex.ui.activity.login;

import dagger.MembersInjector;

import analytics.AnalyticsTracker;
import app.catalog.CatalogLoader;
import app.net.SessionCookieManager;
import app.payment.BillingManager;

/**
 * Static setters that write each dependency straight into a field of RestorePasswordActivity.
 */
public abstract class RestorePasswordInjector implements MembersInjector<RestorePasswordActivity> {

    public static void injectAuthRepository(RestorePasswordActivity restorePasswordActivity, AnalyticsTracker authRepository) {
        restorePasswordActivity.authRepository = authRepository;
    }

    /**
     * Despite the method name, the value is stored in the field named analytics6.
     */
    public static void injectAnalytics(RestorePasswordActivity restorePasswordActivity, SessionCookieManager analytics) {
        restorePasswordActivity.analytics6 = analytics;
    }

    public static void injectAccountManager(RestorePasswordActivity restorePasswordActivity, CatalogLoader accountManager) {
        restorePasswordActivity.accountManager = accountManager;
    }

    public static void injectNavigator(RestorePasswordActivity restorePasswordActivity, BillingManager navigator) {
        restorePasswordActivity.navigator = navigator;
    }
}
