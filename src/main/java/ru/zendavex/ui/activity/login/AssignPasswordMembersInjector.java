package ru.zendavex.ui.activity.login;

import dagger.MembersInjector;

import analytics.AnalyticsTracker;
import app.catalog.CatalogLoader;
import app.net.SessionCookieManager;
import app.payment.BillingManager;

/**
 * Static setters that write each dependency straight into a field of AssignPasswordActivity. The
 * parameter named restorePasswordActivity still holds an AssignPasswordActivity.
 */
public abstract class AssignPasswordMembersInjector implements MembersInjector<AssignPasswordActivity> {

    public static void injectAuthRepository(AssignPasswordActivity restorePasswordActivity, AnalyticsTracker authRepository) {
        restorePasswordActivity.authRepository = authRepository;
    }

    public static void injectAnalytics(AssignPasswordActivity restorePasswordActivity, SessionCookieManager analytics) {
        // The field set here is named analytics, not analytics6 as in RestorePasswordInjector.
        restorePasswordActivity.analytics = analytics;
    }

    public static void injectAccountManager(AssignPasswordActivity restorePasswordActivity, CatalogLoader accountManager) {
        restorePasswordActivity.accountManager = accountManager;
    }

    public static void injectNavigator(AssignPasswordActivity restorePasswordActivity, BillingManager navigator) {
        restorePasswordActivity.navigator = navigator;
    }
}
