/*
 * Sets the ServerApi on a GeoLoader, which fetchGeo needs before it runs.
 */
package app.geo;

import dagger.MembersInjector;

import app.api.ServerApi;

public abstract class GeoLoaderInjector implements MembersInjector {

    public static void injectApi(GeoLoader loader, ServerApi api) {
        loader.api = api;
    }

}
