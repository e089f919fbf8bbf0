/*
 * Dagger members injector with one static setter for each of ViewUtil's two public dependencies.
 * getTintedDrawable needs the remote config, and off-thread setChildrenEnabled calls need the
 * handler holder.
 */
package app.push;

import dagger.MembersInjector;

import app.catalog.RemoteConfigManager;
import app.util.MainHandlerHolder;

public abstract class ViewUtilInjector implements MembersInjector<ViewUtil> {
  public static void injectRemoteConfigManager(ViewUtil instance, RemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }

  public static void injectMainHandlerHolder(ViewUtil instance, MainHandlerHolder mainHandlerHolder) {
    instance.mainHandlerHolder = mainHandlerHolder;
  }
}
