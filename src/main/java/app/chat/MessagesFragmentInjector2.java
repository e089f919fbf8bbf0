package app.chat;

import dagger.MembersInjector;

import app.api.ServerApi;
import app.di.TaskExecutor;

public abstract class MessagesFragmentInjector2
        implements MembersInjector<PhotoSelectFragment> {
    public static void injectSession(PhotoSelectFragment photoSelectFragment, ServerApi session) {
        photoSelectFragment.photoRepository = session;
    }

    public static void injectPoster(PhotoSelectFragment photoSelectFragment,
            TaskExecutor taskExecutor) {
        photoSelectFragment.photoLoader = taskExecutor;
    }
}
