/*
 * Sets the executor on a built ScaledImageViewModel; scaleImage hands work to it, so call this
 * first.
 */
package app.imaging;

import dagger.MembersInjector;

import app.di.TaskExecutor;

/** Scaled Image View Model Member Injector */
public abstract class ScaledImageViewModel_MembersInjector implements MembersInjector<ScaledImageViewModel> {

    public static void injectExecutor(ScaledImageViewModel instance, TaskExecutor executor) {
        instance.executor = executor;
    }
}
