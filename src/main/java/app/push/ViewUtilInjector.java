package app.push;

import dagger.MembersInjector;

import app.catalog.RemoteConfigManager;
import app.util.MainHandlerHolder;

/**
 * Static setters that Dagger uses to fill ViewUtil's public fields after construction.
 */
public abstract class ViewUtilInjector implements MembersInjector<ViewUtil> {
  public static void injectLoader(ViewUtil instance, RemoteConfigManager loader) {
    instance.loader = loader;
  }

  public static void injectSettings(ViewUtil instance, MainHandlerHolder settings) {
    instance.settings = settings;
  }
}
