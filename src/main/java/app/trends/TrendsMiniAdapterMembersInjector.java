package app.trends;

import analytics.AnalyticsTracker;

import app.catalog.RemoteConfigManager;

import app.event.BackStackNavigator;
import app.event.ProfileNavigator;
import app.util.MainHandlerHolder;

import dagger.MembersInjector;

import ru.zendavex.backend.image.ImageLoaderHelper;

public abstract class TrendsMiniAdapterMembersInjector implements MembersInjector<TrendsMiniAdapter> {
  public static void injectAnalytics(TrendsMiniAdapter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectPhotoTransformer(TrendsMiniAdapter instance,
      RemoteConfigManager photoTransformer) {
    instance.photoTransformer = photoTransformer;
  }

  public static void injectPhotoCache(TrendsMiniAdapter instance, MainHandlerHolder photoCache) {
    instance.photoCache = photoCache;
  }

  public static void injectImageLoader(TrendsMiniAdapter instance, ImageLoaderHelper imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectSession(TrendsMiniAdapter instance, BackStackNavigator session) {
    instance.session = session;
  }

  public static void injectUserActions(TrendsMiniAdapter instance, ProfileNavigator userActions) {
    instance.userActions = userActions;
  }
}
