/*
 * Assigns the three injected fields of a TopStreamersLoader: api for the request, context for the
 * error string, and blockList for filtering blocked users. loadPage reads all three, so each
 * setter must run before it.
 */
package app.streams;

import android.content.Context;

import dagger.MembersInjector;

import app.api.ServerApi;
import app.users.actions.UserActionManager;

/** Top Streamers Loader Members Injector */
public abstract class TopStreamersLoader_MembersInjector implements MembersInjector<TopStreamersLoader> {

    public static void injectApi(TopStreamersLoader instance, ServerApi api) {
        instance.api = api;
    }

    public static void injectContext(TopStreamersLoader instance, Context context) {
        instance.context = context;
    }

    public static void injectBlockList(TopStreamersLoader instance, UserActionManager blockList) {
        instance.blockList = blockList;
    }
}
