/*
 * Static setters that assign each dependency to BlockManager's public fields. They let injection
 * fill api, storage, context and analytics after BlockManagerFactory has constructed the instance.
 */
package app.blocks;

import android.content.Context;

import analytics.AnalyticsTracker;

import app.api.ServerApi;
import app.catalog.AppPreferences;

import dagger.MembersInjector;

public abstract class BlockManagerMembersInjector implements MembersInjector<BlockManager> {
  public static void injectApi(BlockManager instance, ServerApi api) {
    instance.api = api;
  }

  public static void injectAnalytics(BlockManager instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectContext(BlockManager instance, Context context) {
    instance.context = context;
  }

  public static void injectStorage(BlockManager instance, AppPreferences storage) {
    instance.storage = storage;
  }
}
