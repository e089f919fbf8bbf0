/*
 * Static setters for the two @Inject fields of PushTokenManager. Both must be set before setToken,
 * which uses the executor, and before its queued save, which uses serverApi.
 */
package app.event;

import app.api.ServerApi;
import app.di.TaskExecutor;

import dagger.MembersInjector;

public abstract class PushTokenManagerMembersInjector implements MembersInjector {
    public static void injectServerApi(PushTokenManager pushTokenManager, ServerApi serverApi) {
        pushTokenManager.serverApi = serverApi;
    }

    public static void injectExecutor(PushTokenManager pushTokenManager, TaskExecutor taskExecutor) {
        pushTokenManager.executor = taskExecutor;
    }
}
