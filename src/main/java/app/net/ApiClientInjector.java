/*
 * Writes ApiClient's dependencies into its fields, one static setter per field.
 * sessionCookieManager and httpClientProvider are used on every send, sessionState and analytics
 * on several reply paths, so these must be set before a request; setConnectivity replaces the
 * NetworkStatus the constructor built.
 */
package app.net;

import analytics.AnalyticsTracker;

import app.catalog.AppPreferences;

import dagger.MembersInjector;

public abstract class ApiClientInjector implements MembersInjector<ApiClient> {
    public static void setAnalytics(ApiClient instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void setSessionCookieManager(ApiClient instance, SessionCookieManager sessionCookieManager) {
        instance.sessionCookieManager = sessionCookieManager;
    }

    public static void setConnectivity(ApiClient instance, NetworkStatus connectivity) {
        instance.connectivity = connectivity;
    }

    public static void setHttpClientProvider(ApiClient instance, HttpClientProvider httpClientProvider) {
        instance.httpClientProvider = httpClientProvider;
    }

    public static void setSessionState(ApiClient instance, AppPreferences sessionState) {
        instance.sessionState = sessionState;
    }
}
