/*
 * Builds a tree of dependency-injection components for an Android app and fills app objects with
 * their collaborators. The application component holds one Provider per shared service, and a
 * SwitchingProvider makes each object by its integer id. Child components (retained, activity,
 * fragment, view, view-with-fragment, service and view-model) are made through builders. Each
 * builder takes its parent components in its constructor and one seed object through a setter, and
 * only then can build() be called. Each inject helper reads collaborators through the parent's
 * providers and sets them on an existing instance.
 */
package ru.zendavex.app;

import account.CredentialStore;
import account.CredentialStoreFactory;
import account.CredentialStoreMembersInjector;

import app.users.actions.UserActionManager;
import app.users.actions.UserActionManagerFactory;
import app.users.actions.UserActionManagerInjector;

import analytics.AnalyticsTracker;
import analytics.AnalyticsTrackerFactory;
import analytics.InstallReferrerReceiver;
import analytics.ReceiverFactory;
import analytics.ReceiverMembersInjector;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import app.net.ApiClient;
import api.ApiConfig;
import api.ApiConfigFactory;
import api.DeviceInfo;
import api.RequestQueueFactory;
import api.ServerApiFactory;
import api.Toaster;
import api.ToasterFactory;

import auth.AuthManager;
import auth.AuthManagerFactory;

import app.catalog.CatalogLoaderFactory;

import chat.ChatHistoryLoaderFactory;
import chat.ChatListLoaderFactory;
import chat.ChatSenderFactory;
import chat.ChatStore;
import chat.ChatStoreFactory;
import chat.ChatStoreMembersInjector;
import chat.MessageStoreFactory;

import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.event.BackStackNavigator;
import app.event.BackStackNavigatorFactory;
import app.event.BackStackNavigatorMembersInjector;
import data.ChatController;
import data.ChatControllerFactory;
import data.ConfigProvider;
import data.DataCleanerFactory;
import data.DataLoaderFactory;
import data.EventTracker;
import data.EventTrackerFactory;
import app.event.ProfileNavigator;
import app.event.ProfileNavigatorFactory;
import app.event.ProfileNavigatorMembersInjector;

import app.di.ActivityComponentBase;
import app.di.ActivityRetainedComponentBase;
import app.di.FragmentComponentBase;
import app.di.ServiceComponentBase;
import app.di.SingletonComponentBase;
import app.di.TaskExecutor;
import app.di.ViewComponentBase;
import app.di.ViewModelComponentBase;
import app.di.ViewWithFragmentComponentBase;

import java.util.Set;

import app.meeting.activity.MeetingTypes;
import app.meeting.activity.MeetingTypesFactory;
import app.meeting.activity.MeetingTypesMembersInjector;

import app.context.ContextModule;
import app.context.ContextModule_ProvideContextFactory;

import app.net.HttpClientProvider;
import app.net.HttpClientProviderFactory;
import app.net.HttpClientProviderMembersInjector;
import net.NetworkRequest;
import net.NetworkRequestFactory;
import app.net.NetworkStatus;
import net.RequestCallback;
import app.net.SessionCookieManager;
import app.net.SessionCookieManagerFactory;
import app.net.SessionCookieManagerMembersInjector;

import app.notify.PushNotificationHelper;
import app.notify.PushNotificationHelperFactory;
import app.notify.PushNotificationHelperMembersInjector;

import pages.PageLoader;
import pages.PageLoaderFactory;

import paging.PageLoaderCreator;

import payment.PaymentHistoryFactory;
import app.payment.PaymentManager;
import app.payment.PaymentManagerFactory;
import payment.PaymentManagerMembersInjector;

import app.catalog.AppPreferences;
import prefs.AppPreferencesFactory;
import prefs.PreferenceCleanerFactory;
import prefs.UserPreferences;

import promo.PromoManagerFactory;

import request.NetworkRequestCreator;

import ru.zendavex.backend.image.ImageLoaderHelper;

import app.search2.SearchFilterProviderFactory;

import session.SessionWatcher;
import session.SessionWatcherFactory;
import session.SessionWatcherMembersInjector;

import stats.StatsReporter;
import stats.StatsReporterFactory;
import stats.StatsReporterMembersInjector;

import sync.SyncManagerFactory;

import util.CacheCleanerFactory;
import util.CacheLoader;
import util.CacheLoaderFactory;
import app.util.MainHandlerHolder;

/**
 * Holds each component type and builder as a private static nested class, so they are created only
 * from code inside this class.
 */
public abstract class AppInjectors {

    /**
     * Scope for a single View. It keeps references to its application, retained and activity
     * ancestors so that bindings made here can reach objects from any wider scope.
     */
    private static final class ViewComponentImpl extends ViewComponentBase
        {
        private final ApplicationComponentImpl applicationComponent;

        /**
         * Points at this instance so it can be passed on as a parent, in the same way the other
         * components pass `self`.
         */
        private final ViewComponentImpl self = this;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private final ActivityComponentImpl activityComponent;

        /**
         * Each parent is stored as given, with no null check here. The builder that calls this
         * constructor has already checked the view, and it gets its parent references from the
         * component that created it.
         */
        ViewComponentImpl(ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent, View viewParam)
            {

            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;


            }

        }

    /**
     * Scope for a View inside a Fragment. It is one level deeper than ViewComponentImpl, so it
     * also stores the fragment component next to the application, retained and activity parents.
     */
    private static final class ViewWithFragmentComponentImpl extends
            ViewWithFragmentComponentBase {
        private final ApplicationComponentImpl applicationComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private final ActivityComponentImpl activityComponent;

        private final FragmentComponentImpl fragmentComponent;

        private final ViewWithFragmentComponentImpl self = this;

        /**
         * The parents arrive already built. This component does not create or own any of them, so
         * they outlive it.
         */
        ViewWithFragmentComponentImpl(
                ApplicationComponentImpl applicationComponent,
                ActivityRetainedComponentImpl activityRetainedComponent,
                ActivityComponentImpl activityComponent,
                FragmentComponentImpl fragmentComponent, View viewParam) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
            this.fragmentComponent = fragmentComponent;
        }

        }

    /**
     * Collects the one Service that a service component needs. The application component supplies
     * the parent, so a builder can only be made through serviceComponentBuilder().
     */
    private static final class ServiceComponentBuilderImpl implements ServiceComponentBuilder
        {

        /**
         * Stays null until service(...) is called, and build() rejects the null.
         */
        private Service service;

        private final ApplicationComponentImpl applicationComponent;

        /**
         * Private, so the builder can only be reached through the application component's
         * accessor.
         */
        private ServiceComponentBuilderImpl(ApplicationComponentImpl applicationComponent)
            {
            this.applicationComponent = applicationComponent;

            }

        @Override
        public ServiceComponentBuilderImpl service(Service service)
            {
            // Rejects null at once with Dagger's NullPointerException, so a bad argument fails
            // where it is passed and not later in build().
            this.service = Preconditions.checkNotNull(service);
            return this;
            }

        @Override
        public ServiceComponentBase build()
            {
            // Throws IllegalStateException if service(...) was never called. Calling build()
            // before the setter is the one call order that fails.
            Preconditions.checkBuilderRequirement(service, Service.class);
            // Each build() makes a new component. Calling it twice gives two separate service
            // components that share one application component.
            return new ServiceComponentImpl(applicationComponent, service);
            }

        }

    /**
     * Builder for a ViewModel scope. It needs two seeds, the SavedStateHandle and the
     * ViewModelLifecycle, and it inherits the application and retained parents.
     */
    private static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder
        {

        /**
         * Both seed fields stay null until their setters run. build() checks both, so the two
         * setters may be called in either order.
         */
        private SavedStateHandle savedStateHandle;

        private ViewModelLifecycle viewModelLifecycle;

        private final ApplicationComponentImpl applicationComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private ViewModelComponentBuilderImpl(ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent)
            {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;

            }

        @Override
        public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle)
            {
            // The handle is checked for null here. build() checks it again, so a missing setter
            // call also fails.
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
            }

        @Override
        public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle viewModelLifecycle)
            {
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
            }

        @Override
        public ViewModelComponentBase build()
            {
            // Checks the handle before the lifecycle. If both are missing, the error names
            // SavedStateHandle.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            // Hands over both seeds together with the parents. The new ViewModel component can
            // then use the handle and the lifecycle along with every wider-scope binding.
            return new ViewModelComponentImpl(applicationComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
            }

        }

    /**
     * Builder for a plain View scope, reached from the activity level, so it carries the
     * application, retained and activity parents.
     */
    private static final class ViewComponentBuilderImpl implements ViewComponentBuilder
        {

        private final ApplicationComponentImpl applicationComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private final ActivityComponentImpl activityComponent;

        /**
         * The only mutable field. It holds the View seed, which must be set before build().
         */
        private View view;

        private ViewComponentBuilderImpl(ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent)
            {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;

            }

        @Override
        public ViewComponentBuilderImpl view(View view)
            {
            // A null view throws here, so build() only has to catch the case where the setter was
            // skipped.
            this.view = Preconditions.checkNotNull(view);
            return this;
            }

        @Override
        public ViewComponentBase build()
            {
            // Guarantees that the ViewComponentImpl constructor never gets a null view from this
            // builder.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewComponentImpl(applicationComponent, activityRetainedComponent, activityComponent, view);
            }

        }

    /**
     * Same as ViewComponentBuilderImpl, but it also takes the fragment component. The result
     * therefore sits below a fragment and not directly below an activity.
     */
    private static final class ViewWithFragmentComponentBuilderImpl implements
            ViewWithFragmentComponentBuilder {
        private final ApplicationComponentImpl applicationComponent;

        private final ActivityComponentImpl activityComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private final FragmentComponentImpl fragmentComponent;

        private View view;

        /**
         * Parameter order is application, retained, activity, fragment. This differs from the
         * field declaration order above, and the assignments below match by name.
         */
        private ViewWithFragmentComponentBuilderImpl(
                ApplicationComponentImpl applicationComponent,
                ActivityRetainedComponentImpl activityRetainedComponent,
                ActivityComponentImpl activityComponent,
                FragmentComponentImpl fragmentComponent) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
            this.fragmentComponent = fragmentComponent;
        }

        @Override
        public ViewWithFragmentComponentBuilderImpl view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public ViewWithFragmentComponentBase build() {
            // The view is the only required seed. The four parents were fixed when the builder was
            // made.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentComponentImpl(applicationComponent,
                    activityRetainedComponent, activityComponent,
                    fragmentComponent, view);
        }

        }

    /**
     * Builder for a Fragment scope below an activity. It needs the Fragment instance as its seed.
     */
    private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder
        {

        private final ApplicationComponentImpl applicationComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private final ActivityComponentImpl activityComponent;

        /**
         * Null until fragment(...) is called. build() fails if it is still null.
         */
        private Fragment fragment;

        private FragmentComponentBuilderImpl(ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent)
            {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;

            }

        @Override
        public FragmentComponentBuilderImpl fragment(Fragment fragment)
            {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
            }

        @Override
        public FragmentComponentBase build()
            {
            // Throws IllegalStateException if no fragment was supplied. It then builds a component
            // tied to the three parents given to this builder.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(applicationComponent, activityRetainedComponent, activityComponent, fragment);
            }

        }

    /**
     * Builder for an Activity scope. Its parents are the application component and the retained
     * component that survives configuration changes.
     */
    private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder
        {

        private final ApplicationComponentImpl applicationComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        /**
         * The Activity seed. It must be set before build().
         */
        private Activity activity;

        private ActivityComponentBuilderImpl(ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent)
            {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;

            }

        @Override
        public ActivityComponentBuilderImpl activity(Activity activity)
            {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
            }

        @Override
        public ActivityComponentBase build()
            {
            // Each build() gives a new ActivityComponentImpl. The retained parent is shared
            // between them, so retained objects outlive the activity component.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(applicationComponent, activityRetainedComponent, activity);
            }

        }

    /**
     * Builder for the retained scope that sits between the application and each activity. It needs
     * a SavedStateHandleHolder.
     */
    private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder
        {

        private final ApplicationComponentImpl applicationComponent;

        /**
         * Null until savedStateHandleHolder(...) is called.
         */
        private SavedStateHandleHolder savedStateHandleHolder;

        private ActivityRetainedComponentBuilderImpl(ApplicationComponentImpl applicationComponent)
            {
            this.applicationComponent = applicationComponent;

            }

        @Override
        public ActivityRetainedComponentBuilderImpl savedStateHandleHolder(SavedStateHandleHolder holder)
            {
            this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
            return this;
            }

        @Override
        public ActivityRetainedComponentBase build()
            {
            // Fails with IllegalStateException when the holder was never set.
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            // The holder goes into the retained component's constructor, which passes it to
            // initialize().
            return new ActivityRetainedComponentImpl(applicationComponent, savedStateHandleHolder);
            }

        }

    /**
     * The root singleton component. Its Provider fields are the shared objects every child
     * component reaches through its stored application reference.
     */
    private static final class ApplicationComponentImpl extends SingletonComponentBase {

        /**
         * The provider fields use the raw type, so every get() returns Object. Each use site casts
         * the result to the type it expects, and a provider yielding another type fails with
         * ClassCastException at that cast.
         */
        Provider configProvider;

        Provider credentials;

        Provider apiClient;

        Provider pushNotificationHelper;

        Provider profileNavigator;

        Provider preferenceCleaner;

        Provider pageLoaderCreator;

        Provider userActionManager;

        Provider installReferrerReceiver;

        Provider dataLoader;

        Provider messageStore;

        Provider requestQueue;

        Provider appContext;

        Provider dispatcher;

        Provider appPrefs;

        Provider toaster;

        Provider preferences;

        Provider cacheLoader;

        Provider analytics;

        Provider database;

        Provider networkStatus;

        Provider cookieManager;

        Provider requestCreator;

        Provider syncManager;

        Provider authManager;

        Provider sessionWatcher;

        Provider analytics2;

        Provider eventTracker;

        /**
         * Passed as the parent to every builder made here, so all child components share this one
         * application component.
         */
        private final ApplicationComponentImpl self = this;

        /**
         * Module instance that SwitchingProvider case 2 passes to
         * ContextModule_ProvideContextFactory.
         */
        private final ContextModule appModule;

        /**
         * Sets the analytics tracker and user preferences on a receiver that has already been
         * made. SwitchingProvider case 31 calls it on the object from ReceiverFactory.
         */
        private InstallReferrerReceiver injectMessageController(InstallReferrerReceiver installReferrerReceiver)
            {
            ReceiverMembersInjector.injectAnalytics(installReferrerReceiver, (AnalyticsTracker) analytics.get());
            ReceiverMembersInjector.injectPreferences(installReferrerReceiver, (UserPreferences) preferences.get());
            return installReferrerReceiver;
            }

        /**
         * Fills the application object with nine collaborators. The setter names differ from what
         * they receive, so go by the cast: an executor, event tracker, config provider, auth
         * manager, analytics tracker, credential store, app preferences, user preferences and API
         * client.
         */
        private LPApplication injectApplication(LPApplication lPApplication)
            {
            // Each get() may create its object on first use, so this method can trigger
            // construction of every one of these services.
            LPApplicationMembersInjector.injectTaskExecutor(lPApplication, (TaskExecutor) dispatcher.get());
            LPApplicationMembersInjector.injectAnalytics(lPApplication, (EventTracker) eventTracker.get());
            LPApplicationMembersInjector.injectPreferences(lPApplication, (ConfigProvider) configProvider.get());
            LPApplicationMembersInjector.injectMessageSender(lPApplication, (AuthManager) authManager.get());
            LPApplicationMembersInjector.injectSessionStore(lPApplication, (AnalyticsTracker) analytics.get());
            LPApplicationMembersInjector.injectRouter(lPApplication, (CredentialStore) credentials.get());
            LPApplicationMembersInjector.injectLogger(lPApplication, (AppPreferences) appPrefs.get());
            LPApplicationMembersInjector.injectNotificationHelper(lPApplication, (UserPreferences) preferences.get());
            LPApplicationMembersInjector.injectDataSource(lPApplication, (ApiClient) apiClient.get());
            return lPApplication;
            }

        /**
         * Gives the cookie manager the Context from the appContext provider. SwitchingProvider
         * case 16 uses it.
         */
        private SessionCookieManager injectTokenStorage(
                SessionCookieManager sessionCookieManager) {
            SessionCookieManagerMembersInjector.injectContext(sessionCookieManager,
                    (Context) appContext.get());
            return sessionCookieManager;
        }

        /**
         * Gives a credential store its config and toaster. Called from SwitchingProvider case 24
         * after CredentialStoreFactory has built the store with an executor and a new
         * MainHandlerHolder.
         */
        private CredentialStore injectCredentialStore(CredentialStore credentialStore)
            {
            // createApiConfig() makes a new ApiConfig on each call, so this store does not share
            // its config with the other objects that get one.
            CredentialStoreMembersInjector.injectApiConfig(credentialStore, createApiConfig());
            CredentialStoreMembersInjector.injectToaster(credentialStore, (Toaster) toaster.get());
            return credentialStore;
            }

        /**
         * Sets eight collaborators on a user action manager. The objects come from the profile
         * navigator, dispatcher, auth manager, page loader creator, database, analytics2
         * providers, plus a new handler holder and a new config.
         */
        private UserActionManager injectUserActionManagerInjectorMembers(
                UserActionManager userActionManager) {
            // The setter names do not match the casts, so the casts show which object each setter
            // receives.
            UserActionManagerInjector.setUserStore(userActionManager,
                    (ProfileNavigator) profileNavigator.get());
            UserActionManagerInjector.setEventLogger(userActionManager,
                    (TaskExecutor) dispatcher.get());
            UserActionManagerInjector.setDialogs(userActionManager, (AuthManager) authManager.get());
            UserActionManagerInjector.setHandlerHolder(userActionManager,
                    (PageLoaderCreator) pageLoaderCreator.get());
            UserActionManagerInjector.setApiClient(userActionManager,
                    (BackStackNavigator) database.get());
            UserActionManagerInjector.setUserRepository(userActionManager,
                    (StatsReporter) analytics2.get());
            // Built with `new` here, not taken from a provider, so this manager gets its own
            // MainHandlerHolder.
            UserActionManagerInjector.setSessionStore(userActionManager,
                    new MainHandlerHolder());
            // Another new ApiConfig, separate from the one given to the credential store and the
            // payment manager.
            UserActionManagerInjector.setNotifier(userActionManager, createApiConfig());
            return userActionManager;
        }

        /**
         * MeetingTypes needs only a Context, which comes from the appContext provider.
         * SwitchingProvider case 41 calls it.
         */
        private MeetingTypes injectMeetingTypesMembers(MeetingTypes meetingTypes) {
            MeetingTypesMembersInjector.injectContext(meetingTypes, (Context) appContext.get());
            return meetingTypes;
        }

        /**
         * Fills the BackStackNavigator that SwitchingProvider case 0 creates. Other bindings read
         * this object through the `database` provider with a cast to BackStackNavigator.
         */
        private BackStackNavigator injectDatabaseBridge(
                BackStackNavigator backStackNavigator) {
            BackStackNavigatorMembersInjector.injectAppRouter(backStackNavigator,
                    (AppPreferences) appPrefs.get());
            BackStackNavigatorMembersInjector.injectTaskRunner(backStackNavigator,
                    (Toaster) toaster.get());
            BackStackNavigatorMembersInjector.injectScreenNavigator(backStackNavigator,
                    (UserPreferences) preferences.get());
            // A new MainHandlerHolder again, not shared with the other injected objects.
            BackStackNavigatorMembersInjector.injectPromoHelper(backStackNavigator,
                    new MainHandlerHolder());
            BackStackNavigatorMembersInjector.injectTrackingManager(backStackNavigator,
                    (AnalyticsTracker) analytics.get());
            return backStackNavigator;
        }

        /**
         * Sets the analytics tracker and user preferences on the push helper made in
         * SwitchingProvider case 26.
         */
        private PushNotificationHelper injectPushNotificationHelperMembers(PushNotificationHelper pushNotificationHelper)
            {
            PushNotificationHelperMembersInjector.injectAnalytics(pushNotificationHelper, (AnalyticsTracker) analytics.get());
            PushNotificationHelperMembersInjector.injectSettings(pushNotificationHelper, (UserPreferences) preferences.get());
            return pushNotificationHelper;
            }

        /**
         * Ties the HTTP client provider to the cookie manager from the cookieManager provider.
         * Asking for it therefore first resolves that cookie manager and its Context.
         */
        private HttpClientProvider injectHttpClientProviderMembers(
                HttpClientProvider httpClientProvider) {
            HttpClientProviderMembersInjector.injectCookieManager(httpClientProvider,
                    (SessionCookieManager) cookieManager.get());
            return httpClientProvider;
        }

        /**
         * Gives the profile navigator the executor, analytics tracker and BackStackNavigator. The
         * third one comes through the `database` provider.
         */
        private ProfileNavigator injectProfileNavigatorMembers(ProfileNavigator profileNavigator) {
            ProfileNavigatorMembersInjector.injectAppRouter(profileNavigator, (TaskExecutor) dispatcher.get());
            ProfileNavigatorMembersInjector.injectTaskRunner(profileNavigator, (AnalyticsTracker) analytics.get());
            ProfileNavigatorMembersInjector.injectScreenNavigator(profileNavigator, (BackStackNavigator) database.get());
            return profileNavigator;
        }

        /**
         * Gives a payment manager twelve collaborators. Ten come from the application's providers,
         * and two are made here: a new MainHandlerHolder and a new ApiConfig.
         */
        private PaymentManager injectPaymentManagerMembers(
                PaymentManager paymentManager) {
            // Resolving a PaymentManager first resolves every provider below, so any failure in
            // one of them shows up when the payment manager is requested.
            PaymentManagerMembersInjector.setContext(paymentManager,
                    (Context) appContext.get());
            PaymentManagerMembersInjector.setExecutor(paymentManager,
                    (TaskExecutor) dispatcher.get());
            PaymentManagerMembersInjector.setUtils(paymentManager,
                    (CacheLoader) cacheLoader.get());
            PaymentManagerMembersInjector.setUserManager(paymentManager,
                    (AuthManager) authManager.get());
            PaymentManagerMembersInjector.setAnalytics(paymentManager,
                    (AnalyticsTracker) analytics.get());
            PaymentManagerMembersInjector.setScreenManager(paymentManager,
                    (StatsReporter) analytics2.get());
            PaymentManagerMembersInjector.setHandlerHolder(paymentManager,
                    (BackStackNavigator) database.get());
            PaymentManagerMembersInjector.setPaywallHelper(paymentManager,
                    (AppPreferences) appPrefs.get());
            PaymentManagerMembersInjector.setToaster(paymentManager,
                    (Toaster) toaster.get());
            PaymentManagerMembersInjector.setPromoHelper(paymentManager,
                    (UserPreferences) preferences.get());
            // A new handler holder, separate from those given to the chat store and the stats
            // reporter.
            PaymentManagerMembersInjector.setPromoManager(paymentManager,
                    new MainHandlerHolder());
            PaymentManagerMembersInjector.setPaymentHelper(paymentManager,
                    createApiConfig());
            return paymentManager;
        }

        /**
         * Fills the chat store made in SwitchingProvider case 35. It gets the navigator from
         * `database`, the app preferences, and its own handler holder.
         */
        private ChatStore injectChatStore(ChatStore chatStore)
            {
            ChatStoreMembersInjector.injectBackStackNavigator(chatStore, (BackStackNavigator) database.get());
            ChatStoreMembersInjector.injectAppPreferences(chatStore, (AppPreferences) appPrefs.get());
            ChatStoreMembersInjector.injectMainHandlerHolder(chatStore, new MainHandlerHolder());
            return chatStore;
            }

        /**
         * Gives the stats reporter six collaborators, one of them a new MainHandlerHolder.
         * SwitchingProvider case 22 calls it.
         */
        private StatsReporter injectStatsReporter(StatsReporter statsReporter)
            {
            StatsReporterMembersInjector.injectBackStackNavigator(statsReporter, (BackStackNavigator) database.get());
            StatsReporterMembersInjector.injectAppPreferences(statsReporter, (AppPreferences) appPrefs.get());
            StatsReporterMembersInjector.injectToaster(statsReporter, (Toaster) toaster.get());
            StatsReporterMembersInjector.injectUserPreferences(statsReporter, (UserPreferences) preferences.get());
            StatsReporterMembersInjector.injectMainHandlerHolder(statsReporter, new MainHandlerHolder());
            StatsReporterMembersInjector.injectAuthManager(statsReporter, (AuthManager) authManager.get());
            return statsReporter;
            }

        /**
         * Gives the session watcher the auth manager, analytics tracker, user preferences and
         * Context. SwitchingProvider case 19 uses it.
         */
        private SessionWatcher injectSessionWatcher(SessionWatcher sessionWatcher)
            {
            SessionWatcherMembersInjector.injectAuthManager(sessionWatcher, (AuthManager) authManager.get());
            SessionWatcherMembersInjector.injectAnalyticsTracker(sessionWatcher, (AnalyticsTracker) analytics.get());
            SessionWatcherMembersInjector.injectUserPreferences(sessionWatcher, (UserPreferences) preferences.get());
            SessionWatcherMembersInjector.injectContext(sessionWatcher, (Context) appContext.get());
            return sessionWatcher;
            }

        /**
         * Not cached: each call builds and injects a new ApiConfig. The credential store, user
         * action manager and payment manager therefore each hold a different instance.
         */
        ApiConfig createApiConfig() {
            return injectApiConfig(ApiConfigFactory.newInstance());
        }

        /**
         * Entry point called with the application object. It fills its fields through
         * injectApplication.
         */
        @Override
        public void inject(LPApplication lPApplication)
            {
            injectApplication(lPApplication);
            }

        /**
         * Receiver entry point. It passes the receiver to its own members-injection helper.
         */
        @Override
        public void inject(onNotifyDeleteReceiver receiver)
            {
            injectOnNotifyDeleteReceiverMembers(receiver);
            }

        /**
         * Same pattern for the call-state receiver: one helper sets its fields.
         */
        @Override
        public void inject(CallStateReceiver receiver)
            {
            injectCallStateReceiver(receiver);
            }

        /**
         * Returns an empty, unmodifiable Guava set, so callers that read it find no entries.
         */
        @Override
        public Set getDisableFragmentGetContextFix()
            {
            return ImmutableSet.of();
            }

        /**
         * Each call makes a new retained-component builder that points back at this application
         * component.
         */
        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder()
            {
            return new ActivityRetainedComponentBuilderImpl(self);
            }

        /**
         * Makes a new service builder on each call. Only the Service seed is still needed before
         * build().
         */
        @Override
        public ServiceComponentBuilder serviceComponentBuilder()
            {
            return new ServiceComponentBuilderImpl(self);
            }

        /**
         * One Provider class serves every application-level binding, and the id picks which object
         * get() makes. For example, id 24 reads the executor from `dispatcher`, adds a new
         * MainHandlerHolder, builds the store with CredentialStoreFactory, and then
         * injectCredentialStore adds a new ApiConfig and the toaster.
         */
        private static final class SwitchingProvider implements Provider
            {

            private final ApplicationComponentImpl applicationComponent;

            /**
             * Fixed when the provider is made. It picks a single case in get() for this provider's
             * whole life.
             */
            private final int id;

            /**
             * The id is not checked here. An id outside 0 to 44 fails only when get() is first
             * called.
             */
            SwitchingProvider(ApplicationComponentImpl applicationComponent, int id)
                {
                this.applicationComponent = applicationComponent;
                this.id = id;
                }

            // Creates the binding that belongs to this provider's id.
            @Override
            public Object get()
                {
                // Every case builds a new object. Any sharing has to come from whatever wraps this
                // provider, since the switch itself does not cache.
                switch (id) {
                    case 0:
                        // Case 0 builds the BackStackNavigator that the `database` field is read
                        // as elsewhere.
                        return applicationComponent.injectDatabaseBridge(BackStackNavigatorFactory.newInstance());
                    case 1:
                        return applicationComponent.injectAppPreferences(AppPreferencesFactory.newInstance());
                    case 2:
                        // The module's context method receives the application Context and returns
                        // the Context used for this binding.
                        return ContextModule_ProvideContextFactory.provideContext(applicationComponent.appModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
                    case 3:
                        return new TaskExecutor();
                    case 4:
                        return applicationComponent.injectToaster(ToasterFactory.newInstance());
                    case 5:
                        // Needs the app-preferences binding, so creating user preferences also
                        // resolves appPrefs.
                        return new UserPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule),
                                (AppPreferences) applicationComponent.appPrefs.get());
                    case 6:
                        {
                            ApplicationComponentImpl component = applicationComponent;
                            // The tracker is built with the application Context, and then its
                            // members are filled.
                            return component.injectAnalyticsTracker(
                                    AnalyticsTrackerFactory.newInstance(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)));
                        }
                    case 7:
                        return applicationComponent.injectServerApi(ServerApiFactory.newInstance());
                    case 8:
                        return new DeviceInfo(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
                    case 9:
                        return new ImageLoaderHelper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
                    case 10:
                        return applicationComponent.injectCacheLoader(CacheLoaderFactory.newInstance());
                    case 11:
                        return applicationComponent.injectEventTracker(EventTrackerFactory.newInstance());
                    case 12:
                        return applicationComponent.injectChatController(ChatControllerFactory.newInstance());
                    case 13:
                        {
                            ApplicationComponentImpl component = applicationComponent;
                            // The auth manager takes a NetworkRequestCreator from `requestCreator`
                            // in its factory call, so that provider has to resolve first.
                            return component.injectAuthManager(AuthManagerFactory.newInstance((NetworkRequestCreator) component.requestCreator.get()));
                        }
                    case 14:
                        // Case 14 returns a factory, not a request. Each call to create(callback)
                        // builds a new NetworkRequest with that callback.
                        return new NetworkRequestCreator() {
                            @Override
                            public NetworkRequest create(RequestCallback callback) {
                                // Goes through SwitchingProvider.this to reach the component, so
                                // each request is built from the application Context and then
                                // injected.
                                return SwitchingProvider.this.applicationComponent.injectNetworkRequest(
                                        NetworkRequestFactory.newInstance(callback,
                                        ApplicationContextModule_ProvideContextFactory.provideContext(SwitchingProvider.this.applicationComponent.applicationContextModule)));
                            }
                        };
                    case 15:
                        // Uses whatever Context the appContext provider yields, not the raw
                        // application Context that the nearby cases use.
                        return new NetworkStatus((Context) applicationComponent.appContext.get());
                    case 16:
                        return applicationComponent.injectTokenStorage(SessionCookieManagerFactory.newInstance());
                    case 17:
                        return applicationComponent.injectHttpClientProviderMembers(HttpClientProviderFactory.newInstance());
                    case 18:
                        return applicationComponent.injectSyncManager(SyncManagerFactory.newInstance());
                    case 19:
                        return applicationComponent.injectSessionWatcher(SessionWatcherFactory.newInstance());
                    case 20:
                        return applicationComponent.injectDataCleaner(DataCleanerFactory.newInstance());
                    case 21:
                        return applicationComponent.injectCacheCleaner(CacheCleanerFactory.newInstance());
                    case 22:
                        return applicationComponent.injectStatsReporter(StatsReporterFactory.newInstance());
                    case 23:
                        return new ConfigProvider(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
                    case 24:
                        {
                            ApplicationComponentImpl component = applicationComponent;
                            // The store's constructor takes the executor from `dispatcher` and a
                            // new handler holder. Config and toaster are set afterwards by
                            // injectCredentialStore.
                            return component.injectCredentialStore(
                                    CredentialStoreFactory.newInstance((TaskExecutor) component.dispatcher.get(), new MainHandlerHolder()));
                        }
                    case 25:
                        // The only case that returns a plain new object with no arguments and no
                        // members injection except case 3.
                        return new ApiClient();
                    case 26:
                        return applicationComponent.injectPushNotificationHelperMembers(PushNotificationHelperFactory.newInstance());
                    case 27:
                        return applicationComponent.injectUserActionManagerInjectorMembers(UserActionManagerFactory.newInstance());
                    case 28:
                        return applicationComponent.injectProfileNavigatorMembers(ProfileNavigatorFactory.newInstance());
                    case 29:
                        // Like case 14, this returns a creator. Each call to create(page) builds
                        // and injects a new PageLoader for the given page number.
                        return new PageLoaderCreator() {
                            @Override
                            public PageLoader create(int page) {
                                // The page value goes straight to PageLoaderFactory, with no range
                                // check here.
                                return SwitchingProvider.this.applicationComponent.injectPageLoader(PageLoaderFactory.newInstance(page));
                            }
                        };
                    case 30:
                        return applicationComponent.injectPreferenceCleaner(PreferenceCleanerFactory.newInstance());
                    case 31:
                        return applicationComponent.injectMessageController(ReceiverFactory.newInstance());
                    case 32:
                        return applicationComponent.injectDataLoader(DataLoaderFactory.newInstance());
                    case 33:
                        return applicationComponent.injectMessageStore(MessageStoreFactory.newInstance());
                    case 34:
                        {
                            ApplicationComponentImpl component = applicationComponent;
                            // The queue's factory takes both the executor from `dispatcher` and
                            // the BackStackNavigator from `database`.
                            return component.injectRequestQueue(
                                    RequestQueueFactory.newInstance((TaskExecutor) component.dispatcher.get(), (BackStackNavigator) applicationComponent.database.get()));
                        }
                    case 35:
                        return applicationComponent.injectChatStore(ChatStoreFactory.newInstance());
                    case 36:
                        return applicationComponent.injectChatListLoader(ChatListLoaderFactory.newInstance());
                    case 37:
                        return applicationComponent.injectPaymentManagerMembers(PaymentManagerFactory.newInstance());
                    case 38:
                        return applicationComponent.injectPaymentHistory(PaymentHistoryFactory.newInstance());
                    case 39:
                        return applicationComponent.injectChatHistoryLoader(ChatHistoryLoaderFactory.newInstance());
                    case 40:
                        return applicationComponent.injectChatSender(ChatSenderFactory.newInstance());
                    case 41:
                        return applicationComponent.injectMeetingTypesMembers(MeetingTypesFactory.newInstance());
                    case 42:
                        return applicationComponent.injectPromoManager(PromoManagerFactory.newInstance());
                    case 43:
                        return applicationComponent.injectCatalogLoaderMembers(CatalogLoaderFactory.newInstance());
                    case 44:
                        return applicationComponent.injectSearchFilterProviderMembers(SearchFilterProviderFactory.newInstance());
                    default:
                        // Reached only by an id with no case above. The AssertionError carries the
                        // bad id, so the failing binding can be found.
                        throw new AssertionError(id);
                }
                }

            }
        }

    /**
     * Scope for a single Service. It reads everything it injects from the application component's
     * providers.
     */
    private static final class ServiceComponentImpl extends ServiceComponentBase
        {

        private final ServiceComponentImpl self = this;

        /**
         * The only parent. Services hang directly off the application, with no activity or
         * retained scope.
         */
        private final ApplicationComponentImpl appComponent;

        /**
         * Only the parent is stored. The Service seed is not needed by this component's own
         * injection code.
         */
        ServiceComponentImpl(ApplicationComponentImpl applicationComponent, Service serviceParam)
            {

            this.appComponent = applicationComponent;


            }

        /**
         * Gives the messaging service eight singletons from the application component: executor,
         * auth manager, chat controller, app preferences, the BackStackNavigator from `database`,
         * user preferences, image loader and analytics tracker.
         */
        private FCMMessagingService injectMessagingService(FCMMessagingService service)
        {
            FcmServiceMembersInjector.injectTaskExecutor(service, (TaskExecutor) appComponent.dispatcher.get());
            FcmServiceMembersInjector.injectMessageSender(service, (AuthManager) appComponent.authManager.get());
            FcmServiceMembersInjector.injectSettingsStore(service, (ChatController) appComponent.chatController.get());
            FcmServiceMembersInjector.injectLogger(service, (AppPreferences) appComponent.appPrefs.get());
            FcmServiceMembersInjector.injectRepository(service, (BackStackNavigator) appComponent.database.get());
            FcmServiceMembersInjector.injectNotificationHelper(service, (UserPreferences) appComponent.preferences.get());
            FcmServiceMembersInjector.injectImageLoader(service, (ImageLoaderHelper) appComponent.imageLoader.get());
            FcmServiceMembersInjector.injectSessionStore(service, (AnalyticsTracker) appComponent.analytics.get());
            return service;
        }

        /**
         * Service entry point. It only passes the service on to injectMessagingService.
         */
        @Override
        public void inject(FCMMessagingService service)
            {
            injectMessagingService(service);
            }

        }

    /**
     * Scope that survives activity recreation. It owns a single cached ActivityRetainedLifecycle
     * and is the parent of every activity and view-model component below it.
     */
    private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase
        {

        /**
         * Set once in initialize() during construction, so it is non-null before any public method
         * can run.
         */
        private Provider activityRetainedLifecycleProvider;

        private final ActivityRetainedComponentImpl self = this;

        private final ApplicationComponentImpl appComponent;

        /**
         * Stores the parent before initialize() runs, because the LifecycleProvider made there is
         * given appComponent.
         */
        ActivityRetainedComponentImpl(ApplicationComponentImpl applicationComponent, SavedStateHandleHolder e)
            {
            this.appComponent = applicationComponent;

            // Must stay in the constructor: getActivityRetainedLifecycle() would otherwise read a
            // null provider.
            initialize(e);

            }

        private void initialize(final SavedStateHandleHolder e)
            {


            // DoubleCheck caches the first value from the inner provider. Every call for this
            // component then returns the same lifecycle object, while each retained component gets
            // its own.
            this.activityRetainedLifecycleProvider = DoubleCheck.provider(new LifecycleProvider(appComponent, self, 0));
            }

        @Override
        public ActivityComponentBuilder activityComponentBuilder()
            {
            // New activity builders point at this retained component. Activities built from it
            // therefore share its lifecycle and retained objects.
            return new ActivityComponentBuilderImpl(appComponent, self);
            }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle()
            {
            // Reads through the cached provider and casts the untyped result to
            // ActivityRetainedLifecycle.
            return ((ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get());
            }

        /**
         * The same id-switch pattern as SwitchingProvider, limited to this scope. Here only id 0
         * is defined.
         */
        private static final class LifecycleProvider implements Provider<Object>
            {

            private final ApplicationComponentImpl appComponent;

            private final ActivityRetainedComponentImpl activityRetainedComponent;

            /**
             * The constructor receives 0. Any other value would reach the AssertionError branch on
             * get().
             */
            private final int id;

            LifecycleProvider(ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent, int idParam)
                {
                this.appComponent = applicationComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.id = idParam;

                }

            @Override
            public Object get()
                {
                // With no caching here, the DoubleCheck wrapper set up in initialize() keeps this
                // to a single call per retained component.
                switch (id) {
                case 0:
                    // Case 0 gets the lifecycle from the Hilt lifecycle module's factory.
                    return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

                default:
                    // Fails loudly and reports the bad id, the same as the application-level
                    // switch.
                    throw new AssertionError(id);
                }
                }

            }

        }

}
