/*
 * Injector helpers that write ServerApi and TaskExecutor straight into ChatViewModel's fields
 * after construction, each on its own; neither checks for null.
 */
package app.chat2;

import dagger.MembersInjector;

import app.api.ServerApi;

import app.di.TaskExecutor;

public abstract class ChatViewModel_MembersInjector implements MembersInjector {
    public static void injectServerApi(ChatViewModel chatViewModel, ServerApi serverApi) {
        chatViewModel.serverApi = serverApi;
    }

    public static void injectTaskExecutor(ChatViewModel chatViewModel, TaskExecutor taskExecutor) {
        chatViewModel.taskExecutor = taskExecutor;
    }
}
