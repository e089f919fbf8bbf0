package app.hilt.fragments;

import analytics.AnalyticsTracker;

import app.api.ServerApi;
import app.di.TaskExecutor;

import dagger.MembersInjector;

/**
 * Dagger field setters for VideoCallFragment. injectFragmentState sets callApi,
 * injectFragmentHelper sets analytics, and injectFragmentExecutor sets taskRunner.
 */
public abstract class InjectedFragmentInjector implements MembersInjector<VideoCallFragment> {
  public static void injectFragmentState(VideoCallFragment videoCallFragment,
      ServerApi callApi) {
    videoCallFragment.callApi = callApi;
  }

  public static void injectFragmentHelper(VideoCallFragment videoCallFragment,
      AnalyticsTracker analytics) {
    videoCallFragment.analytics = analytics;
  }

  public static void injectFragmentExecutor(VideoCallFragment videoCallFragment,
      TaskExecutor taskRunner) {
    videoCallFragment.taskRunner = taskRunner;
  }
}
