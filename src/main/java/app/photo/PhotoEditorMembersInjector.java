/*
 * Static setters that assign a PhotoEditorFragment's api and analytics fields, and being in the
 * same package lets them reach the package-private analytics field.
 */
package app.photo;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

import app.api.ServerApi;

public abstract class PhotoEditorMembersInjector implements MembersInjector<PhotoEditorFragment> {
  public static void setApi(PhotoEditorFragment instance,
      ServerApi api) {
    instance.api = api;
  }

  public static void setAnalytics(PhotoEditorFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
