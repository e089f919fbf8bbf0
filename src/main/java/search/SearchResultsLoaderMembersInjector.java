package search;

import dagger.MembersInjector;

import app.catalog.RemoteConfigManager;
import app.api.ServerApi;
import app.geo2.LocationTracker;

/**
 * loadResults always reads remoteConfig and apiClient, so it throws until these are set.
 * locationProvider is only needed for near-me searches.
 */
public abstract class SearchResultsLoaderMembersInjector implements MembersInjector {

    public static void injectApiClient(SearchResultsLoader loader, ServerApi apiClient) {
        loader.apiClient = apiClient;
    }

    public static void injectRemoteConfig(SearchResultsLoader loader, RemoteConfigManager remoteConfig) {
        loader.remoteConfig = remoteConfig;
    }

    public static void injectLocationProvider(SearchResultsLoader loader, LocationTracker locationProvider) {
        loader.locationProvider = locationProvider;
    }
}
