/*
 * Static factory returning a new UserPhotoPagerAdapter whose image loader is still unset until
 * PhotoPagerAdapterInjector assigns it.
 */
package app.profile.photos2;

import dagger.internal.Factory;

public abstract class PhotoPagerAdapterFactory implements Factory<UserPhotoPagerAdapter> {
    public static UserPhotoPagerAdapter newPhotoPagerAdapter() {
        return new UserPhotoPagerAdapter();
    }
}
