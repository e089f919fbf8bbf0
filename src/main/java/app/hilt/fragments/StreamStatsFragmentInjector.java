/*
 * Static setters that inject StreamStatsFragment's three dependencies. Each one assigns its
 * argument directly into the matching public field, with no null check.
 */
package app.hilt.fragments;

import app.di.TaskExecutor;
import app.factory2.TitledFactory;
import app.ui.streamers.StreamStatsAdapter;

import dagger.MembersInjector;

/**
 * Abstract, with only static members; each setter must run before onCreateView, which reads all
 * three fields.
 */
public abstract class StreamStatsFragmentInjector implements MembersInjector<StreamStatsFragment> {
  public static void injectBackgroundExecutor(StreamStatsFragment streamStatsFragment,
      TaskExecutor backgroundExecutor) {
    streamStatsFragment.backgroundExecutor = backgroundExecutor;
  }

  public static void injectListAdapter(StreamStatsFragment streamStatsFragment,
      StreamStatsAdapter listAdapter) {
    streamStatsFragment.listAdapter = listAdapter;
  }

  public static void injectDataSourceFactory(StreamStatsFragment streamStatsFragment,
      TitledFactory dataSourceFactory) {
    streamStatsFragment.dataSourceFactory = dataSourceFactory;
  }
}
