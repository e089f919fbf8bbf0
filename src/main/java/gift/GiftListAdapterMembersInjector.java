/*
 * Static setters that Dagger's members injection uses to fill GiftListAdapter's public appUtils,
 * imageLoader and profileNavigator fields, which bindGift and the avatar click read directly.
 */
package gift;

import dagger.MembersInjector;

import app.event.ProfileNavigator;
import app.util.AppUtils;

import ru.zendavex.backend.image.ImageLoaderHelper;

public abstract class GiftListAdapterMembersInjector implements MembersInjector<GiftListAdapter> {
    public static void injectAppUtils(GiftListAdapter adapter, AppUtils appUtils) {
        adapter.appUtils = appUtils;
    }

    public static void injectImageLoader(GiftListAdapter adapter, ImageLoaderHelper loader) {
        adapter.imageLoader = loader;
    }

    public static void injectProfileNavigator(GiftListAdapter adapter, ProfileNavigator profileNavigator) {
        adapter.profileNavigator = profileNavigator;
    }
}
