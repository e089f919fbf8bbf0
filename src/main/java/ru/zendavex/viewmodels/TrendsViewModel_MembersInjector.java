/*
 * Static setters that fill TrendsViewModel's three public injected fields after construction.
 * fetchTrends reads all three, so each must be set before loadTrends runs.
 */
package ru.zendavex.viewmodels;

import app.api.ServerApi;
import app.di.TaskExecutor;
import app.users.actions.UserActionManager;

import dagger.MembersInjector;

public abstract class TrendsViewModel_MembersInjector implements MembersInjector<TrendsViewModel> {
    /**
     * Each setter writes its field directly, with no check of the value.
     */
    public static void injectUserActionManager(TrendsViewModel instance, UserActionManager userActionManager) {
        instance.userActionManager = userActionManager;
    }

    public static void injectTaskExecutor(TrendsViewModel instance, TaskExecutor taskExecutor) {
        instance.taskExecutor = taskExecutor;
    }

    public static void injectServerApi(TrendsViewModel instance, ServerApi serverApi) {
        instance.serverApi = serverApi;
    }
}
