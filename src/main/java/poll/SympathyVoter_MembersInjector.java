/*
 * Static setters that Dagger uses for the SympathyVoter API, executor and main-thread handler
 * holder. All three must be set before the first vote, because voteSympathy and runVote read them.
 */
package poll;

import dagger.MembersInjector;

import app.api.ServerApi;
import app.di.TaskExecutor;
import app.util.MainHandlerHolder;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public abstract class SympathyVoter_MembersInjector implements MembersInjector<SympathyVoter> {
    public static void injectApi(SympathyVoter instance, ServerApi api) {
        instance.api = api;
    }

    public static void injectExecutor(SympathyVoter instance, TaskExecutor executor) {
        instance.executor = executor;
    }

    public static void injectMainThread(SympathyVoter instance, MainHandlerHolder mainThread) {
        instance.mainThread = mainThread;
    }
}
