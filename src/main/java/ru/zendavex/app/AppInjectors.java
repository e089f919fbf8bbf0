package ru.zendavex.app;

import account.AccountManager;
import account.AccountManagerInjector;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import auth.AuthManager;
import auth.AuthManagerInjector;

import chat.ChatManager;
import chat.ChatManagerInjector;
import chat.ChatRepository;

import connectivity.NetworkMonitor;
import connectivity.NetworkMonitorInjector;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import app.di.ActivityComponentBase;
import app.di.ActivityRetainedComponentBase;
import di.AppState;
import app.di.CallStateReceiverInjector;
import app.di.FragmentComponentBase;
import app.di.ServiceComponentBase;
import app.di.SingletonComponentBase;
import app.di.ViewComponentBase;
import app.di.ViewWithFragmentComponentBase;

import events.EventBus;
import events.EventController;
import events.EventControllerInjector;
import events.EventDispatcher;
import events.EventDispatcherInjector;
import events.EventPoller;
import events.EventPollerInjector;
import app.event.EventProcessor;
import events.EventProcessorInjector;

import helpers.DeviceHelper;
import helpers.DeviceHelperInjector;
import helpers.Formatter;
import helpers.ProfileHelper;
import helpers.ProfileHelperInjector;

import http.CookieStore;
import app.net.HttpClientProvider;
import http.RequestExecutor;
import http.RequestExecutorInjector;
import http.SessionStore;

import location.LocationProvider;

import app.logs.LogController;

import media.MediaCache;
import media.MediaConfig;
import media.MediaConfigInjector;
import media.MediaManager;
import media.MediaManagerInjector;
import media.PhotoUploader;
import media.PhotoUploaderInjector;
import media.ResourceHelper;
import media.ResourceHelperInjector;

import modules.AppModule;

import app.net.ApiClient;
import app.net.ApiClientInjector;

import notifications.NotificationBuilder;
import notifications.NotificationBuilderInjector;
import notifications.NotificationCenter;
import notifications.NotificationController;
import notifications.NotificationControllerInjector;
import notifications.NotificationPresenter;
import notifications.NotificationPresenterInjector;
import notifications.NotificationQueue;
import notifications.NotificationQueueInjector;

import profile.ProfileViewer;
import profile.ProfileViewerInjector;

import push.PushTokenHandler;
import push.PushTokenHandlerInjector;

import ru.zendavex.backend.image.ImageLoaderHelper;

import search.SearchHelper;
import search.SearchHelperInjector;

import settings.ConfigManager;
import settings.ConfigManagerInjector;
import settings.Preferences;
import settings.SettingsStorage;
import settings.SettingsStorageInjector;

import users.UserRepository;

/**
 * Hilt component graph of the application: the component builders and the singleton component.
 */
public abstract class AppInjectors {

  /**
   * View-level component. It keeps the application, retained and activity components it was built
   * from.
   */
  private static final class ViewComponentImpl extends ViewComponentBase {
    /**
     * Set by the field initializer before the constructor body runs, so it is never null inside
     * the component.
     */
    private final ViewComponentImpl viewComponent = this;

    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    ViewComponentImpl(ApplicationComponentImpl applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, View view) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }
  }

  /**
   * Builds a service component. The application component is fixed at construction, and a Service
   * must be supplied before build().
   */
  private static final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
    private Service service;

    private final ApplicationComponentImpl applicationComponent;

    @Override
    public ServiceComponentBase build() {
      // Throws IllegalStateException naming Service if service(...) was never called, so no
      // component is built without one.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(applicationComponent, service);
    }

    @Override
    public ServiceComponentBuilderImpl service(Service service) {
      // Null is rejected here with NullPointerException; a Service that was never set is caught
      // later, in build().
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    /**
     * Private, so only code inside AppInjectors can create this builder.
     */
    private ServiceComponentBuilderImpl(ApplicationComponentImpl applicationComponent) {
      this.applicationComponent = applicationComponent;
    }
  }

  /**
   * Builds view components for one activity. The three parent components are fixed at
   * construction; only the View is supplied for each build.
   */
  private static final class ViewComponentBuilderImpl implements ViewComponentBuilder {
    private View view;

    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    @Override
    public ViewComponentBase build() {
      // build() fails with IllegalStateException if view(...) was not called first.
      Preconditions.checkBuilderRequirement(view, View.class);
      // Every call makes a new component. Two builds from one builder share the parent components
      // but nothing created at view level.
      return new ViewComponentImpl(applicationComponent, activityRetainedComponent, activityComponent, view);
    }

    @Override
    public ViewComponentBuilderImpl view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    private ViewComponentBuilderImpl(ApplicationComponentImpl applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }
  }

  /**
   * Works like ViewComponentBuilderImpl but also holds a fragment component, which is passed on to
   * every component it builds.
   */
  private static final class ViewWithFragmentComponentBuilderImpl implements ViewWithFragmentComponentBuilder {
    private View view;

    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final FragmentComponentImpl fragmentComponent;

    @Override
    public ViewWithFragmentComponentBase build() {
      // build() fails with IllegalStateException if view(...) was not called first.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentComponentImpl(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponent, view);
    }

    @Override
    public ViewWithFragmentComponentBuilderImpl view(View view) {
      // Null is rejected at once with NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    private ViewWithFragmentComponentBuilderImpl(ApplicationComponentImpl applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      this.fragmentComponent = fragmentComponent;
    }
  }

  /**
   * Builds fragment components under a fixed application, retained and activity component; only
   * the Fragment is supplied for each build.
   */
  private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    private Fragment fragment;

    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    @Override
    public FragmentComponentBase build() {
      // build() fails with IllegalStateException naming Fragment if fragment(...) was never
      // called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(applicationComponent, activityRetainedComponent, activityComponent, fragment);
    }

    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    private FragmentComponentBuilderImpl(ApplicationComponentImpl applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }
  }

  /**
   * Builds activity components. The parents are the application component and the retained
   * component it was created with.
   */
  private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    private Activity activity;

    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponentBase build() {
      // build() fails with IllegalStateException naming Activity if activity(...) was never
      // called. Setting it twice keeps the last value.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(applicationComponent, activityRetainedComponent, activity);
    }

    private ActivityComponentBuilderImpl(ApplicationComponentImpl applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }
  }

  /**
   * Builds retained components. The SavedStateHandleHolder is the only per-build input at this
   * level.
   */
  private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    private SavedStateHandleHolder savedStateHandleHolder;

    private final ApplicationComponentImpl applicationComponent;

    @Override
    public ActivityRetainedComponentBase build() {
      // build() fails with IllegalStateException if savedStateHandleHolder(...) was never called.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(applicationComponent, savedStateHandleHolder);
    }

    @Override
    public ActivityRetainedComponentBuilderImpl savedStateHandleHolder(
        SavedStateHandleHolder holder) {
      // Null is rejected with NullPointerException before it is stored.
      this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
      return this;
    }

    private ActivityRetainedComponentBuilderImpl(ApplicationComponentImpl applicationComponent) {
      this.applicationComponent = applicationComponent;
    }
  }

  /**
   * Set applicationContextModule and then call build. No other input is required.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private AppModule appModule;

    public Builder applicationContextModule(ApplicationContextModule module) {
      // Null is rejected at once with NullPointerException instead of failing later in build().
      this.applicationContextModule = Preconditions.checkNotNull(module);
      return this;
    }

    public SingletonComponentBase build() {
      // Throws IllegalStateException naming ApplicationContextModule if
      // applicationContextModule(...) was never called.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // appModule has no setter, so on the first build this branch always runs and uses the
      // no-argument constructor. A second build with the same Builder reuses that AppModule.
      if (appModule == null) {
        appModule = new AppModule();
      }
      // Every build returns a new component with its own cached instances. Objects are never
      // shared between two components.
      return new ApplicationComponentImpl(applicationContextModule, appModule);
    }

    /**
     * The constructor is private, so builder() is the only way to get a Builder.
     */
    private Builder() {}
  }

  /**
   * The singleton component. Every binding is reached through a raw Provider field. Because the
   * fields are assigned in initialize and initialize2 rather than in the constructor, they cannot
   * be final.
   */
  private static final class ApplicationComponentImpl extends SingletonComponentBase {
    /**
     * A field named by number holds the binding with that switching id; for example, provider23 is
     * built from id 23 and provider36 from id 36. Named fields do not follow their id:
     * eventBusProvider uses 0, configManagerProvider 1 and eventProcessorProvider 11.
     */
    Provider provider23;
    Provider provider24;
    Provider provider25;
    Provider provider26;
    Provider provider28;
    Provider locationProviderProvider;
    Provider provider29;
    Provider provider30;
    Provider provider31;
    Provider notificationQueueProvider;
    Provider photoUploaderProvider;
    Provider notificationCenterProvider;
    Provider provider32;
    Provider chatRepositoryProvider;
    Provider chatManagerProvider;
    Provider provider36;
    Provider provider39;
    Provider provider40;
    Provider provider41;
    Provider provider42;
    Provider provider43;
    Provider provider44;
    Provider contextProvider;
    Provider appStateProvider;
    Provider configManagerProvider;
    Provider provider4;
    Provider preferencesProvider;
    Provider mediaCacheProvider;
    Provider imageLoaderHelperProvider;
    Provider mediaManagerProvider;
    Provider deviceHelperProvider;
    Provider accountManagerProvider;
    Provider eventBusProvider;
    Provider cookieStoreProvider;
    Provider sessionStoreProvider;
    Provider httpClientProviderProvider;
    Provider provider14;
    Provider networkMonitorProvider;
    Provider apiClientProvider;
    Provider eventPollerProvider;
    Provider logControllerProvider;
    Provider profileHelperProvider;
    Provider eventDispatcherProvider;
    Provider userRepositoryProvider;
    Provider eventProcessorProvider;

    /**
     * Field initializers run before the constructor body, so this is already set when initialize
     * passes it to each SwitchingProvider.
     */
    private final ApplicationComponentImpl applicationComponent = this;

    private final AppModule appModule;

    private final ApplicationContextModule applicationContextModule;

    ApplicationComponentImpl(ApplicationContextModule applicationContextModuleParam,
        AppModule appModuleParam) {
      this.appModule = appModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      // The two steps only create provider wrappers and call get() on none of them, so the code
      // shown here asks no binding for an instance while the component is being built. Both must
      // finish before anything is injected, because until then the later fields are still null.
      initialize(applicationContextModuleParam, appModuleParam);
      initialize2(applicationContextModuleParam, appModuleParam);
    }

    private PushTokenHandler injectPushTokenHandler(PushTokenHandler instance) {
      // The providers are raw, so each get() result is cast. A binding of the wrong type fails
      // here with ClassCastException when the object is injected, not when the component is built.
      // Both values come from DoubleCheck providers, so every handler injected by this component
      // shares one ApiClient and one Preferences.
      PushTokenHandlerInjector.injectApiClient(instance, (ApiClient) apiClientProvider.get());
      PushTokenHandlerInjector.injectPreferences(instance, (Preferences) preferencesProvider.get());
      return instance;
    }

    private MediaManager injectMediaManager(MediaManager instance) {
      MediaManagerInjector.injectMediaCache(instance, (MediaCache) mediaCacheProvider.get());
      MediaManagerInjector.injectImageLoaderHelper(instance, (ImageLoaderHelper) imageLoaderHelperProvider.get());
      return instance;
    }

    private ResourceHelper injectResourceHelper(ResourceHelper instance) {
      // Formatter has no provider in this component, so every injection gets its own new instance
      // and no two injected objects share one.
      ResourceHelperInjector.injectFormatter(instance, new Formatter());
      ResourceHelperInjector.injectContext(instance, (Context) contextProvider.get());
      return instance;
    }

    private MediaConfig injectMediaConfig(MediaConfig instance) {
      MediaConfigInjector.injectConfigManager(instance, (ConfigManager) configManagerProvider.get());
      MediaConfigInjector.injectFormatter(instance, new Formatter());
      return instance;
    }

    /**
     * Fourteen setters run in the order listed: thirteen shared values from providers and one
     * fresh Formatter. A provider reached for the first time creates its object at that point. If
     * that creation throws, the instance is left with only the earlier fields set.
     */
    private EventProcessor injectEventProcessor(EventProcessor instance) {
      EventProcessorInjector.injectEventPoller(instance, (EventPoller) eventPollerProvider.get());
      EventProcessorInjector.injectAppState(instance, (AppState) appStateProvider.get());
      EventProcessorInjector.injectDeviceHelper(instance, (DeviceHelper) deviceHelperProvider.get());
      EventProcessorInjector.injectLogController(instance, (LogController) logControllerProvider.get());
      EventProcessorInjector.injectApiClient(instance, (ApiClient) apiClientProvider.get());
      EventProcessorInjector.injectEventDispatcher(instance, (EventDispatcher) eventDispatcherProvider.get());
      EventProcessorInjector.injectEventBus(instance, (EventBus) eventBusProvider.get());
      EventProcessorInjector.injectUserRepository(instance, (UserRepository) userRepositoryProvider.get());
      EventProcessorInjector.injectConfigManager(instance, (ConfigManager) configManagerProvider.get());
      EventProcessorInjector.injectProfileHelper(instance, (ProfileHelper) profileHelperProvider.get());
      EventProcessorInjector.injectAccountManager(instance, (AccountManager) accountManagerProvider.get());
      EventProcessorInjector.injectPreferences(instance, (Preferences) preferencesProvider.get());
      EventProcessorInjector.injectContext(instance, (Context) contextProvider.get());
      // Another fresh Formatter, which is not shared with any other injected object.
      EventProcessorInjector.injectFormatter(instance, new Formatter());
      return instance;
    }

    private NotificationQueue injectNotificationQueue(NotificationQueue instance) {
      NotificationQueueInjector.injectAppState(instance, (AppState) appStateProvider.get());
      NotificationQueueInjector.injectApiClient(instance, (ApiClient) apiClientProvider.get());
      NotificationQueueInjector.injectEventBus(instance, (EventBus) eventBusProvider.get());
      NotificationQueueInjector.injectImageLoaderHelper(instance, (ImageLoaderHelper) imageLoaderHelperProvider.get());
      NotificationQueueInjector.injectAccountManager(instance, (AccountManager) accountManagerProvider.get());
      return instance;
    }

    /**
     * Both values come from cached providers, so every receiver injected by this component shares
     * one AppState and one Preferences.
     */
    private onNotifyDeleteReceiver injectOnNotifyDeleteReceiver(onNotifyDeleteReceiver receiver) {
      OnNotifyDeleteReceiverInjector.injectAppState(receiver, (AppState) appStateProvider.get());
      OnNotifyDeleteReceiverInjector.injectPreferences(receiver, (Preferences) preferencesProvider.get());
      return receiver;
    }

    // Each provider resolves its binding by the switching id passed to SwitchingProvider.
    private void initialize(ApplicationContextModule applicationContextModuleParam,
        AppModule appModuleParam) {
      // Assignment order here does not decide creation order. A DoubleCheck provider creates its
      // value on the first get(), at most once and under a lock, and returns that same object to
      // every later caller on any thread.
      this.contextProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 2));
      this.appStateProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 3));
      this.configManagerProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 1));
      this.provider4 = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 4));
      this.preferencesProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 5));
      this.mediaCacheProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 8));
      this.imageLoaderHelperProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 9));
      this.mediaManagerProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 7));
      this.deviceHelperProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 10));
      this.accountManagerProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 6));
      this.eventBusProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 0));
      this.cookieStoreProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 15));
      this.sessionStoreProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 16));
      this.httpClientProviderProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 17));
      // SingleCheck caches the first value but takes no lock. Two threads calling get() for the
      // first time at once may each create an instance, and only one of them stays cached. Use
      // DoubleCheck here if exactly one instance is required.
      this.provider14 = SingleCheck.provider(new SwitchingProvider(applicationComponent, 14));
      this.networkMonitorProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 18));
      this.apiClientProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 13));
      this.eventPollerProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 12));
      this.logControllerProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 19));
      this.profileHelperProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 21));
      this.eventDispatcherProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 20));
      this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 22));
      this.eventProcessorProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 11));
      this.provider23 = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 23));
      this.provider24 = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 24));
    }

    /**
     * Assigns the providers for switching ids 25 to 44. Ids 0 to 24 are assigned in initialize.
     */
    private void initialize2(ApplicationContextModule applicationContextModuleParam,
        AppModule appModuleParam) {
      this.provider25 = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 25));
      this.provider26 = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 26));
      this.provider28 = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 28));
      // Created as a delegate first so bindings that depend on it can be set up before its target.
      this.locationProviderProvider = new DelegateFactory<>();
      // Same SingleCheck rule as provider14: concurrent first calls may create more than one
      // instance.
      this.provider29 = SingleCheck.provider(new SwitchingProvider(applicationComponent, 29));
      // Until this call, get() on locationProviderProvider throws IllegalStateException, and a
      // second setDelegate on the same factory throws as well. The target built from id 27 is set
      // before the constructor returns, so any get() made after the component is built reaches it.
      // provider29 is assigned in between; that does no harm because no get() runs while these
      // fields are being set.
      DelegateFactory.setDelegate(locationProviderProvider, DoubleCheck.provider(new SwitchingProvider(applicationComponent, 27)));
      this.provider30 = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 30));
      this.provider31 = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 31));
      this.notificationQueueProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 33));
      this.photoUploaderProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 34));
      this.notificationCenterProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 35));
      this.provider32 = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 32));
      this.chatRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 37));
      this.chatManagerProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 38));
      this.provider36 = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 36));
      this.provider39 = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 39));
      this.provider40 = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 40));
      this.provider41 = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 41));
      this.provider42 = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 42));
      this.provider43 = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 43));
      this.provider44 = DoubleCheck.provider(new SwitchingProvider(applicationComponent, 44));
    }

    /**
     * Nine setters run in the order listed. httpClientProviderProvider is read first, so any
     * failure while creating it stops the injection before the other fields are set.
     */
    private ApiClient injectApiClient(ApiClient instance) {
      ApiClientInjector.injectHttpClientProvider(instance, (HttpClientProvider) httpClientProviderProvider.get());
      ApiClientInjector.injectNetworkMonitor(instance, (NetworkMonitor) networkMonitorProvider.get());
      ApiClientInjector.injectAppState(instance, (AppState) appStateProvider.get());
      ApiClientInjector.injectAccountManager(instance, (AccountManager) accountManagerProvider.get());
      ApiClientInjector.injectPreferences(instance, (Preferences) preferencesProvider.get());
      ApiClientInjector.injectContext(instance, (Context) contextProvider.get());
      ApiClientInjector.injectFormatter(instance, new Formatter());
      ApiClientInjector.injectResourceHelper(instance, resourceHelper());
      ApiClientInjector.injectSessionStore(instance, (SessionStore) sessionStoreProvider.get());
      return instance;
    }

    private ProfileHelper injectProfileHelper(ProfileHelper instance) {
      ProfileHelperInjector.injectConfigManager(instance, (ConfigManager) configManagerProvider.get());
      ProfileHelperInjector.injectAccountManager(instance, (AccountManager) accountManagerProvider.get());
      return instance;
    }

    /**
     * Sets the shared MediaManager, DeviceHelper and Preferences, plus a Formatter of its own.
     */
    private AccountManager injectAccountManager(AccountManager instance) {
      AccountManagerInjector.injectMediaManager(instance, (MediaManager) mediaManagerProvider.get());
      AccountManagerInjector.injectDeviceHelper(instance, (DeviceHelper) deviceHelperProvider.get());
      AccountManagerInjector.injectPreferences(instance, (Preferences) preferencesProvider.get());
      AccountManagerInjector.injectFormatter(instance, new Formatter());
      return instance;
    }

    private EventDispatcher injectEventDispatcher(EventDispatcher instance) {
      EventDispatcherInjector.injectAccountManager(instance, (AccountManager) accountManagerProvider.get());
      EventDispatcherInjector.injectEventBus(instance, (EventBus) eventBusProvider.get());
      EventDispatcherInjector.injectConfigManager(instance, (ConfigManager) configManagerProvider.get());
      EventDispatcherInjector.injectProfileHelper(instance, (ProfileHelper) profileHelperProvider.get());
      EventDispatcherInjector.injectFormatter(instance, new Formatter());
      return instance;
    }

    /**
     * The only dependency is the shared EventBus, the same object given to every other class
     * injected here.
     */
    private CallStateReceiver injectCallStateReceiver(CallStateReceiver receiver) {
      CallStateReceiverInjector.injectEventBus(receiver, (EventBus) eventBusProvider.get());
      return receiver;
    }

    private NotificationBuilder injectNotificationBuilder(NotificationBuilder instance) {
      NotificationBuilderInjector.injectAppState(instance, (AppState) appStateProvider.get());
      NotificationBuilderInjector.injectApiClient(instance, (ApiClient) apiClientProvider.get());
      NotificationBuilderInjector.injectAccountManager(instance, (AccountManager) accountManagerProvider.get());
      NotificationBuilderInjector.injectFormatter(instance, new Formatter());
      NotificationBuilderInjector.injectResourceHelper(instance, resourceHelper());
      NotificationBuilderInjector.injectMediaCache(instance, (MediaCache) mediaCacheProvider.get());
      return instance;
    }

    private AuthManager injectAuthManager(AuthManager instance) {
      AuthManagerInjector.injectApiClient(instance, (ApiClient) apiClientProvider.get());
      AuthManagerInjector.injectConfigManager(instance, (ConfigManager) configManagerProvider.get());
      // This reads the delegate factory. Its get() works only after its delegate has been set,
      // which is always true for calls made through a component returned by Builder.build().
      AuthManagerInjector.injectLocationProvider(instance, (LocationProvider) locationProviderProvider.get());
      return instance;
    }

    private DeviceHelper injectDeviceHelper(DeviceHelper instance) {
      DeviceHelperInjector.injectAppState(instance, (AppState) appStateProvider.get());
      DeviceHelperInjector.injectContext(instance, (Context) contextProvider.get());
      return instance;
    }

    /**
     * Thirteen setters: eleven cached values, one fresh Formatter and the result of
     * resourceHelper(). Both chatRepositoryProvider and chatManagerProvider come from initialize2,
     * so they are only usable after the constructor has finished.
     */
    private NotificationController injectNotificationController(NotificationController instance) {
      NotificationControllerInjector.injectAppState(instance, (AppState) appStateProvider.get());
      NotificationControllerInjector.injectDeviceHelper(instance, (DeviceHelper) deviceHelperProvider.get());
      NotificationControllerInjector.injectApiClient(instance, (ApiClient) apiClientProvider.get());
      NotificationControllerInjector.injectChatRepository(instance, (ChatRepository) chatRepositoryProvider.get());
      NotificationControllerInjector.injectChatManager(instance, (ChatManager) chatManagerProvider.get());
      NotificationControllerInjector.injectAccountManager(instance, (AccountManager) accountManagerProvider.get());
      NotificationControllerInjector.injectEventBus(instance, (EventBus) eventBusProvider.get());
      NotificationControllerInjector.injectMediaCache(instance, (MediaCache) mediaCacheProvider.get());
      NotificationControllerInjector.injectUserRepository(instance, (UserRepository) userRepositoryProvider.get());
      NotificationControllerInjector.injectConfigManager(instance, (ConfigManager) configManagerProvider.get());
      NotificationControllerInjector.injectPreferences(instance, (Preferences) preferencesProvider.get());
      NotificationControllerInjector.injectFormatter(instance, new Formatter());
      NotificationControllerInjector.injectResourceHelper(instance, resourceHelper());
      return instance;
    }

    private SettingsStorage injectSettingsStorage(SettingsStorage instance) {
      SettingsStorageInjector.injectAppState(instance, (AppState) appStateProvider.get());
      SettingsStorageInjector.injectPreferences(instance, (Preferences) preferencesProvider.get());
      SettingsStorageInjector.injectContext(instance, (Context) contextProvider.get());
      return instance;
    }

    private SearchHelper injectSearchHelper(SearchHelper instance) {
      SearchHelperInjector.injectUserRepository(instance, (UserRepository) userRepositoryProvider.get());
      return instance;
    }

    /**
     * Fifteen setters. eventProcessorProvider is read first, so on a first use the EventProcessor
     * and everything it needs are created before the rest of this instance is filled.
     */
    private EventController injectEventController(EventController instance) {
      EventControllerInjector.injectEventProcessor(instance, (EventProcessor) eventProcessorProvider.get());
      EventControllerInjector.injectAppState(instance, (AppState) appStateProvider.get());
      EventControllerInjector.injectNotificationQueue(instance, (NotificationQueue) notificationQueueProvider.get());
      EventControllerInjector.injectPhotoUploader(instance, (PhotoUploader) photoUploaderProvider.get());
      EventControllerInjector.injectApiClient(instance, (ApiClient) apiClientProvider.get());
      EventControllerInjector.injectDeviceHelper(instance, (DeviceHelper) deviceHelperProvider.get());
      EventControllerInjector.injectAccountManager(instance, (AccountManager) accountManagerProvider.get());
      EventControllerInjector.injectEventBus(instance, (EventBus) eventBusProvider.get());
      EventControllerInjector.injectNotificationCenter(instance, (NotificationCenter) notificationCenterProvider.get());
      EventControllerInjector.injectUserRepository(instance, (UserRepository) userRepositoryProvider.get());
      EventControllerInjector.injectConfigManager(instance, (ConfigManager) configManagerProvider.get());
      EventControllerInjector.injectContext(instance, (Context) contextProvider.get());
      EventControllerInjector.injectFormatter(instance, new Formatter());
      EventControllerInjector.injectResourceHelper(instance, resourceHelper());
      EventControllerInjector.injectImageLoaderHelper(instance, (ImageLoaderHelper) imageLoaderHelperProvider.get());
      return instance;
    }

    private EventPoller injectEventPoller(EventPoller instance) {
      EventPollerInjector.injectAppState(instance, (AppState) appStateProvider.get());
      EventPollerInjector.injectApiClient(instance, (ApiClient) apiClientProvider.get());
      return instance;
    }

    private ProfileViewer injectProfileViewer(ProfileViewer instance) {
      ProfileViewerInjector.injectUserRepository(instance, (UserRepository) userRepositoryProvider.get());
      return instance;
    }

    private ConfigManager injectConfigManager(ConfigManager instance) {
      ConfigManagerInjector.injectFormatter(instance, new Formatter());
      ConfigManagerInjector.injectResourceHelper(instance, resourceHelper());
      ConfigManagerInjector.injectAppState(instance, (AppState) appStateProvider.get());
      return instance;
    }

    private NotificationPresenter injectNotificationPresenter(NotificationPresenter instance) {
      NotificationPresenterInjector.injectApiClient(instance, (ApiClient) apiClientProvider.get());
      NotificationPresenterInjector.injectChatRepository(instance, (ChatRepository) chatRepositoryProvider.get());
      NotificationPresenterInjector.injectChatManager(instance, (ChatManager) chatManagerProvider.get());
      NotificationPresenterInjector.injectAccountManager(instance, (AccountManager) accountManagerProvider.get());
      NotificationPresenterInjector.injectEventBus(instance, (EventBus) eventBusProvider.get());
      NotificationPresenterInjector.injectPreferences(instance, (Preferences) preferencesProvider.get());
      NotificationPresenterInjector.injectFormatter(instance, new Formatter());
      NotificationPresenterInjector.injectImageLoaderHelper(instance, (ImageLoaderHelper) imageLoaderHelperProvider.get());
      return instance;
    }

    private NetworkMonitor injectNetworkMonitor(NetworkMonitor instance) {
      NetworkMonitorInjector.injectAppState(instance, (AppState) appStateProvider.get());
      NetworkMonitorInjector.injectPreferences(instance, (Preferences) preferencesProvider.get());
      NetworkMonitorInjector.injectContext(instance, (Context) contextProvider.get());
      return instance;
    }

    private ChatManager injectChatManager(ChatManager instance) {
      ChatManagerInjector.injectApiClient(instance, (ApiClient) apiClientProvider.get());
      ChatManagerInjector.injectChatRepository(instance, (ChatRepository) chatRepositoryProvider.get());
      ChatManagerInjector.injectAppState(instance, (AppState) appStateProvider.get());
      ChatManagerInjector.injectAccountManager(instance, (AccountManager) accountManagerProvider.get());
      ChatManagerInjector.injectEventBus(instance, (EventBus) eventBusProvider.get());
      ChatManagerInjector.injectUserRepository(instance, (UserRepository) userRepositoryProvider.get());
      ChatManagerInjector.injectDeviceHelper(instance, (DeviceHelper) deviceHelperProvider.get());
      ChatManagerInjector.injectConfigManager(instance, (ConfigManager) configManagerProvider.get());
      ChatManagerInjector.injectPreferences(instance, (Preferences) preferencesProvider.get());
      ChatManagerInjector.injectContext(instance, (Context) contextProvider.get());
      ChatManagerInjector.injectFormatter(instance, new Formatter());
      ChatManagerInjector.injectResourceHelper(instance, resourceHelper());
      return instance;
    }

    /**
     * cookieStoreProvider and sessionStoreProvider are DoubleCheck providers, so this executor
     * uses the same stores as every other object injected from this component.
     */
    private RequestExecutor injectRequestExecutor(RequestExecutor instance) {
      RequestExecutorInjector.injectCookieStore(instance, (CookieStore) cookieStoreProvider.get());
      RequestExecutorInjector.injectSessionStore(instance, (SessionStore) sessionStoreProvider.get());
      RequestExecutorInjector.injectHttpClientProvider(instance, (HttpClientProvider) httpClientProviderProvider.get());
      RequestExecutorInjector.injectAccountManager(instance, (AccountManager) accountManagerProvider.get());
      RequestExecutorInjector.injectPreferences(instance, (Preferences) preferencesProvider.get());
      return instance;
    }

    private PhotoUploader injectPhotoUploader(PhotoUploader instance) {
      PhotoUploaderInjector.injectAccountManager(instance, (AccountManager) accountManagerProvider.get());
      PhotoUploaderInjector.injectMediaManager(instance, (MediaManager) mediaManagerProvider.get());
      PhotoUploaderInjector.injectApiClient(instance, (ApiClient) apiClientProvider.get());
      PhotoUploaderInjector.injectConfigManager(instance, (ConfigManager) configManagerProvider.get());
      PhotoUploaderInjector.injectProfileHelper(instance, (ProfileHelper) profileHelperProvider.get());
      PhotoUploaderInjector.injectPreferences(instance, (Preferences) preferencesProvider.get());
      PhotoUploaderInjector.injectFormatter(instance, new Formatter());
      return instance;
    }
  }
}
