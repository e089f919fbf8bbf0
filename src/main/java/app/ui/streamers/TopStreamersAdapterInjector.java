/*
 * Six static setters for TopStreamersAdapter, each assigning one public field with no check; none
 * depends on another, so their order among themselves is free.
 */
package app.ui.streamers;

import analytics.AnalyticsTracker;
import app.api.ServerApi;
import app.di.TaskExecutor;
import app.event.ProfileNavigator;
import app.util.MainHandlerHolder;

import dagger.MembersInjector;

import ru.zendavex.backend.image.ImageLoaderHelper;

/**
 * executor, session and mainHandlerHolder serve the favorite toggle. profileNavigator and
 * analytics serve the profile tap. imageLoader serves every bind.
 */
public abstract class TopStreamersAdapterInjector implements MembersInjector<TopStreamersAdapter> {
  public static void injectSession(TopStreamersAdapter instance,
      ServerApi session) {
    instance.session = session;
  }

  /**
   * analytics logs only after a profile tap passes the fragment's interaction check.
   */
  public static void injectAnalytics(TopStreamersAdapter instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  /**
   * executor runs toggleFavorite off the click, and mainHandlerHolder.handler then receives the
   * follow-up block, so both must be set before the first favorite tap.
   */
  public static void injectExecutor(TopStreamersAdapter instance, TaskExecutor executor) {
    instance.executor = executor;
  }

  public static void injectMainHandlerHolder(TopStreamersAdapter instance,
      MainHandlerHolder mainHandlerHolder) {
    instance.mainHandlerHolder = mainHandlerHolder;
  }

  public static void injectImageLoader(TopStreamersAdapter instance,
      ImageLoaderHelper imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectProfileNavigator(TopStreamersAdapter instance,
      ProfileNavigator profileNavigator) {
    instance.profileNavigator = profileNavigator;
  }
}
