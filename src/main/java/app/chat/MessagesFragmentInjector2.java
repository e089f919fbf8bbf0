/*
 * Static member-injection helpers that assign a ServerApi and a TaskExecutor to a
 * PhotoSelectFragment's photoRepository and taskExecutor fields.
 */
package app.chat;

import dagger.MembersInjector;

import app.api.ServerApi;
import app.di.TaskExecutor;

public abstract class MessagesFragmentInjector2
        implements MembersInjector<PhotoSelectFragment> {
    public static void injectPhotoRepository(PhotoSelectFragment photoSelectFragment, ServerApi photoRepository) {
        photoSelectFragment.photoRepository = photoRepository;
    }

    public static void injectTaskExecutor(PhotoSelectFragment photoSelectFragment,
            TaskExecutor taskExecutor) {
        photoSelectFragment.taskExecutor = taskExecutor;
    }
}
