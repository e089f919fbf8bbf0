/*
 * Static helpers that each assign one of the grid adapter's four injected public fields on an
 * existing instance. All four must be set before rows bind or tiles are tapped, since bindRow uses
 * imageLoader and a tap uses the navigators and analytics.
 */
package app.trends;

import analytics.AnalyticsTracker;

import app.event.BackStackNavigator;
import app.event.ProfileNavigator;

import dagger.MembersInjector;

import ru.zendavex.backend.image.ImageLoaderHelper;

public abstract class TrendsGridAdapterMembersInjector implements MembersInjector<TrendsGridAdapter> {
  public static void injectAnalytics(TrendsGridAdapter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectImageLoader(TrendsGridAdapter instance, ImageLoaderHelper imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectBackStackNavigator(TrendsGridAdapter instance, BackStackNavigator backStackNavigator) {
    instance.backStackNavigator = backStackNavigator;
  }

  public static void injectUserActions(TrendsGridAdapter instance, ProfileNavigator userActions) {
    instance.userActions = userActions;
  }
}
