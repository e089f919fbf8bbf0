package app.push;

import dagger.internal.Factory;

public abstract class SnackbarPresenterFactory implements Factory {

    /**
     * systemBarHelper and imageLoader stay null until SnackbarPresenterInjector sets them.
     */
    public static SnackbarPresenter create() {

        return new SnackbarPresenter();
    }

}
