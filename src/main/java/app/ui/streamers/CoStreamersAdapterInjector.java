/*
 * Three static setters, each assigning one public field of CoStreamersAdapter (session, appUtils,
 * imageLoader), all read on every getView, so all three must run before the list shows.
 */
package app.ui.streamers;

import dagger.MembersInjector;

import app.api.ServerApi;
import app.util.AppUtils;

import ru.zendavex.backend.image.ImageLoaderHelper;

public abstract class CoStreamersAdapterInjector implements MembersInjector<CoStreamersAdapter> {
  public static void injectSession(CoStreamersAdapter instance,
      ServerApi session) {
    instance.session = session;
  }

  public static void injectAppUtils(CoStreamersAdapter instance, AppUtils appUtils) {
    instance.appUtils = appUtils;
  }

  public static void injectImageLoader(CoStreamersAdapter instance,
      ImageLoaderHelper imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
