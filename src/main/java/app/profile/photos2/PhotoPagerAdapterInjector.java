/*
 * Stores the image loader in UserPhotoPagerAdapter's public field. instantiateItem calls that
 * loader for every page, so this must run before paging starts.
 */
package app.profile.photos2;

import dagger.MembersInjector;

import ru.zendavex.backend.image.ImageLoaderHelper;

public abstract class PhotoPagerAdapterInjector implements MembersInjector<UserPhotoPagerAdapter> {
    public static void injectImageLoader(UserPhotoPagerAdapter instance,
        ImageLoaderHelper imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
