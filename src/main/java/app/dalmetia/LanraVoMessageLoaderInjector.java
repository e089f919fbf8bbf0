/*
 * Dagger member injection for LanraVoMessageLoader, filling the serverApi used for loading and
 * marking seen.
 */
package app.dalmetia;

import dagger.MembersInjector;

import app.api.ServerApi;

public abstract class LanraVoMessageLoaderInjector implements MembersInjector<LanraVoMessageLoader> {
    public static void injectServerApi(LanraVoMessageLoader instance, ServerApi serverApi) {
        instance.serverApi = serverApi;
    }
}
