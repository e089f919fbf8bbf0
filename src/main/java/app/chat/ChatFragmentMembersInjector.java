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
 * Static setters that each write one dependency into a ChatFragment field. Method and parameter
 * names do not match the fields they write. For example, injectDeviceInfo sets analytics, while
 * injectAnalytics sets meetingTypeNames.
 */
public abstract class ChatFragmentMembersInjector implements MembersInjector<ChatFragment> {
  public static void injectSettings(ChatFragment instance, ServerApi settings) {
    instance.userSession = settings;
  }

  /**
   * This is the only setter that fills ChatFragment.analytics.
   */
  public static void injectDeviceInfo(ChatFragment instance, AnalyticsTracker deviceInfo) {
    instance.analytics = deviceInfo;
  }

  public static void injectUserRepo(ChatFragment instance, CaptchaController userRepo) {
    instance.inputLock = userRepo;
  }

  public static void injectChatRepo(ChatFragment instance, UserHomePopups chatRepo) {
    instance.homePopups = chatRepo;
  }

  public static void injectStorage(ChatFragment instance, TransformerFactory storage) {
    instance.adapterFactory = storage;
  }

  public static void injectConfig(ChatFragment instance, RemoteConfigManager config) {
    instance.featureFlags = config;
  }

  public static void injectRouter(ChatFragment instance, BillingManager router) {
    instance.billingManager = router;
  }

  /**
   * Despite the name, this sets meetingTypeNames from MeetingTypes, not the analytics tracker.
   */
  public static void injectAnalytics(ChatFragment instance, MeetingTypes analytics) {
    instance.meetingTypeNamesProvider = analytics;
  }

  public static void injectSessionState(ChatFragment instance,
      ChatLoaderFactory sessionState) {
    instance.chatLoaderFactory = sessionState;
  }

  public static void injectMessageBus(ChatFragment instance, ProfileNavigator messageBus) {
    instance.profileOpener = messageBus;
  }

  public static void injectApi(ChatFragment instance, PaymentManager api) {
    instance.paymentService = api;
  }

  public static void injectImageLoader(ChatFragment instance, PhotoUploadPrompt imageLoader) {
    instance.photoUploadPrompt = imageLoader;
  }

  public static void injectNavigator(ChatFragment instance, FragmentNavigator navigator) {
    instance.router = navigator;
  }

  public static void injectTimer(ChatFragment instance, SessionManager timer) {
    instance.sessionManager = timer;
  }
}
