/*
 * Static setters that write each dependency straight into an OtherUserProfileFragment instance.
 * Each method assigns its argument to one field with no check, so a null argument leaves that
 * field null. The methods share no state and may run in any order, and calling one again
 * overwrites the earlier value.
 */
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
 * Static setters for OtherUserProfileFragment's injected fields, one field each.
 */
public abstract class FragmentMembersInjector implements MembersInjector {
  /**
   * The field is named userService but holds a ServerApi, so match fields to setters by type when
   * editing.
   */
  public static void injectUserService(OtherUserProfileFragment instance, ServerApi userService) {
    instance.userService = userService;
  }

  public static void injectAnalytics(OtherUserProfileFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectBackgroundExecutor(OtherUserProfileFragment instance,
      TaskExecutor backgroundExecutor) {
    instance.backgroundExecutor = backgroundExecutor;
  }

  /**
   * paymentContext takes a BillingManager while paymentRouter below takes a PaymentManager; mixing
   * the two up still compiles only if their types are related, so check types, not names.
   */
  public static void injectPaymentContext(OtherUserProfileFragment instance,
      BillingManager paymentContext) {
    instance.paymentContext = paymentContext;
  }

  public static void injectProfileNavigator(OtherUserProfileFragment instance, ProfileNavigator profileNavigator) {
    instance.profileNavigator = profileNavigator;
  }

  public static void injectPaymentRouter(OtherUserProfileFragment instance,
      PaymentManager paymentRouter) {
    instance.paymentRouter = paymentRouter;
  }

  public static void injectFragmentNavigator(OtherUserProfileFragment instance, FragmentNavigator fragmentNavigator) {
    instance.fragmentNavigator = fragmentNavigator;
  }

  public static void injectProfileTagsBuilder(OtherUserProfileFragment instance,
      ProfileTagsBuilder profileTagsBuilder) {
    instance.profileTagsBuilder = profileTagsBuilder;
  }

  /**
   * voteApi holds a SympathyVoter, not an API client type.
   */
  public static void injectVoteApi(OtherUserProfileFragment instance, SympathyVoter voteApi) {
    instance.voteApi = voteApi;
  }

  public static void injectSessionManager(OtherUserProfileFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectPhotoAdapter(OtherUserProfileFragment instance,
      UserPhotoPagerAdapter photoAdapter) {
    instance.photoAdapter = photoAdapter;
  }

  public static void injectMutualSympathyController(OtherUserProfileFragment instance,
      MutualSympathyController mutualSympathyController) {
    instance.mutualSympathyController = mutualSympathyController;
  }
}
