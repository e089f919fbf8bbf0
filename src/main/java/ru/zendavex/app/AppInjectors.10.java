/*
 * Fills the injectable members of fragments, adapters and a loader that already exist, by taking
 * each dependency from a provider and passing it to the matching static members-injector setter.
 * Each inject method receives an instance, runs a fixed sequence of setters on it and returns that
 * same instance, so a caller can inject and keep using the object in one expression. Fragment
 * methods first run a common block of thirteen base-fragment setters and then the setters of their
 * own class, so class-specific values are always written last. Most values come from the
 * application component held in a field; six factory providers on the fragment component itself
 * must be assigned before the methods that read them run. Every fragment injection builds its own
 * new Session instead of sharing one.
 */
package ru.zendavex.app;

import android.content.Context;

import app.account.ui.ChangePasswordFragment;
import account.ChangePasswordFragment_MembersInjector;

import activitylist.ActivityListFragment;
import activitylist.ActivityListFragment_MembersInjector;
import activitylist.PromoPopupFragment;
import activitylist.PromoPopupFragment_MembersInjector;

import base.BaseFragment_MembersInjector;

import cache.ImageCache;

import app.subscription.cancel.CancelOfferFragment;

import app.chat.ChatQuotePromoFragment;

import app.chatlist.ChatUsersAdapter;
import app.chatlist.ChatUsersAdapter_MembersInjector;

import core.DataRepository;
import core.Session;
import core.ViewModelFactory;

import dagger.internal.Provider;

import di.EventBus;
import app.di.FragmentComponentBase;

import factories.ActivityAdapterFactory;
import factories.CoStreamersAdapterFactory;
import factories.GiftsAdapterFactory;
import factories.ListAdapterFactory;

import helpers.DeviceInfo;
import helpers.ScreenHelper;
import helpers.WindowInsetsHelper;

import app.hilt.fragments.CoStreamersFragment;
import live.CoStreamersFragment_MembersInjector;
import app.hilt.fragments.LiveRoomFragment;
import live.LiveRoomFragment_MembersInjector;
import app.hilt.fragments.StreamGiftFragment;
import live.StreamGiftFragment_MembersInjector;
import app.hilt.fragments.StreamStatsFragment;
import live.StreamStatsFragment_MembersInjector;

import loaders.ActivityLoaderFactory;
import loaders.StatsLoaderFactory;

import app.logs.LogController;

import app.logs2.LogFragment;
import logviewer.LogFragment_MembersInjector;
import app.logs2.TabsFragment;
import logviewer.TabsFragment_MembersInjector;

import app.manageuser.ManageUserFragment;
import manageuser.ManageUserFragment_MembersInjector;

import app.ui.fragments.MapFragment;
import map.MapFragment_MembersInjector;

import navigation.InsetsProvider;
import navigation.Navigator;
import navigation.Router;
import app.event.SessionManager;

import payment.PaymentProcessor;
import payment.PaymentSource;

import app.paywall2.CloudPayFragment;
import paywall.CloudPayFragment_MembersInjector;
import paywall.PaywallFragment_MembersInjector;
import app.paywall2.VipChatCloudFragment;
import paywall.VipChatCloudFragment_MembersInjector;

import prefs.Localization;
import prefs.Preferences;
import prefs.UiSettings;

import ru.zendavex.backend.image.ImageLoaderHelper;

import app.search2.SearchFilterProvider;

import settings.AppSettings;

import stickers.StickerSetFragment;
import stickers.StickerSetFragment_MembersInjector;

import app.ui.streamers.CoStreamersAdapter;
import streamers.CoStreamersAdapter_MembersInjector;
import app.ui.streamers.GiftsAdapter;
import streamers.GiftsAdapter_MembersInjector;
import app.ui.streamers.StreamStatsAdapter;
import streamers.StreamStatsAdapter_MembersInjector;

import streaming.StreamRepository;

import app.streams.SubscriptionsLoader;
import app.streams.SubscriptionsLoader_MembersInjector;

import app.sympathy.SympathyTabsFragment;
import sympathy.SympathyTabsFragment_MembersInjector;

import time.TimeProvider;

import trial.TrialFragment;
import trial.TrialFragment_MembersInjector;

import app.users.actions.UserActionManager;

/**
 * Outer holder for the nested fragment-scope component; as shown it declares no members of its own
 * and is abstract, so it is never instantiated directly.
 */
public abstract class AppInjectors {

  // Members injection for the classes created in the fragment scope.
  private static final class FragmentComponentImpl extends FragmentComponentBase {
    /**
     * Fragment-level provider for ActivityLoaderFactory, read by injectActivityListFragment. It is
     * declared with the raw Provider type, so the value from get() is an Object that has to be
     * cast at the point of use.
     */
    Provider activityLoaderFactoryProvider;

    /**
     * Fragment-level provider for ListAdapterFactory; injectActivityListFragment reads it
     * alongside the two other fragment-level factories that method uses.
     */
    Provider listAdapterFactoryProvider;

    /**
     * Fragment-level provider for ActivityAdapterFactory, read by injectActivityListFragment right
     * after the TimeProvider setter.
     */
    Provider activityAdapterFactoryProvider;

    /**
     * Fragment-level provider for CoStreamersAdapterFactory, read by injectCoStreamersFragment as
     * that fragment's single class-specific dependency.
     */
    Provider coStreamersAdapterFactoryProvider;

    /**
     * Fragment-level provider for GiftsAdapterFactory, read by injectStreamGiftFragment before the
     * payment pair is set.
     */
    Provider giftsAdapterFactoryProvider;

    /**
     * Fragment-level provider for StatsLoaderFactory, read by injectStreamStatsFragment as the
     * last of its three class-specific setters.
     */
    Provider statsLoaderFactoryProvider;

    /**
     * Parent component from which nearly every dependency here is drawn, through its provider
     * fields and through its userRepository() method. It is final and set once by the constructor,
     * so every inject method on one fragment component reads from the same parent.
     */
    private final ApplicationComponentImpl applicationComponentImpl;

    /**
     * Stores only the parent component. The six factory provider fields are not touched here, so
     * they stay null until something assigns them; the methods that read them (activity list,
     * stream gift, stream stats and co-streamers) would throw NullPointerException at get() if
     * called first. The remaining inject methods read only parent providers and do not depend on
     * those fields.
     */
    FragmentComponentImpl(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    /**
     * Runs the base-fragment block and then sets a Navigator, one more than the base block. The
     * base setters go first so that the class-specific setter is the last write on the instance.
     */
    private ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment instance) {
      // Each base setter calls get() on the parent's provider at injection time and casts the
      // result, because the providers are raw. If a provider ever returned an object of another
      // type, the failure would be a ClassCastException at this cast, not later inside the
      // fragment. The same thirteen setters, in this same order, open every fragment inject method
      // below.
      BaseFragment_MembersInjector.injectAppSettings(instance, (AppSettings) applicationComponentImpl.appSettingsProvider.get());
      BaseFragment_MembersInjector.injectImageCache(instance, (ImageCache) applicationComponentImpl.imageCacheProvider.get());
      BaseFragment_MembersInjector.injectInsetsProvider(instance, (InsetsProvider) applicationComponentImpl.insetsProviderProvider.get());
      BaseFragment_MembersInjector.injectRouter(instance, (Router) applicationComponentImpl.routerProvider.get());
      BaseFragment_MembersInjector.injectWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponentImpl.windowInsetsHelperProvider.get());
      BaseFragment_MembersInjector.injectEventBus(instance, (EventBus) applicationComponentImpl.eventBusProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, (Preferences) applicationComponentImpl.preferencesProvider.get());
      BaseFragment_MembersInjector.injectLocalization(instance, (Localization) applicationComponentImpl.localizationProvider.get());
      BaseFragment_MembersInjector.injectContext(instance, (Context) applicationComponentImpl.contextProvider.get());
      BaseFragment_MembersInjector.injectDeviceInfo(instance, (DeviceInfo) applicationComponentImpl.deviceInfoProvider.get());
      // A new Session is constructed for each injection rather than taken from a provider, so two
      // fragments injected one after the other each hold a different Session object and never see
      // each other's session state through this field.
      BaseFragment_MembersInjector.injectSession(instance, new Session());
      // Unlike its neighbours, the user repository comes from a method on the parent component,
      // not from a provider field, so whether repeated injections share one repository depends on
      // that method.
      BaseFragment_MembersInjector.injectUserRepository(instance, applicationComponentImpl.userRepository());
      BaseFragment_MembersInjector.injectImageLoader(instance, (ImageLoaderHelper) applicationComponentImpl.imageLoaderHelperProvider.get());
      // Navigator is read from the parent's navigatorProvider; this is the only setter after the
      // base block for this fragment.
      ChangePasswordFragment_MembersInjector.injectNavigator(instance, (Navigator) applicationComponentImpl.navigatorProvider.get());
      return instance;
    }

    /**
     * Beyond the base block this fragment gets a data repository, a view-model factory and four
     * child fragments, which makes seventeen setters in all (thirteen base plus four plus two,
     * minus nothing). The child fragments come from provide methods on this component rather than
     * from providers, so each injection calls them afresh.
     */
    private SympathyTabsFragment injectSympathyTabsFragment(SympathyTabsFragment instance) {
      BaseFragment_MembersInjector.injectAppSettings(instance, (AppSettings) applicationComponentImpl.appSettingsProvider.get());
      BaseFragment_MembersInjector.injectImageCache(instance, (ImageCache) applicationComponentImpl.imageCacheProvider.get());
      BaseFragment_MembersInjector.injectInsetsProvider(instance, (InsetsProvider) applicationComponentImpl.insetsProviderProvider.get());
      BaseFragment_MembersInjector.injectRouter(instance, (Router) applicationComponentImpl.routerProvider.get());
      BaseFragment_MembersInjector.injectWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponentImpl.windowInsetsHelperProvider.get());
      BaseFragment_MembersInjector.injectEventBus(instance, (EventBus) applicationComponentImpl.eventBusProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, (Preferences) applicationComponentImpl.preferencesProvider.get());
      BaseFragment_MembersInjector.injectLocalization(instance, (Localization) applicationComponentImpl.localizationProvider.get());
      BaseFragment_MembersInjector.injectContext(instance, (Context) applicationComponentImpl.contextProvider.get());
      BaseFragment_MembersInjector.injectDeviceInfo(instance, (DeviceInfo) applicationComponentImpl.deviceInfoProvider.get());
      BaseFragment_MembersInjector.injectSession(instance, new Session());
      BaseFragment_MembersInjector.injectUserRepository(instance, applicationComponentImpl.userRepository());
      BaseFragment_MembersInjector.injectImageLoader(instance, (ImageLoaderHelper) applicationComponentImpl.imageLoaderHelperProvider.get());
      // DataRepository and ViewModelFactory are set before the tab fragments, so those two fields
      // are already filled when the tab setters run.
      SympathyTabsFragment_MembersInjector.injectDataRepository(instance, (DataRepository) applicationComponentImpl.dataRepositoryProvider.get());
      SympathyTabsFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) applicationComponentImpl.viewModelFactoryProvider.get());
      // provideLikesFragment() is called three separate times, once per likes slot, and the
      // results go to the first, third and second slots in that order. Whether the three slots
      // hold distinct objects is decided by provideLikesFragment, not by this method; each call is
      // independent here.
      SympathyTabsFragment_MembersInjector.injectFirstLikesTab(instance, provideLikesFragment());
      SympathyTabsFragment_MembersInjector.injectThirdLikesTab(instance, provideLikesFragment());
      SympathyTabsFragment_MembersInjector.injectSecondLikesTab(instance, provideLikesFragment());
      // The sympathy fragment comes from its own provide method, called once per injection, after
      // all three likes tabs have been set.
      SympathyTabsFragment_MembersInjector.injectSympathyFragment(instance, provideSympathyFragment());
      return instance;
    }

    /**
     * Base block plus the payment pair, PaymentProcessor then PaymentSource. The same pair appears
     * in several methods below (stream gift, chat users adapter, cloud pay, live room, VIP chat
     * cloud, map), always with the processor set before the source.
     */
    private StickerSetFragment injectStickerSetFragment(StickerSetFragment instance) {
      BaseFragment_MembersInjector.injectAppSettings(instance, (AppSettings) applicationComponentImpl.appSettingsProvider.get());
      BaseFragment_MembersInjector.injectImageCache(instance, (ImageCache) applicationComponentImpl.imageCacheProvider.get());
      BaseFragment_MembersInjector.injectInsetsProvider(instance, (InsetsProvider) applicationComponentImpl.insetsProviderProvider.get());
      BaseFragment_MembersInjector.injectRouter(instance, (Router) applicationComponentImpl.routerProvider.get());
      BaseFragment_MembersInjector.injectWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponentImpl.windowInsetsHelperProvider.get());
      BaseFragment_MembersInjector.injectEventBus(instance, (EventBus) applicationComponentImpl.eventBusProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, (Preferences) applicationComponentImpl.preferencesProvider.get());
      BaseFragment_MembersInjector.injectLocalization(instance, (Localization) applicationComponentImpl.localizationProvider.get());
      BaseFragment_MembersInjector.injectContext(instance, (Context) applicationComponentImpl.contextProvider.get());
      BaseFragment_MembersInjector.injectDeviceInfo(instance, (DeviceInfo) applicationComponentImpl.deviceInfoProvider.get());
      BaseFragment_MembersInjector.injectSession(instance, new Session());
      BaseFragment_MembersInjector.injectUserRepository(instance, applicationComponentImpl.userRepository());
      BaseFragment_MembersInjector.injectImageLoader(instance, (ImageLoaderHelper) applicationComponentImpl.imageLoaderHelperProvider.get());
      // The processor and the source come from two different parent providers, so each is fetched
      // with its own get() call even though they are set back to back.
      StickerSetFragment_MembersInjector.injectPaymentProcessor(instance, (PaymentProcessor) applicationComponentImpl.paymentProcessorProvider.get());
      StickerSetFragment_MembersInjector.injectPaymentSource(instance, (PaymentSource) applicationComponentImpl.paymentSourceProvider.get());
      return instance;
    }

    /**
     * Receives only the thirteen base-fragment setters; there is no class-specific injector call
     * for this fragment, so anything it needs beyond the base fields is not supplied here.
     */
    private ChatQuotePromoFragment injectChatQuotePromoFragment(ChatQuotePromoFragment instance) {
      BaseFragment_MembersInjector.injectAppSettings(instance, (AppSettings) applicationComponentImpl.appSettingsProvider.get());
      BaseFragment_MembersInjector.injectImageCache(instance, (ImageCache) applicationComponentImpl.imageCacheProvider.get());
      BaseFragment_MembersInjector.injectInsetsProvider(instance, (InsetsProvider) applicationComponentImpl.insetsProviderProvider.get());
      BaseFragment_MembersInjector.injectRouter(instance, (Router) applicationComponentImpl.routerProvider.get());
      BaseFragment_MembersInjector.injectWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponentImpl.windowInsetsHelperProvider.get());
      BaseFragment_MembersInjector.injectEventBus(instance, (EventBus) applicationComponentImpl.eventBusProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, (Preferences) applicationComponentImpl.preferencesProvider.get());
      BaseFragment_MembersInjector.injectLocalization(instance, (Localization) applicationComponentImpl.localizationProvider.get());
      BaseFragment_MembersInjector.injectContext(instance, (Context) applicationComponentImpl.contextProvider.get());
      BaseFragment_MembersInjector.injectDeviceInfo(instance, (DeviceInfo) applicationComponentImpl.deviceInfoProvider.get());
      BaseFragment_MembersInjector.injectSession(instance, new Session());
      BaseFragment_MembersInjector.injectUserRepository(instance, applicationComponentImpl.userRepository());
      BaseFragment_MembersInjector.injectImageLoader(instance, (ImageLoaderHelper) applicationComponentImpl.imageLoaderHelperProvider.get());
      return instance;
    }

    /**
     * Base block followed by a LogController, the same extra dependency that injectTabsFragment
     * adds; both read it from the parent's logControllerProvider.
     */
    private LogFragment injectLogFragment(LogFragment instance) {
      BaseFragment_MembersInjector.injectAppSettings(instance, (AppSettings) applicationComponentImpl.appSettingsProvider.get());
      BaseFragment_MembersInjector.injectImageCache(instance, (ImageCache) applicationComponentImpl.imageCacheProvider.get());
      BaseFragment_MembersInjector.injectInsetsProvider(instance, (InsetsProvider) applicationComponentImpl.insetsProviderProvider.get());
      BaseFragment_MembersInjector.injectRouter(instance, (Router) applicationComponentImpl.routerProvider.get());
      BaseFragment_MembersInjector.injectWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponentImpl.windowInsetsHelperProvider.get());
      BaseFragment_MembersInjector.injectEventBus(instance, (EventBus) applicationComponentImpl.eventBusProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, (Preferences) applicationComponentImpl.preferencesProvider.get());
      BaseFragment_MembersInjector.injectLocalization(instance, (Localization) applicationComponentImpl.localizationProvider.get());
      BaseFragment_MembersInjector.injectContext(instance, (Context) applicationComponentImpl.contextProvider.get());
      BaseFragment_MembersInjector.injectDeviceInfo(instance, (DeviceInfo) applicationComponentImpl.deviceInfoProvider.get());
      BaseFragment_MembersInjector.injectSession(instance, new Session());
      BaseFragment_MembersInjector.injectUserRepository(instance, applicationComponentImpl.userRepository());
      BaseFragment_MembersInjector.injectImageLoader(instance, (ImageLoaderHelper) applicationComponentImpl.imageLoaderHelperProvider.get());
      // The LogController setter runs after the base block, so the fragment already has its
      // context, preferences and other base fields when this value is written.
      LogFragment_MembersInjector.injectLogController(instance, (LogController) applicationComponentImpl.logControllerProvider.get());
      return instance;
    }

    /**
     * Mixes both sources of dependencies: the gifts adapter factory comes from this component's
     * own provider field, while AppSettings and the payment pair come from the parent. That makes
     * giftsAdapterFactoryProvider a precondition for calling this method.
     */
    private StreamGiftFragment injectStreamGiftFragment(StreamGiftFragment instance) {
      BaseFragment_MembersInjector.injectAppSettings(instance, (AppSettings) applicationComponentImpl.appSettingsProvider.get());
      BaseFragment_MembersInjector.injectImageCache(instance, (ImageCache) applicationComponentImpl.imageCacheProvider.get());
      BaseFragment_MembersInjector.injectInsetsProvider(instance, (InsetsProvider) applicationComponentImpl.insetsProviderProvider.get());
      BaseFragment_MembersInjector.injectRouter(instance, (Router) applicationComponentImpl.routerProvider.get());
      BaseFragment_MembersInjector.injectWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponentImpl.windowInsetsHelperProvider.get());
      BaseFragment_MembersInjector.injectEventBus(instance, (EventBus) applicationComponentImpl.eventBusProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, (Preferences) applicationComponentImpl.preferencesProvider.get());
      BaseFragment_MembersInjector.injectLocalization(instance, (Localization) applicationComponentImpl.localizationProvider.get());
      BaseFragment_MembersInjector.injectContext(instance, (Context) applicationComponentImpl.contextProvider.get());
      BaseFragment_MembersInjector.injectDeviceInfo(instance, (DeviceInfo) applicationComponentImpl.deviceInfoProvider.get());
      BaseFragment_MembersInjector.injectSession(instance, new Session());
      BaseFragment_MembersInjector.injectUserRepository(instance, applicationComponentImpl.userRepository());
      BaseFragment_MembersInjector.injectImageLoader(instance, (ImageLoaderHelper) applicationComponentImpl.imageLoaderHelperProvider.get());
      // Reads the fragment-level provider, not the parent; if giftsAdapterFactoryProvider has not
      // been assigned, this line throws before any of the remaining setters run, leaving the
      // instance half-injected with base fields only.
      StreamGiftFragment_MembersInjector.injectGiftsAdapterFactory(instance, (GiftsAdapterFactory) giftsAdapterFactoryProvider.get());
      // AppSettings is requested from appSettingsProvider a second time here, after the base block
      // already did so; two separate get() calls are made, and whether they yield one object or
      // two depends on how that provider is scoped.
      StreamGiftFragment_MembersInjector.injectAppSettings(instance, (AppSettings) applicationComponentImpl.appSettingsProvider.get());
      StreamGiftFragment_MembersInjector.injectPaymentProcessor(instance, (PaymentProcessor) applicationComponentImpl.paymentProcessorProvider.get());
      StreamGiftFragment_MembersInjector.injectPaymentSource(instance, (PaymentSource) applicationComponentImpl.paymentSourceProvider.get());
      return instance;
    }

    /**
     * An adapter, not a fragment, so the base-fragment block is skipped and only its own seven
     * setters run, from AppSettings through the image loader. No Session, router or insets values
     * are given to it here.
     */
    private ChatUsersAdapter injectChatUsersAdapter(ChatUsersAdapter instance) {
      ChatUsersAdapter_MembersInjector.injectAppSettings(instance, (AppSettings) applicationComponentImpl.appSettingsProvider.get());
      ChatUsersAdapter_MembersInjector.injectDataRepository(instance, (DataRepository) applicationComponentImpl.dataRepositoryProvider.get());
      // The adapter receives the same processor-then-source payment pair as the payment fragments,
      // each fetched with its own get() call.
      ChatUsersAdapter_MembersInjector.injectPaymentProcessor(instance, (PaymentProcessor) applicationComponentImpl.paymentProcessorProvider.get());
      ChatUsersAdapter_MembersInjector.injectPaymentSource(instance, (PaymentSource) applicationComponentImpl.paymentSourceProvider.get());
      ChatUsersAdapter_MembersInjector.injectImageCache(instance, (ImageCache) applicationComponentImpl.imageCacheProvider.get());
      ChatUsersAdapter_MembersInjector.injectPreferences(instance, (Preferences) applicationComponentImpl.preferencesProvider.get());
      ChatUsersAdapter_MembersInjector.injectImageLoader(instance, (ImageLoaderHelper) applicationComponentImpl.imageLoaderHelperProvider.get());
      return instance;
    }

    /**
     * Same shape as injectLogFragment: the thirteen base setters, then a LogController from the
     * parent's logControllerProvider, for a total of fourteen setter calls.
     */
    private TabsFragment injectTabsFragment(TabsFragment instance) {
      BaseFragment_MembersInjector.injectAppSettings(instance, (AppSettings) applicationComponentImpl.appSettingsProvider.get());
      BaseFragment_MembersInjector.injectImageCache(instance, (ImageCache) applicationComponentImpl.imageCacheProvider.get());
      BaseFragment_MembersInjector.injectInsetsProvider(instance, (InsetsProvider) applicationComponentImpl.insetsProviderProvider.get());
      BaseFragment_MembersInjector.injectRouter(instance, (Router) applicationComponentImpl.routerProvider.get());
      BaseFragment_MembersInjector.injectWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponentImpl.windowInsetsHelperProvider.get());
      BaseFragment_MembersInjector.injectEventBus(instance, (EventBus) applicationComponentImpl.eventBusProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, (Preferences) applicationComponentImpl.preferencesProvider.get());
      BaseFragment_MembersInjector.injectLocalization(instance, (Localization) applicationComponentImpl.localizationProvider.get());
      BaseFragment_MembersInjector.injectContext(instance, (Context) applicationComponentImpl.contextProvider.get());
      BaseFragment_MembersInjector.injectDeviceInfo(instance, (DeviceInfo) applicationComponentImpl.deviceInfoProvider.get());
      BaseFragment_MembersInjector.injectSession(instance, new Session());
      BaseFragment_MembersInjector.injectUserRepository(instance, applicationComponentImpl.userRepository());
      BaseFragment_MembersInjector.injectImageLoader(instance, (ImageLoaderHelper) applicationComponentImpl.imageLoaderHelperProvider.get());
      TabsFragment_MembersInjector.injectLogController(instance, (LogController) applicationComponentImpl.logControllerProvider.get());
      return instance;
    }

    /**
     * The smallest injection here: one setter, the image loader. No base block, no settings and no
     * repository are supplied to this adapter by this method.
     */
    private GiftsAdapter injectGiftsAdapter(GiftsAdapter instance) {
      GiftsAdapter_MembersInjector.injectImageLoader(instance, (ImageLoaderHelper) applicationComponentImpl.imageLoaderHelperProvider.get());
      return instance;
    }

    /**
     * Runs the base block and then six CloudPay setters, nineteen in total. Four of those six
     * types (Context, EventBus, AppSettings, ImageCache) were already supplied by the base block
     * and are requested again from the same parent providers, adding four more get() calls per
     * injection.
     */
    private CloudPayFragment injectCloudPayFragment(CloudPayFragment instance) {
      BaseFragment_MembersInjector.injectAppSettings(instance, (AppSettings) applicationComponentImpl.appSettingsProvider.get());
      BaseFragment_MembersInjector.injectImageCache(instance, (ImageCache) applicationComponentImpl.imageCacheProvider.get());
      BaseFragment_MembersInjector.injectInsetsProvider(instance, (InsetsProvider) applicationComponentImpl.insetsProviderProvider.get());
      BaseFragment_MembersInjector.injectRouter(instance, (Router) applicationComponentImpl.routerProvider.get());
      BaseFragment_MembersInjector.injectWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponentImpl.windowInsetsHelperProvider.get());
      BaseFragment_MembersInjector.injectEventBus(instance, (EventBus) applicationComponentImpl.eventBusProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, (Preferences) applicationComponentImpl.preferencesProvider.get());
      BaseFragment_MembersInjector.injectLocalization(instance, (Localization) applicationComponentImpl.localizationProvider.get());
      BaseFragment_MembersInjector.injectContext(instance, (Context) applicationComponentImpl.contextProvider.get());
      BaseFragment_MembersInjector.injectDeviceInfo(instance, (DeviceInfo) applicationComponentImpl.deviceInfoProvider.get());
      BaseFragment_MembersInjector.injectSession(instance, new Session());
      BaseFragment_MembersInjector.injectUserRepository(instance, applicationComponentImpl.userRepository());
      BaseFragment_MembersInjector.injectImageLoader(instance, (ImageLoaderHelper) applicationComponentImpl.imageLoaderHelperProvider.get());
      // The class-specific setters run after the base ones, so for any of these four types the
      // value written here is the last write made by this method on that injector path.
      CloudPayFragment_MembersInjector.injectContext(instance, (Context) applicationComponentImpl.contextProvider.get());
      CloudPayFragment_MembersInjector.injectEventBus(instance, (EventBus) applicationComponentImpl.eventBusProvider.get());
      CloudPayFragment_MembersInjector.injectAppSettings(instance, (AppSettings) applicationComponentImpl.appSettingsProvider.get());
      // The payment pair is placed between the re-injected EventBus/AppSettings and ImageCache;
      // its order relative to them has no data dependency in this method, since every value is
      // fetched independently.
      CloudPayFragment_MembersInjector.injectPaymentProcessor(instance, (PaymentProcessor) applicationComponentImpl.paymentProcessorProvider.get());
      CloudPayFragment_MembersInjector.injectPaymentSource(instance, (PaymentSource) applicationComponentImpl.paymentSourceProvider.get());
      CloudPayFragment_MembersInjector.injectImageCache(instance, (ImageCache) applicationComponentImpl.imageCacheProvider.get());
      return instance;
    }

    /**
     * Base block plus six live-room dependencies: session manager, UI settings, the payment pair,
     * screen helper and stream repository. That is nineteen setter calls, each with its own get()
     * on a parent provider.
     */
    private LiveRoomFragment injectLiveRoomFragment(LiveRoomFragment instance) {
      BaseFragment_MembersInjector.injectAppSettings(instance, (AppSettings) applicationComponentImpl.appSettingsProvider.get());
      BaseFragment_MembersInjector.injectImageCache(instance, (ImageCache) applicationComponentImpl.imageCacheProvider.get());
      BaseFragment_MembersInjector.injectInsetsProvider(instance, (InsetsProvider) applicationComponentImpl.insetsProviderProvider.get());
      BaseFragment_MembersInjector.injectRouter(instance, (Router) applicationComponentImpl.routerProvider.get());
      BaseFragment_MembersInjector.injectWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponentImpl.windowInsetsHelperProvider.get());
      BaseFragment_MembersInjector.injectEventBus(instance, (EventBus) applicationComponentImpl.eventBusProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, (Preferences) applicationComponentImpl.preferencesProvider.get());
      BaseFragment_MembersInjector.injectLocalization(instance, (Localization) applicationComponentImpl.localizationProvider.get());
      BaseFragment_MembersInjector.injectContext(instance, (Context) applicationComponentImpl.contextProvider.get());
      BaseFragment_MembersInjector.injectDeviceInfo(instance, (DeviceInfo) applicationComponentImpl.deviceInfoProvider.get());
      BaseFragment_MembersInjector.injectSession(instance, new Session());
      BaseFragment_MembersInjector.injectUserRepository(instance, applicationComponentImpl.userRepository());
      BaseFragment_MembersInjector.injectImageLoader(instance, (ImageLoaderHelper) applicationComponentImpl.imageLoaderHelperProvider.get());
      // SessionManager is the first class-specific value set; StreamStatsAdapter's injector also
      // takes one from the same parent provider.
      LiveRoomFragment_MembersInjector.injectSessionManager(instance, (SessionManager) applicationComponentImpl.sessionManagerProvider.get());
      LiveRoomFragment_MembersInjector.injectUiSettings(instance, (UiSettings) applicationComponentImpl.uiSettingsProvider.get());
      LiveRoomFragment_MembersInjector.injectPaymentProcessor(instance, (PaymentProcessor) applicationComponentImpl.paymentProcessorProvider.get());
      LiveRoomFragment_MembersInjector.injectPaymentSource(instance, (PaymentSource) applicationComponentImpl.paymentSourceProvider.get());
      LiveRoomFragment_MembersInjector.injectScreenHelper(instance, (ScreenHelper) applicationComponentImpl.screenHelperProvider.get());
      // StreamRepository is the final setter, so it is the last field filled before the instance
      // is returned to the caller.
      LiveRoomFragment_MembersInjector.injectStreamRepository(instance, (StreamRepository) applicationComponentImpl.streamRepositoryProvider.get());
      return instance;
    }

    /**
     * Base block plus a stats adapter, an EventBus and a StatsLoaderFactory. It uses both a
     * provide method on this component and a fragment-level provider, so
     * statsLoaderFactoryProvider must be assigned before this method is called.
     */
    private StreamStatsFragment injectStreamStatsFragment(StreamStatsFragment instance) {
      BaseFragment_MembersInjector.injectAppSettings(instance, (AppSettings) applicationComponentImpl.appSettingsProvider.get());
      BaseFragment_MembersInjector.injectImageCache(instance, (ImageCache) applicationComponentImpl.imageCacheProvider.get());
      BaseFragment_MembersInjector.injectInsetsProvider(instance, (InsetsProvider) applicationComponentImpl.insetsProviderProvider.get());
      BaseFragment_MembersInjector.injectRouter(instance, (Router) applicationComponentImpl.routerProvider.get());
      BaseFragment_MembersInjector.injectWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponentImpl.windowInsetsHelperProvider.get());
      BaseFragment_MembersInjector.injectEventBus(instance, (EventBus) applicationComponentImpl.eventBusProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, (Preferences) applicationComponentImpl.preferencesProvider.get());
      BaseFragment_MembersInjector.injectLocalization(instance, (Localization) applicationComponentImpl.localizationProvider.get());
      BaseFragment_MembersInjector.injectContext(instance, (Context) applicationComponentImpl.contextProvider.get());
      BaseFragment_MembersInjector.injectDeviceInfo(instance, (DeviceInfo) applicationComponentImpl.deviceInfoProvider.get());
      BaseFragment_MembersInjector.injectSession(instance, new Session());
      BaseFragment_MembersInjector.injectUserRepository(instance, applicationComponentImpl.userRepository());
      BaseFragment_MembersInjector.injectImageLoader(instance, (ImageLoaderHelper) applicationComponentImpl.imageLoaderHelperProvider.get());
      // provideStreamStatsAdapter() is called once per fragment injection; the adapter it returns
      // is set before the event bus and loader factory.
      StreamStatsFragment_MembersInjector.injectStatsAdapter(instance, provideStreamStatsAdapter());
      // EventBus is fetched again from the parent provider even though the base block already set
      // one; two get() calls on eventBusProvider are made per injection.
      StreamStatsFragment_MembersInjector.injectEventBus(instance, (EventBus) applicationComponentImpl.eventBusProvider.get());
      // The stats loader factory comes from this component's own provider field, which the
      // constructor does not set.
      StreamStatsFragment_MembersInjector.injectStatsLoaderFactory(instance, (StatsLoaderFactory) statsLoaderFactoryProvider.get());
      return instance;
    }

    /**
     * Base block plus one more Context, fourteen setters in total. Context is requested from
     * contextProvider twice per injection, once by the base setter and once by the trial setter.
     */
    private TrialFragment injectTrialFragment(TrialFragment instance) {
      BaseFragment_MembersInjector.injectAppSettings(instance, (AppSettings) applicationComponentImpl.appSettingsProvider.get());
      BaseFragment_MembersInjector.injectImageCache(instance, (ImageCache) applicationComponentImpl.imageCacheProvider.get());
      BaseFragment_MembersInjector.injectInsetsProvider(instance, (InsetsProvider) applicationComponentImpl.insetsProviderProvider.get());
      BaseFragment_MembersInjector.injectRouter(instance, (Router) applicationComponentImpl.routerProvider.get());
      BaseFragment_MembersInjector.injectWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponentImpl.windowInsetsHelperProvider.get());
      BaseFragment_MembersInjector.injectEventBus(instance, (EventBus) applicationComponentImpl.eventBusProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, (Preferences) applicationComponentImpl.preferencesProvider.get());
      BaseFragment_MembersInjector.injectLocalization(instance, (Localization) applicationComponentImpl.localizationProvider.get());
      BaseFragment_MembersInjector.injectContext(instance, (Context) applicationComponentImpl.contextProvider.get());
      BaseFragment_MembersInjector.injectDeviceInfo(instance, (DeviceInfo) applicationComponentImpl.deviceInfoProvider.get());
      BaseFragment_MembersInjector.injectSession(instance, new Session());
      BaseFragment_MembersInjector.injectUserRepository(instance, applicationComponentImpl.userRepository());
      BaseFragment_MembersInjector.injectImageLoader(instance, (ImageLoaderHelper) applicationComponentImpl.imageLoaderHelperProvider.get());
      // The trial-specific Context setter runs last, after the base Context has already been
      // written.
      TrialFragment_MembersInjector.injectContext(instance, (Context) applicationComponentImpl.contextProvider.get());
      return instance;
    }

    /**
     * Base block plus a UserActionManager from the parent's userActionManagerProvider, fourteen
     * setters in total.
     */
    private ManageUserFragment injectManageUserFragment(ManageUserFragment instance) {
      BaseFragment_MembersInjector.injectAppSettings(instance, (AppSettings) applicationComponentImpl.appSettingsProvider.get());
      BaseFragment_MembersInjector.injectImageCache(instance, (ImageCache) applicationComponentImpl.imageCacheProvider.get());
      BaseFragment_MembersInjector.injectInsetsProvider(instance, (InsetsProvider) applicationComponentImpl.insetsProviderProvider.get());
      BaseFragment_MembersInjector.injectRouter(instance, (Router) applicationComponentImpl.routerProvider.get());
      BaseFragment_MembersInjector.injectWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponentImpl.windowInsetsHelperProvider.get());
      BaseFragment_MembersInjector.injectEventBus(instance, (EventBus) applicationComponentImpl.eventBusProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, (Preferences) applicationComponentImpl.preferencesProvider.get());
      BaseFragment_MembersInjector.injectLocalization(instance, (Localization) applicationComponentImpl.localizationProvider.get());
      BaseFragment_MembersInjector.injectContext(instance, (Context) applicationComponentImpl.contextProvider.get());
      BaseFragment_MembersInjector.injectDeviceInfo(instance, (DeviceInfo) applicationComponentImpl.deviceInfoProvider.get());
      BaseFragment_MembersInjector.injectSession(instance, new Session());
      BaseFragment_MembersInjector.injectUserRepository(instance, applicationComponentImpl.userRepository());
      BaseFragment_MembersInjector.injectImageLoader(instance, (ImageLoaderHelper) applicationComponentImpl.imageLoaderHelperProvider.get());
      // The user action manager is the only class-specific dependency; it is set after the base
      // router and user repository are in place.
      ManageUserFragment_MembersInjector.injectUserActionManager(instance, (UserActionManager) applicationComponentImpl.userActionManagerProvider.get());
      return instance;
    }

    /**
     * Adapter injection with six setters and no base-fragment block: session manager, data
     * repository, image cache, router, app settings and image loader, each from a parent provider.
     */
    private StreamStatsAdapter injectStreamStatsAdapter(StreamStatsAdapter instance) {
      StreamStatsAdapter_MembersInjector.injectSessionManager(instance, (SessionManager) applicationComponentImpl.sessionManagerProvider.get());
      StreamStatsAdapter_MembersInjector.injectDataRepository(instance, (DataRepository) applicationComponentImpl.dataRepositoryProvider.get());
      StreamStatsAdapter_MembersInjector.injectImageCache(instance, (ImageCache) applicationComponentImpl.imageCacheProvider.get());
      // Router is handed to the adapter directly, since adapters do not run the base-fragment
      // setters that give fragments their router.
      StreamStatsAdapter_MembersInjector.injectRouter(instance, (Router) applicationComponentImpl.routerProvider.get());
      StreamStatsAdapter_MembersInjector.injectAppSettings(instance, (AppSettings) applicationComponentImpl.appSettingsProvider.get());
      StreamStatsAdapter_MembersInjector.injectImageLoader(instance, (ImageLoaderHelper) applicationComponentImpl.imageLoaderHelperProvider.get());
      return instance;
    }

    /**
     * Three layers of setters run in turn: the base-fragment block, then the paywall injector,
     * then VIP chat cloud's own injector, twenty-two calls in total. Context is fetched three
     * times (base, paywall, VIP) and PaymentProcessor and PaymentSource twice each, every time
     * with a separate get() call on the same parent provider.
     */
    private VipChatCloudFragment injectVipChatCloudFragment(VipChatCloudFragment instance) {
      BaseFragment_MembersInjector.injectAppSettings(instance, (AppSettings) applicationComponentImpl.appSettingsProvider.get());
      BaseFragment_MembersInjector.injectImageCache(instance, (ImageCache) applicationComponentImpl.imageCacheProvider.get());
      BaseFragment_MembersInjector.injectInsetsProvider(instance, (InsetsProvider) applicationComponentImpl.insetsProviderProvider.get());
      BaseFragment_MembersInjector.injectRouter(instance, (Router) applicationComponentImpl.routerProvider.get());
      BaseFragment_MembersInjector.injectWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponentImpl.windowInsetsHelperProvider.get());
      BaseFragment_MembersInjector.injectEventBus(instance, (EventBus) applicationComponentImpl.eventBusProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, (Preferences) applicationComponentImpl.preferencesProvider.get());
      BaseFragment_MembersInjector.injectLocalization(instance, (Localization) applicationComponentImpl.localizationProvider.get());
      BaseFragment_MembersInjector.injectContext(instance, (Context) applicationComponentImpl.contextProvider.get());
      BaseFragment_MembersInjector.injectDeviceInfo(instance, (DeviceInfo) applicationComponentImpl.deviceInfoProvider.get());
      BaseFragment_MembersInjector.injectSession(instance, new Session());
      BaseFragment_MembersInjector.injectUserRepository(instance, applicationComponentImpl.userRepository());
      BaseFragment_MembersInjector.injectImageLoader(instance, (ImageLoaderHelper) applicationComponentImpl.imageLoaderHelperProvider.get());
      // The paywall-level setters sit between the base block and the class-specific ones, so the
      // order of writes runs from the most general injector to the most specific.
      PaywallFragment_MembersInjector.injectContext(instance, (Context) applicationComponentImpl.contextProvider.get());
      PaywallFragment_MembersInjector.injectPaymentProcessor(instance, (PaymentProcessor) applicationComponentImpl.paymentProcessorProvider.get());
      PaywallFragment_MembersInjector.injectPaymentSource(instance, (PaymentSource) applicationComponentImpl.paymentSourceProvider.get());
      // The VIP-specific setters repeat the three types the paywall layer just set, reading each
      // again from the parent providers.
      VipChatCloudFragment_MembersInjector.injectContext(instance, (Context) applicationComponentImpl.contextProvider.get());
      VipChatCloudFragment_MembersInjector.injectPaymentProcessor(instance, (PaymentProcessor) applicationComponentImpl.paymentProcessorProvider.get());
      VipChatCloudFragment_MembersInjector.injectPaymentSource(instance, (PaymentSource) applicationComponentImpl.paymentSourceProvider.get());
      return instance;
    }

    /**
     * Base block followed by the payment pair, processor then source, fifteen setters in all, the
     * same extras as injectStickerSetFragment.
     */
    private MapFragment injectMapFragment(MapFragment instance) {
      BaseFragment_MembersInjector.injectAppSettings(instance, (AppSettings) applicationComponentImpl.appSettingsProvider.get());
      BaseFragment_MembersInjector.injectImageCache(instance, (ImageCache) applicationComponentImpl.imageCacheProvider.get());
      BaseFragment_MembersInjector.injectInsetsProvider(instance, (InsetsProvider) applicationComponentImpl.insetsProviderProvider.get());
      BaseFragment_MembersInjector.injectRouter(instance, (Router) applicationComponentImpl.routerProvider.get());
      BaseFragment_MembersInjector.injectWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponentImpl.windowInsetsHelperProvider.get());
      BaseFragment_MembersInjector.injectEventBus(instance, (EventBus) applicationComponentImpl.eventBusProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, (Preferences) applicationComponentImpl.preferencesProvider.get());
      BaseFragment_MembersInjector.injectLocalization(instance, (Localization) applicationComponentImpl.localizationProvider.get());
      BaseFragment_MembersInjector.injectContext(instance, (Context) applicationComponentImpl.contextProvider.get());
      BaseFragment_MembersInjector.injectDeviceInfo(instance, (DeviceInfo) applicationComponentImpl.deviceInfoProvider.get());
      BaseFragment_MembersInjector.injectSession(instance, new Session());
      BaseFragment_MembersInjector.injectUserRepository(instance, applicationComponentImpl.userRepository());
      BaseFragment_MembersInjector.injectImageLoader(instance, (ImageLoaderHelper) applicationComponentImpl.imageLoaderHelperProvider.get());
      // The payment pair is the only class-specific dependency; both values come from parent
      // providers.
      MapFragment_MembersInjector.injectPaymentProcessor(instance, (PaymentProcessor) applicationComponentImpl.paymentProcessorProvider.get());
      MapFragment_MembersInjector.injectPaymentSource(instance, (PaymentSource) applicationComponentImpl.paymentSourceProvider.get());
      return instance;
    }

    /**
     * A loader, not a fragment: only AppSettings and a Context are set, with no base-fragment
     * block.
     */
    private SubscriptionsLoader injectSubscriptionsLoader(SubscriptionsLoader instance) {
      SubscriptionsLoader_MembersInjector.injectAppSettings(instance, (AppSettings) applicationComponentImpl.appSettingsProvider.get());
      // Context comes from the parent's contextProvider, the same provider fragments use for their
      // base Context.
      SubscriptionsLoader_MembersInjector.injectContext(instance, (Context) applicationComponentImpl.contextProvider.get());
      return instance;
    }

    /**
     * Adapter injection with three setters: data repository, app settings and image loader, all
     * from the parent. Like the other adapters it does not get the base-fragment block.
     */
    private CoStreamersAdapter injectCoStreamersAdapter(CoStreamersAdapter instance) {
      CoStreamersAdapter_MembersInjector.injectDataRepository(instance, (DataRepository) applicationComponentImpl.dataRepositoryProvider.get());
      CoStreamersAdapter_MembersInjector.injectAppSettings(instance, (AppSettings) applicationComponentImpl.appSettingsProvider.get());
      CoStreamersAdapter_MembersInjector.injectImageLoader(instance, (ImageLoaderHelper) applicationComponentImpl.imageLoaderHelperProvider.get());
      return instance;
    }

    /**
     * The largest injection here: thirteen base setters plus eleven activity-list setters,
     * twenty-four calls in all. Three of the eleven read fragment-level providers (the loader
     * factory, list adapter factory and activity adapter factory), so all three must be assigned
     * before this method runs.
     */
    private ActivityListFragment injectActivityListFragment(ActivityListFragment instance) {
      BaseFragment_MembersInjector.injectAppSettings(instance, (AppSettings) applicationComponentImpl.appSettingsProvider.get());
      BaseFragment_MembersInjector.injectImageCache(instance, (ImageCache) applicationComponentImpl.imageCacheProvider.get());
      BaseFragment_MembersInjector.injectInsetsProvider(instance, (InsetsProvider) applicationComponentImpl.insetsProviderProvider.get());
      BaseFragment_MembersInjector.injectRouter(instance, (Router) applicationComponentImpl.routerProvider.get());
      BaseFragment_MembersInjector.injectWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponentImpl.windowInsetsHelperProvider.get());
      BaseFragment_MembersInjector.injectEventBus(instance, (EventBus) applicationComponentImpl.eventBusProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, (Preferences) applicationComponentImpl.preferencesProvider.get());
      BaseFragment_MembersInjector.injectLocalization(instance, (Localization) applicationComponentImpl.localizationProvider.get());
      BaseFragment_MembersInjector.injectContext(instance, (Context) applicationComponentImpl.contextProvider.get());
      BaseFragment_MembersInjector.injectDeviceInfo(instance, (DeviceInfo) applicationComponentImpl.deviceInfoProvider.get());
      BaseFragment_MembersInjector.injectSession(instance, new Session());
      BaseFragment_MembersInjector.injectUserRepository(instance, applicationComponentImpl.userRepository());
      BaseFragment_MembersInjector.injectImageLoader(instance, (ImageLoaderHelper) applicationComponentImpl.imageLoaderHelperProvider.get());
      // EventBus, AppSettings, ImageCache and Localization, already supplied by the base block,
      // are fetched again for the activity-list injector; each repeat is its own get() on the
      // parent provider.
      ActivityListFragment_MembersInjector.injectEventBus(instance, (EventBus) applicationComponentImpl.eventBusProvider.get());
      ActivityListFragment_MembersInjector.injectDataRepository(instance, (DataRepository) applicationComponentImpl.dataRepositoryProvider.get());
      ActivityListFragment_MembersInjector.injectAppSettings(instance, (AppSettings) applicationComponentImpl.appSettingsProvider.get());
      // The first fragment-level read in this method; if activityLoaderFactoryProvider is null,
      // the method throws here with the base fields and the first three class fields already set.
      ActivityListFragment_MembersInjector.injectLoaderFactory(instance, (ActivityLoaderFactory) activityLoaderFactoryProvider.get());
      ActivityListFragment_MembersInjector.injectListAdapterFactory(instance, (ListAdapterFactory) listAdapterFactoryProvider.get());
      ActivityListFragment_MembersInjector.injectTimeProvider(instance, (TimeProvider) applicationComponentImpl.timeProviderProvider.get());
      // The activity adapter factory is read after the TimeProvider setter; like the loader and
      // list adapter factories it comes from this component, not from the parent.
      ActivityListFragment_MembersInjector.injectActivityAdapterFactory(instance, (ActivityAdapterFactory) activityAdapterFactoryProvider.get());
      ActivityListFragment_MembersInjector.injectImageCache(instance, (ImageCache) applicationComponentImpl.imageCacheProvider.get());
      ActivityListFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) applicationComponentImpl.viewModelFactoryProvider.get());
      ActivityListFragment_MembersInjector.injectLocalization(instance, (Localization) applicationComponentImpl.localizationProvider.get());
      // SearchFilterProvider is the last setter, taken from the parent's
      // searchFilterProviderProvider.
      ActivityListFragment_MembersInjector.injectSearchFilterProvider(instance, (SearchFilterProvider) applicationComponentImpl.searchFilterProviderProvider.get());
      return instance;
    }

    /**
     * Like injectChatQuotePromoFragment, this runs only the thirteen base-fragment setters and no
     * class-specific injector.
     */
    private CancelOfferFragment injectCancelOfferFragment(CancelOfferFragment instance) {
      BaseFragment_MembersInjector.injectAppSettings(instance, (AppSettings) applicationComponentImpl.appSettingsProvider.get());
      BaseFragment_MembersInjector.injectImageCache(instance, (ImageCache) applicationComponentImpl.imageCacheProvider.get());
      BaseFragment_MembersInjector.injectInsetsProvider(instance, (InsetsProvider) applicationComponentImpl.insetsProviderProvider.get());
      BaseFragment_MembersInjector.injectRouter(instance, (Router) applicationComponentImpl.routerProvider.get());
      BaseFragment_MembersInjector.injectWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponentImpl.windowInsetsHelperProvider.get());
      BaseFragment_MembersInjector.injectEventBus(instance, (EventBus) applicationComponentImpl.eventBusProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, (Preferences) applicationComponentImpl.preferencesProvider.get());
      BaseFragment_MembersInjector.injectLocalization(instance, (Localization) applicationComponentImpl.localizationProvider.get());
      BaseFragment_MembersInjector.injectContext(instance, (Context) applicationComponentImpl.contextProvider.get());
      BaseFragment_MembersInjector.injectDeviceInfo(instance, (DeviceInfo) applicationComponentImpl.deviceInfoProvider.get());
      BaseFragment_MembersInjector.injectSession(instance, new Session());
      BaseFragment_MembersInjector.injectUserRepository(instance, applicationComponentImpl.userRepository());
      BaseFragment_MembersInjector.injectImageLoader(instance, (ImageLoaderHelper) applicationComponentImpl.imageLoaderHelperProvider.get());
      return instance;
    }

    /**
     * Base block plus one co-streamers adapter factory read from this component's own provider, so
     * coStreamersAdapterFactoryProvider has to be assigned before this method is called.
     */
    private CoStreamersFragment injectCoStreamersFragment(CoStreamersFragment instance) {
      BaseFragment_MembersInjector.injectAppSettings(instance, (AppSettings) applicationComponentImpl.appSettingsProvider.get());
      BaseFragment_MembersInjector.injectImageCache(instance, (ImageCache) applicationComponentImpl.imageCacheProvider.get());
      BaseFragment_MembersInjector.injectInsetsProvider(instance, (InsetsProvider) applicationComponentImpl.insetsProviderProvider.get());
      BaseFragment_MembersInjector.injectRouter(instance, (Router) applicationComponentImpl.routerProvider.get());
      BaseFragment_MembersInjector.injectWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponentImpl.windowInsetsHelperProvider.get());
      BaseFragment_MembersInjector.injectEventBus(instance, (EventBus) applicationComponentImpl.eventBusProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, (Preferences) applicationComponentImpl.preferencesProvider.get());
      BaseFragment_MembersInjector.injectLocalization(instance, (Localization) applicationComponentImpl.localizationProvider.get());
      BaseFragment_MembersInjector.injectContext(instance, (Context) applicationComponentImpl.contextProvider.get());
      BaseFragment_MembersInjector.injectDeviceInfo(instance, (DeviceInfo) applicationComponentImpl.deviceInfoProvider.get());
      BaseFragment_MembersInjector.injectSession(instance, new Session());
      BaseFragment_MembersInjector.injectUserRepository(instance, applicationComponentImpl.userRepository());
      BaseFragment_MembersInjector.injectImageLoader(instance, (ImageLoaderHelper) applicationComponentImpl.imageLoaderHelperProvider.get());
      // The adapter factory is the last value set; a null provider field here would throw after
      // every base setter had already run.
      CoStreamersFragment_MembersInjector.injectAdapterFactory(instance, (CoStreamersAdapterFactory) coStreamersAdapterFactoryProvider.get());
      return instance;
    }

    /**
     * Base block plus an activity adapter and a second InsetsProvider, fifteen setters in total.
     * The adapter is built by createActivityAdapter() on this component once per injection, not
     * read from a provider.
     */
    private PromoPopupFragment injectPromoPopupFragment(PromoPopupFragment instance) {
      BaseFragment_MembersInjector.injectAppSettings(instance, (AppSettings) applicationComponentImpl.appSettingsProvider.get());
      BaseFragment_MembersInjector.injectImageCache(instance, (ImageCache) applicationComponentImpl.imageCacheProvider.get());
      BaseFragment_MembersInjector.injectInsetsProvider(instance, (InsetsProvider) applicationComponentImpl.insetsProviderProvider.get());
      BaseFragment_MembersInjector.injectRouter(instance, (Router) applicationComponentImpl.routerProvider.get());
      BaseFragment_MembersInjector.injectWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponentImpl.windowInsetsHelperProvider.get());
      BaseFragment_MembersInjector.injectEventBus(instance, (EventBus) applicationComponentImpl.eventBusProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, (Preferences) applicationComponentImpl.preferencesProvider.get());
      BaseFragment_MembersInjector.injectLocalization(instance, (Localization) applicationComponentImpl.localizationProvider.get());
      BaseFragment_MembersInjector.injectContext(instance, (Context) applicationComponentImpl.contextProvider.get());
      BaseFragment_MembersInjector.injectDeviceInfo(instance, (DeviceInfo) applicationComponentImpl.deviceInfoProvider.get());
      BaseFragment_MembersInjector.injectSession(instance, new Session());
      BaseFragment_MembersInjector.injectUserRepository(instance, applicationComponentImpl.userRepository());
      BaseFragment_MembersInjector.injectImageLoader(instance, (ImageLoaderHelper) applicationComponentImpl.imageLoaderHelperProvider.get());
      // createActivityAdapter() is invoked during injection, so a new call happens for every popup
      // instance injected.
      PromoPopupFragment_MembersInjector.injectAdapter(instance, createActivityAdapter());
      // InsetsProvider is fetched again from the same parent provider after the base block already
      // set one; two get() calls on insetsProviderProvider are made per injection.
      PromoPopupFragment_MembersInjector.injectInsetsProvider(instance, (InsetsProvider) applicationComponentImpl.insetsProviderProvider.get());
      return instance;
    }
  }
}
