/*
 * Static helpers that store the system bar helper and image loader in
 * FullscreenPhotoPagerAdapter's public fields. The loader is used on every instantiateItem, so it
 * must be injected before paging starts.
 */
package app.profile.photos2;

import dagger.MembersInjector;

import app.push.SystemBarHelper;

import ru.zendavex.backend.image.ImageLoaderHelper;

public abstract class FullscreenPhotoPagerAdapterInjector implements MembersInjector<FullscreenPhotoPagerAdapter> {
    public static void injectSystemBarHelper(FullscreenPhotoPagerAdapter instance, SystemBarHelper systemBarHelper) {
        instance.systemBarHelper = systemBarHelper;
    }

    public static void injectImageLoader(FullscreenPhotoPagerAdapter instance,
            ImageLoaderHelper imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
