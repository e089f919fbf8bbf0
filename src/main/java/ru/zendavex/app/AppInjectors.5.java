/*
 * Supplies dependencies to the app's Android objects through Hilt/Dagger components. Each builder
 * class collects one required runtime object (a Service, a View, a Fragment, a SavedStateHandle
 * with its ViewModelLifecycle, or a SavedStateHandleHolder), checks it on build(), and creates the
 * matching component, passing down the parent components it was created with.
 * ActivityComponentImpl fills activities: a public inject override calls a private method with the
 * same name plus 2, which writes fields through static injector helpers and returns the same
 * activity. Values come from provider fields on the application component. In each activity method
 * here, the shared BaseActivityInjector steps run before the screen-specific ones. The activity
 * component also hands out fragment and view-model builders, plus a key map that the view-model
 * factory consults.
 */
package ru.zendavex.app;

import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.payment.PaymentManager;
import core.AppStateHolder;
import data.ContactsRepository;
import data.CountersRepository;
import data.MessagesRepository;
import data.ProfileRepository;
import data.UserRepository;
import app.di.ActivityComponentBase;
import app.di.ActivityRetainedComponentBase;
import di.AppConfig;
import app.di.FragmentComponentBase;
import app.di.ServiceComponentBase;
import app.di.ViewComponentBase;
import app.di.ViewModelComponentBase;
import dialogs.DialogManager;
import features.FeatureManager;
import features.FeatureSettings;
import gifts.GiftsManager;
import injectors.BaseActivityInjector;
import injectors.RestoreProfileActivityInjector;
import injectors.UserHomeActivityInjector;
import java.util.Map;
import app.geo2.LocationTracker;
import app.injector.LoginSocialAuthorizationInjector;
import app.injector.PasswordReminderMainInjector;
import app.injector.PasswordReminderNewInjector;
import app.injector.PasswordReminderNextInjector;
import managers.AccountManager;
import app.event.SessionManager;
import managers.StateManager;
import media.MediaManager;
import messaging.ChatManager;
import navigation.ScreenNavigator;
import navigation.ScreenNavigator_Factory;
import notifications.NotificationController;
import notifications.PushManager;
import services.ApiService;
import services.EventService;
import services.ImageLoader;
import startup.StartupManager;
import storage.Cache;
import storage.Preferences;
import tracking.AdTracker;
import tracking.EventReporter;
import tracking.Tracker;
import uploads.PhotoActivityInjector;

import ru.zendavex.ui.activity.BaseActivity;
import ru.zendavex.ui.activity.BlockedUserActivity;
import ru.zendavex.ui.activity.EnableNotificationsV2Activity;
import ru.zendavex.ui.activity.NoConnectionActivity;
import ru.zendavex.ui.activity.RestoreProfileActivity;
import ru.zendavex.ui.activity.SplashActivity;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.createmaster.CreateMasterBirthdayActivity;
import ru.zendavex.ui.activity.createmaster.CreateMasterInterestsActivity;
import ru.zendavex.ui.activity.createmaster.CreateMasterPartnerGenderActivity;
import ru.zendavex.ui.activity.createmaster.CreateMasterPurposeVideoActivity;
import ru.zendavex.ui.activity.createmaster.CreateMasterRequestGeoActivity;
import ru.zendavex.ui.activity.createmaster.CreateMasterUploadSinglePhotoActivity;
import ru.zendavex.ui.activity.createmaster.VerifyPhotoActivity;
import ru.zendavex.ui.activity.createmaster.VerifyPhotoActivityInjector;
import ru.zendavex.ui.activity.login.AssignPasswordActivity;
import ru.zendavex.ui.activity.login.LoginCreateUserLocationActivity;
import ru.zendavex.ui.activity.login.LoginSocialAuthorizationActivity;
import ru.zendavex.ui.activity.login.PasswordReminderMainActivity;
import ru.zendavex.ui.activity.login.PasswordReminderNewActivity;
import ru.zendavex.ui.activity.login.PasswordReminderNextActivity;
import ru.zendavex.ui.activity.login.RestorePasswordActivity;
import ru.zendavex.ui.activity.login.RestorePasswordInjector;
import ru.zendavex.viewmodels.MasterViewModelKey;

/**
 * Holds the component and builder implementations as private static nested classes. The outer
 * class declares no members of its own and is abstract, so it is never instantiated itself.
 */
public abstract class AppInjectors {

  /**
   * Component for one View. It is created only by ViewComponentBuilderImpl.build(), which passes
   * in the application, retained and activity components that the builder itself received.
   */
  private static final class ViewComponentImpl extends ViewComponentBase {
    private final ViewComponentImpl viewComponentImpl = this;

    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    /**
     * The three parents are stored exactly as given, with no null checks here. The builder checks
     * only the View, so the parents must already be non-null when the builder is made.
     */
    ViewComponentImpl(ApplicationComponentImpl applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, View view) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }
  }

  /**
   * Gathers the Service that a service component is built for. The application component is its
   * only parent, because a service is not tied to any activity.
   */
  private static final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
    /**
     * Starts null and is set only by service(). Until that call happens, build() refuses to run.
     */
    private Service service;

    private final ApplicationComponentImpl applicationComponent;

    @Override
    public ServiceComponentBase build() {
      // Throws IllegalStateException if service() was never called, so a service component is
      // never created without its Service.
      Preconditions.checkBuilderRequirement(service, Service.class);
      // Each build() call creates a new component. Fields are not cleared afterwards, so calling
      // build() twice on one builder gives two components that share the same Service.
      return new ServiceComponentImpl(applicationComponent, service);
    }

    @Override
    public ServiceComponentBuilderImpl service(Service service) {
      // checkNotNull throws NullPointerException straight away, so a null argument fails at this
      // call rather than later in build(). A second call replaces the earlier value, and returning
      // this lets the call be chained before build().
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    /**
     * The constructor is private, so only code inside AppInjectors can create this builder and
     * supply its parent.
     */
    private ServiceComponentBuilderImpl(ApplicationComponentImpl applicationComponent) {
      this.applicationComponent = applicationComponent;
    }
  }

  /**
   * Needs two runtime values before build(): the SavedStateHandle of the view model being created
   * and its ViewModelLifecycle. Both parents are fixed by whichever activity component creates the
   * builder.
   */
  private static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    /**
     * Stays null until savedStateHandle() is called. Because the field is never reset, a reused
     * builder keeps the handle from its previous use.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    @Override
    public ViewModelComponentBase build() {
      // The checks run in this order. If both values are missing, the IllegalStateException names
      // SavedStateHandle first, and the lifecycle check is never reached.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // The retained component is passed down so that view-model bindings can reach state that
      // lives longer than a single activity instance.
      return new ViewModelComponentImpl(applicationComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
    }

    @Override
    public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
      // Rejects null at once. Chained use looks like
      // builder.savedStateHandle(h).viewModelLifecycle(l).build(), and the two setters may be
      // called in either order.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle lifecycle) {
      // Same contract as savedStateHandle(): a null argument throws NullPointerException, and a
      // repeat call overwrites the earlier value.
      this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
      return this;
    }

    /**
     * Only code inside AppInjectors can construct this builder; the activity component does so in
     * both getHiltInternalFactoryFactory() and getViewModelComponentBuilder().
     */
    private ViewModelComponentBuilderImpl(ApplicationComponentImpl applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }
  }

  /**
   * Same pattern for views: one required View plus three fixed parents, producing a
   * ViewComponentImpl.
   */
  private static final class ViewComponentBuilderImpl implements ViewComponentBuilder {
    private View view;

    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    @Override
    public ViewComponentBase build() {
      // If view() was not called first, this throws IllegalStateException before any component
      // exists.
      Preconditions.checkBuilderRequirement(view, View.class);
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
   * Created by ActivityComponentImpl.fragmentComponentBuilder(), which passes itself as
   * activityComponent. The resulting fragment component is therefore nested under that specific
   * activity.
   */
  private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    private Fragment fragment;

    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    @Override
    public FragmentComponentBase build() {
      // The Fragment is mandatory. Building without first calling fragment() throws
      // IllegalStateException, and fragment(null) throws NullPointerException.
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
   * Requires a SavedStateHandleHolder, and its only parent is the application component. The
   * ActivityRetainedComponentImpl it produces becomes the parent passed to the activity, fragment,
   * view and view-model builders in this file.
   */
  private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    private SavedStateHandleHolder savedStateHandleHolder;

    private final ApplicationComponentImpl applicationComponent;

    @Override
    public ActivityRetainedComponentBase build() {
      // Throws IllegalStateException when savedStateHandleHolder() was not called before build().
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(applicationComponent, savedStateHandleHolder);
    }

    @Override
    public ActivityRetainedComponentBuilderImpl savedStateHandleHolder(SavedStateHandleHolder holder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
      return this;
    }

    private ActivityRetainedComponentBuilderImpl(ApplicationComponentImpl applicationComponent) {
      this.applicationComponent = applicationComponent;
    }
  }

  /**
   * Injects the fields of each activity type and creates child builders for that activity. Every
   * value it injects comes from the application component, apart from the ImageLoader and
   * ScreenNavigator instances it constructs itself.
   */
  private static final class ActivityComponentImpl extends ActivityComponentBase {
    Provider activityScopedProvider;

    Provider activityBindingProvider;

    /**
     * Self reference that is handed to child builders as their activity parent, for example in
     * fragmentComponentBuilder().
     */
    private final ActivityComponentImpl activityComponentImpl = this;

    /**
     * Source of nearly every injected value: one of its provider fields, its
     * createActivityHelper(), or its application context module.
     */
    private final ApplicationComponentImpl applicationComponent;

    /**
     * Not used for activity fields here. It is passed on, together with the application component,
     * to the fragment and view-model builders.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Writes the eleven BaseActivityInjector fields and then six screen-specific fields, and
     * returns the same activity. AppStateHolder and Preferences are each requested twice, once per
     * injector, with a separate get() call each time; whether the two calls return the same
     * instance depends on how those providers are bound.
     */
    private LoginSocialAuthorizationActivity injectLoginSocialAuthorizationActivity2(LoginSocialAuthorizationActivity activity) {
      // Provider is a raw type, so get() returns Object and each value is cast to the field's
      // type. A provider bound to the wrong type would fail here with ClassCastException.
      BaseActivityInjector.injectAppConfig(activity, (AppConfig) applicationComponent.appConfigProvider.get());
      BaseActivityInjector.injectSessionManager(activity, (SessionManager) applicationComponent.sessionManagerProvider.get());
      BaseActivityInjector.injectApiService(activity, (ApiService) applicationComponent.apiServiceProvider.get());
      BaseActivityInjector.injectTracker(activity, (Tracker) applicationComponent.trackerProvider.get());
      BaseActivityInjector.injectAppStateHolder(activity, (AppStateHolder) applicationComponent.appStateHolderProvider.get());
      BaseActivityInjector.injectPreferences(activity, (Preferences) applicationComponent.preferencesProvider.get());
      BaseActivityInjector.injectStateManager(activity, (StateManager) applicationComponent.stateManagerProvider.get());
      // ImageLoader is constructed directly instead of being taken from a provider, so each
      // injected activity receives its own new instance.
      BaseActivityInjector.injectImageLoader(activity, new ImageLoader());
      // createActivityHelper() is called once per injection, and the activity receives whatever
      // that call returns.
      BaseActivityInjector.injectActivityHelper(activity, applicationComponent.createActivityHelper());
      BaseActivityInjector.injectMediaManager(activity, (MediaManager) applicationComponent.mediaManagerProvider.get());
      BaseActivityInjector.injectAdTracker(activity, (AdTracker) applicationComponent.adTrackerProvider.get());
      // The screen-specific injector calls come after all eleven base calls, so any value the
      // screen injector shares with the base overwrites the base value if the two write the same
      // field.
      LoginSocialAuthorizationInjector.injectEventService(activity, (EventService) applicationComponent.eventServiceProvider.get());
      LoginSocialAuthorizationInjector.injectLocationTracker(activity, (LocationTracker) applicationComponent.locationTrackerProvider.get());
      LoginSocialAuthorizationInjector.injectAppStateHolder(activity, (AppStateHolder) applicationComponent.appStateHolderProvider.get());
      LoginSocialAuthorizationInjector.injectDialogManager(activity, (DialogManager) applicationComponent.dialogManagerProvider.get());
      LoginSocialAuthorizationInjector.injectNotificationController(activity, (NotificationController) applicationComponent.notificationControllerProvider.get());
      LoginSocialAuthorizationInjector.injectPreferences(activity, (Preferences) applicationComponent.preferencesProvider.get());
      return activity;
    }

    /**
     * Performs only the eleven base injections. NoConnectionActivity receives nothing beyond what
     * every BaseActivity gets.
     */
    private NoConnectionActivity injectNoConnectionActivity2(NoConnectionActivity activity) {
      BaseActivityInjector.injectAppConfig(activity, (AppConfig) applicationComponent.appConfigProvider.get());
      BaseActivityInjector.injectSessionManager(activity, (SessionManager) applicationComponent.sessionManagerProvider.get());
      BaseActivityInjector.injectApiService(activity, (ApiService) applicationComponent.apiServiceProvider.get());
      BaseActivityInjector.injectTracker(activity, (Tracker) applicationComponent.trackerProvider.get());
      BaseActivityInjector.injectAppStateHolder(activity, (AppStateHolder) applicationComponent.appStateHolderProvider.get());
      BaseActivityInjector.injectPreferences(activity, (Preferences) applicationComponent.preferencesProvider.get());
      BaseActivityInjector.injectStateManager(activity, (StateManager) applicationComponent.stateManagerProvider.get());
      BaseActivityInjector.injectImageLoader(activity, new ImageLoader());
      BaseActivityInjector.injectActivityHelper(activity, applicationComponent.createActivityHelper());
      BaseActivityInjector.injectMediaManager(activity, (MediaManager) applicationComponent.mediaManagerProvider.get());
      BaseActivityInjector.injectAdTracker(activity, (AdTracker) applicationComponent.adTrackerProvider.get());
      return activity;
    }

    /**
     * Base fields plus a single screen-specific value: the DialogManager written through
     * PasswordReminderMainInjector.
     */
    private PasswordReminderMainActivity injectPasswordReminderMainActivity2(PasswordReminderMainActivity activity) {
      BaseActivityInjector.injectAppConfig(activity, (AppConfig) applicationComponent.appConfigProvider.get());
      BaseActivityInjector.injectSessionManager(activity, (SessionManager) applicationComponent.sessionManagerProvider.get());
      BaseActivityInjector.injectApiService(activity, (ApiService) applicationComponent.apiServiceProvider.get());
      BaseActivityInjector.injectTracker(activity, (Tracker) applicationComponent.trackerProvider.get());
      BaseActivityInjector.injectAppStateHolder(activity, (AppStateHolder) applicationComponent.appStateHolderProvider.get());
      BaseActivityInjector.injectPreferences(activity, (Preferences) applicationComponent.preferencesProvider.get());
      BaseActivityInjector.injectStateManager(activity, (StateManager) applicationComponent.stateManagerProvider.get());
      BaseActivityInjector.injectImageLoader(activity, new ImageLoader());
      BaseActivityInjector.injectActivityHelper(activity, applicationComponent.createActivityHelper());
      BaseActivityInjector.injectMediaManager(activity, (MediaManager) applicationComponent.mediaManagerProvider.get());
      BaseActivityInjector.injectAdTracker(activity, (AdTracker) applicationComponent.adTrackerProvider.get());
      PasswordReminderMainInjector.injectDialogManager(activity, (DialogManager) applicationComponent.dialogManagerProvider.get());
      return activity;
    }

    /**
     * Base fields plus four screen-specific values: UserRepository, DialogManager,
     * NotificationController and EventService, written in that order.
     */
    private PasswordReminderNewActivity injectPasswordReminderNewActivity2(PasswordReminderNewActivity activity) {
      BaseActivityInjector.injectAppConfig(activity, (AppConfig) applicationComponent.appConfigProvider.get());
      BaseActivityInjector.injectSessionManager(activity, (SessionManager) applicationComponent.sessionManagerProvider.get());
      BaseActivityInjector.injectApiService(activity, (ApiService) applicationComponent.apiServiceProvider.get());
      BaseActivityInjector.injectTracker(activity, (Tracker) applicationComponent.trackerProvider.get());
      BaseActivityInjector.injectAppStateHolder(activity, (AppStateHolder) applicationComponent.appStateHolderProvider.get());
      BaseActivityInjector.injectPreferences(activity, (Preferences) applicationComponent.preferencesProvider.get());
      BaseActivityInjector.injectStateManager(activity, (StateManager) applicationComponent.stateManagerProvider.get());
      BaseActivityInjector.injectImageLoader(activity, new ImageLoader());
      BaseActivityInjector.injectActivityHelper(activity, applicationComponent.createActivityHelper());
      BaseActivityInjector.injectMediaManager(activity, (MediaManager) applicationComponent.mediaManagerProvider.get());
      BaseActivityInjector.injectAdTracker(activity, (AdTracker) applicationComponent.adTrackerProvider.get());
      PasswordReminderNewInjector.injectUserRepository(activity, (UserRepository) applicationComponent.userRepositoryProvider.get());
      PasswordReminderNewInjector.injectDialogManager(activity, (DialogManager) applicationComponent.dialogManagerProvider.get());
      PasswordReminderNewInjector.injectNotificationController(activity, (NotificationController) applicationComponent.notificationControllerProvider.get());
      PasswordReminderNewInjector.injectEventService(activity, (EventService) applicationComponent.eventServiceProvider.get());
      return activity;
    }

    /**
     * Base fields plus AppStateHolder and DialogManager. AppStateHolder is fetched from its
     * provider a second time so it can be passed to the screen-specific injector.
     */
    private PasswordReminderNextActivity injectPasswordReminderNextActivity2(PasswordReminderNextActivity activity) {
      BaseActivityInjector.injectAppConfig(activity, (AppConfig) applicationComponent.appConfigProvider.get());
      BaseActivityInjector.injectSessionManager(activity, (SessionManager) applicationComponent.sessionManagerProvider.get());
      BaseActivityInjector.injectApiService(activity, (ApiService) applicationComponent.apiServiceProvider.get());
      BaseActivityInjector.injectTracker(activity, (Tracker) applicationComponent.trackerProvider.get());
      BaseActivityInjector.injectAppStateHolder(activity, (AppStateHolder) applicationComponent.appStateHolderProvider.get());
      BaseActivityInjector.injectPreferences(activity, (Preferences) applicationComponent.preferencesProvider.get());
      BaseActivityInjector.injectStateManager(activity, (StateManager) applicationComponent.stateManagerProvider.get());
      BaseActivityInjector.injectImageLoader(activity, new ImageLoader());
      BaseActivityInjector.injectActivityHelper(activity, applicationComponent.createActivityHelper());
      BaseActivityInjector.injectMediaManager(activity, (MediaManager) applicationComponent.mediaManagerProvider.get());
      BaseActivityInjector.injectAdTracker(activity, (AdTracker) applicationComponent.adTrackerProvider.get());
      PasswordReminderNextInjector.injectAppStateHolder(activity, (AppStateHolder) applicationComponent.appStateHolderProvider.get());
      PasswordReminderNextInjector.injectDialogManager(activity, (DialogManager) applicationComponent.dialogManagerProvider.get());
      return activity;
    }

    /**
     * Base fields plus Preferences, DialogManager, NotificationController and AccountManager.
     * Preferences is fetched a second time, just as it is for the login screen.
     */
    private RestorePasswordActivity injectRestorePasswordActivity2(RestorePasswordActivity activity) {
      BaseActivityInjector.injectAppConfig(activity, (AppConfig) applicationComponent.appConfigProvider.get());
      BaseActivityInjector.injectSessionManager(activity, (SessionManager) applicationComponent.sessionManagerProvider.get());
      BaseActivityInjector.injectApiService(activity, (ApiService) applicationComponent.apiServiceProvider.get());
      BaseActivityInjector.injectTracker(activity, (Tracker) applicationComponent.trackerProvider.get());
      BaseActivityInjector.injectAppStateHolder(activity, (AppStateHolder) applicationComponent.appStateHolderProvider.get());
      BaseActivityInjector.injectPreferences(activity, (Preferences) applicationComponent.preferencesProvider.get());
      BaseActivityInjector.injectStateManager(activity, (StateManager) applicationComponent.stateManagerProvider.get());
      BaseActivityInjector.injectImageLoader(activity, new ImageLoader());
      BaseActivityInjector.injectActivityHelper(activity, applicationComponent.createActivityHelper());
      BaseActivityInjector.injectMediaManager(activity, (MediaManager) applicationComponent.mediaManagerProvider.get());
      BaseActivityInjector.injectAdTracker(activity, (AdTracker) applicationComponent.adTrackerProvider.get());
      RestorePasswordInjector.injectPreferences(activity, (Preferences) applicationComponent.preferencesProvider.get());
      RestorePasswordInjector.injectDialogManager(activity, (DialogManager) applicationComponent.dialogManagerProvider.get());
      RestorePasswordInjector.injectNotificationController(activity, (NotificationController) applicationComponent.notificationControllerProvider.get());
      RestorePasswordInjector.injectAccountManager(activity, (AccountManager) applicationComponent.accountManagerProvider.get());
      return activity;
    }

    /**
     * Base fields plus a single Preferences value through RestoreProfileActivityInjector, which is
     * a second get() on the same provider.
     */
    private RestoreProfileActivity injectRestoreProfileActivity2(RestoreProfileActivity activity) {
      BaseActivityInjector.injectAppConfig(activity, (AppConfig) applicationComponent.appConfigProvider.get());
      BaseActivityInjector.injectSessionManager(activity, (SessionManager) applicationComponent.sessionManagerProvider.get());
      BaseActivityInjector.injectApiService(activity, (ApiService) applicationComponent.apiServiceProvider.get());
      BaseActivityInjector.injectTracker(activity, (Tracker) applicationComponent.trackerProvider.get());
      BaseActivityInjector.injectAppStateHolder(activity, (AppStateHolder) applicationComponent.appStateHolderProvider.get());
      BaseActivityInjector.injectPreferences(activity, (Preferences) applicationComponent.preferencesProvider.get());
      BaseActivityInjector.injectStateManager(activity, (StateManager) applicationComponent.stateManagerProvider.get());
      BaseActivityInjector.injectImageLoader(activity, new ImageLoader());
      BaseActivityInjector.injectActivityHelper(activity, applicationComponent.createActivityHelper());
      BaseActivityInjector.injectMediaManager(activity, (MediaManager) applicationComponent.mediaManagerProvider.get());
      BaseActivityInjector.injectAdTracker(activity, (AdTracker) applicationComponent.adTrackerProvider.get());
      RestoreProfileActivityInjector.injectPreferences(activity, (Preferences) applicationComponent.preferencesProvider.get());
      return activity;
    }

    /**
     * Base fields, then six values for the splash screen. SplashActivityInjector is referred to by
     * its full package name because it is not imported.
     */
    private SplashActivity injectSplashActivity2(SplashActivity activity) {
      BaseActivityInjector.injectAppConfig(activity, (AppConfig) applicationComponent.appConfigProvider.get());
      BaseActivityInjector.injectSessionManager(activity, (SessionManager) applicationComponent.sessionManagerProvider.get());
      BaseActivityInjector.injectApiService(activity, (ApiService) applicationComponent.apiServiceProvider.get());
      BaseActivityInjector.injectTracker(activity, (Tracker) applicationComponent.trackerProvider.get());
      BaseActivityInjector.injectAppStateHolder(activity, (AppStateHolder) applicationComponent.appStateHolderProvider.get());
      BaseActivityInjector.injectPreferences(activity, (Preferences) applicationComponent.preferencesProvider.get());
      BaseActivityInjector.injectStateManager(activity, (StateManager) applicationComponent.stateManagerProvider.get());
      BaseActivityInjector.injectImageLoader(activity, new ImageLoader());
      BaseActivityInjector.injectActivityHelper(activity, applicationComponent.createActivityHelper());
      BaseActivityInjector.injectMediaManager(activity, (MediaManager) applicationComponent.mediaManagerProvider.get());
      BaseActivityInjector.injectAdTracker(activity, (AdTracker) applicationComponent.adTrackerProvider.get());
      // The startup values are injected in this order: StartupManager, EventService,
      // AccountManager, LocationTracker, DialogManager, Cache.
      ru.zendavex.ui.activity.SplashActivityInjector.injectStartupManager(activity, (StartupManager) applicationComponent.startupManagerProvider.get());
      ru.zendavex.ui.activity.SplashActivityInjector.injectEventService(activity, (EventService) applicationComponent.eventServiceProvider.get());
      ru.zendavex.ui.activity.SplashActivityInjector.injectAccountManager(activity, (AccountManager) applicationComponent.accountManagerProvider.get());
      ru.zendavex.ui.activity.SplashActivityInjector.injectLocationTracker(activity, (LocationTracker) applicationComponent.locationTrackerProvider.get());
      ru.zendavex.ui.activity.SplashActivityInjector.injectDialogManager(activity, (DialogManager) applicationComponent.dialogManagerProvider.get());
      ru.zendavex.ui.activity.SplashActivityInjector.injectCache(activity, (Cache) applicationComponent.cacheProvider.get());
      return activity;
    }

    /**
     * The largest set in this file: the eleven base fields plus sixteen screen-specific fields
     * written through UserHomeActivityInjector.
     */
    private UserHomeActivity injectUserHomeActivity2(UserHomeActivity activity) {
      BaseActivityInjector.injectAppConfig(activity, (AppConfig) applicationComponent.appConfigProvider.get());
      BaseActivityInjector.injectSessionManager(activity, (SessionManager) applicationComponent.sessionManagerProvider.get());
      BaseActivityInjector.injectApiService(activity, (ApiService) applicationComponent.apiServiceProvider.get());
      BaseActivityInjector.injectTracker(activity, (Tracker) applicationComponent.trackerProvider.get());
      BaseActivityInjector.injectAppStateHolder(activity, (AppStateHolder) applicationComponent.appStateHolderProvider.get());
      BaseActivityInjector.injectPreferences(activity, (Preferences) applicationComponent.preferencesProvider.get());
      BaseActivityInjector.injectStateManager(activity, (StateManager) applicationComponent.stateManagerProvider.get());
      BaseActivityInjector.injectImageLoader(activity, new ImageLoader());
      BaseActivityInjector.injectActivityHelper(activity, applicationComponent.createActivityHelper());
      BaseActivityInjector.injectMediaManager(activity, (MediaManager) applicationComponent.mediaManagerProvider.get());
      BaseActivityInjector.injectAdTracker(activity, (AdTracker) applicationComponent.adTrackerProvider.get());
      UserHomeActivityInjector.injectMessagesRepository(activity, (MessagesRepository) applicationComponent.messagesRepositoryProvider.get());
      UserHomeActivityInjector.injectContactsRepository(activity, (ContactsRepository) applicationComponent.contactsRepositoryProvider.get());
      UserHomeActivityInjector.injectFeatureManager(activity, (FeatureManager) applicationComponent.featureManagerProvider.get());
      UserHomeActivityInjector.injectAccountManager(activity, (AccountManager) applicationComponent.accountManagerProvider.get());
      UserHomeActivityInjector.injectLocationTracker(activity, (LocationTracker) applicationComponent.locationTrackerProvider.get());
      UserHomeActivityInjector.injectChatManager(activity, (ChatManager) applicationComponent.chatManagerProvider.get());
      UserHomeActivityInjector.injectNotificationController(activity, (NotificationController) applicationComponent.notificationControllerProvider.get());
      UserHomeActivityInjector.injectPushManager(activity, (PushManager) applicationComponent.pushManagerProvider.get());
      UserHomeActivityInjector.injectGiftsManager(activity, (GiftsManager) applicationComponent.giftsManagerProvider.get());
      UserHomeActivityInjector.injectCountersRepository(activity, (CountersRepository) applicationComponent.countersRepositoryProvider.get());
      UserHomeActivityInjector.injectProfileRepository(activity, (ProfileRepository) applicationComponent.profileRepositoryProvider.get());
      UserHomeActivityInjector.injectFeatureSettings(activity, (FeatureSettings) applicationComponent.featureSettingsProvider.get());
      UserHomeActivityInjector.injectPaymentManager(activity, (PaymentManager) applicationComponent.paymentManagerProvider.get());
      UserHomeActivityInjector.injectEventReporter(activity, (EventReporter) applicationComponent.eventReporterProvider.get());
      // This is the only screen value here that does not come from a provider. screenNavigator()
      // builds a fresh navigator for each injected activity.
      UserHomeActivityInjector.injectScreenNavigator(activity, screenNavigator());
      UserHomeActivityInjector.injectUserRepository(activity, (UserRepository) applicationComponent.userRepositoryProvider.get());
      return activity;
    }

    /**
     * Uses three injector classes in order: the base injector, then PhotoActivityInjector
     * (EventService and AppStateHolder), then VerifyPhotoActivityInjector (AccountManager).
     */
    private VerifyPhotoActivity injectVerifyPhotoActivity2(VerifyPhotoActivity activity) {
      BaseActivityInjector.injectAppConfig(activity, (AppConfig) applicationComponent.appConfigProvider.get());
      BaseActivityInjector.injectSessionManager(activity, (SessionManager) applicationComponent.sessionManagerProvider.get());
      BaseActivityInjector.injectApiService(activity, (ApiService) applicationComponent.apiServiceProvider.get());
      BaseActivityInjector.injectTracker(activity, (Tracker) applicationComponent.trackerProvider.get());
      BaseActivityInjector.injectAppStateHolder(activity, (AppStateHolder) applicationComponent.appStateHolderProvider.get());
      BaseActivityInjector.injectPreferences(activity, (Preferences) applicationComponent.preferencesProvider.get());
      BaseActivityInjector.injectStateManager(activity, (StateManager) applicationComponent.stateManagerProvider.get());
      BaseActivityInjector.injectImageLoader(activity, new ImageLoader());
      BaseActivityInjector.injectActivityHelper(activity, applicationComponent.createActivityHelper());
      BaseActivityInjector.injectMediaManager(activity, (MediaManager) applicationComponent.mediaManagerProvider.get());
      BaseActivityInjector.injectAdTracker(activity, (AdTracker) applicationComponent.adTrackerProvider.get());
      PhotoActivityInjector.injectEventService(activity, (EventService) applicationComponent.eventServiceProvider.get());
      PhotoActivityInjector.injectAppStateHolder(activity, (AppStateHolder) applicationComponent.appStateHolderProvider.get());
      VerifyPhotoActivityInjector.injectAccountManager(activity, (AccountManager) applicationComponent.accountManagerProvider.get());
      return activity;
    }

    /**
     * The public inject overrides are what an activity calls on its component. Each one forwards
     * to the private method with the same name plus 2 and discards the returned activity, because
     * the fields are already written on the object that was passed in.
     */
    @Override
    public void injectPasswordReminderNextActivity(PasswordReminderNextActivity activity) {
      injectPasswordReminderNextActivity2(activity);
    }

    /**
     * Forwards the BlockedUserActivity to injectBlockedUserActivity2.
     */
    @Override
    public void injectBlockedUserActivity(BlockedUserActivity activity) {
      injectBlockedUserActivity2(activity);
    }

    @Override
    public void injectEnableNotificationsV2Activity(EnableNotificationsV2Activity activity) {
      injectEnableNotificationsV2Activity2(activity);
    }

    @Override
    public void injectRestoreProfileActivity(RestoreProfileActivity activity) {
      injectRestoreProfileActivity2(activity);
    }

    @Override
    public void injectPasswordReminderNewActivity(PasswordReminderNewActivity activity) {
      injectPasswordReminderNewActivity2(activity);
    }

    /**
     * Resolves the application Context from the application component's context module, creates a
     * ScreenNavigator from it with ScreenNavigator_Factory.newInstance, then runs
     * injectScreenNavigator on the result. Every call returns a new object, so two activities
     * never share a navigator produced here.
     */
    ScreenNavigator screenNavigator() {
      return injectScreenNavigator(ScreenNavigator_Factory.newInstance(ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.getApplicationContextModule(applicationComponent))));
    }

    @Override
    public void injectCreateMasterRequestGeoActivity(CreateMasterRequestGeoActivity activity) {
      injectCreateMasterRequestGeoActivity2(activity);
    }

    @Override
    public void injectLoginCreateUserLocationActivity(LoginCreateUserLocationActivity activity) {
      injectLoginCreateUserLocationActivity2(activity);
    }

    /**
     * The splash screen's entry point. It forwards to injectSplashActivity2, which adds the
     * startup values on top of the base fields.
     */
    @Override
    public void injectSplashActivity(SplashActivity activity) {
      injectSplashActivity2(activity);
    }

    @Override
    public void injectCreateMasterPurposeVideoActivity(CreateMasterPurposeVideoActivity activity) {
      injectCreateMasterPurposeVideoActivity2(activity);
    }

    @Override
    public void injectLoginSocialAuthorizationActivity(LoginSocialAuthorizationActivity activity) {
      injectLoginSocialAuthorizationActivity2(activity);
    }

    @Override
    public void injectCreateMasterUploadSinglePhotoActivity(CreateMasterUploadSinglePhotoActivity activity) {
      injectCreateMasterUploadSinglePhotoActivity2(activity);
    }

    /**
     * Returns a new builder on each call, carrying this component as the activity parent. The
     * caller must set the Fragment before calling build().
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilderImpl(applicationComponent, activityRetainedComponent, activityComponentImpl);
    }

    @Override
    public void injectAssignPasswordActivity(AssignPasswordActivity activity) {
      injectAssignPasswordActivity2(activity);
    }

    /**
     * Creates the factory the default view-model factories use. It pairs the key map from
     * getViewModelKeys() with a fresh view-model builder, so no SavedStateHandle set earlier on
     * another builder can leak into it.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
          new ViewModelComponentBuilderImpl(applicationComponent, activityRetainedComponent));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Each call returns an empty builder. Callers must set both the SavedStateHandle and the
      // ViewModelLifecycle before build(), or build() throws.
      return new ViewModelComponentBuilderImpl(applicationComponent, activityRetainedComponent);
    }

    // Maps each view model's class key name to whether it is provided by Hilt.
    @Override
    public Map getViewModelKeys() {
      // The map is keyed by class-name strings rather than Class objects, and LazyClassKeyMap lets
      // callers look entries up by class. The expected size of 18 matches the 18 put calls and
      // only sizes the builder. Guava's build() throws IllegalArgumentException if two entries
      // share a key, so every key name must be unique.
      return LazyClassKeyMap.of(ImmutableMap.builderWithExpectedSize(18).put(settings.SettingsViewModelKey.lazyClassKeyName, Boolean.valueOf(settings.SettingsViewModelKeyModule.provide()))
          .put(settings.SettingsEditViewModelKey.lazyClassKeyName, Boolean.valueOf(settings.SettingsEditViewModelKeyModule.provide())).put(search.SearchViewModelKey.lazyClassKeyName, Boolean.valueOf(search.SearchViewModelKeyModule.provide()))
          .put(chat.ChatViewModelKey.lazyClassKeyName, Boolean.valueOf(chat.ChatViewModelKeyModule.provide())).put(profile.ProfileViewModelKey.lazyClassKeyName, Boolean.valueOf(profile.ProfileViewModelKeyModule.provide()))
          .put(ru.zendavex.viewmodels.MainViewModelKey.lazyClassKeyName, Boolean.valueOf(ru.zendavex.viewmodels.MainViewModelKeyModule.provide()))
          .put(likes.LikesViewModelKey.lazyClassKeyName, Boolean.valueOf(likes.LikesViewModelKeyModule.provide())).put(guests.GuestsViewModelKey.lazyClassKeyName, Boolean.valueOf(guests.GuestsViewModelKeyModule.provide()))
          .put(photos.PhotosViewModelKey.lazyClassKeyName, Boolean.valueOf(photos.PhotosViewModelKeyModule.provide())).put(video.VideoViewModelKey.lazyClassKeyName, Boolean.valueOf(video.VideoViewModelKeyModule.provide()))
          .put(auth.AuthViewModelKey.lazyClassKeyName, Boolean.valueOf(auth.AuthViewModelKeyModule.provide())).put(favorites.FavoritesViewModelKey.lazyClassKeyName, Boolean.valueOf(favorites.FavoritesViewModelKeyModule.provide()))
          .put(likes.LikesListViewModelKey.lazyClassKeyName, Boolean.valueOf(likes.LikesListViewModelKeyModule.provide()))
          .put(MasterViewModelKey.lazyClassKeyName, Boolean.valueOf(ru.zendavex.viewmodels.MasterViewModelKeyModule.provide()))
          .put(payment.PaymentViewModelKey.lazyClassKeyName, Boolean.valueOf(payment.PaymentViewModelKeyModule.provide()))
          .put(ru.zendavex.viewmodels.NotificationsViewModelKey.lazyClassKeyName, Boolean.valueOf(ru.zendavex.viewmodels.NotificationsViewModelKeyModule.provide()))
          .put(contacts.ContactsViewModelKey.lazyClassKeyName, Boolean.valueOf(contacts.ContactsViewModelKeyModule.provide())).put(stories.StoriesViewModelKey.lazyClassKeyName, Boolean.valueOf(stories.StoriesViewModelKeyModule.provide())).build());
    }

    /**
     * Forwards to injectBaseActivity2. It is the entry point for activities that extend
     * BaseActivity directly.
     */
    @Override
    public void injectBaseActivity(BaseActivity activity) {
      injectBaseActivity2(activity);
    }

    @Override
    public void injectCreateMasterInterestsActivity(CreateMasterInterestsActivity activity) {
      injectCreateMasterInterestsActivity2(activity);
    }

    /**
     * Forwards to injectRestorePasswordActivity2, which writes the base fields and then four
     * password-restore values.
     */
    @Override
    public void injectRestorePasswordActivity(RestorePasswordActivity activity) {
      injectRestorePasswordActivity2(activity);
    }

    @Override
    public void injectCreateMasterPartnerGenderActivity(CreateMasterPartnerGenderActivity activity) {
      injectCreateMasterPartnerGenderActivity2(activity);
    }

    @Override
    public void injectCreateMasterBirthdayActivity(CreateMasterBirthdayActivity activity) {
      injectCreateMasterBirthdayActivity2(activity);
    }

    /**
     * Forwards to injectVerifyPhotoActivity2, which runs the base, photo and verify injectors in
     * that order.
     */
    @Override
    public void injectVerifyPhotoActivity(VerifyPhotoActivity activity) {
      injectVerifyPhotoActivity2(activity);
    }

    /**
     * Forwards to injectNoConnectionActivity2, which writes only the eleven base fields.
     */
    @Override
    public void injectNoConnectionActivity(NoConnectionActivity activity) {
      injectNoConnectionActivity2(activity);
    }
  }
}
