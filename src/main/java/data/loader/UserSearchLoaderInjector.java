/*
 * Static setters that assign UserSearchLoader's apiClient, remoteConfig and blockList one at a
 * time, following Dagger's MembersInjector shape. loadPage reads apiClient, and reads blockList
 * for every search type other than 10, so those must be set first.
 */
package data.loader;

import dagger.MembersInjector;

import app.api.ServerApi;
import app.catalog.RemoteConfigManager;
import app.users.actions.UserActionManager;

public abstract class UserSearchLoaderInjector implements MembersInjector<UserSearchLoader> {
    public static void injectApiClient(UserSearchLoader instance, ServerApi apiClient) {
        instance.apiClient = apiClient;
    }

    public static void injectRemoteConfig(UserSearchLoader instance, RemoteConfigManager remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    public static void injectBlockList(UserSearchLoader instance, UserActionManager blockList) {
        instance.blockList = blockList;
    }

}
