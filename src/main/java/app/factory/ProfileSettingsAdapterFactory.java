/*
 * Dagger factory helper that builds a ProfileSettingsAdapter directly from a ServerApi and a
 * Context passed in by the caller.
 */
package app.factory;

import android.content.Context;

import app.api.ServerApi;

import dagger.internal.Factory;

public abstract class ProfileSettingsAdapterFactory implements Factory<ProfileSettingsAdapter> {
    public static ProfileSettingsAdapter newInstance(ServerApi serverApi, Context context) {
        return new ProfileSettingsAdapter(serverApi, context);
    }
}
