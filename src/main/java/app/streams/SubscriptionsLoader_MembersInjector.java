/*
 * Sets the api and context fields of a SubscriptionsLoader; loadPage uses api for requests and
 * context for error text, so both must be set first.
 */
package app.streams;

import android.content.Context;

import dagger.MembersInjector;

import app.api.ServerApi;

/** Subscriptions Loader Members Injector */
public abstract class SubscriptionsLoader_MembersInjector implements MembersInjector<SubscriptionsLoader> {

    public static void injectApi(SubscriptionsLoader instance, ServerApi api) {
        instance.api = api;
    }

    public static void injectContext(SubscriptionsLoader instance, Context context) {
        instance.context = context;
    }
}
