/*
 * Dagger member injection for LanraVoListLoader, filling the serverApi field that loadChats uses.
 */
package app.dalmetia;

import dagger.MembersInjector;

import app.api.ServerApi;

public abstract class LanraVoListLoaderInjector implements MembersInjector<LanraVoListLoader> {
    public static void injectServerApi(LanraVoListLoader instance, ServerApi serverApi) {
        instance.serverApi = serverApi;
    }
}
