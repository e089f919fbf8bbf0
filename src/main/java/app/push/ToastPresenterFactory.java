/*
 * Creates a ToastPresenter whose fields are left for ToastPresenterInjector to set.
 */
package app.push;

import dagger.internal.Factory;

public abstract class ToastPresenterFactory implements Factory {

    public static ToastPresenter create() {

        return new ToastPresenter();
    }

}
