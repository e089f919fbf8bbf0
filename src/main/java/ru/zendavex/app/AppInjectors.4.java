/*
 * Creates dependency components for Android objects and fills activities with the objects they
 * need. Four builders each take one required Android object (a Service, View, Fragment or
 * SavedStateHandleHolder) through a non-null setter. Each builder also keeps references to the
 * enclosing component implementations it was built with, and passes them all to a new component in
 * build(). The setter must be called before build(), which refuses to run while the object is
 * still unset. ActivityCImpl's inject methods read nearly every dependency from providers on the
 * shared SingletonCImpl and hand each one to a static helper for the activity type. Most activity
 * types first get a common base set of eleven values through ActivityMembersInjector and then
 * their type-specific extras, while StandaloneActivity and MinimalActivity get only their own
 * helper's values.
 */
package ru.zendavex.app;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import account.AccountRepository;

import analytics.AnalyticsManager;
import analytics.EventLogger;
import analytics.Tracker;

import app.payment.BillingManager;

import config.RemoteConfig;

import createmaster.CreateMasterPhotoActivityMembersInjector;
import createmaster.CreateMasterPrivacyActivityMembersInjector;
import createmaster.CreateMasterRequestGeoActivityMembersInjector;
import createmaster.CreateMasterUploadMultiPhotoActivityMembersInjector;
import createmaster.CreateMasterUploadSinglePhotoActivityMembersInjector;

import di.ActivityC;
import di.ActivityRetainedC;
import di.AppLifecycle;
import di.FragmentC;
import di.ServiceC;
import di.ViewC;

import features.FeatureManager;

import geo.GeoLocationHelper;

import location.LocationProvider;

import login.LoginAuthorizationActivityMembersInjector;
import login.LoginCreateUserLocationActivityMembersInjector;
import login.LoginMainActivityMembersInjector;

import minimal.MinimalActivity;
import minimal.MinimalActivityMembersInjector;

import nav.Navigator;
import nav.Router;

import notifications.NotificationCenter;
import notifications.PushTokenManager;

import permissions.PermissionHelper;

import photos.PhotoRepository;

import prefs.AppPrefs;
import prefs.LocationPrefs;
import prefs.UserPrefs;

import repository.ProfileRepository;
import repository.UserRepository;

import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.ui.activity.BlockedUserActivity;
import ru.zendavex.ui.activity.EnableNotificationsActivity;
import ru.zendavex.ui.activity.EnableNotificationsV2Activity;
import ru.zendavex.ui.activity.createmaster.CreateMasterBirthdayActivity;
import ru.zendavex.ui.activity.createmaster.CreateMasterGenderActivity;
import ru.zendavex.ui.activity.createmaster.CreateMasterInterestsActivity;
import ru.zendavex.ui.activity.createmaster.CreateMasterLoginPasswordActivity;
import ru.zendavex.ui.activity.createmaster.CreateMasterNameActivity;
import ru.zendavex.ui.activity.createmaster.CreateMasterPartnerGenderActivity;
import ru.zendavex.ui.activity.createmaster.CreateMasterPrivacyActivity;
import ru.zendavex.ui.activity.createmaster.CreateMasterPurposeVideoActivity;
import ru.zendavex.ui.activity.createmaster.CreateMasterRequestGeoActivity;
import ru.zendavex.ui.activity.createmaster.CreateMasterSetupQuickMessagesActivity;
import ru.zendavex.ui.activity.createmaster.CreateMasterUploadMultiPhotoActivity;
import ru.zendavex.ui.activity.createmaster.CreateMasterUploadSinglePhotoActivity;
import ru.zendavex.ui.activity.login.LoginAuthorizationActivity;
import ru.zendavex.ui.activity.login.LoginCreateUserLocationActivity;
import ru.zendavex.ui.activity.login.LoginMainActivity;

import app.injection.ActivityMembersInjector;
import app.injection.BlockedUserActivityMembersInjector;
import screens.EnableNotificationsActivityMembersInjector;
import screens.EnableNotificationsV2ActivityMembersInjector;

import session.AuthManager;
import app.event.SessionManager;

import standalone.StandaloneActivity;
import standalone.StandaloneActivityMembersInjector;

/**
 * Abstract holder for the nested builders and the activity component below. Their constructors are
 * private, so instances can only be created by code inside this class, and the class itself is
 * never instantiated directly.
 */
public abstract class AppInjectors {

    /**
     * Builds a ServiceC for one Service. The SingletonCImpl given at construction is handed to
     * every ServiceCImpl it produces, so service-level objects reach the same app-wide providers
     * as activities do.
     */
    private static final class ServiceCBuilder implements ServiceComponentBuilder {
        /**
         * Stays null until service(...) is called; build() checks it rather than assuming the
         * setter ran.
         */
        private Service service;
        /**
         * Fixed at construction and shared by every component this builder creates; the builder
         * never replaces it.
         */
        private final SingletonCImpl singletonCImpl;

        @Override
        public ServiceC build() {
            // Throws IllegalStateException when service(...) was never called, so a ServiceCImpl
            // is never created without its Service. The setter already rejects null, so this check
            // only catches the setter being skipped.
            Preconditions.checkBuilderRequirement(service, Service.class);
            // A fresh ServiceCImpl is created on every build() call, so building twice from one
            // builder yields two separate components around the same Service.
            return new ServiceCImpl(singletonCImpl, service);
        }

        @Override
        public ServiceCBuilder service(Service service) {
            // checkNotNull throws NullPointerException right here for a null argument, failing at
            // the caller instead of later in build(). Returning this lets a caller chain the
            // calls, as in builder.service(s).build().
            this.service = Preconditions.checkNotNull(service);
            return this;
        }

        /**
         * Private, so only the enclosing class hands out builders, each already tied to a
         * singleton component.
         */
        private ServiceCBuilder(SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }
    }

    /**
     * Builds a ViewC for one View. Unlike the service builder it keeps three enclosing component
     * references (singleton, activity-retained and activity level), so the view component can
     * resolve objects from any of those layers.
     */
    private static final class ViewCBuilder implements ViewComponentBuilder {
        /**
         * Null until view(...) is called; build() refuses to proceed while it is still null.
         */
        private View view;
        private final SingletonCImpl singletonCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final ActivityCImpl activityCImpl;

        @Override
        public ViewC build() {
            // IllegalStateException if view(...) was skipped; the three parent references are
            // final and set in the constructor, so they need no check here.
            Preconditions.checkBuilderRequirement(view, View.class);
            // The argument order of singleton, retained, activity, then view must match
            // ViewCImpl's constructor. Each call creates a new component.
            return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
        }

        @Override
        public ViewCBuilder view(View view) {
            // Rejects a null View at once with NullPointerException and returns the builder for
            // chaining.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        /**
         * Stores the three parents given by whoever creates the builder. They are never
         * reassigned, so every ViewCImpl from this builder shares the same parent chain.
         */
        private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }
    }

    /**
     * Builds a FragmentC for one Fragment. It mirrors the view builder and carries the singleton,
     * activity-retained and activity components, so a fragment component sits beneath a specific
     * activity component.
     */
    private static final class FragmentCBuilder implements FragmentComponentBuilder {
        /**
         * Null until fragment(...) is called; guarded by build().
         */
        private Fragment fragment;
        private final SingletonCImpl singletonCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final ActivityCImpl activityCImpl;

        @Override
        public FragmentC build() {
            // Fails with IllegalStateException if fragment(...) was never called.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            // Passes the parent chain in the same order as the view builder, with the fragment
            // last; a new FragmentCImpl is made per call.
            return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            // A null Fragment is rejected here with NullPointerException; the builder is returned
            // for chaining.
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        /**
         * Records the parent components once. Fragment components built later reuse exactly these
         * references.
         */
        private FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }
    }

    /**
     * Builds an ActivityRetainedC from a SavedStateHandleHolder and the singleton component. Only
     * the singleton is needed as a parent here, one layer fewer than the view and fragment
     * builders carry.
     */
    private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
        /**
         * Null until savedStateHandleHolder(...) is called; build() will not run without it.
         */
        private SavedStateHandleHolder savedStateHandleHolder;
        private final SingletonCImpl singletonCImpl;

        @Override
        public ActivityRetainedC build() {
            // Throws IllegalStateException while no holder has been supplied.
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            // Each call wraps the current holder in a new ActivityRetainedCImpl.
            return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
        }

        @Override
        public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            // checkNotNull rejects a null holder immediately, so the field is either unset or
            // non-null, never explicitly null.
            savedStateHandleHolder = Preconditions.checkNotNull(holder);
            return this;
        }

        /**
         * Private constructor; the enclosing class supplies the singleton component.
         */
        private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }
    }

    /**
     * Activity-level component implementation. Each inject method takes an activity, pushes
     * dependencies into it through per-type helper classes, and returns the same instance so the
     * caller can use the result directly. Almost all values come from the singletonCImpl
     * providers, so activities of different types draw on the same provider objects.
     */
    private static final class ActivityCImpl extends ActivityC {
        Provider activityScopedProvider;
        /**
         * Raw Provider, so its result is cast to GeoLocationHelper where it is read. It is the
         * only activity-level provider the inject methods use, and
         * injectLoginCreateUserLocationActivity is its only reader.
         */
        Provider geoLocationHelperProvider;
        /**
         * Source of nearly every injected value; each inject call reads its providers afresh
         * instead of caching results in this class.
         */
        private final SingletonCImpl singletonCImpl;

        /**
         * Takes only the singleton component; the two Provider fields are not parameters of this
         * constructor.
         */
        private ActivityCImpl(SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        /**
         * Applies the eleven-value base set, then gives the activity its own AccountRepository and
         * Tracker. AccountRepository is requested from the provider twice, once for the base
         * helper and once for BlockedUserActivityMembersInjector, and whether both calls yield the
         * same object depends on the provider.
         */
        private BlockedUserActivity injectBlockedUserActivity(BlockedUserActivity activity) {
            // Providers are raw, so every value is cast; a provider returning a different type
            // would throw ClassCastException on the matching line, before any later values are
            // injected.
            ActivityMembersInjector.injectAppLifecycle(activity, (AppLifecycle) singletonCImpl.appLifecycleProvider.get());
            ActivityMembersInjector.injectAppPrefs(activity, (AppPrefs) singletonCImpl.appPrefsProvider.get());
            ActivityMembersInjector.injectAnalyticsManager(activity, (AnalyticsManager) singletonCImpl.analyticsManagerProvider.get());
            ActivityMembersInjector.injectRouter(activity, (Router) singletonCImpl.routerProvider.get());
            ActivityMembersInjector.injectBillingManager(activity, (BillingManager) singletonCImpl.billingManagerProvider.get());
            ActivityMembersInjector.injectAccountRepository(activity, (AccountRepository) singletonCImpl.accountRepositoryProvider.get());
            ActivityMembersInjector.injectUserPrefs(activity, (UserPrefs) singletonCImpl.userPrefsProvider.get());
            // A new EventLogger is constructed for each injection, so no two activities share one
            // from this path.
            ActivityMembersInjector.injectEventLogger(activity, new EventLogger());
            // createActivityDelegate() is called once per injected activity, unlike the
            // provider-backed values around it.
            ActivityMembersInjector.injectActivityDelegate(activity, singletonCImpl.createActivityDelegate());
            ActivityMembersInjector.injectRemoteConfig(activity, (RemoteConfig) singletonCImpl.remoteConfigProvider.get());
            ActivityMembersInjector.injectNavigator(activity, (Navigator) singletonCImpl.navigatorProvider.get());
            // Second AccountRepository lookup, routed through the type-specific helper after the
            // base set is complete.
            BlockedUserActivityMembersInjector.injectAccountRepository(activity, (AccountRepository) singletonCImpl.accountRepositoryProvider.get());
            BlockedUserActivityMembersInjector.injectTracker(activity, (Tracker) singletonCImpl.trackerProvider.get());
            return activity;
        }

        /**
         * Receives only the eleven base values, in the same order used by every activity that
         * takes the base set: lifecycle, prefs, analytics, router, billing, account, user prefs,
         * logger, delegate, remote config and navigator.
         */
        private CreateMasterBirthdayActivity injectCreateMasterBirthdayActivity(CreateMasterBirthdayActivity activity) {
            ActivityMembersInjector.injectAppLifecycle(activity, (AppLifecycle) singletonCImpl.appLifecycleProvider.get());
            ActivityMembersInjector.injectAppPrefs(activity, (AppPrefs) singletonCImpl.appPrefsProvider.get());
            ActivityMembersInjector.injectAnalyticsManager(activity, (AnalyticsManager) singletonCImpl.analyticsManagerProvider.get());
            ActivityMembersInjector.injectRouter(activity, (Router) singletonCImpl.routerProvider.get());
            ActivityMembersInjector.injectBillingManager(activity, (BillingManager) singletonCImpl.billingManagerProvider.get());
            ActivityMembersInjector.injectAccountRepository(activity, (AccountRepository) singletonCImpl.accountRepositoryProvider.get());
            ActivityMembersInjector.injectUserPrefs(activity, (UserPrefs) singletonCImpl.userPrefsProvider.get());
            ActivityMembersInjector.injectEventLogger(activity, new EventLogger());
            ActivityMembersInjector.injectActivityDelegate(activity, singletonCImpl.createActivityDelegate());
            ActivityMembersInjector.injectRemoteConfig(activity, (RemoteConfig) singletonCImpl.remoteConfigProvider.get());
            ActivityMembersInjector.injectNavigator(activity, (Navigator) singletonCImpl.navigatorProvider.get());
            return activity;
        }

        /**
         * Base set only, with no type-specific helper; the same sequence as
         * injectCreateMasterBirthdayActivity.
         */
        private CreateMasterGenderActivity injectCreateMasterGenderActivity(CreateMasterGenderActivity activity) {
            ActivityMembersInjector.injectAppLifecycle(activity, (AppLifecycle) singletonCImpl.appLifecycleProvider.get());
            ActivityMembersInjector.injectAppPrefs(activity, (AppPrefs) singletonCImpl.appPrefsProvider.get());
            ActivityMembersInjector.injectAnalyticsManager(activity, (AnalyticsManager) singletonCImpl.analyticsManagerProvider.get());
            ActivityMembersInjector.injectRouter(activity, (Router) singletonCImpl.routerProvider.get());
            ActivityMembersInjector.injectBillingManager(activity, (BillingManager) singletonCImpl.billingManagerProvider.get());
            ActivityMembersInjector.injectAccountRepository(activity, (AccountRepository) singletonCImpl.accountRepositoryProvider.get());
            ActivityMembersInjector.injectUserPrefs(activity, (UserPrefs) singletonCImpl.userPrefsProvider.get());
            ActivityMembersInjector.injectEventLogger(activity, new EventLogger());
            ActivityMembersInjector.injectActivityDelegate(activity, singletonCImpl.createActivityDelegate());
            ActivityMembersInjector.injectRemoteConfig(activity, (RemoteConfig) singletonCImpl.remoteConfigProvider.get());
            ActivityMembersInjector.injectNavigator(activity, (Navigator) singletonCImpl.navigatorProvider.get());
            return activity;
        }

        /**
         * Only the common eleven values; nothing here is specific to the interests screen type.
         */
        private CreateMasterInterestsActivity injectCreateMasterInterestsActivity(CreateMasterInterestsActivity activity) {
            ActivityMembersInjector.injectAppLifecycle(activity, (AppLifecycle) singletonCImpl.appLifecycleProvider.get());
            ActivityMembersInjector.injectAppPrefs(activity, (AppPrefs) singletonCImpl.appPrefsProvider.get());
            ActivityMembersInjector.injectAnalyticsManager(activity, (AnalyticsManager) singletonCImpl.analyticsManagerProvider.get());
            ActivityMembersInjector.injectRouter(activity, (Router) singletonCImpl.routerProvider.get());
            ActivityMembersInjector.injectBillingManager(activity, (BillingManager) singletonCImpl.billingManagerProvider.get());
            ActivityMembersInjector.injectAccountRepository(activity, (AccountRepository) singletonCImpl.accountRepositoryProvider.get());
            ActivityMembersInjector.injectUserPrefs(activity, (UserPrefs) singletonCImpl.userPrefsProvider.get());
            ActivityMembersInjector.injectEventLogger(activity, new EventLogger());
            ActivityMembersInjector.injectActivityDelegate(activity, singletonCImpl.createActivityDelegate());
            ActivityMembersInjector.injectRemoteConfig(activity, (RemoteConfig) singletonCImpl.remoteConfigProvider.get());
            ActivityMembersInjector.injectNavigator(activity, (Navigator) singletonCImpl.navigatorProvider.get());
            return activity;
        }

        /**
         * Base set only. Despite the type's name, no AuthManager or UserRepository is injected
         * here, unlike the login methods further down.
         */
        private CreateMasterLoginPasswordActivity injectCreateMasterLoginPasswordActivity(CreateMasterLoginPasswordActivity activity) {
            ActivityMembersInjector.injectAppLifecycle(activity, (AppLifecycle) singletonCImpl.appLifecycleProvider.get());
            ActivityMembersInjector.injectAppPrefs(activity, (AppPrefs) singletonCImpl.appPrefsProvider.get());
            ActivityMembersInjector.injectAnalyticsManager(activity, (AnalyticsManager) singletonCImpl.analyticsManagerProvider.get());
            ActivityMembersInjector.injectRouter(activity, (Router) singletonCImpl.routerProvider.get());
            ActivityMembersInjector.injectBillingManager(activity, (BillingManager) singletonCImpl.billingManagerProvider.get());
            ActivityMembersInjector.injectAccountRepository(activity, (AccountRepository) singletonCImpl.accountRepositoryProvider.get());
            ActivityMembersInjector.injectUserPrefs(activity, (UserPrefs) singletonCImpl.userPrefsProvider.get());
            ActivityMembersInjector.injectEventLogger(activity, new EventLogger());
            ActivityMembersInjector.injectActivityDelegate(activity, singletonCImpl.createActivityDelegate());
            ActivityMembersInjector.injectRemoteConfig(activity, (RemoteConfig) singletonCImpl.remoteConfigProvider.get());
            ActivityMembersInjector.injectNavigator(activity, (Navigator) singletonCImpl.navigatorProvider.get());
            return activity;
        }

        /**
         * Another base-only injection; each call still builds its own EventLogger and delegate.
         */
        private CreateMasterNameActivity injectCreateMasterNameActivity(CreateMasterNameActivity activity) {
            ActivityMembersInjector.injectAppLifecycle(activity, (AppLifecycle) singletonCImpl.appLifecycleProvider.get());
            ActivityMembersInjector.injectAppPrefs(activity, (AppPrefs) singletonCImpl.appPrefsProvider.get());
            ActivityMembersInjector.injectAnalyticsManager(activity, (AnalyticsManager) singletonCImpl.analyticsManagerProvider.get());
            ActivityMembersInjector.injectRouter(activity, (Router) singletonCImpl.routerProvider.get());
            ActivityMembersInjector.injectBillingManager(activity, (BillingManager) singletonCImpl.billingManagerProvider.get());
            ActivityMembersInjector.injectAccountRepository(activity, (AccountRepository) singletonCImpl.accountRepositoryProvider.get());
            ActivityMembersInjector.injectUserPrefs(activity, (UserPrefs) singletonCImpl.userPrefsProvider.get());
            ActivityMembersInjector.injectEventLogger(activity, new EventLogger());
            ActivityMembersInjector.injectActivityDelegate(activity, singletonCImpl.createActivityDelegate());
            ActivityMembersInjector.injectRemoteConfig(activity, (RemoteConfig) singletonCImpl.remoteConfigProvider.get());
            ActivityMembersInjector.injectNavigator(activity, (Navigator) singletonCImpl.navigatorProvider.get());
            return activity;
        }

        /**
         * Base-only; the provider reads happen in the fixed base order and the activity is
         * returned unchanged otherwise.
         */
        private CreateMasterPartnerGenderActivity injectCreateMasterPartnerGenderActivity(CreateMasterPartnerGenderActivity activity) {
            ActivityMembersInjector.injectAppLifecycle(activity, (AppLifecycle) singletonCImpl.appLifecycleProvider.get());
            ActivityMembersInjector.injectAppPrefs(activity, (AppPrefs) singletonCImpl.appPrefsProvider.get());
            ActivityMembersInjector.injectAnalyticsManager(activity, (AnalyticsManager) singletonCImpl.analyticsManagerProvider.get());
            ActivityMembersInjector.injectRouter(activity, (Router) singletonCImpl.routerProvider.get());
            ActivityMembersInjector.injectBillingManager(activity, (BillingManager) singletonCImpl.billingManagerProvider.get());
            ActivityMembersInjector.injectAccountRepository(activity, (AccountRepository) singletonCImpl.accountRepositoryProvider.get());
            ActivityMembersInjector.injectUserPrefs(activity, (UserPrefs) singletonCImpl.userPrefsProvider.get());
            ActivityMembersInjector.injectEventLogger(activity, new EventLogger());
            ActivityMembersInjector.injectActivityDelegate(activity, singletonCImpl.createActivityDelegate());
            ActivityMembersInjector.injectRemoteConfig(activity, (RemoteConfig) singletonCImpl.remoteConfigProvider.get());
            ActivityMembersInjector.injectNavigator(activity, (Navigator) singletonCImpl.navigatorProvider.get());
            return activity;
        }

        /**
         * Base set followed by nine extra values through
         * CreateMasterPrivacyActivityMembersInjector, the largest set among the create-master
         * types. Several of them also appear in injectLoginCreateUserLocationActivity, which
         * receives a similar combination.
         */
        private CreateMasterPrivacyActivity injectCreateMasterPrivacyActivity(CreateMasterPrivacyActivity activity) {
            ActivityMembersInjector.injectAppLifecycle(activity, (AppLifecycle) singletonCImpl.appLifecycleProvider.get());
            ActivityMembersInjector.injectAppPrefs(activity, (AppPrefs) singletonCImpl.appPrefsProvider.get());
            ActivityMembersInjector.injectAnalyticsManager(activity, (AnalyticsManager) singletonCImpl.analyticsManagerProvider.get());
            ActivityMembersInjector.injectRouter(activity, (Router) singletonCImpl.routerProvider.get());
            ActivityMembersInjector.injectBillingManager(activity, (BillingManager) singletonCImpl.billingManagerProvider.get());
            ActivityMembersInjector.injectAccountRepository(activity, (AccountRepository) singletonCImpl.accountRepositoryProvider.get());
            ActivityMembersInjector.injectUserPrefs(activity, (UserPrefs) singletonCImpl.userPrefsProvider.get());
            ActivityMembersInjector.injectEventLogger(activity, new EventLogger());
            ActivityMembersInjector.injectActivityDelegate(activity, singletonCImpl.createActivityDelegate());
            ActivityMembersInjector.injectRemoteConfig(activity, (RemoteConfig) singletonCImpl.remoteConfigProvider.get());
            ActivityMembersInjector.injectNavigator(activity, (Navigator) singletonCImpl.navigatorProvider.get());
            // The extras start only after the whole base set has been applied, so a failing extra
            // provider leaves the activity already holding its base values.
            CreateMasterPrivacyActivityMembersInjector.injectUserRepository(activity, (UserRepository) singletonCImpl.userRepositoryProvider.get());
            CreateMasterPrivacyActivityMembersInjector.injectPhotoRepository(activity, (PhotoRepository) singletonCImpl.photoRepositoryProvider.get());
            CreateMasterPrivacyActivityMembersInjector.injectLocationPrefs(activity, (LocationPrefs) singletonCImpl.locationPrefsProvider.get());
            // LocationProvider comes from the singleton component, not from the activity-level
            // provider used for GeoLocationHelper.
            CreateMasterPrivacyActivityMembersInjector.injectLocationProvider(activity, (LocationProvider) singletonCImpl.locationProviderProvider.get());
            CreateMasterPrivacyActivityMembersInjector.injectFeatureManager(activity, (FeatureManager) singletonCImpl.featureManagerProvider.get());
            CreateMasterPrivacyActivityMembersInjector.injectSessionManager(activity, (SessionManager) singletonCImpl.sessionManagerProvider.get());
            CreateMasterPrivacyActivityMembersInjector.injectAuthManager(activity, (AuthManager) singletonCImpl.authManagerProvider.get());
            // Tracker is injected through this type's own helper; the base set does not include a
            // Tracker.
            CreateMasterPrivacyActivityMembersInjector.injectTracker(activity, (Tracker) singletonCImpl.trackerProvider.get());
            CreateMasterPrivacyActivityMembersInjector.injectNotificationCenter(activity, (NotificationCenter) singletonCImpl.notificationCenterProvider.get());
            return activity;
        }

        /**
         * Base set only, with no video- or media-specific dependency supplied here.
         */
        private CreateMasterPurposeVideoActivity injectCreateMasterPurposeVideoActivity(CreateMasterPurposeVideoActivity activity) {
            ActivityMembersInjector.injectAppLifecycle(activity, (AppLifecycle) singletonCImpl.appLifecycleProvider.get());
            ActivityMembersInjector.injectAppPrefs(activity, (AppPrefs) singletonCImpl.appPrefsProvider.get());
            ActivityMembersInjector.injectAnalyticsManager(activity, (AnalyticsManager) singletonCImpl.analyticsManagerProvider.get());
            ActivityMembersInjector.injectRouter(activity, (Router) singletonCImpl.routerProvider.get());
            ActivityMembersInjector.injectBillingManager(activity, (BillingManager) singletonCImpl.billingManagerProvider.get());
            ActivityMembersInjector.injectAccountRepository(activity, (AccountRepository) singletonCImpl.accountRepositoryProvider.get());
            ActivityMembersInjector.injectUserPrefs(activity, (UserPrefs) singletonCImpl.userPrefsProvider.get());
            ActivityMembersInjector.injectEventLogger(activity, new EventLogger());
            ActivityMembersInjector.injectActivityDelegate(activity, singletonCImpl.createActivityDelegate());
            ActivityMembersInjector.injectRemoteConfig(activity, (RemoteConfig) singletonCImpl.remoteConfigProvider.get());
            ActivityMembersInjector.injectNavigator(activity, (Navigator) singletonCImpl.navigatorProvider.get());
            return activity;
        }

        /**
         * Base set plus a single extra, the singleton LocationProvider.
         */
        private CreateMasterRequestGeoActivity injectCreateMasterRequestGeoActivity(CreateMasterRequestGeoActivity activity) {
            ActivityMembersInjector.injectAppLifecycle(activity, (AppLifecycle) singletonCImpl.appLifecycleProvider.get());
            ActivityMembersInjector.injectAppPrefs(activity, (AppPrefs) singletonCImpl.appPrefsProvider.get());
            ActivityMembersInjector.injectAnalyticsManager(activity, (AnalyticsManager) singletonCImpl.analyticsManagerProvider.get());
            ActivityMembersInjector.injectRouter(activity, (Router) singletonCImpl.routerProvider.get());
            ActivityMembersInjector.injectBillingManager(activity, (BillingManager) singletonCImpl.billingManagerProvider.get());
            ActivityMembersInjector.injectAccountRepository(activity, (AccountRepository) singletonCImpl.accountRepositoryProvider.get());
            ActivityMembersInjector.injectUserPrefs(activity, (UserPrefs) singletonCImpl.userPrefsProvider.get());
            ActivityMembersInjector.injectEventLogger(activity, new EventLogger());
            ActivityMembersInjector.injectActivityDelegate(activity, singletonCImpl.createActivityDelegate());
            ActivityMembersInjector.injectRemoteConfig(activity, (RemoteConfig) singletonCImpl.remoteConfigProvider.get());
            ActivityMembersInjector.injectNavigator(activity, (Navigator) singletonCImpl.navigatorProvider.get());
            // Injected last, after Navigator, through this type's own helper.
            CreateMasterRequestGeoActivityMembersInjector.injectLocationProvider(activity, (LocationProvider) singletonCImpl.locationProviderProvider.get());
            return activity;
        }

        /**
         * Base set only; no messaging-specific dependency is injected.
         */
        private CreateMasterSetupQuickMessagesActivity injectCreateMasterSetupQuickMessagesActivity(CreateMasterSetupQuickMessagesActivity activity) {
            ActivityMembersInjector.injectAppLifecycle(activity, (AppLifecycle) singletonCImpl.appLifecycleProvider.get());
            ActivityMembersInjector.injectAppPrefs(activity, (AppPrefs) singletonCImpl.appPrefsProvider.get());
            ActivityMembersInjector.injectAnalyticsManager(activity, (AnalyticsManager) singletonCImpl.analyticsManagerProvider.get());
            ActivityMembersInjector.injectRouter(activity, (Router) singletonCImpl.routerProvider.get());
            ActivityMembersInjector.injectBillingManager(activity, (BillingManager) singletonCImpl.billingManagerProvider.get());
            ActivityMembersInjector.injectAccountRepository(activity, (AccountRepository) singletonCImpl.accountRepositoryProvider.get());
            ActivityMembersInjector.injectUserPrefs(activity, (UserPrefs) singletonCImpl.userPrefsProvider.get());
            ActivityMembersInjector.injectEventLogger(activity, new EventLogger());
            ActivityMembersInjector.injectActivityDelegate(activity, singletonCImpl.createActivityDelegate());
            ActivityMembersInjector.injectRemoteConfig(activity, (RemoteConfig) singletonCImpl.remoteConfigProvider.get());
            ActivityMembersInjector.injectNavigator(activity, (Navigator) singletonCImpl.navigatorProvider.get());
            return activity;
        }

        /**
         * Base set, then two values through CreateMasterPhotoActivityMembersInjector, then a
         * PermissionHelper through this type's own helper. The single-photo method below applies
         * the same photo-helper calls.
         */
        private CreateMasterUploadMultiPhotoActivity injectCreateMasterUploadMultiPhotoActivity(CreateMasterUploadMultiPhotoActivity activity) {
            ActivityMembersInjector.injectAppLifecycle(activity, (AppLifecycle) singletonCImpl.appLifecycleProvider.get());
            ActivityMembersInjector.injectAppPrefs(activity, (AppPrefs) singletonCImpl.appPrefsProvider.get());
            ActivityMembersInjector.injectAnalyticsManager(activity, (AnalyticsManager) singletonCImpl.analyticsManagerProvider.get());
            ActivityMembersInjector.injectRouter(activity, (Router) singletonCImpl.routerProvider.get());
            ActivityMembersInjector.injectBillingManager(activity, (BillingManager) singletonCImpl.billingManagerProvider.get());
            ActivityMembersInjector.injectAccountRepository(activity, (AccountRepository) singletonCImpl.accountRepositoryProvider.get());
            ActivityMembersInjector.injectUserPrefs(activity, (UserPrefs) singletonCImpl.userPrefsProvider.get());
            ActivityMembersInjector.injectEventLogger(activity, new EventLogger());
            ActivityMembersInjector.injectActivityDelegate(activity, singletonCImpl.createActivityDelegate());
            ActivityMembersInjector.injectRemoteConfig(activity, (RemoteConfig) singletonCImpl.remoteConfigProvider.get());
            ActivityMembersInjector.injectNavigator(activity, (Navigator) singletonCImpl.navigatorProvider.get());
            // Tracker and BillingManager go through the photo helper that both upload types use.
            CreateMasterPhotoActivityMembersInjector.injectTracker(activity, (Tracker) singletonCImpl.trackerProvider.get());
            // BillingManager is requested here a second time; the base set already requested it at
            // the start of this method.
            CreateMasterPhotoActivityMembersInjector.injectBillingManager(activity, (BillingManager) singletonCImpl.billingManagerProvider.get());
            // PermissionHelper is the only value specific to the multi-photo type.
            CreateMasterUploadMultiPhotoActivityMembersInjector.injectPermissionHelper(activity, (PermissionHelper) singletonCImpl.permissionHelperProvider.get());
            return activity;
        }

        /**
         * Matches the multi-photo injection, with one further value: an ImageLoaderHelper through
         * this type's own helper.
         */
        private CreateMasterUploadSinglePhotoActivity injectCreateMasterUploadSinglePhotoActivity(CreateMasterUploadSinglePhotoActivity activity) {
            ActivityMembersInjector.injectAppLifecycle(activity, (AppLifecycle) singletonCImpl.appLifecycleProvider.get());
            ActivityMembersInjector.injectAppPrefs(activity, (AppPrefs) singletonCImpl.appPrefsProvider.get());
            ActivityMembersInjector.injectAnalyticsManager(activity, (AnalyticsManager) singletonCImpl.analyticsManagerProvider.get());
            ActivityMembersInjector.injectRouter(activity, (Router) singletonCImpl.routerProvider.get());
            ActivityMembersInjector.injectBillingManager(activity, (BillingManager) singletonCImpl.billingManagerProvider.get());
            ActivityMembersInjector.injectAccountRepository(activity, (AccountRepository) singletonCImpl.accountRepositoryProvider.get());
            ActivityMembersInjector.injectUserPrefs(activity, (UserPrefs) singletonCImpl.userPrefsProvider.get());
            ActivityMembersInjector.injectEventLogger(activity, new EventLogger());
            ActivityMembersInjector.injectActivityDelegate(activity, singletonCImpl.createActivityDelegate());
            ActivityMembersInjector.injectRemoteConfig(activity, (RemoteConfig) singletonCImpl.remoteConfigProvider.get());
            ActivityMembersInjector.injectNavigator(activity, (Navigator) singletonCImpl.navigatorProvider.get());
            CreateMasterPhotoActivityMembersInjector.injectTracker(activity, (Tracker) singletonCImpl.trackerProvider.get());
            CreateMasterPhotoActivityMembersInjector.injectBillingManager(activity, (BillingManager) singletonCImpl.billingManagerProvider.get());
            // Same PermissionHelper provider as the multi-photo type, but routed through this
            // type's helper.
            CreateMasterUploadSinglePhotoActivityMembersInjector.injectPermissionHelper(activity, (PermissionHelper) singletonCImpl.permissionHelperProvider.get());
            // Injected last; no other method in this class supplies an ImageLoaderHelper.
            CreateMasterUploadSinglePhotoActivityMembersInjector.injectImageLoaderHelper(activity, (ImageLoaderHelper) singletonCImpl.imageLoaderHelperProvider.get());
            return activity;
        }

        /**
         * Skips the base set entirely, so this activity gets no EventLogger, delegate, router,
         * navigator, lifecycle or remote config from here. It receives seven values, all through
         * StandaloneActivityMembersInjector.
         */
        private StandaloneActivity injectStandaloneActivity(StandaloneActivity standaloneActivity) {
            StandaloneActivityMembersInjector.injectBillingManager(standaloneActivity, (BillingManager) singletonCImpl.billingManagerProvider.get());
            // PushTokenManager is supplied only to this activity type among the methods here.
            StandaloneActivityMembersInjector.injectPushTokenManager(standaloneActivity, (PushTokenManager) singletonCImpl.pushTokenManagerProvider.get());
            StandaloneActivityMembersInjector.injectAccountRepository(standaloneActivity, (AccountRepository) singletonCImpl.accountRepositoryProvider.get());
            // ProfileRepository is likewise requested only in this method.
            StandaloneActivityMembersInjector.injectProfileRepository(standaloneActivity, (ProfileRepository) singletonCImpl.profileRepositoryProvider.get());
            StandaloneActivityMembersInjector.injectAnalyticsManager(standaloneActivity, (AnalyticsManager) singletonCImpl.analyticsManagerProvider.get());
            StandaloneActivityMembersInjector.injectAppPrefs(standaloneActivity, (AppPrefs) singletonCImpl.appPrefsProvider.get());
            StandaloneActivityMembersInjector.injectUserPrefs(standaloneActivity, (UserPrefs) singletonCImpl.userPrefsProvider.get());
            return standaloneActivity;
        }

        /**
         * Base set plus AccountRepository and PermissionHelper through this type's helper, with
         * AccountRepository requested twice as in injectBlockedUserActivity.
         */
        private EnableNotificationsActivity injectEnableNotificationsActivity(EnableNotificationsActivity activity) {
            ActivityMembersInjector.injectAppLifecycle(activity, (AppLifecycle) singletonCImpl.appLifecycleProvider.get());
            ActivityMembersInjector.injectAppPrefs(activity, (AppPrefs) singletonCImpl.appPrefsProvider.get());
            ActivityMembersInjector.injectAnalyticsManager(activity, (AnalyticsManager) singletonCImpl.analyticsManagerProvider.get());
            ActivityMembersInjector.injectRouter(activity, (Router) singletonCImpl.routerProvider.get());
            ActivityMembersInjector.injectBillingManager(activity, (BillingManager) singletonCImpl.billingManagerProvider.get());
            ActivityMembersInjector.injectAccountRepository(activity, (AccountRepository) singletonCImpl.accountRepositoryProvider.get());
            ActivityMembersInjector.injectUserPrefs(activity, (UserPrefs) singletonCImpl.userPrefsProvider.get());
            ActivityMembersInjector.injectEventLogger(activity, new EventLogger());
            ActivityMembersInjector.injectActivityDelegate(activity, singletonCImpl.createActivityDelegate());
            ActivityMembersInjector.injectRemoteConfig(activity, (RemoteConfig) singletonCImpl.remoteConfigProvider.get());
            ActivityMembersInjector.injectNavigator(activity, (Navigator) singletonCImpl.navigatorProvider.get());
            // The type-specific AccountRepository is requested after the base one; each lookup is
            // a separate provider call.
            EnableNotificationsActivityMembersInjector.injectAccountRepository(activity, (AccountRepository) singletonCImpl.accountRepositoryProvider.get());
            EnableNotificationsActivityMembersInjector.injectPermissionHelper(activity, (PermissionHelper) singletonCImpl.permissionHelperProvider.get());
            return activity;
        }

        /**
         * Same dependencies and order as injectEnableNotificationsActivity, but every extra goes
         * through EnableNotificationsV2ActivityMembersInjector, so the two helper classes can
         * change independently.
         */
        private EnableNotificationsV2Activity injectEnableNotificationsV2Activity(EnableNotificationsV2Activity activity) {
            ActivityMembersInjector.injectAppLifecycle(activity, (AppLifecycle) singletonCImpl.appLifecycleProvider.get());
            ActivityMembersInjector.injectAppPrefs(activity, (AppPrefs) singletonCImpl.appPrefsProvider.get());
            ActivityMembersInjector.injectAnalyticsManager(activity, (AnalyticsManager) singletonCImpl.analyticsManagerProvider.get());
            ActivityMembersInjector.injectRouter(activity, (Router) singletonCImpl.routerProvider.get());
            ActivityMembersInjector.injectBillingManager(activity, (BillingManager) singletonCImpl.billingManagerProvider.get());
            ActivityMembersInjector.injectAccountRepository(activity, (AccountRepository) singletonCImpl.accountRepositoryProvider.get());
            ActivityMembersInjector.injectUserPrefs(activity, (UserPrefs) singletonCImpl.userPrefsProvider.get());
            ActivityMembersInjector.injectEventLogger(activity, new EventLogger());
            ActivityMembersInjector.injectActivityDelegate(activity, singletonCImpl.createActivityDelegate());
            ActivityMembersInjector.injectRemoteConfig(activity, (RemoteConfig) singletonCImpl.remoteConfigProvider.get());
            ActivityMembersInjector.injectNavigator(activity, (Navigator) singletonCImpl.navigatorProvider.get());
            // Separate helper call for the V2 type, reading the same singleton provider as the
            // first version.
            EnableNotificationsV2ActivityMembersInjector.injectAccountRepository(activity, (AccountRepository) singletonCImpl.accountRepositoryProvider.get());
            EnableNotificationsV2ActivityMembersInjector.injectPermissionHelper(activity, (PermissionHelper) singletonCImpl.permissionHelperProvider.get());
            return activity;
        }

        /**
         * The smallest injection: only a BillingManager, with no base set.
         */
        private MinimalActivity injectMinimalActivity(MinimalActivity minimalActivity) {
            // Only line that touches the minimal activity, so every other dependency it needs must
            // come from somewhere else.
            MinimalActivityMembersInjector.injectBillingManager(minimalActivity, (BillingManager) singletonCImpl.billingManagerProvider.get());
            return minimalActivity;
        }

        /**
         * Base set followed by UserRepository, Tracker and AuthManager through the authorization
         * helper, in that order.
         */
        private LoginAuthorizationActivity injectLoginAuthorizationActivity(LoginAuthorizationActivity activity) {
            ActivityMembersInjector.injectAppLifecycle(activity, (AppLifecycle) singletonCImpl.appLifecycleProvider.get());
            ActivityMembersInjector.injectAppPrefs(activity, (AppPrefs) singletonCImpl.appPrefsProvider.get());
            ActivityMembersInjector.injectAnalyticsManager(activity, (AnalyticsManager) singletonCImpl.analyticsManagerProvider.get());
            ActivityMembersInjector.injectRouter(activity, (Router) singletonCImpl.routerProvider.get());
            ActivityMembersInjector.injectBillingManager(activity, (BillingManager) singletonCImpl.billingManagerProvider.get());
            ActivityMembersInjector.injectAccountRepository(activity, (AccountRepository) singletonCImpl.accountRepositoryProvider.get());
            ActivityMembersInjector.injectUserPrefs(activity, (UserPrefs) singletonCImpl.userPrefsProvider.get());
            ActivityMembersInjector.injectEventLogger(activity, new EventLogger());
            ActivityMembersInjector.injectActivityDelegate(activity, singletonCImpl.createActivityDelegate());
            ActivityMembersInjector.injectRemoteConfig(activity, (RemoteConfig) singletonCImpl.remoteConfigProvider.get());
            ActivityMembersInjector.injectNavigator(activity, (Navigator) singletonCImpl.navigatorProvider.get());
            LoginAuthorizationActivityMembersInjector.injectUserRepository(activity, (UserRepository) singletonCImpl.userRepositoryProvider.get());
            LoginAuthorizationActivityMembersInjector.injectTracker(activity, (Tracker) singletonCImpl.trackerProvider.get());
            // AuthManager is the last value and comes from the same singleton provider the privacy
            // and location types use.
            LoginAuthorizationActivityMembersInjector.injectAuthManager(activity, (AuthManager) singletonCImpl.authManagerProvider.get());
            return activity;
        }

        /**
         * Base set plus nine extras through LoginCreateUserLocationActivityMembersInjector. Eight
         * come from the singleton component; GeoLocationHelper is the exception.
         */
        private LoginCreateUserLocationActivity injectLoginCreateUserLocationActivity(LoginCreateUserLocationActivity activity) {
            ActivityMembersInjector.injectAppLifecycle(activity, (AppLifecycle) singletonCImpl.appLifecycleProvider.get());
            ActivityMembersInjector.injectAppPrefs(activity, (AppPrefs) singletonCImpl.appPrefsProvider.get());
            ActivityMembersInjector.injectAnalyticsManager(activity, (AnalyticsManager) singletonCImpl.analyticsManagerProvider.get());
            ActivityMembersInjector.injectRouter(activity, (Router) singletonCImpl.routerProvider.get());
            ActivityMembersInjector.injectBillingManager(activity, (BillingManager) singletonCImpl.billingManagerProvider.get());
            ActivityMembersInjector.injectAccountRepository(activity, (AccountRepository) singletonCImpl.accountRepositoryProvider.get());
            ActivityMembersInjector.injectUserPrefs(activity, (UserPrefs) singletonCImpl.userPrefsProvider.get());
            ActivityMembersInjector.injectEventLogger(activity, new EventLogger());
            ActivityMembersInjector.injectActivityDelegate(activity, singletonCImpl.createActivityDelegate());
            ActivityMembersInjector.injectRemoteConfig(activity, (RemoteConfig) singletonCImpl.remoteConfigProvider.get());
            ActivityMembersInjector.injectNavigator(activity, (Navigator) singletonCImpl.navigatorProvider.get());
            // The extras mirror the privacy method's repositories and prefs, but in a different
            // order and without a LocationProvider.
            LoginCreateUserLocationActivityMembersInjector.injectUserRepository(activity, (UserRepository) singletonCImpl.userRepositoryProvider.get());
            LoginCreateUserLocationActivityMembersInjector.injectPhotoRepository(activity, (PhotoRepository) singletonCImpl.photoRepositoryProvider.get());
            LoginCreateUserLocationActivityMembersInjector.injectLocationPrefs(activity, (LocationPrefs) singletonCImpl.locationPrefsProvider.get());
            LoginCreateUserLocationActivityMembersInjector.injectSessionManager(activity, (SessionManager) singletonCImpl.sessionManagerProvider.get());
            LoginCreateUserLocationActivityMembersInjector.injectAuthManager(activity, (AuthManager) singletonCImpl.authManagerProvider.get());
            LoginCreateUserLocationActivityMembersInjector.injectTracker(activity, (Tracker) singletonCImpl.trackerProvider.get());
            // Read from this component's geoLocationHelperProvider instead of singletonCImpl, and
            // cast from the raw provider's result.
            LoginCreateUserLocationActivityMembersInjector.injectGeoLocationHelper(activity, (GeoLocationHelper) geoLocationHelperProvider.get());
            // FeatureManager and NotificationCenter follow the activity-level value and come from
            // the singleton component again.
            LoginCreateUserLocationActivityMembersInjector.injectFeatureManager(activity, (FeatureManager) singletonCImpl.featureManagerProvider.get());
            LoginCreateUserLocationActivityMembersInjector.injectNotificationCenter(activity, (NotificationCenter) singletonCImpl.notificationCenterProvider.get());
            return activity;
        }

        /**
         * Base set plus a Tracker through this type's own helper, and nothing else.
         */
        private LoginMainActivity injectLoginMainActivity(LoginMainActivity activity) {
            ActivityMembersInjector.injectAppLifecycle(activity, (AppLifecycle) singletonCImpl.appLifecycleProvider.get());
            ActivityMembersInjector.injectAppPrefs(activity, (AppPrefs) singletonCImpl.appPrefsProvider.get());
            ActivityMembersInjector.injectAnalyticsManager(activity, (AnalyticsManager) singletonCImpl.analyticsManagerProvider.get());
            ActivityMembersInjector.injectRouter(activity, (Router) singletonCImpl.routerProvider.get());
            ActivityMembersInjector.injectBillingManager(activity, (BillingManager) singletonCImpl.billingManagerProvider.get());
            ActivityMembersInjector.injectAccountRepository(activity, (AccountRepository) singletonCImpl.accountRepositoryProvider.get());
            ActivityMembersInjector.injectUserPrefs(activity, (UserPrefs) singletonCImpl.userPrefsProvider.get());
            ActivityMembersInjector.injectEventLogger(activity, new EventLogger());
            ActivityMembersInjector.injectActivityDelegate(activity, singletonCImpl.createActivityDelegate());
            ActivityMembersInjector.injectRemoteConfig(activity, (RemoteConfig) singletonCImpl.remoteConfigProvider.get());
            ActivityMembersInjector.injectNavigator(activity, (Navigator) singletonCImpl.navigatorProvider.get());
            // Only extra for this type; the base set above provides everything else it receives
            // here.
            LoginMainActivityMembersInjector.injectTracker(activity, (Tracker) singletonCImpl.trackerProvider.get());
            return activity;
        }
    }
}
