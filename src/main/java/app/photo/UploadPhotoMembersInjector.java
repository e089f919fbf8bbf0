/*
 * Static setters that assign an UploadPhotoFragment's api, analytics and photoUploadPrompt fields.
 * Being in the same package lets them reach the package-private analytics field, and each assigns
 * the value exactly as given.
 */
package app.photo;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

import app.api.ServerApi;
import app.solvedex.PhotoUploadPrompt;

public abstract class UploadPhotoMembersInjector implements MembersInjector<UploadPhotoFragment> {
  public static void setApi(UploadPhotoFragment instance,
      ServerApi api) {
    instance.api = api;
  }

  public static void setAnalytics(UploadPhotoFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void setPhotoUploadPrompt(UploadPhotoFragment instance,
      PhotoUploadPrompt photoUploadPrompt) {
    instance.photoUploadPrompt = photoUploadPrompt;
  }
}
