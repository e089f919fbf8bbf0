/*
 * Assigns GiftsAdapter's imageLoader, which bindGift calls for every tile, so it must run before
 * binding.
 */
package app.ui.streamers;

import dagger.MembersInjector;

import ru.zendavex.backend.image.ImageLoaderHelper;

public abstract class GiftsAdapterInjector implements MembersInjector<GiftsAdapter> {
  public static void injectImageLoader(GiftsAdapter instance, ImageLoaderHelper imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
