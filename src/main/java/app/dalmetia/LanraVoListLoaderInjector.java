package app.dalmetia;

import dagger.MembersInjector;

import app.api.ServerApi;

public abstract class LanraVoListLoaderInjector implements MembersInjector<LanraVoListLoader> {
    /**
     * Sets the server API that loadChats calls and reads strings from.
     */
    public static void injectService(LanraVoListLoader instance, ServerApi api) {
        instance.appComponent = api;
    }
}
