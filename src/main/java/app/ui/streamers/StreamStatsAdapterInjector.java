package app.ui.streamers;

import dagger.MembersInjector;

import analytics.AnalyticsTracker;
import app.event.BackStackNavigator;
import app.event.ProfileNavigator;
import app.api.ServerApi;
import app.util.AppUtils;

import ru.zendavex.backend.image.ImageLoaderHelper;

/**
 * getView needs imageLoader, prefs and session. A row tap needs apiService, statsRepository and
 * streamerStats. Set all of them before the list shows.
 */
public abstract class StreamStatsAdapterInjector implements MembersInjector<StreamStatsAdapter> {
  public static void injectSession(StreamStatsAdapter instance,
      ServerApi session) {
    instance.session = session;
  }

  public static void injectDiamondRepository(StreamStatsAdapter instance,
      AnalyticsTracker diamondRepository) {
    instance.streamerStats = diamondRepository;
  }

  public static void injectPrefs(StreamStatsAdapter instance, AppUtils prefs) {
    instance.prefs = prefs;
  }

  public static void injectImageLoader(StreamStatsAdapter instance, ImageLoaderHelper imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectApiService(StreamStatsAdapter instance, BackStackNavigator apiService) {
    instance.apiService = apiService;
  }

  public static void injectStatsRepository(StreamStatsAdapter instance,
      ProfileNavigator statsRepository) {
    instance.statsRepository = statsRepository;
  }
}
