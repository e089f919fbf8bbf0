/*
 * Static setters fill the loader's package-private api and blockList fields after construction;
 * loadUsers reads both.
 */
package app.views;

import dagger.MembersInjector;

import app.api.ServerApi;
import app.users.actions.UserActionManager;

public abstract class UserViewsLoaderInjector implements MembersInjector<UserViewsLoader> {
    public static void injectApi(UserViewsLoader instance, ServerApi api) {
        instance.api = api;
    }

    public static void injectBlockList(UserViewsLoader instance, UserActionManager blockList) {
        instance.blockList = blockList;
    }
}
