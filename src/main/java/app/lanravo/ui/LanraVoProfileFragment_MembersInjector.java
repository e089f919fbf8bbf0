/*
 * Static setters that assign ServerApi and TaskExecutor directly into LanraVoProfileFragment's
 * @Inject fields, so those fields must stay accessible and non-final.
 */
package app.lanravo.ui;

import app.api.ServerApi;
import app.di.TaskExecutor;

import dagger.MembersInjector;

public abstract class LanraVoProfileFragment_MembersInjector implements MembersInjector<LanraVoProfileFragment> {
    public static void injectProfileService(LanraVoProfileFragment instance, ServerApi profileService) {
        instance.profileService = profileService;
    }

    public static void injectTaskExecutor(LanraVoProfileFragment instance, TaskExecutor taskExecutor) {
        instance.taskExecutor = taskExecutor;
    }
}
