package app.ui.streamers;

import analytics.AnalyticsTracker;
import app.api.ServerApi;
import app.di.TaskExecutor;
import app.event.ProfileNavigator;
import app.util.MainHandlerHolder;

import dagger.MembersInjector;

import ru.zendavex.backend.image.ImageLoaderHelper;

/**
 * executor, session and favoriteStore serve the favorite toggle. statsRepository and
 * diamondRepository serve the profile tap. imageLoader serves every bind.
 */
public abstract class TopStreamersAdapterInjector implements MembersInjector<TopStreamersAdapter> {
  public static void injectSession(TopStreamersAdapter instance,
      ServerApi session) {
    instance.session = session;
  }

  public static void injectDiamondRepository(TopStreamersAdapter instance,
      AnalyticsTracker diamondRepository) {
    instance.diamondRepository = diamondRepository;
  }

  public static void injectExecutor(TopStreamersAdapter instance, TaskExecutor executor) {
    instance.executor = executor;
  }

  public static void injectFavoriteStore(TopStreamersAdapter instance,
      MainHandlerHolder favoriteStore) {
    instance.favoriteStore = favoriteStore;
  }

  public static void injectImageLoader(TopStreamersAdapter instance,
      ImageLoaderHelper imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectStatsRepository(TopStreamersAdapter instance,
      ProfileNavigator statsRepository) {
    instance.statsRepository = statsRepository;
  }
}
