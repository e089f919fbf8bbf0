/*
 * Static setters that assign SnackbarPresenter's two injected fields. Both must be set before any
 * snackbar is shown, since every show path reads systemBarHelper.
 */
package app.push;

import dagger.MembersInjector;

import ru.zendavex.backend.image.ImageLoaderHelper;

public abstract class SnackbarPresenterInjector implements MembersInjector {

    public static void setSystemBarHelper(SnackbarPresenter instance, SystemBarHelper systemBarHelper)
    {
        instance.systemBarHelper = systemBarHelper;
    }

    public static void setImageLoader(SnackbarPresenter instance, ImageLoaderHelper imageLoader)
    {
        instance.imageLoader = imageLoader;
    }
}
