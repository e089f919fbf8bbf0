/*
 * Dagger helper that writes the ServerApi straight into TagLoader's public apiClient field.
 */
package app.tag;

import app.api.ServerApi;

import dagger.MembersInjector;

public abstract class TagLoaderMembersInjector implements MembersInjector<TagLoader> {
    public static void injectApiClient(TagLoader instance, ServerApi apiClient) {
        instance.apiClient = apiClient;
    }
}
