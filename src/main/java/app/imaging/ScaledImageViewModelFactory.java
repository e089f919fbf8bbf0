/*
 * Creates a ScaledImageViewModel without dependencies; its executor must be injected before
 * scaleImage runs.
 */
package app.imaging;

import dagger.internal.Factory;

/** Scaled Image View Model Factory */
public abstract class ScaledImageViewModelFactory implements Factory<ScaledImageViewModel> {

    public static ScaledImageViewModel create() {
        return new ScaledImageViewModel();
    }
}
