/*
 * Static setters that inject dependencies into a VideoCallFragment. Each one assigns its argument
 * straight into the matching field, so those fields must be visible to this package.
 */
package app.hilt.fragments;

import analytics.AnalyticsTracker;

import app.api.ServerApi;
import app.di.TaskExecutor;

import dagger.MembersInjector;

/**
 * Dagger field setters for VideoCallFragment.
 */
public abstract class InjectedFragmentInjector implements MembersInjector<VideoCallFragment> {
  public static void injectCallApi(VideoCallFragment videoCallFragment,
      ServerApi callApi) {
    videoCallFragment.callApi = callApi;
  }

  public static void injectAnalytics(VideoCallFragment videoCallFragment,
      AnalyticsTracker analytics) {
    videoCallFragment.analytics = analytics;
  }

  public static void injectTaskRunner(VideoCallFragment videoCallFragment,
      TaskExecutor taskRunner) {
    videoCallFragment.taskRunner = taskRunner;
  }
}
