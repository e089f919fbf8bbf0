package albums;

import analytics.AnalyticsTracker;

import app.di.TaskExecutor;

import dagger.MembersInjector;

import app.api.ServerApi;

import app.payment.BillingManager;
import app.payment.PaymentManager;

import app.event.ProfileNavigator;
import app.event.ProfileTagsBuilder;
import app.event.SessionManager;

import app.navigation.FragmentNavigator;

import poll.SympathyVoter;

import app.profile.photos2.UserPhotoPagerAdapter;

import app.solvedex.MutualSympathyController;

/**
 * Static setters for OtherUserProfileFragment's injected fields, one field each. Method names do
 * not match the fields they set: injectDefaults sets userService and injectHeader sets analytics.
 * Match them by parameter type when wiring.
 */
public abstract class FragmentMembersInjector implements MembersInjector {
  public static void injectDefaults(OtherUserProfileFragment instance, ServerApi userService) {
    instance.userService = userService;
  }

  public static void injectHeader(OtherUserProfileFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectValues(OtherUserProfileFragment instance,
      TaskExecutor backgroundExecutor) {
    instance.backgroundExecutor = backgroundExecutor;
  }

  public static void injectGroups(OtherUserProfileFragment instance,
      BillingManager paymentContext) {
    instance.paymentContext = paymentContext;
  }

  public static void injectBase(OtherUserProfileFragment instance, ProfileNavigator uiHelper) {
    instance.uiHelper = uiHelper;
  }

  public static void injectFlags(OtherUserProfileFragment instance,
      PaymentManager paymentRouter) {
    instance.paymentRouter = paymentRouter;
  }

  /**
   * photoSource receives a FragmentNavigator and photoLoader a ProfileTagsBuilder. The types, not
   * the names, tell what each field holds.
   */
  public static void injectIndex(OtherUserProfileFragment instance, FragmentNavigator photoSource) {
    instance.photoSource = photoSource;
  }

  public static void injectEvents(OtherUserProfileFragment instance,
      ProfileTagsBuilder photoLoader) {
    instance.photoLoader = photoLoader;
  }

  public static void injectUnits(OtherUserProfileFragment instance, SympathyVoter voteApi) {
    instance.voteApi = voteApi;
  }

  public static void injectAccount(OtherUserProfileFragment instance,
      SessionManager profileHelper) {
    instance.profileHelper = profileHelper;
  }

  public static void injectState(OtherUserProfileFragment instance,
      UserPhotoPagerAdapter photoAdapter) {
    instance.photoAdapter = photoAdapter;
  }

  public static void injectCache(OtherUserProfileFragment instance,
      MutualSympathyController likeRepository) {
    instance.likeRepository = likeRepository;
  }
}
