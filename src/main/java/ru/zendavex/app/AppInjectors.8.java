/*
 * Hands dependencies to the app's fragments, dialogs, a content widget and a fragment controller,
 * which are the objects that Hilt cannot build through their constructors.
 * ActivityComponentBuilderImpl collects an Activity, checks that it was supplied, and builds an
 * activity component that shares the application and retained components it was created with.
 * FragmentComponentImpl keeps references to all three parent components, sets up twenty-five
 * caching providers that live as long as it does, and offers inject methods. Each inject method
 * writes one value after another into the given object through static MembersInjector helpers and
 * then returns that same object. Almost every value comes from an application-level provider, and
 * one comes from the activity component.
 */
package ru.zendavex.app;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import account.AccountAvatarFragment;
import account.AccountAvatarFragmentMembersInjector;
import account.AccountDetailsFragment;
import account.AccountDetailsFragmentMembersInjector;
import account.AccountPhotosFragment;
import account.AccountPhotosFragmentMembersInjector;
import account.AccountSettingsFragment;
import account.AccountSettingsFragmentMembersInjector;

import album.AlbumFragment;
import album.AlbumFragmentMembersInjector;

import app.base.fragment.BaseFragment;
import app.base.fragment.BaseFragmentMembersInjector;

import billing.PurchaseManager;

import cache.ImageCache;

import chat.ChatRepository;

import chatroom.ChatRoomFragment;
import chatroom.ChatRoomFragmentMembersInjector;
import chatroom.ChatRoomListFragment;

import content.ContentLoader;

import controller.FragmentController;
import controller.FragmentControllerMembersInjector;

import core.AccountManager;
import core.InsetsProvider;
import core.MediaManager;
import core.Router;

import device.DeviceInfo;
import device.DeviceStorage;
import device.WindowInsetsHelper;

import app.di.ActivityComponentBase;
import di.EventBus;
import app.di.FragmentComponentBase;

import dialogs.InfoDialog;
import dialogs.InfoDialogMembersInjector;

import feed.FeedFragment;

import gallery.GalleryFragment;
import gallery.GalleryFragmentMembersInjector;

import likes.LikesFragment;

import messages.ConversationsFragment;
import messages.MessageSearchFragment;
import messages.MessageSearchFragmentMembersInjector;
import messages.MessageThreadFragment;
import messages.MessageThreadFragmentMembersInjector;
import messages.MessagesFragment;
import messages.MessagesFragmentMembersInjector;

import navigation.Navigator;

import options.OptionsFragment;
import options.OptionsFragmentMembersInjector;

import photos.PhotoRepository;
import photos.PhotoUploader;

import player.PlayerController;

import popups.PromoDialog;
import popups.PromoDialogMembersInjector;

import prefs.Localization;
import prefs.Preferences;
import prefs.UserPreferences;

import profile.ProfileFragment;

import ru.zendavex.backend.image.ImageLoaderHelper;

import search.SearchFilter;

import session.Session;
import session.SessionTracker;

import settings.AppSettings;

import streams.StreamFragment;
import streams.StreamFragmentMembersInjector;

import widgets.ContentWidget;
import widgets.ContentWidgetMembersInjector;

/**
 * Abstract outer holder for the component types. Both nested classes are static, so they carry no
 * hidden reference to an AppInjectors instance. The only state they share is the component objects
 * passed into their constructors.
 */
public abstract class AppInjectors {

  /**
   * Hilt-generated builder for the activity component.
   */
  private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    /**
     * Application component passed unchanged into every ActivityComponentImpl this builder
     * creates. The builder never reads it itself.
     */
    private final ApplicationComponentImpl applicationComponent;

    /**
     * Retained component, also only passed along to the activity component at build time.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * The one value a caller must supply. It stays null until activity(...) is called, and build()
     * refuses to proceed while it is null.
     */
    private Activity activity;

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponentBase build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(applicationComponent, activityRetainedComponent, activity);
    }

    /**
     * Private, so only code inside AppInjectors creates builders. The two parent components are
     * fixed here, which leaves the Activity as the only thing a caller can set.
     */
    private ActivityComponentBuilderImpl(ApplicationComponentImpl applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }
  }

  /**
   * Hilt-generated fragment component: creates the fragment-scoped providers and
   * performs member injection of fragments and dialogs.
   */
  private static final class FragmentComponentImpl extends FragmentComponentBase {
    /**
     * Parent application component. Nearly every value the inject methods hand out is read from
     * its provider fields at the moment of injection.
     */
    private final ApplicationComponentImpl applicationComponent;

    /**
     * Kept so that it can be passed into each FragmentSwitchingProvider in initializeProviders.
     * None of the inject methods read it directly.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Parent activity component. Apart from being passed to each switching provider, the inject
     * methods read it only for the Navigator given to StreamFragment.
     */
    private final ActivityComponentImpl activityComponent;

    /**
     * Self reference used as a constructor argument for the switching providers. Java runs field
     * initializers before the constructor body, so this already points at the finished object when
     * initializeProviders reads it.
     */
    private final FragmentComponentImpl fragmentComponentImpl = this;

    /**
     * First of the twenty-five package-visible provider fields, provider0 through provider24. All
     * of them are assigned in initializeProviders and stay null until the constructor has
     * finished. They use the raw Provider type, so get() returns Object and anything reading them
     * has to cast.
     */
    Provider provider0;

    Provider provider1;

    Provider provider2;

    Provider provider3;

    Provider provider4;

    Provider provider5;

    Provider provider6;

    Provider provider7;

    Provider provider8;

    Provider provider9;

    Provider provider10;

    Provider provider11;

    Provider provider12;

    Provider provider13;

    /**
     * provider14 and provider15 are the only two fields wrapped with DoubleCheck; the other
     * twenty-three use SingleCheck.
     */
    Provider provider14;

    Provider provider15;

    Provider provider16;

    Provider provider17;

    Provider provider18;

    Provider provider19;

    Provider provider20;

    Provider provider21;

    Provider provider22;

    Provider provider23;

    Provider provider24;

    private FragmentComponentImpl(ApplicationComponentImpl applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, Fragment fragmentParam) {
      // The parent references are assigned before initializeProviders on purpose. That method
      // reads these fields to build every switching provider, so calling it first would give all
      // twenty-five providers null parents.
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      initializeProviders(fragmentParam);
    }

    /**
     * Fills a FragmentController with thirteen values: eleven from application-level providers, a
     * new Session and the result of createApiConfig(). It does not use
     * BaseFragmentMembersInjector. Each call writes one independent member, so the order only
     * matters if a setter reads fields set earlier. A provider whose get() throws stops the method
     * part way through, leaving the controller partly filled.
     */
    private FragmentController injectFragmentController(FragmentController instance) {
      // The cast narrows the raw provider result. A binding of the wrong type would fail right
      // here with ClassCastException, not later inside the controller.
      FragmentControllerMembersInjector.injectEventBus(instance, (EventBus) applicationComponent.eventBusProvider.get());
      FragmentControllerMembersInjector.injectAccountManager(instance, (AccountManager) applicationComponent.accountManagerProvider.get());
      FragmentControllerMembersInjector.injectSessionTracker(instance, (SessionTracker) applicationComponent.sessionTrackerProvider.get());
      FragmentControllerMembersInjector.injectUserPreferences(instance, (UserPreferences) applicationComponent.userPreferencesProvider.get());
      FragmentControllerMembersInjector.injectPhotoUploader(instance, (PhotoUploader) applicationComponent.photoUploaderProvider.get());
      FragmentControllerMembersInjector.injectPhotoRepository(instance, (PhotoRepository) applicationComponent.photoRepositoryProvider.get());
      FragmentControllerMembersInjector.injectImageCache(instance, (ImageCache) applicationComponent.imageCacheProvider.get());
      FragmentControllerMembersInjector.injectRouter(instance, (Router) applicationComponent.routerProvider.get());
      FragmentControllerMembersInjector.injectPurchaseManager(instance, (PurchaseManager) applicationComponent.purchaseManagerProvider.get());
      FragmentControllerMembersInjector.injectPreferences(instance, (Preferences) applicationComponent.preferencesProvider.get());
      FragmentControllerMembersInjector.injectLocalization(instance, (Localization) applicationComponent.localizationProvider.get());
      // A new Session is made on every injection, so each controller gets its own. Nothing in this
      // component keeps or shares it.
      FragmentControllerMembersInjector.injectSession(instance, new Session());
      // createApiConfig() is called again on every injection. Whether repeated calls return the
      // same object is up to the application component.
      FragmentControllerMembersInjector.injectApiConfig(instance, applicationComponent.createApiConfig());
      return instance;
    }

    /**
     * ProfileFragment receives only the thirteen BaseFragment values. This exact sequence, in this
     * order, also opens the other fragment inject methods below. Adding or removing a BaseFragment
     * dependency therefore means editing each of those copies in the same way.
     */
    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      BaseFragmentMembersInjector.setAppSettings(instance, (AppSettings) applicationComponent.appSettingsProvider.get());
      BaseFragmentMembersInjector.setImageCache(instance, (ImageCache) applicationComponent.imageCacheProvider.get());
      BaseFragmentMembersInjector.setInsetsProvider(instance, (InsetsProvider) applicationComponent.insetsProviderProvider.get());
      BaseFragmentMembersInjector.setRouter(instance, (Router) applicationComponent.routerProvider.get());
      BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponent.windowInsetsHelperProvider.get());
      BaseFragmentMembersInjector.setEventBus(instance, (EventBus) applicationComponent.eventBusProvider.get());
      BaseFragmentMembersInjector.setPreferences(instance, (Preferences) applicationComponent.preferencesProvider.get());
      BaseFragmentMembersInjector.setLocalization(instance, (Localization) applicationComponent.localizationProvider.get());
      // The Context comes from the application component's provider, not from the fragment or its
      // Activity.
      BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.applicationContextProvider.get());
      BaseFragmentMembersInjector.setDeviceInfo(instance, (DeviceInfo) applicationComponent.deviceInfoProvider.get());
      // Each fragment gets a Session created here and not shared with any other object this
      // component injects.
      BaseFragmentMembersInjector.setSession(instance, new Session());
      // The value stored through setUserRepository is whatever createApiConfig() returns.
      // FragmentController receives its api config from the same call.
      BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
      BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
      return instance;
    }

    /**
     * Static entry point that forwards to the given component's FeedFragment injection and returns
     * the result unchanged. Passing a null component throws NullPointerException before any
     * injection happens.
     */
    static FeedFragment bridgeInjectFeedFragment(FragmentComponentImpl component, FeedFragment instance) {
      return component.injectFeedFragment(instance);
    }

    /**
     * Dialog injection that sets only AppSettings. This path leaves the dialog without the router,
     * event bus and other values that fragments receive.
     */
    private InfoDialog injectInfoDialog(InfoDialog instance) {
      InfoDialogMembersInjector.injectAppSettings(instance, (AppSettings) applicationComponent.appSettingsProvider.get());
      return instance;
    }

    /**
     * The BaseFragment values are set first and the FragmentController last. The controller comes
     * from this component's own fragmentController() rather than from the application component.
     */
    private MessagesFragment injectMessagesFragment(MessagesFragment instance) {
      BaseFragmentMembersInjector.setAppSettings(instance, (AppSettings) applicationComponent.appSettingsProvider.get());
      BaseFragmentMembersInjector.setImageCache(instance, (ImageCache) applicationComponent.imageCacheProvider.get());
      BaseFragmentMembersInjector.setInsetsProvider(instance, (InsetsProvider) applicationComponent.insetsProviderProvider.get());
      BaseFragmentMembersInjector.setRouter(instance, (Router) applicationComponent.routerProvider.get());
      BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponent.windowInsetsHelperProvider.get());
      BaseFragmentMembersInjector.setEventBus(instance, (EventBus) applicationComponent.eventBusProvider.get());
      BaseFragmentMembersInjector.setPreferences(instance, (Preferences) applicationComponent.preferencesProvider.get());
      BaseFragmentMembersInjector.setLocalization(instance, (Localization) applicationComponent.localizationProvider.get());
      BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.applicationContextProvider.get());
      BaseFragmentMembersInjector.setDeviceInfo(instance, (DeviceInfo) applicationComponent.deviceInfoProvider.get());
      BaseFragmentMembersInjector.setSession(instance, new Session());
      BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
      BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
      // Whatever fragmentController() returns is stored in the fragment. Any sharing or caching of
      // that controller is decided by that method, not here.
      MessagesFragmentMembersInjector.injectFragmentController(instance, fragmentController());
      return instance;
    }

    /**
     * After the thirteen shared values, GalleryFragment also receives the photo uploader and photo
     * repository through its own injector.
     */
    private GalleryFragment injectGalleryFragment(GalleryFragment instance) {
      BaseFragmentMembersInjector.setAppSettings(instance, (AppSettings) applicationComponent.appSettingsProvider.get());
      BaseFragmentMembersInjector.setImageCache(instance, (ImageCache) applicationComponent.imageCacheProvider.get());
      BaseFragmentMembersInjector.setInsetsProvider(instance, (InsetsProvider) applicationComponent.insetsProviderProvider.get());
      BaseFragmentMembersInjector.setRouter(instance, (Router) applicationComponent.routerProvider.get());
      BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponent.windowInsetsHelperProvider.get());
      BaseFragmentMembersInjector.setEventBus(instance, (EventBus) applicationComponent.eventBusProvider.get());
      BaseFragmentMembersInjector.setPreferences(instance, (Preferences) applicationComponent.preferencesProvider.get());
      BaseFragmentMembersInjector.setLocalization(instance, (Localization) applicationComponent.localizationProvider.get());
      BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.applicationContextProvider.get());
      BaseFragmentMembersInjector.setDeviceInfo(instance, (DeviceInfo) applicationComponent.deviceInfoProvider.get());
      BaseFragmentMembersInjector.setSession(instance, new Session());
      BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
      BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
      GalleryFragmentMembersInjector.injectPhotoUploader(instance, (PhotoUploader) applicationComponent.photoUploaderProvider.get());
      GalleryFragmentMembersInjector.injectPhotoRepository(instance, (PhotoRepository) applicationComponent.photoRepositoryProvider.get());
      return instance;
    }

    static LikesFragment bridgeInjectLikesFragment(FragmentComponentImpl component, LikesFragment instance) {
      return component.injectLikesFragment(instance);
    }

    /**
     * OptionsFragment receives EventBus and AppSettings twice, once through the BaseFragment
     * setters and again through its own injector. Each of those is a separate get() call. If a
     * provider returns a new object per call, the fragment's two fields would hold different
     * instances.
     */
    private OptionsFragment injectOptionsFragment(OptionsFragment instance) {
      BaseFragmentMembersInjector.setAppSettings(instance, (AppSettings) applicationComponent.appSettingsProvider.get());
      BaseFragmentMembersInjector.setImageCache(instance, (ImageCache) applicationComponent.imageCacheProvider.get());
      BaseFragmentMembersInjector.setInsetsProvider(instance, (InsetsProvider) applicationComponent.insetsProviderProvider.get());
      BaseFragmentMembersInjector.setRouter(instance, (Router) applicationComponent.routerProvider.get());
      BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponent.windowInsetsHelperProvider.get());
      BaseFragmentMembersInjector.setEventBus(instance, (EventBus) applicationComponent.eventBusProvider.get());
      BaseFragmentMembersInjector.setPreferences(instance, (Preferences) applicationComponent.preferencesProvider.get());
      BaseFragmentMembersInjector.setLocalization(instance, (Localization) applicationComponent.localizationProvider.get());
      BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.applicationContextProvider.get());
      BaseFragmentMembersInjector.setDeviceInfo(instance, (DeviceInfo) applicationComponent.deviceInfoProvider.get());
      BaseFragmentMembersInjector.setSession(instance, new Session());
      BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
      BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
      // Second EventBus lookup for this fragment. It comes from the same provider as the one used
      // by setEventBus a few steps earlier.
      OptionsFragmentMembersInjector.injectEventBus(instance, (EventBus) applicationComponent.eventBusProvider.get());
      OptionsFragmentMembersInjector.injectAppSettings(instance, (AppSettings) applicationComponent.appSettingsProvider.get());
      return instance;
    }

    /**
     * Same shape as the GalleryFragment injection: the shared values, then photo uploader and
     * photo repository through AlbumFragment's own injector.
     */
    private AlbumFragment injectAlbumFragment(AlbumFragment instance) {
      BaseFragmentMembersInjector.setAppSettings(instance, (AppSettings) applicationComponent.appSettingsProvider.get());
      BaseFragmentMembersInjector.setImageCache(instance, (ImageCache) applicationComponent.imageCacheProvider.get());
      BaseFragmentMembersInjector.setInsetsProvider(instance, (InsetsProvider) applicationComponent.insetsProviderProvider.get());
      BaseFragmentMembersInjector.setRouter(instance, (Router) applicationComponent.routerProvider.get());
      BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponent.windowInsetsHelperProvider.get());
      BaseFragmentMembersInjector.setEventBus(instance, (EventBus) applicationComponent.eventBusProvider.get());
      BaseFragmentMembersInjector.setPreferences(instance, (Preferences) applicationComponent.preferencesProvider.get());
      BaseFragmentMembersInjector.setLocalization(instance, (Localization) applicationComponent.localizationProvider.get());
      BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.applicationContextProvider.get());
      BaseFragmentMembersInjector.setDeviceInfo(instance, (DeviceInfo) applicationComponent.deviceInfoProvider.get());
      BaseFragmentMembersInjector.setSession(instance, new Session());
      BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
      BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
      AlbumFragmentMembersInjector.injectPhotoUploader(instance, (PhotoUploader) applicationComponent.photoUploaderProvider.get());
      AlbumFragmentMembersInjector.injectPhotoRepository(instance, (PhotoRepository) applicationComponent.photoRepositoryProvider.get());
      return instance;
    }

    /**
     * AccountPhotosFragment also gets a Context through its own injector, read from the same
     * applicationContextProvider as the base setter. It then receives the photo uploader and photo
     * repository.
     */
    private AccountPhotosFragment injectAccountPhotosFragment(AccountPhotosFragment instance) {
      BaseFragmentMembersInjector.setAppSettings(instance, (AppSettings) applicationComponent.appSettingsProvider.get());
      BaseFragmentMembersInjector.setImageCache(instance, (ImageCache) applicationComponent.imageCacheProvider.get());
      BaseFragmentMembersInjector.setInsetsProvider(instance, (InsetsProvider) applicationComponent.insetsProviderProvider.get());
      BaseFragmentMembersInjector.setRouter(instance, (Router) applicationComponent.routerProvider.get());
      BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponent.windowInsetsHelperProvider.get());
      BaseFragmentMembersInjector.setEventBus(instance, (EventBus) applicationComponent.eventBusProvider.get());
      BaseFragmentMembersInjector.setPreferences(instance, (Preferences) applicationComponent.preferencesProvider.get());
      BaseFragmentMembersInjector.setLocalization(instance, (Localization) applicationComponent.localizationProvider.get());
      BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.applicationContextProvider.get());
      BaseFragmentMembersInjector.setDeviceInfo(instance, (DeviceInfo) applicationComponent.deviceInfoProvider.get());
      BaseFragmentMembersInjector.setSession(instance, new Session());
      BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
      BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
      AccountPhotosFragmentMembersInjector.injectContext(instance, (Context) applicationComponent.applicationContextProvider.get());
      AccountPhotosFragmentMembersInjector.injectPhotoUploader(instance, (PhotoUploader) applicationComponent.photoUploaderProvider.get());
      AccountPhotosFragmentMembersInjector.injectPhotoRepository(instance, (PhotoRepository) applicationComponent.photoRepositoryProvider.get());
      return instance;
    }

    /**
     * The only dependency beyond the shared thirteen is DeviceStorage, set last.
     */
    private AccountDetailsFragment injectAccountDetailsFragment(AccountDetailsFragment instance) {
      BaseFragmentMembersInjector.setAppSettings(instance, (AppSettings) applicationComponent.appSettingsProvider.get());
      BaseFragmentMembersInjector.setImageCache(instance, (ImageCache) applicationComponent.imageCacheProvider.get());
      BaseFragmentMembersInjector.setInsetsProvider(instance, (InsetsProvider) applicationComponent.insetsProviderProvider.get());
      BaseFragmentMembersInjector.setRouter(instance, (Router) applicationComponent.routerProvider.get());
      BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponent.windowInsetsHelperProvider.get());
      BaseFragmentMembersInjector.setEventBus(instance, (EventBus) applicationComponent.eventBusProvider.get());
      BaseFragmentMembersInjector.setPreferences(instance, (Preferences) applicationComponent.preferencesProvider.get());
      BaseFragmentMembersInjector.setLocalization(instance, (Localization) applicationComponent.localizationProvider.get());
      BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.applicationContextProvider.get());
      BaseFragmentMembersInjector.setDeviceInfo(instance, (DeviceInfo) applicationComponent.deviceInfoProvider.get());
      BaseFragmentMembersInjector.setSession(instance, new Session());
      BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
      BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
      AccountDetailsFragmentMembersInjector.injectDeviceStorage(instance, (DeviceStorage) applicationComponent.deviceStorageProvider.get());
      return instance;
    }

    /**
     * Adds SessionTracker on top of the shared BaseFragment values.
     */
    private AccountSettingsFragment injectAccountSettingsFragment(AccountSettingsFragment instance) {
      BaseFragmentMembersInjector.setAppSettings(instance, (AppSettings) applicationComponent.appSettingsProvider.get());
      BaseFragmentMembersInjector.setImageCache(instance, (ImageCache) applicationComponent.imageCacheProvider.get());
      BaseFragmentMembersInjector.setInsetsProvider(instance, (InsetsProvider) applicationComponent.insetsProviderProvider.get());
      BaseFragmentMembersInjector.setRouter(instance, (Router) applicationComponent.routerProvider.get());
      BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponent.windowInsetsHelperProvider.get());
      BaseFragmentMembersInjector.setEventBus(instance, (EventBus) applicationComponent.eventBusProvider.get());
      BaseFragmentMembersInjector.setPreferences(instance, (Preferences) applicationComponent.preferencesProvider.get());
      BaseFragmentMembersInjector.setLocalization(instance, (Localization) applicationComponent.localizationProvider.get());
      BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.applicationContextProvider.get());
      BaseFragmentMembersInjector.setDeviceInfo(instance, (DeviceInfo) applicationComponent.deviceInfoProvider.get());
      BaseFragmentMembersInjector.setSession(instance, new Session());
      BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
      BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
      AccountSettingsFragmentMembersInjector.injectSessionTracker(instance, (SessionTracker) applicationComponent.sessionTrackerProvider.get());
      return instance;
    }

    /**
     * Adds photo uploader and photo repository after the shared values, like the album and gallery
     * injections.
     */
    private AccountAvatarFragment injectAccountAvatarFragment(AccountAvatarFragment instance) {
      BaseFragmentMembersInjector.setAppSettings(instance, (AppSettings) applicationComponent.appSettingsProvider.get());
      BaseFragmentMembersInjector.setImageCache(instance, (ImageCache) applicationComponent.imageCacheProvider.get());
      BaseFragmentMembersInjector.setInsetsProvider(instance, (InsetsProvider) applicationComponent.insetsProviderProvider.get());
      BaseFragmentMembersInjector.setRouter(instance, (Router) applicationComponent.routerProvider.get());
      BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponent.windowInsetsHelperProvider.get());
      BaseFragmentMembersInjector.setEventBus(instance, (EventBus) applicationComponent.eventBusProvider.get());
      BaseFragmentMembersInjector.setPreferences(instance, (Preferences) applicationComponent.preferencesProvider.get());
      BaseFragmentMembersInjector.setLocalization(instance, (Localization) applicationComponent.localizationProvider.get());
      BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.applicationContextProvider.get());
      BaseFragmentMembersInjector.setDeviceInfo(instance, (DeviceInfo) applicationComponent.deviceInfoProvider.get());
      BaseFragmentMembersInjector.setSession(instance, new Session());
      BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
      BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
      AccountAvatarFragmentMembersInjector.injectPhotoUploader(instance, (PhotoUploader) applicationComponent.photoUploaderProvider.get());
      AccountAvatarFragmentMembersInjector.injectPhotoRepository(instance, (PhotoRepository) applicationComponent.photoRepositoryProvider.get());
      return instance;
    }

    /**
     * Like the InfoDialog path, PromoDialog receives only AppSettings and none of the BaseFragment
     * values.
     */
    private PromoDialog injectPromoDialog(PromoDialog instance) {
      PromoDialogMembersInjector.injectAppSettings(instance, (AppSettings) applicationComponent.appSettingsProvider.get());
      return instance;
    }

    /**
     * ConversationsFragment receives exactly the thirteen shared values and nothing else.
     */
    private ConversationsFragment injectConversationsFragment(ConversationsFragment instance) {
      BaseFragmentMembersInjector.setAppSettings(instance, (AppSettings) applicationComponent.appSettingsProvider.get());
      BaseFragmentMembersInjector.setImageCache(instance, (ImageCache) applicationComponent.imageCacheProvider.get());
      BaseFragmentMembersInjector.setInsetsProvider(instance, (InsetsProvider) applicationComponent.insetsProviderProvider.get());
      BaseFragmentMembersInjector.setRouter(instance, (Router) applicationComponent.routerProvider.get());
      BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponent.windowInsetsHelperProvider.get());
      BaseFragmentMembersInjector.setEventBus(instance, (EventBus) applicationComponent.eventBusProvider.get());
      BaseFragmentMembersInjector.setPreferences(instance, (Preferences) applicationComponent.preferencesProvider.get());
      BaseFragmentMembersInjector.setLocalization(instance, (Localization) applicationComponent.localizationProvider.get());
      BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.applicationContextProvider.get());
      BaseFragmentMembersInjector.setDeviceInfo(instance, (DeviceInfo) applicationComponent.deviceInfoProvider.get());
      BaseFragmentMembersInjector.setSession(instance, new Session());
      BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
      BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
      return instance;
    }

    /**
     * Creates providers 0 to 24. Each wraps a FragmentSwitchingProvider built from the three
     * parent components, this component and an index. The index is the only argument that changes
     * between calls, so it is what tells the providers apart. SingleCheck keeps the first value it
     * obtains but may compute it more than once if two threads call get() at the same time.
     * DoubleCheck locks so that at most one value is created. Both caches belong to this
     * component, so a new FragmentComponentImpl starts with empty providers and nothing is created
     * before get() is called.
     */
    private void initializeProviders(Fragment fragment) {
      this.provider0 = SingleCheck.provider(new FragmentSwitchingProvider(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 0));
      this.provider1 = SingleCheck.provider(new FragmentSwitchingProvider(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 1));
      this.provider2 = SingleCheck.provider(new FragmentSwitchingProvider(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 2));
      this.provider3 = SingleCheck.provider(new FragmentSwitchingProvider(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 3));
      this.provider4 = SingleCheck.provider(new FragmentSwitchingProvider(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 4));
      this.provider5 = SingleCheck.provider(new FragmentSwitchingProvider(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 5));
      this.provider6 = SingleCheck.provider(new FragmentSwitchingProvider(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 6));
      this.provider7 = SingleCheck.provider(new FragmentSwitchingProvider(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 7));
      this.provider8 = SingleCheck.provider(new FragmentSwitchingProvider(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 8));
      this.provider9 = SingleCheck.provider(new FragmentSwitchingProvider(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 9));
      this.provider10 = SingleCheck.provider(new FragmentSwitchingProvider(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 10));
      this.provider11 = SingleCheck.provider(new FragmentSwitchingProvider(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 11));
      this.provider12 = SingleCheck.provider(new FragmentSwitchingProvider(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 12));
      this.provider13 = SingleCheck.provider(new FragmentSwitchingProvider(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 13));
      // Indexes 14 and 15 get DoubleCheck, which makes sure those two values are created at most
      // once per component even under concurrent first access.
      this.provider14 = DoubleCheck.provider(new FragmentSwitchingProvider(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 14));
      this.provider15 = DoubleCheck.provider(new FragmentSwitchingProvider(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 15));
      // From index 16 up to 24, the providers go back to the lighter SingleCheck caching.
      this.provider16 = SingleCheck.provider(new FragmentSwitchingProvider(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 16));
      this.provider17 = SingleCheck.provider(new FragmentSwitchingProvider(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 17));
      this.provider18 = SingleCheck.provider(new FragmentSwitchingProvider(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 18));
      this.provider19 = SingleCheck.provider(new FragmentSwitchingProvider(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 19));
      this.provider20 = SingleCheck.provider(new FragmentSwitchingProvider(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 20));
      this.provider21 = SingleCheck.provider(new FragmentSwitchingProvider(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 21));
      this.provider22 = SingleCheck.provider(new FragmentSwitchingProvider(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 22));
      this.provider23 = SingleCheck.provider(new FragmentSwitchingProvider(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 23));
      this.provider24 = SingleCheck.provider(new FragmentSwitchingProvider(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 24));
    }

    /**
     * ChatRoomListFragment receives only the shared BaseFragment values.
     */
    private ChatRoomListFragment injectChatRoomListFragment(ChatRoomListFragment instance) {
      BaseFragmentMembersInjector.setAppSettings(instance, (AppSettings) applicationComponent.appSettingsProvider.get());
      BaseFragmentMembersInjector.setImageCache(instance, (ImageCache) applicationComponent.imageCacheProvider.get());
      BaseFragmentMembersInjector.setInsetsProvider(instance, (InsetsProvider) applicationComponent.insetsProviderProvider.get());
      BaseFragmentMembersInjector.setRouter(instance, (Router) applicationComponent.routerProvider.get());
      BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponent.windowInsetsHelperProvider.get());
      BaseFragmentMembersInjector.setEventBus(instance, (EventBus) applicationComponent.eventBusProvider.get());
      BaseFragmentMembersInjector.setPreferences(instance, (Preferences) applicationComponent.preferencesProvider.get());
      BaseFragmentMembersInjector.setLocalization(instance, (Localization) applicationComponent.localizationProvider.get());
      BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.applicationContextProvider.get());
      BaseFragmentMembersInjector.setDeviceInfo(instance, (DeviceInfo) applicationComponent.deviceInfoProvider.get());
      BaseFragmentMembersInjector.setSession(instance, new Session());
      BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
      BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
      return instance;
    }

    /**
     * Adds the SearchFilter from the application component after the shared values.
     */
    private MessageSearchFragment injectMessageSearchFragment(MessageSearchFragment instance) {
      BaseFragmentMembersInjector.setAppSettings(instance, (AppSettings) applicationComponent.appSettingsProvider.get());
      BaseFragmentMembersInjector.setImageCache(instance, (ImageCache) applicationComponent.imageCacheProvider.get());
      BaseFragmentMembersInjector.setInsetsProvider(instance, (InsetsProvider) applicationComponent.insetsProviderProvider.get());
      BaseFragmentMembersInjector.setRouter(instance, (Router) applicationComponent.routerProvider.get());
      BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponent.windowInsetsHelperProvider.get());
      BaseFragmentMembersInjector.setEventBus(instance, (EventBus) applicationComponent.eventBusProvider.get());
      BaseFragmentMembersInjector.setPreferences(instance, (Preferences) applicationComponent.preferencesProvider.get());
      BaseFragmentMembersInjector.setLocalization(instance, (Localization) applicationComponent.localizationProvider.get());
      BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.applicationContextProvider.get());
      BaseFragmentMembersInjector.setDeviceInfo(instance, (DeviceInfo) applicationComponent.deviceInfoProvider.get());
      BaseFragmentMembersInjector.setSession(instance, new Session());
      BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
      BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
      MessageSearchFragmentMembersInjector.injectSearchFilter(instance, (SearchFilter) applicationComponent.searchFilterProvider.get());
      return instance;
    }

    /**
     * Adds AccountManager after the shared values.
     */
    private MessageThreadFragment injectMessageThreadFragment(MessageThreadFragment instance) {
      BaseFragmentMembersInjector.setAppSettings(instance, (AppSettings) applicationComponent.appSettingsProvider.get());
      BaseFragmentMembersInjector.setImageCache(instance, (ImageCache) applicationComponent.imageCacheProvider.get());
      BaseFragmentMembersInjector.setInsetsProvider(instance, (InsetsProvider) applicationComponent.insetsProviderProvider.get());
      BaseFragmentMembersInjector.setRouter(instance, (Router) applicationComponent.routerProvider.get());
      BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponent.windowInsetsHelperProvider.get());
      BaseFragmentMembersInjector.setEventBus(instance, (EventBus) applicationComponent.eventBusProvider.get());
      BaseFragmentMembersInjector.setPreferences(instance, (Preferences) applicationComponent.preferencesProvider.get());
      BaseFragmentMembersInjector.setLocalization(instance, (Localization) applicationComponent.localizationProvider.get());
      BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.applicationContextProvider.get());
      BaseFragmentMembersInjector.setDeviceInfo(instance, (DeviceInfo) applicationComponent.deviceInfoProvider.get());
      BaseFragmentMembersInjector.setSession(instance, new Session());
      BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
      BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
      MessageThreadFragmentMembersInjector.injectAccountManager(instance, (AccountManager) applicationComponent.accountManagerProvider.get());
      return instance;
    }

    /**
     * ChatRoomFragment receives the shared thirteen values and then four more: account manager,
     * photo uploader, photo repository and chat repository.
     */
    private ChatRoomFragment injectChatRoomFragment(ChatRoomFragment instance) {
      BaseFragmentMembersInjector.setAppSettings(instance, (AppSettings) applicationComponent.appSettingsProvider.get());
      BaseFragmentMembersInjector.setImageCache(instance, (ImageCache) applicationComponent.imageCacheProvider.get());
      BaseFragmentMembersInjector.setInsetsProvider(instance, (InsetsProvider) applicationComponent.insetsProviderProvider.get());
      BaseFragmentMembersInjector.setRouter(instance, (Router) applicationComponent.routerProvider.get());
      BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponent.windowInsetsHelperProvider.get());
      BaseFragmentMembersInjector.setEventBus(instance, (EventBus) applicationComponent.eventBusProvider.get());
      BaseFragmentMembersInjector.setPreferences(instance, (Preferences) applicationComponent.preferencesProvider.get());
      BaseFragmentMembersInjector.setLocalization(instance, (Localization) applicationComponent.localizationProvider.get());
      BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.applicationContextProvider.get());
      BaseFragmentMembersInjector.setDeviceInfo(instance, (DeviceInfo) applicationComponent.deviceInfoProvider.get());
      BaseFragmentMembersInjector.setSession(instance, new Session());
      BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
      BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
      ChatRoomFragmentMembersInjector.injectAccountManager(instance, (AccountManager) applicationComponent.accountManagerProvider.get());
      ChatRoomFragmentMembersInjector.injectPhotoUploader(instance, (PhotoUploader) applicationComponent.photoUploaderProvider.get());
      ChatRoomFragmentMembersInjector.injectPhotoRepository(instance, (PhotoRepository) applicationComponent.photoRepositoryProvider.get());
      ChatRoomFragmentMembersInjector.injectChatRepository(instance, (ChatRepository) applicationComponent.chatRepositoryProvider.get());
      return instance;
    }

    /**
     * The largest injection here: the thirteen shared values, then eight more through
     * StreamFragment's own injector. AppSettings and ImageCache are each set twice, once by the
     * base setters and once by the fragment's injector, using separate get() calls on the same
     * providers.
     */
    private StreamFragment injectStreamFragment(StreamFragment instance) {
      BaseFragmentMembersInjector.setAppSettings(instance, (AppSettings) applicationComponent.appSettingsProvider.get());
      BaseFragmentMembersInjector.setImageCache(instance, (ImageCache) applicationComponent.imageCacheProvider.get());
      BaseFragmentMembersInjector.setInsetsProvider(instance, (InsetsProvider) applicationComponent.insetsProviderProvider.get());
      BaseFragmentMembersInjector.setRouter(instance, (Router) applicationComponent.routerProvider.get());
      BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponent.windowInsetsHelperProvider.get());
      BaseFragmentMembersInjector.setEventBus(instance, (EventBus) applicationComponent.eventBusProvider.get());
      BaseFragmentMembersInjector.setPreferences(instance, (Preferences) applicationComponent.preferencesProvider.get());
      BaseFragmentMembersInjector.setLocalization(instance, (Localization) applicationComponent.localizationProvider.get());
      BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.applicationContextProvider.get());
      BaseFragmentMembersInjector.setDeviceInfo(instance, (DeviceInfo) applicationComponent.deviceInfoProvider.get());
      BaseFragmentMembersInjector.setSession(instance, new Session());
      BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
      BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
      StreamFragmentMembersInjector.injectAppSettings(instance, (AppSettings) applicationComponent.appSettingsProvider.get());
      // The only dependency in these inject methods that is read from the activity component. The
      // fragment therefore gets the Navigator that belongs to the activity component this fragment
      // component was created under.
      StreamFragmentMembersInjector.injectNavigator(instance, (Navigator) activityComponent.navigatorProvider.get());
      StreamFragmentMembersInjector.injectSessionTracker(instance, (SessionTracker) applicationComponent.sessionTrackerProvider.get());
      StreamFragmentMembersInjector.injectPhotoUploader(instance, (PhotoUploader) applicationComponent.photoUploaderProvider.get());
      StreamFragmentMembersInjector.injectPhotoRepository(instance, (PhotoRepository) applicationComponent.photoRepositoryProvider.get());
      StreamFragmentMembersInjector.injectImageCache(instance, (ImageCache) applicationComponent.imageCacheProvider.get());
      StreamFragmentMembersInjector.injectMediaManager(instance, (MediaManager) applicationComponent.mediaManagerProvider.get());
      StreamFragmentMembersInjector.injectPlayerController(instance, (PlayerController) applicationComponent.playerControllerProvider.get());
      return instance;
    }

    /**
     * Used for a plain BaseFragment. It runs the same thirteen steps as the subclass injections
     * and adds nothing.
     */
    private BaseFragment injectBaseFragment(BaseFragment instance) {
      BaseFragmentMembersInjector.setAppSettings(instance, (AppSettings) applicationComponent.appSettingsProvider.get());
      BaseFragmentMembersInjector.setImageCache(instance, (ImageCache) applicationComponent.imageCacheProvider.get());
      BaseFragmentMembersInjector.setInsetsProvider(instance, (InsetsProvider) applicationComponent.insetsProviderProvider.get());
      BaseFragmentMembersInjector.setRouter(instance, (Router) applicationComponent.routerProvider.get());
      BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (WindowInsetsHelper) applicationComponent.windowInsetsHelperProvider.get());
      BaseFragmentMembersInjector.setEventBus(instance, (EventBus) applicationComponent.eventBusProvider.get());
      BaseFragmentMembersInjector.setPreferences(instance, (Preferences) applicationComponent.preferencesProvider.get());
      BaseFragmentMembersInjector.setLocalization(instance, (Localization) applicationComponent.localizationProvider.get());
      BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.applicationContextProvider.get());
      BaseFragmentMembersInjector.setDeviceInfo(instance, (DeviceInfo) applicationComponent.deviceInfoProvider.get());
      BaseFragmentMembersInjector.setSession(instance, new Session());
      BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
      BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
      return instance;
    }

    /**
     * The widget receives only a ContentLoader from this component's contentLoader() and none of
     * the BaseFragment values. The same widget instance is returned.
     */
    private ContentWidget injectContentWidget(ContentWidget instance) {
      ContentWidgetMembersInjector.injectContentLoader(instance, contentLoader());
      return instance;
    }
  }
}
