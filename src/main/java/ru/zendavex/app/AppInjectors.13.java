/*
 * Builds the app-wide injection graph and fills the injected members of fragments and adapters.
 * Callers start from builder(), supply an ApplicationContextModule and call build() to get the
 * singleton component. The service and activity builders hold that same application component and
 * produce child components once a Service or Activity is supplied. FragmentComponentImpl does the
 * member injection: each public inject overload forwards to a private helper, which reads objects
 * from the application component's providers, casts them to the needed types and passes them to
 * static setter classes. The shared fragment-base setters run first and the setters for the
 * concrete type follow. Its create methods obtain adapters, loaders and fragments from static
 * factories and inject them before returning them.
 */
package ru.zendavex.app;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import app.account.ui.DeleteAccountFragment;
import app.ui.fragments.ComplainFragment;
import app.ui.fragments.InterestsFragment;
import app.ui.fragments.InterestsFragmentInjector;
import app.ui.fragments.MapFragment;
import app.ui.fragments.PhotoAlbumFragment;
import app.ui.fragments.PhotoAlbumFragmentMembersInjector;
import app.ui.fragments.UserAlbumsFragment;
import app.ui.fragments.UserAlbumsFragmentMembersInjector;
import analytics.AnalyticsTracker;
import app.api.ServerApi;
import app.base.fragment.BaseFragmentMembersInjector;
import app.base.fragment.BaseFragmentMembersInjector2;
import app.base.fragment.DevMenuFragment;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.lanravo.ui.LanraVoFragment;
import app.lanravo.ui.LanraVoProfileFragment;
import app.dalmetia.LanraVoListLoader;
import app.dalmetia.LanraVoMessageLoader;
import ralrario.RalraRioPremiumFragment;
import app.event.BottomNavigationController;
import core.CurrentUserProvider;
import core.ImageStore;
import app.event.ProfileTagsBuilder;
import app.event.SessionManager;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.di.ActivityComponentBase;
import app.di.FragmentComponentBase;
import app.di.ServiceComponentBase;
import app.di.SingletonComponentBase;
import app.di.TaskExecutor;
import app.profile.edit.EditTextFragmentBase;
import app.profile.edit.ProfileAboutEditFragment;
import app.profile.edit.ProfileStatusEditFragment;
import app.profile.edit.ProfileStatusEditFragmentMembersInjector;
import factories.ViewFragmentFactory;
import app.streams.FavoritesStreamersLoader;
import app.feedback.FeedbackFragment;
import app.feedback.FeedbackRequestFragment;
import app.profile.photos2.FullscreenPhotoPagerAdapter;
import app.profile.photos2.FullscreenPhotoPagerAdapterInjector;
import app.profile.photos2.PhotoPagerAdapterFactory;
import app.profile.photos2.UserPhotoPagerAdapter;
import app.lanravo.LanraVoAdapter;
import app.lanravo.LanraVoFactory;
import app.lanravo.LanraVoListAdapter;
import gift.GiftListAdapter;
import gift.GiftListAdapterMembersInjector;
import app.profile2.LocationAutocompleteAdapter;
import app.profile2.LocationAutocompleteAdapterFactory;
import app.logs2.LogFragment;
import app.manageuser.ManageUserFragment;
import app.meeting.activity.ActivityAdapter;
import app.meeting.activity.MeetingTypes;
import app.context.ContextModule;
import app.myprofile.HiltProfileFragmentInjector;
import app.myprofile.MainUserDataFragment;
import app.myprofile.MyProfileFragment;
import app.navigation.FragmentNavigator;
import app.fragment.PeopleNearbyFragment;
import app.fragment.TrendsFragment;
import app.notify.PushNotificationHelper;
import app.paywall2.CloudPayFragment;
import app.paywall2.CloudPayPremiumFragment2;
import app.paywall2.EmailFragment;
import app.paywall2.FreeChatsOverFragment;
import app.paywall2.PremiumInjectorFactory;
import app.paywall2.UserProfilePopupFragment;
import paywall.VipChatFragment;
import app.paywall2.VipChatFragmentMembersInjector;
import app.photo.PhotoEditorFragment;
import app.photo.PhotoEditorMembersInjector;
import app.photo.UploadPhotoFragment;
import app.photo.UploadPhotoMembersInjector;
import app.catalog.AppPreferences;
import app.catalog.RemoteConfigManager;
import premium.PremiumFeatureFragment;
import app.chat.PremiumPromoFragment;
import app.chat.VipChatAboutFragment;
import albums.FragmentMembersInjector;
import albums.OtherUserPhotoFragment;
import albums.OtherUserProfileFragment;
import activitylist.PromoPopupFragment;
import promotion.PromoFragment;
import app.pushrequest.PushRequestFragment;
import app.pushrequest.PushRequestFragmentMembersInjector;
import app.picker.FragmentRouter;
import ru.zendavex.backend.image.ImageLoaderHelper;
import app.profile.MyGiftsFragment;
import app.profile.PrivacySettingsFragment;
import streamers.HiddenStreamersFragment;
import app.hilt.fragments.TopStreamersFragment;
import app.hilt.fragments.FavoriteStreamersFragment;
import app.hilt.fragments.StreamStatsFragment;
import app.hilt.fragments.VideoStreamingFragment;
import app.hilt.fragments.VideoStreamingTabsFragment;
import survey.PremiumSurveyFragment;
import app.sympathy.LikesFragment;
import sympathy.LikesFragmentFactory;
import app.sympathy.LikesPageFactory;
import app.sympathy.LikesPageFragment;
import app.sympathy.SympathyFragment;
import app.sympathy.SympathyFragmentFactory;
import app.sympathy.SympathyTabsFragment;
import app.tag.TagLoader;
import app.tag.TagLoaderFactory;
import app.push.SystemBarHelper;
import app.push.ViewUtil;
import app.subscription.cancel.CancelReasonFragment2;
import app.subscription.cancel.UnsubscribeDoneFragment;
import app.subscription.cancel.UnsubscribeOfferFragment;
import app.util.AppUtils;
import app.util.MainHandlerHolder;
import vip.VipPaywallFragment;
import widget.LoadingDialog;
import app.solvedex.MutualSympathyController;

/**
 * Every member shown is static or a static nested type, and the abstract modifier blocks direct
 * instantiation, so code outside this class enters the graph through builder().
 */
public abstract class AppInjectors {

    /**
     * Returns a new builder for the app-wide component.
     */
    public static ApplicationComponentBuilder builder()
    {
        // Each call returns a separate builder, so two callers never share module state. The
        // builder's constructor is private, which makes this method the way code outside
        // AppInjectors obtains one.
        return new ApplicationComponentBuilder();
    }

    /**
     * Collects the modules the application component needs. The ApplicationContextModule is
     * required before build(); the ContextModule is optional and is defaulted at build time.
     */
    public static final class ApplicationComponentBuilder
    {
        /**
         * Required module, null until applicationContextModule(...) is called. build() refuses to
         * continue while it is still null.
         */
        private ApplicationContextModule applicationContextModule;
        /**
         * Optional module handed to the application component; build() creates one when the field
         * is still null.
         */
        private ContextModule activityRetainedBuilder;

        public ApplicationComponentBuilder applicationContextModule(
                ApplicationContextModule applicationContextModule)
        {
            // A null argument is rejected here with Dagger's Preconditions, so this field can be
            // null only if the method was never called. Calling the method again replaces the
            // earlier module, and returning this allows chained calls.
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        public SingletonComponentBase build()
        {
            // Throws IllegalStateException naming ApplicationContextModule when the setter was
            // never called, before any component or default module is created.
            Preconditions.checkBuilderRequirement(applicationContextModule,
                    ApplicationContextModule.class);

            // The default is stored back into the field, so it outlives this call. Example:
            // calling build() twice on one builder creates the ContextModule on the first call,
            // and the second component then receives that same ContextModule instance.
            if (activityRetainedBuilder == null)
            {
                this.activityRetainedBuilder = new ContextModule();
            }

            // Every build() constructs a new ApplicationComponentImpl; the builder keeps no
            // reference to what it returned.
            return new ApplicationComponentImpl(applicationContextModule,
                    activityRetainedBuilder);
        }

        /**
         * Private so that callers obtain builders through builder().
         */
        private ApplicationComponentBuilder()
        {
        }
    }

    /**
     * Produces service-level child components. The parent application component is fixed when this
     * builder is created, and the Service must be supplied through service(...) before build().
     */
    private static final class ServiceComponentBuilderImpl implements ServiceComponentBuilder
    {
        /**
         * Null until service(...) is called; build() checks it.
         */
        private Service service;
        /**
         * Parent graph, passed unchanged into every ServiceComponentImpl this builder creates.
         */
        private final ApplicationComponentImpl applicationComponent;

        @Override
        public ServiceComponentBase build()
        {
            // Throws IllegalStateException if service(...) was never called. If build() is called
            // twice, the two components share the same parent and the same Service.
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceComponentImpl(applicationComponent, service);
        }

        @Override
        public ServiceComponentBuilderImpl service(Service service)
        {
            // Null is rejected at once. A later call overwrites the stored Service, so the last
            // Service set is the one build() uses.
            this.service = Preconditions.checkNotNull(service);
            return this;
        }

        /**
         * Private; builders are created inside AppInjectors, where the application component is
         * already at hand.
         */
        private ServiceComponentBuilderImpl(ApplicationComponentImpl applicationComponent)
        {
            this.applicationComponent = applicationComponent;
        }
    }

    /**
     * Produces activity-level components under two parents, the application component and an
     * activity-retained component, both fixed at construction. The Activity arrives later through
     * activity(...).
     */
    private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder
    {
        /**
         * Null until activity(...) is called; build() checks it before creating anything.
         */
        private Activity activity;
        /**
         * App-wide parent, shared by every component this builder creates.
         */
        private final ApplicationComponentImpl applicationComponent;
        /**
         * Retained-scope parent, passed alongside the application component into each
         * ActivityComponentImpl.
         */
        private final ActivityRetainedComponentImpl activityRetainedComponent;

        @Override
        public ActivityComponentBuilderImpl activity(Activity activity)
        {
            // Null is rejected here. Repeated calls replace the stored Activity, so the most
            // recent one is used.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponentBase build()
        {
            // Throws IllegalStateException when activity(...) was never called.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            // The new component receives both parent components and the Activity. Each build()
            // returns a distinct component.
            return new ActivityComponentImpl(applicationComponent, activityRetainedComponent,
                    activity);
        }

        /**
         * Private; instances are created within AppInjectors, where both parent components are
         * already known.
         */
        private ActivityComponentBuilderImpl(
                ApplicationComponentImpl applicationComponent,
                ActivityRetainedComponentImpl activityRetainedComponent)
        {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }
    }

    /**
     * Fragment-level component: fills the injected members of fragments and adapters.
     */
    private static final class FragmentComponentImpl extends FragmentComponentBase
    {
        /**
         * Supplies the ViewFragmentFactory that injectFormFields gives to PhotoAlbumFragment.
         * Among the lookups shown, it is the only one taken from this component rather than from
         * the application component.
         */
        Provider inlineProvider;

        Provider cacheStore;

        Provider credentialsProvider;

        Provider dependencyProvider;

        /**
         * Source of every app-wide provider read below. Because the providers are raw Provider
         * types, get() returns Object and each call site casts the result. A binding of the wrong
         * type therefore fails with ClassCastException when a fragment is injected, not when the
         * graph is built.
         */
        private final ApplicationComponentImpl applicationComponent;

        /**
         * Fills an OtherUserProfileFragment in two stages: first the thirteen shared
         * BaseFragmentMembersInjector setters, then twelve FragmentMembersInjector setters for
         * this type. It returns the instance it was given.
         */
        private OtherUserProfileFragment injectMainFields(OtherUserProfileFragment instance)
        {
            // Each setter calls get() separately. Whether two setters receive one shared object
            // depends on how the provider is scoped, not on this method; authManager, for example,
            // is read here and again for injectDefaults.
            BaseFragmentMembersInjector.setAppSettings(instance,
                    (ServerApi) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.setImageCache(instance,
                    (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.setInsetsProvider(instance,
                    (BottomNavigationController) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.setRouter(instance, (CurrentUserProvider) applicationComponent.database.get());
            BaseFragmentMembersInjector.setWindowInsetsHelper(instance,
                    (SystemBarHelper) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.setEventBus(instance,
                    (TaskExecutor) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.setPreferences(instance,
                    (RemoteConfigManager) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.setLocalization(instance,
                    (AppPreferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.setContext(instance,
                    (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.setDeviceInfo(instance,
                    (ViewUtil) applicationComponent.apiClient2.get());
            // A MainHandlerHolder is constructed with new for every injection, so no two fragments
            // share one.
            BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
            // createApiConfig() is invoked once per injected fragment instead of being read from a
            // provider.
            BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            FragmentMembersInjector.injectAccount(instance,
                    (SessionManager) applicationComponent.analytics2.get());
            FragmentMembersInjector.injectBase(instance,
                    (ImageStore) applicationComponent.imageStore.get());
            FragmentMembersInjector.injectCache(instance,
                    (MutualSympathyController) applicationComponent.chatStore.get());
            FragmentMembersInjector.injectDefaults(instance,
                    (ServerApi) applicationComponent.authManager.get());
            FragmentMembersInjector.injectEvents(instance,
                    (ProfileTagsBuilder) applicationComponent.configProvider.get());
            FragmentMembersInjector.injectFlags(instance,
                    (PaymentManager) applicationComponent.paymentManager.get());
            FragmentMembersInjector.injectGroups(instance,
                    (BillingManager) applicationComponent.billingManager.get());
            FragmentMembersInjector.injectHeader(instance,
                    (AnalyticsTracker) applicationComponent.analytics.get());
            FragmentMembersInjector.injectIndex(instance,
                    (FragmentNavigator) applicationComponent.messageStore.get());
            // createPhotoPagerAdapter() obtains and injects a UserPhotoPagerAdapter during this
            // call, so the adapter is fully set up before it is handed to the fragment.
            FragmentMembersInjector.injectState(instance, createPhotoPagerAdapter());
            FragmentMembersInjector.injectUnits(instance, provideNetworkMonitor());
            // The TaskExecutor is taken from dispatcher a second time for this setter; setEventBus
            // read the same provider earlier in this method.
            FragmentMembersInjector.injectValues(instance,
                    (TaskExecutor) applicationComponent.dispatcher.get());
            return instance;
        }

        /**
         * Fills an UploadPhotoFragment in three layers. First come the thirteen shared setters,
         * then the four BaseFragmentMembersInjector2 setters, then three
         * UploadPhotoMembersInjector setters.
         */
        private UploadPhotoFragment injectSecondaryFields(UploadPhotoFragment instance)
        {
            BaseFragmentMembersInjector.setAppSettings(instance,
                    (ServerApi) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.setImageCache(instance,
                    (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.setInsetsProvider(instance,
                    (BottomNavigationController) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.setRouter(instance, (CurrentUserProvider) applicationComponent.database.get());
            BaseFragmentMembersInjector.setWindowInsetsHelper(instance,
                    (SystemBarHelper) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.setEventBus(instance,
                    (TaskExecutor) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.setPreferences(instance,
                    (RemoteConfigManager) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.setLocalization(instance,
                    (AppPreferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.setContext(instance,
                    (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.setDeviceInfo(instance,
                    (ViewUtil) applicationComponent.apiClient2.get());
            BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
            BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            // injectDialogFields and injectWidgetFields apply this same four-setter layer in the
            // same order, so a change here must be made in all three methods to keep those
            // fragments consistent.
            BaseFragmentMembersInjector2.injectTaskRunner(instance,
                    (TaskExecutor) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector2.injectFileUtils(instance,
                    (AppUtils) applicationComponent.cookieJar.get());
            BaseFragmentMembersInjector2.injectPhotoRepository(instance,
                    (ServerApi) applicationComponent.authManager.get());
            BaseFragmentMembersInjector2.injectLoadingController(instance,
                    (LoadingDialog) applicationComponent.attachmentStore.get());
            // attachmentStore is read again for the upload controller, and authManager a third
            // time for the profile repository. Each read is a separate get().
            UploadPhotoMembersInjector.setUploadController(instance,
                    (LoadingDialog) applicationComponent.attachmentStore.get());
            UploadPhotoMembersInjector.setProfileRepository(instance,
                    (ServerApi) applicationComponent.authManager.get());
            UploadPhotoMembersInjector.setAnalytics(instance,
                    (AnalyticsTracker) applicationComponent.analytics.get());
            return instance;
        }

        /**
         * Static entry point that takes the component as a parameter and forwards to its
         * injectFavoritesStreamersLoader, returning that method's result.
         */
        static FavoritesStreamersLoader injectFavoritesLoader(
                FragmentComponentImpl component, FavoritesStreamersLoader instance)
        {
            return component.injectFavoritesStreamersLoader(instance);
        }

        /**
         * Fills a MyProfileFragment with the shared setters, the four-setter second layer and four
         * HiltProfileFragmentInjector setters. The last of these takes its FragmentRouter from
         * fragmentRouter, a provider that the other fragment helpers here do not read.
         */
        private MyProfileFragment injectDialogFields(MyProfileFragment instance)
        {
            BaseFragmentMembersInjector.setAppSettings(instance,
                    (ServerApi) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.setImageCache(instance,
                    (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.setInsetsProvider(instance,
                    (BottomNavigationController) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.setRouter(instance, (CurrentUserProvider) applicationComponent.database.get());
            BaseFragmentMembersInjector.setWindowInsetsHelper(instance,
                    (SystemBarHelper) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.setEventBus(instance,
                    (TaskExecutor) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.setPreferences(instance,
                    (RemoteConfigManager) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.setLocalization(instance,
                    (AppPreferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.setContext(instance,
                    (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.setDeviceInfo(instance,
                    (ViewUtil) applicationComponent.apiClient2.get());
            BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
            BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            BaseFragmentMembersInjector2.injectTaskRunner(instance,
                    (TaskExecutor) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector2.injectFileUtils(instance,
                    (AppUtils) applicationComponent.cookieJar.get());
            BaseFragmentMembersInjector2.injectPhotoRepository(instance,
                    (ServerApi) applicationComponent.authManager.get());
            BaseFragmentMembersInjector2.injectLoadingController(instance,
                    (LoadingDialog) applicationComponent.attachmentStore.get());
            // The profile-specific setters run only after both base layers are in place.
            HiltProfileFragmentInjector.injectChangeTracker(instance,
                    (SessionManager) applicationComponent.analytics2.get());
            HiltProfileFragmentInjector.injectSettingsStore(instance,
                    (FragmentNavigator) applicationComponent.messageStore.get());
            HiltProfileFragmentInjector.injectPrefsStore(instance,
                    (ProfileTagsBuilder) applicationComponent.configProvider.get());
            HiltProfileFragmentInjector.injectFragmentHelper(instance,
                    (FragmentRouter) applicationComponent.fragmentRouter.get());
            return instance;
        }

        /**
         * Fills a PhotoEditorFragment with the shared setters plus two PhotoEditorMembersInjector
         * setters. Unlike UploadPhotoFragment, it skips the BaseFragmentMembersInjector2 layer.
         */
        private PhotoEditorFragment injectHelperFields(PhotoEditorFragment instance)
        {
            BaseFragmentMembersInjector.setAppSettings(instance,
                    (ServerApi) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.setImageCache(instance,
                    (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.setInsetsProvider(instance,
                    (BottomNavigationController) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.setRouter(instance, (CurrentUserProvider) applicationComponent.database.get());
            BaseFragmentMembersInjector.setWindowInsetsHelper(instance,
                    (SystemBarHelper) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.setEventBus(instance,
                    (TaskExecutor) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.setPreferences(instance,
                    (RemoteConfigManager) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.setLocalization(instance,
                    (AppPreferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.setContext(instance,
                    (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.setDeviceInfo(instance,
                    (ViewUtil) applicationComponent.apiClient2.get());
            BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
            BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            PhotoEditorMembersInjector.setProfileRepository(instance,
                    (ServerApi) applicationComponent.authManager.get());
            PhotoEditorMembersInjector.setAnalytics(instance,
                    (AnalyticsTracker) applicationComponent.analytics.get());
            return instance;
        }

        /**
         * Fills a UserAlbumsFragment with the shared setters, the second layer and one setter of
         * its own. That setter again takes its ServerApi from authManager.
         */
        private UserAlbumsFragment injectWidgetFields(UserAlbumsFragment instance)
        {
            BaseFragmentMembersInjector.setAppSettings(instance,
                    (ServerApi) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.setImageCache(instance,
                    (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.setInsetsProvider(instance,
                    (BottomNavigationController) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.setRouter(instance, (CurrentUserProvider) applicationComponent.database.get());
            BaseFragmentMembersInjector.setWindowInsetsHelper(instance,
                    (SystemBarHelper) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.setEventBus(instance,
                    (TaskExecutor) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.setPreferences(instance,
                    (RemoteConfigManager) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.setLocalization(instance,
                    (AppPreferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.setContext(instance,
                    (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.setDeviceInfo(instance,
                    (ViewUtil) applicationComponent.apiClient2.get());
            BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
            BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            BaseFragmentMembersInjector2.injectTaskRunner(instance,
                    (TaskExecutor) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector2.injectFileUtils(instance,
                    (AppUtils) applicationComponent.cookieJar.get());
            BaseFragmentMembersInjector2.injectPhotoRepository(instance,
                    (ServerApi) applicationComponent.authManager.get());
            BaseFragmentMembersInjector2.injectLoadingController(instance,
                    (LoadingDialog) applicationComponent.attachmentStore.get());
            UserAlbumsFragmentMembersInjector.injectUserRepository(instance,
                    (ServerApi) applicationComponent.authManager.get());
            return instance;
        }

        /**
         * Static entry point that forwards a LanraVoListAdapter to the given component's
         * injectLanraVoListAdapter and returns that method's result.
         */
        static LanraVoListAdapter injectChatListAdapter(
                FragmentComponentImpl component, LanraVoListAdapter instance)
        {
            return component.injectLanraVoListAdapter(instance);
        }

        /**
         * Applies the thirteen shared setters and nothing else. Overloads are resolved from the
         * argument's declared type at compile time, so any object passed through a reference typed
         * EditTextFragmentBase ends up here and receives only these members.
         */
        private EditTextFragmentBase injectPanelFields(EditTextFragmentBase instance)
        {
            BaseFragmentMembersInjector.setAppSettings(instance,
                    (ServerApi) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.setImageCache(instance,
                    (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.setInsetsProvider(instance,
                    (BottomNavigationController) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.setRouter(instance, (CurrentUserProvider) applicationComponent.database.get());
            BaseFragmentMembersInjector.setWindowInsetsHelper(instance,
                    (SystemBarHelper) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.setEventBus(instance,
                    (TaskExecutor) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.setPreferences(instance,
                    (RemoteConfigManager) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.setLocalization(instance,
                    (AppPreferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.setContext(instance,
                    (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.setDeviceInfo(instance,
                    (ViewUtil) applicationComponent.apiClient2.get());
            BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
            BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            return instance;
        }

        /**
         * Adapter injection: none of the fragment-base setters are applied. The adapter receives
         * only a listener, taken from httpClient as a SystemBarHelper, and the image loader.
         */
        private FullscreenPhotoPagerAdapter injectImageFields(
                FullscreenPhotoPagerAdapter instance)
        {
            FullscreenPhotoPagerAdapterInjector.injectListener(instance,
                    (SystemBarHelper) applicationComponent.httpClient.get());
            FullscreenPhotoPagerAdapterInjector.injectImageLoader(instance,
                    (ImageLoaderHelper) applicationComponent.imageLoader.get());
            return instance;
        }

        /**
         * Fills a PhotoAlbumFragment with the shared setters plus four of its own: an album
         * repository from analytics2, the executor, the photo adapter factory and the ServerApi.
         */
        private PhotoAlbumFragment injectFormFields(PhotoAlbumFragment instance)
        {
            BaseFragmentMembersInjector.setAppSettings(instance,
                    (ServerApi) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.setImageCache(instance,
                    (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.setInsetsProvider(instance,
                    (BottomNavigationController) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.setRouter(instance, (CurrentUserProvider) applicationComponent.database.get());
            BaseFragmentMembersInjector.setWindowInsetsHelper(instance,
                    (SystemBarHelper) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.setEventBus(instance,
                    (TaskExecutor) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.setPreferences(instance,
                    (RemoteConfigManager) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.setLocalization(instance,
                    (AppPreferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.setContext(instance,
                    (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.setDeviceInfo(instance,
                    (ViewUtil) applicationComponent.apiClient2.get());
            BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
            BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            PhotoAlbumFragmentMembersInjector.injectAlbumRepository(instance,
                    (SessionManager) applicationComponent.analytics2.get());
            PhotoAlbumFragmentMembersInjector.injectExecutor(instance,
                    (TaskExecutor) applicationComponent.dispatcher.get());
            // This is the only dependency here that comes from the fragment component's own
            // provider rather than the application component.
            PhotoAlbumFragmentMembersInjector.injectPhotoAdapterFactory(instance,
                    (ViewFragmentFactory) inlineProvider.get());
            PhotoAlbumFragmentMembersInjector.injectUserRepository(instance,
                    (ServerApi) applicationComponent.authManager.get());
            return instance;
        }

        /**
         * Static entry point that forwards a LanraVoListLoader to the component's
         * injectLanraVoListLoader and returns that method's result.
         */
        static LanraVoListLoader injectChatListLoader(
                FragmentComponentImpl component, LanraVoListLoader instance)
        {
            return component.injectLanraVoListLoader(instance);
        }

        /**
         * Fills a ProfileStatusEditFragment with the shared setters plus a single profile saver,
         * taken from analytics2 as a SessionManager.
         */
        private ProfileStatusEditFragment injectListFields(ProfileStatusEditFragment instance)
        {
            BaseFragmentMembersInjector.setAppSettings(instance,
                    (ServerApi) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.setImageCache(instance,
                    (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.setInsetsProvider(instance,
                    (BottomNavigationController) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.setRouter(instance, (CurrentUserProvider) applicationComponent.database.get());
            BaseFragmentMembersInjector.setWindowInsetsHelper(instance,
                    (SystemBarHelper) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.setEventBus(instance,
                    (TaskExecutor) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.setPreferences(instance,
                    (RemoteConfigManager) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.setLocalization(instance,
                    (AppPreferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.setContext(instance,
                    (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.setDeviceInfo(instance,
                    (ViewUtil) applicationComponent.apiClient2.get());
            BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
            BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            ProfileStatusEditFragmentMembersInjector.injectProfileSaver(instance,
                    (SessionManager) applicationComponent.analytics2.get());
            return instance;
        }

        /**
         * Fills a UserProfilePopupFragment with the shared setters, then passes the payment and
         * billing managers through PremiumInjectorFactory. The same two managers also reach
         * OtherUserProfileFragment, through FragmentMembersInjector.
         */
        private UserProfilePopupFragment injectCardFields(
                UserProfilePopupFragment instance)
        {
            BaseFragmentMembersInjector.setAppSettings(instance,
                    (ServerApi) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.setImageCache(instance,
                    (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.setInsetsProvider(instance,
                    (BottomNavigationController) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.setRouter(instance, (CurrentUserProvider) applicationComponent.database.get());
            BaseFragmentMembersInjector.setWindowInsetsHelper(instance,
                    (SystemBarHelper) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.setEventBus(instance,
                    (TaskExecutor) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.setPreferences(instance,
                    (RemoteConfigManager) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.setLocalization(instance,
                    (AppPreferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.setContext(instance,
                    (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.setDeviceInfo(instance,
                    (ViewUtil) applicationComponent.apiClient2.get());
            BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
            BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            PremiumInjectorFactory.injectPaymentManager(instance,
                    (PaymentManager) applicationComponent.paymentManager.get());
            PremiumInjectorFactory.injectBillingManager(instance,
                    (BillingManager) applicationComponent.billingManager.get());
            return instance;
        }

        /**
         * Fills a GiftListAdapter with three members: a repository from cookieJar, the image store
         * and the image loader. As an adapter, it receives none of the fragment-base setters.
         */
        private GiftListAdapter injectMenuFields(GiftListAdapter instance)
        {
            GiftListAdapterMembersInjector.injectRepository(instance,
                    (AppUtils) applicationComponent.cookieJar.get());
            GiftListAdapterMembersInjector.injectImageStore(instance,
                    (ImageStore) applicationComponent.imageStore.get());
            GiftListAdapterMembersInjector.injectImageLoader(instance,
                    (ImageLoaderHelper) applicationComponent.imageLoader.get());
            return instance;
        }

        /**
         * Static entry point for LanraVoMessageLoader. Unlike the other entry points, it forwards
         * to a helper named injectDialog, so a search by the loader's type name will not find its
         * helper.
         */
        static LanraVoMessageLoader injectChatMessageLoader(
                FragmentComponentImpl component, LanraVoMessageLoader instance)
        {
            return component.injectDialog(instance);
        }

        /**
         * Fills a PushRequestFragment with the shared setters plus one PushNotificationHelper,
         * taken from apiFactory.
         */
        private PushRequestFragment injectAdapterFields(PushRequestFragment instance)
        {
            BaseFragmentMembersInjector.setAppSettings(instance,
                    (ServerApi) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.setImageCache(instance,
                    (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.setInsetsProvider(instance,
                    (BottomNavigationController) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.setRouter(instance, (CurrentUserProvider) applicationComponent.database.get());
            BaseFragmentMembersInjector.setWindowInsetsHelper(instance,
                    (SystemBarHelper) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.setEventBus(instance,
                    (TaskExecutor) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.setPreferences(instance,
                    (RemoteConfigManager) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.setLocalization(instance,
                    (AppPreferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.setContext(instance,
                    (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.setDeviceInfo(instance,
                    (ViewUtil) applicationComponent.apiClient2.get());
            BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
            BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            PushRequestFragmentMembersInjector.injectTracker(instance,
                    (PushNotificationHelper) applicationComponent.apiFactory.get());
            return instance;
        }

        /**
         * Fills a VipChatFragment with the shared setters, then its own Context and a
         * FragmentNavigator from messageStore.
         */
        private VipChatFragment injectVipChatFragment(VipChatFragment instance)
        {
            BaseFragmentMembersInjector.setAppSettings(instance,
                    (ServerApi) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.setImageCache(instance,
                    (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.setInsetsProvider(instance,
                    (BottomNavigationController) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.setRouter(instance, (CurrentUserProvider) applicationComponent.database.get());
            BaseFragmentMembersInjector.setWindowInsetsHelper(instance,
                    (SystemBarHelper) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.setEventBus(instance,
                    (TaskExecutor) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.setPreferences(instance,
                    (RemoteConfigManager) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.setLocalization(instance,
                    (AppPreferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.setContext(instance,
                    (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.setDeviceInfo(instance,
                    (ViewUtil) applicationComponent.apiClient2.get());
            BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
            BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            // appContext is read a second time here, after the shared setContext call has already
            // used it, so the fragment's own Context member is filled independently of the base
            // one.
            VipChatFragmentMembersInjector.injectContext(instance,
                    (Context) applicationComponent.appContext.get());
            VipChatFragmentMembersInjector.injectViewModel(instance,
                    (FragmentNavigator) applicationComponent.messageStore.get());
            return instance;
        }

        /**
         * Fills an InterestsFragment. The suggestion adapter is obtained and injected through
         * createLocationAdapter() during this call, so it is ready before the fragment holds it.
         */
        private InterestsFragment injectDrawerFields(InterestsFragment instance)
        {
            BaseFragmentMembersInjector.setAppSettings(instance,
                    (ServerApi) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.setImageCache(instance,
                    (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.setInsetsProvider(instance,
                    (BottomNavigationController) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.setRouter(instance, (CurrentUserProvider) applicationComponent.database.get());
            BaseFragmentMembersInjector.setWindowInsetsHelper(instance,
                    (SystemBarHelper) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.setEventBus(instance,
                    (TaskExecutor) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.setPreferences(instance,
                    (RemoteConfigManager) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.setLocalization(instance,
                    (AppPreferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.setContext(instance,
                    (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.setDeviceInfo(instance,
                    (ViewUtil) applicationComponent.apiClient2.get());
            BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
            BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            InterestsFragmentInjector.injectSuggestionAdapter(instance, createLocationAdapter());
            return instance;
        }

        /**
         * The public inject overloads are this component's entry points. Each forwards to a helper
         * and discards the returned value, because the caller already holds the instance being
         * filled.
         */
        @Override
        public void inject(LikesFragment instance)
        {
            injectLikesFragment(instance);
        }

        /**
         * Helper names do not always follow the target type; MapFragment, for example, is handled
         * by injectSearchResultView. When changing a fragment's members, follow the call, not the
         * name.
         */
        @Override
        public void inject(MapFragment instance)
        {
            injectSearchResultView(instance);
        }

        @Override
        public void inject(VipPaywallFragment instance)
        {
            injectVipPaywallFragment(instance);
        }

        @Override
        public void inject(PrivacySettingsFragment instance)
        {
            injectPrivacySettingsFragment(instance);
        }

        /**
         * EmailFragment is routed to injectFilterView. The overload is fixed by the argument's
         * declared type.
         */
        @Override
        public void inject(EmailFragment instance)
        {
            injectFilterView(instance);
        }

        @Override
        public void inject(MainUserDataFragment instance)
        {
            injectMainUserDataFragment(instance);
        }

        @Override
        public void inject(FeedbackRequestFragment instance)
        {
            injectFeedbackRequestFragment(instance);
        }

        /**
         * Chosen whenever the argument's declared type is EditTextFragmentBase. The helper applies
         * only the shared base members.
         */
        @Override
        public void inject(EditTextFragmentBase instance)
        {
            injectPanelFields(instance);
        }

        /**
         * StreamStatsFragment is routed to injectPromoView; see the note on naming above.
         */
        @Override
        public void inject(StreamStatsFragment instance)
        {
            injectPromoView(instance);
        }

        @Override
        public void inject(LogFragment instance)
        {
            injectLogFragment(instance);
        }

        @Override
        public void inject(DevMenuFragment instance)
        {
            injectDevMenuFragment(instance);
        }

        @Override
        public void inject(TrendsFragment instance)
        {
            injectTrendsFragment(instance);
        }

        @Override
        public void inject(FreeChatsOverFragment instance)
        {
            injectFreeChatsOverFragment(instance);
        }

        /**
         * MyProfileFragment goes through injectDialogFields, which adds the second layer and the
         * profile setters on top of the shared ones.
         */
        @Override
        public void inject(MyProfileFragment instance)
        {
            injectDialogFields(instance);
        }

        /**
         * DeleteAccountFragment is routed to a helper named injectEditor.
         */
        @Override
        public void inject(DeleteAccountFragment instance)
        {
            injectEditor(instance);
        }

        @Override
        public void inject(HiddenStreamersFragment instance)
        {
            injectHiddenStreamersFragment(instance);
        }

        @Override
        public void inject(TopStreamersFragment instance)
        {
            injectTopStreamersFragment(instance);
        }

        @Override
        public void inject(VipChatAboutFragment instance)
        {
            injectFooterView(instance);
        }

        /**
         * UnsubscribeDoneFragment is handled by injectBaseFragment.
         */
        @Override
        public void inject(UnsubscribeDoneFragment instance)
        {
            injectBaseFragment(instance);
        }

        @Override
        public void inject(ComplainFragment instance)
        {
            injectComplainFragment(instance);
        }

        @Override
        public void inject(PremiumPromoFragment instance)
        {
            injectPremiumPromoFragment(instance);
        }

        @Override
        public void inject(RalraRioPremiumFragment instance)
        {
            injectRalraRioPremiumFragment(instance);
        }

        /**
         * PromoPopupFragment is routed to injectTariffView.
         */
        @Override
        public void inject(PromoPopupFragment instance)
        {
            injectTariffView(instance);
        }

        @Override
        public void inject(PeopleNearbyFragment instance)
        {
            injectPeopleNearbyFragment(instance);
        }

        @Override
        public void inject(VideoStreamingTabsFragment instance)
        {
            injectVideoStreamingTabsFragment(instance);
        }

        /**
         * SympathyTabsFragment is routed to injectSearchScreen.
         */
        @Override
        public void inject(SympathyTabsFragment instance)
        {
            injectSearchScreen(instance);
        }

        /**
         * CancelReasonFragment2 is routed to injectBottomSheet.
         */
        @Override
        public void inject(CancelReasonFragment2 instance)
        {
            injectBottomSheet(instance);
        }

        /**
         * FavoriteStreamersFragment is routed to injectSearchFragment.
         */
        @Override
        public void inject(FavoriteStreamersFragment instance)
        {
            injectSearchFragment(instance);
        }

        @Override
        public void inject(VideoStreamingFragment instance)
        {
            injectVideoStreamingFragment(instance);
        }

        @Override
        public void inject(UnsubscribeOfferFragment instance)
        {
            injectUnsubscribeOfferFragment(instance);
        }

        /**
         * Creation and injection happen in one step: the factory's adapter is passed straight to
         * injectLoaderTarget, and that method's result is returned, so callers never receive an
         * adapter that was not injected.
         */
        LanraVoAdapter createLanraVoAdapter()
        {
            return injectLoaderTarget(LanraVoFactory.create());
        }

        /**
         * MyGiftsFragment is routed to injectChatScreen.
         */
        @Override
        public void inject(MyGiftsFragment instance)
        {
            injectChatScreen(instance);
        }

        @Override
        public void inject(OtherUserPhotoFragment instance)
        {
            injectOtherUserPhotoFragment(instance);
        }

        /**
         * Used by injectMainFields. The factory's adapter goes through injectHelperTarget before
         * it is returned and handed to the fragment.
         */
        UserPhotoPagerAdapter createPhotoPagerAdapter()
        {
            return injectHelperTarget(PhotoPagerAdapterFactory.newPhotoPagerAdapter());
        }

        /**
         * Used by injectDrawerFields. The factory's LocationAutocompleteAdapter is injected
         * through injectGalleryView before it is returned.
         */
        LocationAutocompleteAdapter createLocationAdapter()
        {
            return injectGalleryView(LocationAutocompleteAdapterFactory.create());
        }

        /**
         * CloudPayFragment is routed to injectRegistrationView.
         */
        @Override
        public void inject(CloudPayFragment instance)
        {
            injectRegistrationView(instance);
        }

        /**
         * LanraVoProfileFragment is routed to injectImageView.
         */
        @Override
        public void inject(LanraVoProfileFragment instance)
        {
            injectImageView(instance);
        }

        /**
         * The factory's TagLoader is passed through injectTagLoader before it is returned, so
         * callers receive it already injected.
         */
        TagLoader createTagLoader()
        {
            return injectTagLoader(TagLoaderFactory.create());
        }

        @Override
        public void inject(ProfileAboutEditFragment instance)
        {
            injectProfileAboutEditFragment(instance);
        }

        @Override
        public void inject(PromoFragment instance)
        {
            injectPromoFragment(instance);
        }

        /**
         * The factory's LikesPageFragment is injected by injectLikesPageFragment and returned as
         * that method's result.
         */
        LikesPageFragment createLikesPage()
        {
            return injectLikesPageFragment(LikesPageFactory.newInstance());
        }

        @Override
        public void inject(FeedbackFragment instance)
        {
            injectFeedbackFragment(instance);
        }

        /**
         * UploadPhotoFragment goes through injectSecondaryFields, the three-layer helper above.
         */
        @Override
        public void inject(UploadPhotoFragment instance)
        {
            injectSecondaryFields(instance);
        }

        /**
         * The factory's SympathyFragment is injected by injectSympathyFragment before it is
         * returned.
         */
        SympathyFragment createSympathyFragment()
        {
            return injectSympathyFragment(SympathyFragmentFactory.create());
        }

        @Override
        public void inject(CloudPayPremiumFragment2 instance)
        {
            injectCloudPayPremiumFragment2(instance);
        }

        /**
         * ManageUserFragment is routed to injectReportView.
         */
        @Override
        public void inject(ManageUserFragment instance)
        {
            injectReportView(instance);
        }

        /**
         * Uses the same helper as inject(LikesFragment), so a fragment created here and one
         * injected later through that overload receive the same set of members.
         */
        LikesFragment createLikesFragment()
        {
            return injectLikesFragment(LikesFragmentFactory.createLikesFragment());
        }

        /**
         * OtherUserProfileFragment goes through injectMainFields, the helper that applies the most
         * setters in this component.
         */
        @Override
        public void inject(OtherUserProfileFragment instance)
        {
            injectMainFields(instance);
        }

        /**
         * PremiumFeatureFragment is routed to injectProviderTarget.
         */
        @Override
        public void inject(PremiumFeatureFragment instance)
        {
            injectProviderTarget(instance);
        }

        /**
         * Builds an ActivityAdapter through its constructor rather than through setters. The
         * constructor receives MeetingTypes from geoService and the application Context, which
         * comes from the ApplicationContextModule that the application component exposes through
         * its static accessor.
         */
        ActivityAdapter createHelper()
        {
            return new ActivityAdapter((MeetingTypes) applicationComponent.geoService.get(),
                    ApplicationContextModule_ProvideContextFactory.provideContext(
                            ApplicationComponentImpl.getApplicationContextModule(applicationComponent)));
        }

        /**
         * LanraVoFragment is handled by injectLanraVoFragment.
         */
        @Override
        public void inject(LanraVoFragment instance)
        {
            injectLanraVoFragment(instance);
        }

        /**
         * PremiumSurveyFragment is handled by injectPremiumSurveyFragment.
         */
        @Override
        public void inject(PremiumSurveyFragment instance)
        {
            injectPremiumSurveyFragment(instance);
        }
    }
}
