/*
 * Each static method stores one dependency into its own ChatFragment field, with no two methods
 * writing the same field. The class is abstract and declares no instance members, so a caller
 * invokes these methods directly with the fragment and the value. They run no checks and return
 * nothing, so the order of calls does not matter. A repeated call simply overwrites the field with
 * the last value passed.
 */
package app.chat;

import dagger.MembersInjector;

import app.api.ServerApi;

import analytics.AnalyticsTracker;

import app.catalog.RemoteConfigManager;

import app.event.ProfileNavigator;

import app.event.SessionManager;

import app.payment.BillingManager;

import app.payment.PaymentManager;

import data.loader.ChatLoaderFactory;

import factories.TransformerFactory;

import app.solvedex.CaptchaController;

import app.solvedex.PhotoUploadPrompt;

import app.solvedex.UserHomePopups;

import app.meeting.activity.MeetingTypes;

import app.navigation.FragmentNavigator;

/**
 * Static setters that each write one dependency into a ChatFragment field.
 */
public abstract class ChatFragmentMembersInjector implements MembersInjector<ChatFragment> {
  /**
   * The direct assignment requires each target field to be reachable from package app.chat; the
   * userSession field is typed ServerApi.
   */
  public static void injectUserSession(ChatFragment instance, ServerApi userSession) {
    instance.userSession = userSession;
  }

  public static void injectAnalytics(ChatFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectCaptchaController(ChatFragment instance, CaptchaController captchaController) {
    instance.captchaController = captchaController;
  }

  public static void injectHomePopups(ChatFragment instance, UserHomePopups homePopups) {
    instance.homePopups = homePopups;
  }

  public static void injectAdapterFactory(ChatFragment instance, TransformerFactory adapterFactory) {
    instance.adapterFactory = adapterFactory;
  }

  public static void injectFeatureFlags(ChatFragment instance, RemoteConfigManager featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectBillingManager(ChatFragment instance, BillingManager billingManager) {
    instance.billingManager = billingManager;
  }

  public static void injectMeetingTypeNamesProvider(ChatFragment instance, MeetingTypes meetingTypeNamesProvider) {
    instance.meetingTypeNamesProvider = meetingTypeNamesProvider;
  }

  public static void injectChatLoaderFactory(ChatFragment instance,
      ChatLoaderFactory chatLoaderFactory) {
    instance.chatLoaderFactory = chatLoaderFactory;
  }

  /**
   * From here on, parameter names differ from their types: ProfileNavigator goes to profileOpener,
   * PaymentManager to paymentService and FragmentNavigator to router, so match by type when
   * wiring.
   */
  public static void injectProfileOpener(ChatFragment instance, ProfileNavigator profileOpener) {
    instance.profileOpener = profileOpener;
  }

  public static void injectPaymentService(ChatFragment instance, PaymentManager paymentService) {
    instance.paymentService = paymentService;
  }

  public static void injectPhotoUploadPrompt(ChatFragment instance, PhotoUploadPrompt photoUploadPrompt) {
    instance.photoUploadPrompt = photoUploadPrompt;
  }

  public static void injectRouter(ChatFragment instance, FragmentNavigator router) {
    instance.router = router;
  }

  /**
   * A null argument is stored as is; nothing here rejects it.
   */
  public static void injectSessionManager(ChatFragment instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
