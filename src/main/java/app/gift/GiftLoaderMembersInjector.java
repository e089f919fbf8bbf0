/*
 * Assigns the ServerApi that GiftLoader.loadGifts uses for every request.
 */
package app.gift;

import dagger.MembersInjector;

import app.api.ServerApi;

public abstract class GiftLoaderMembersInjector implements MembersInjector<GiftLoader> {
    public static void injectApi(GiftLoader instance, ServerApi api) {
        instance.api = api;
    }
}
