/*
 * Static setters that fill ChatMessagesLoader's apiClient, context and taskRunner, following
 * Dagger's MembersInjector shape. Loading needs apiClient and context to be set, and marking
 * messages read needs taskRunner.
 */
package data.loader;

import android.content.Context;

import dagger.MembersInjector;

import app.api.ServerApi;
import app.di.TaskExecutor;

public abstract class ChatLoaderInjector implements MembersInjector<ChatMessagesLoader> {
    public static void injectApiClient(ChatMessagesLoader instance, ServerApi apiClient) {
        instance.apiClient = apiClient;
    }

    public static void injectContext(ChatMessagesLoader instance, Context context) {
        instance.context = context;
    }

    public static void injectTaskRunner(ChatMessagesLoader instance, TaskExecutor taskRunner) {
        instance.taskRunner = taskRunner;
    }

}
