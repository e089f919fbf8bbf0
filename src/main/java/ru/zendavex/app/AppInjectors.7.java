/*
 * Builds Hilt components and fills the dependency fields of fragments, loaders and adapters from
 * providers held mostly on the application component. The two builders each collect one required
 * argument, an Activity or a SavedStateHandleHolder, reject null through Dagger's Preconditions,
 * and in build() hand it with their parent component or components to a new component object.
 * FragmentComponentImpl keeps a reference to the application component plus four factory providers
 * of its own. Each private inject method takes an instance, passes it to static setter helpers
 * with one value per call, and returns that same instance. The static callInject methods forward a
 * given component and instance to the matching inject method.
 */
package ru.zendavex.app;

import android.app.Activity;
import android.content.Context;
import app.users.actions.UserActionManager;
import albums.OtherUserPhotoFragment;
import albums.PhotoFragmentMembersInjector;
import analytics.AnalyticsTracker;
import app.api.ServerApi;
import app.base.fragment.BaseFragmentMembersInjector;
import app.base.fragment.BaseFragmentMembersInjector2;
import app.catalog.AppPreferences;
import app.catalog.RemoteConfigManager;
import app.lanravo.LanraVoListAdapter;
import app.lanravo.LanraVoListAdapterInjector;
import app.di.ActivityComponentBase;
import app.di.ActivityRetainedComponentBase;
import app.di.FragmentComponentBase;
import app.di.TaskExecutor;
import app.event.BackStackNavigator;
import app.event.BottomNavigationController;
import app.event.ProfileNavigator;
import app.event.ProfileTagsBuilder;
import app.event.SessionManager;
import factories.IndexedListFactory;
import factories.ViewFragmentFactory;
import factory.ApiFactory;
import app.lanravo.ui.LanraVoFragment;
import lanravo.LanraVoFragmentMembersInjector;
import lanravo.LanraVoListFragment;
import lanravo.LanraVoListFragmentMembersInjector;
import gift.GiftListAdapter;
import app.dalmetia.LanraVoListLoader;
import app.dalmetia.LanraVoListLoaderInjector;
import app.myprofile.InjectableFragment;
import myprofile.InjectableFragmentMembersInjector;
import app.navigation.FragmentNavigator;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.paywall2.BlockChatFragment;
import app.paywall2.BlockChatFragmentMembersInjector;
import app.paywall2.FreeChatsOverFragment;
import app.paywall2.FreeChatsOverMembersInjector;
import app.paywall2.PremiumWarningFragment2;
import app.solvedex.LanraVoAgreementPopup;
import app.solvedex.MutualSympathyController;
import popups.PopupController;
import app.solvedex.UserHomePopups;
import app.profile.PrivacySettingsFragment;
import app.profile.PrivacySettingsFragmentMembersInjector;
import ui.profile.FillProfileFragment;
import app.push.SystemBarHelper;
import app.push.ViewUtil;
import app.search.SearchLoader;
import app.ui.streamers.GiftsAdapter;
import app.ui.streamers.TopStreamersAdapter;
import app.ui.streamers.VideoStreamAdapter;
import app.hilt.fragments.VideoStreamingTabsFragment;
import streaming.VideoStreamingTabsFragmentMembersInjector;
import app.streams.SubscriptionsLoader;
import app.streams.TopStreamersLoader;
import survey.PremiumSurveyFragment;
import survey.PremiumSurveyFragment_MembersInjector;
import app.factory2.TabFactory;
import app.trial.FragmentFieldsInjector;
import app.trial.TrialPaywallFieldsInjector;
import app.trial.TrialPaywallFragment;
import app.trial.TrialPopupFragment;
import app.util.AppUtils;
import app.util.MainHandlerHolder;
import app.inject.SympathyFragment;
import app.inject.SympathyFragmentMembersInjector;
import app.inject.ViewsFragment;
import app.inject.ViewsFragmentMembersInjector;
import app.inject.ViewsTabsFragment;
import viewers.ViewsTabsFragmentMembersInjector;
import app.views.UserViewsLoader;
import app.views.UserViewsLoaderInjector;
import ru.zendavex.backend.image.ImageLoaderHelper;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Declared abstract, so it cannot be instantiated directly. Every nested class is static, so none
 * of them holds a reference to an outer instance; they share state only through the component
 * objects passed to their constructors.
 */
public abstract class AppInjectors {

    /**
     * Collects the Activity for one activity-level component. The two parent components are fixed
     * when the builder is created, and only the activity is supplied afterwards. Call
     * activity(...) before build(), or build() fails.
     */
    private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
        /**
         * Not final and null until activity(...) runs. build() reads it, so the field's value at
         * build time is whatever the most recent activity(...) call stored.
         */
        private Activity activity;
        private final ApplicationComponentImpl applicationComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;

        @Override
        public ActivityComponentBuilderImpl activity(Activity activity) {
            // Dagger's checkNotNull throws NullPointerException on a null argument, so this method
            // never stores null. A second call replaces the activity stored by the first.
            this.activity = Preconditions.checkNotNull(activity);
            // Returns the builder itself so the setter and build() can be chained in one
            // expression.
            return this;
        }

        @Override
        public ActivityComponentBase build() {
            // Throws IllegalStateException naming Activity when activity(...) was never called, so
            // the null check happens here rather than inside the new component.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            // Each call creates a new component. The builder keeps its fields, so calling build()
            // twice yields two components that hold the same activity and the same parents.
            return new ActivityComponent2(applicationComponent, activityRetainedComponent, activity);
        }

        /**
         * Private, so only code inside AppInjectors can create this builder. The application and
         * retained components are passed in here rather than set later, which is why only the
         * activity needs a build-time check.
         */
        private ActivityComponentBuilderImpl(ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }
    }

    /**
     * Collects the SavedStateHandleHolder for one activity-retained component, which sits between
     * the application component and the activity components. Only the application component is
     * fixed at construction; call savedStateHandleHolder(...) before build().
     */
    private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
        /**
         * Null until savedStateHandleHolder(...) stores a non-null holder. build() depends on it
         * being set.
         */
        private SavedStateHandleHolder savedStateHandleHolder;
        private final ApplicationComponentImpl applicationComponent;

        @Override
        public ActivityRetainedComponentBase build() {
            // Throws IllegalStateException naming SavedStateHandleHolder when the setter was never
            // called, so no retained component is created without one.
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            // A new retained component per call. It receives the application component and the
            // holder, the same pair for every build() on this builder.
            return new ActivityRetainedComponentImpl(applicationComponent, savedStateHandleHolder);
        }

        @Override
        public ActivityRetainedComponentBuilderImpl savedStateHandleHolder(SavedStateHandleHolder holder) {
            // checkNotNull rejects null with NullPointerException, so the field becomes non-null
            // or keeps its old value. A later call overwrites an earlier holder.
            savedStateHandleHolder = Preconditions.checkNotNull(holder);
            return this;
        }

        /**
         * Private constructor, reachable only inside AppInjectors. The application component is
         * the only parent this builder needs.
         */
        private ActivityRetainedComponentBuilderImpl(ApplicationComponentImpl applicationComponent) {
            this.applicationComponent = applicationComponent;
        }
    }

    /**
     * Fills fragments, loaders and adapters. Most values come from the application component's
     * providers. The four Provider fields below belong to this component and have no access
     * modifier, so other classes in ru.zendavex.app can assign them.
     */
    private static final class FragmentComponentImpl extends FragmentComponentBase {
        /**
         * Read only by injectOtherUserPhotoFragment, which casts its result to
         * ViewFragmentFactory. It must hold a provider before that method runs. The raw Provider
         * type means get() returns Object, so a value of the wrong type fails with
         * ClassCastException at injection time.
         */
        Provider viewFragmentFactoryProvider;
        /**
         * Read by injectViewsFragment and injectSympathyFragment, each casting the result to
         * ApiFactory. It must be set before either of them is called.
         */
        Provider apiFactoryProvider;
        /**
         * Read only by injectLanraVoFragment, where the result is cast to TabFactory.
         */
        Provider tabFactoryProvider;
        /**
         * Read only by injectLanraVoFragment, where the result is cast to IndexedListFactory.
         */
        Provider indexedListFactoryProvider;
        /**
         * Source of nearly every injected value. Each read goes through one of its provider
         * fields, its createApiConfig() method or, for MainHandlerHolder, a direct constructor
         * call in the injectors.
         */
        private final ApplicationComponentImpl applicationComponent;

        /**
         * Sets only the application component. The four Provider fields keep Java's default of
         * null until other code assigns them.
         */
        private FragmentComponentImpl(ApplicationComponentImpl applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        // Static bridges so that code outside this component can reach its private injectors.
        static SearchLoader callInjectSearchLoader(FragmentComponentImpl component, SearchLoader loader) {
            // Adds no logic of its own. The loader passed in goes to this component's
            // injectSearchLoader, and that method's return value is handed back unchanged.
            return component.injectSearchLoader(loader);
        }

        /**
         * Applies only the thirteen base-fragment setters and nothing specific to
         * FillProfileFragment. Eleven of the values come from provider get() calls, one from a new
         * MainHandlerHolder and one from createApiConfig(). The same fragment object is returned,
         * so callers can inject and use it in one expression.
         */
        private FillProfileFragment injectFillProfileFragment(FillProfileFragment fragment) {
            // Every fragment injector in this class starts with these same thirteen setters in
            // this order, so base fields are always filled before any type-specific field. Each
            // line makes its own get() call, and the cast matches the parameter type of the
            // setter.
            BaseFragmentMembersInjector.setServerApi(fragment, (ServerApi) applicationComponent.serverApiProvider.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(fragment, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
            BaseFragmentMembersInjector.setBottomNavigationController(fragment, (BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get());
            BaseFragmentMembersInjector.setBackStackNavigator(fragment, (BackStackNavigator) applicationComponent.backStackNavigatorProvider.get());
            BaseFragmentMembersInjector.setSystemBarHelper(fragment, (SystemBarHelper) applicationComponent.systemBarHelperProvider.get());
            BaseFragmentMembersInjector.setTaskExecutor(fragment, (TaskExecutor) applicationComponent.taskExecutorProvider.get());
            BaseFragmentMembersInjector.setRemoteConfigManager(fragment, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
            BaseFragmentMembersInjector.setAppPreferences(fragment, (AppPreferences) applicationComponent.appPreferencesProvider.get());
            BaseFragmentMembersInjector.setContext(fragment, (Context) applicationComponent.contextProvider.get());
            BaseFragmentMembersInjector.setViewUtil(fragment, (ViewUtil) applicationComponent.viewUtilProvider.get());
            // A fresh MainHandlerHolder is built for every injected fragment. Unlike the
            // provider-backed fields, two fragments never share one through this line.
            BaseFragmentMembersInjector.setMainHandlerHolder(fragment, new MainHandlerHolder());
            // createApiConfig() is called once per injection directly on the application component
            // rather than through a Provider field, so its result comes from that method on each
            // call.
            BaseFragmentMembersInjector.setApiConfig(fragment, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(fragment, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
            // Returns the argument itself, already mutated. No copy is made, so the caller's
            // reference and the returned one are the same object.
            return fragment;
        }

        /**
         * Runs the thirteen base setters, then adds AppUtils, which is the only field specific to
         * PremiumSurveyFragment.
         */
        private PremiumSurveyFragment injectPremiumSurveyFragment(PremiumSurveyFragment fragment) {
            BaseFragmentMembersInjector.setServerApi(fragment, (ServerApi) applicationComponent.serverApiProvider.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(fragment, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
            BaseFragmentMembersInjector.setBottomNavigationController(fragment, (BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get());
            BaseFragmentMembersInjector.setBackStackNavigator(fragment, (BackStackNavigator) applicationComponent.backStackNavigatorProvider.get());
            BaseFragmentMembersInjector.setSystemBarHelper(fragment, (SystemBarHelper) applicationComponent.systemBarHelperProvider.get());
            BaseFragmentMembersInjector.setTaskExecutor(fragment, (TaskExecutor) applicationComponent.taskExecutorProvider.get());
            BaseFragmentMembersInjector.setRemoteConfigManager(fragment, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
            BaseFragmentMembersInjector.setAppPreferences(fragment, (AppPreferences) applicationComponent.appPreferencesProvider.get());
            BaseFragmentMembersInjector.setContext(fragment, (Context) applicationComponent.contextProvider.get());
            BaseFragmentMembersInjector.setViewUtil(fragment, (ViewUtil) applicationComponent.viewUtilProvider.get());
            BaseFragmentMembersInjector.setMainHandlerHolder(fragment, new MainHandlerHolder());
            BaseFragmentMembersInjector.setApiConfig(fragment, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(fragment, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
            // Runs after all base setters. The AppUtils value comes from the application
            // component's appUtilsProvider, the same provider several other injectors here read.
            PremiumSurveyFragment_MembersInjector.injectAppUtils(fragment, (AppUtils) applicationComponent.appUtilsProvider.get());
            return fragment;
        }

        /**
         * Thirteen base setters, then UserHomePopups and three router targets. The router targets
         * come from a local provideRouter() method rather than from a Provider field.
         */
        private VideoStreamingTabsFragment injectVideoStreamingTabsFragment(VideoStreamingTabsFragment fragment) {
            BaseFragmentMembersInjector.setServerApi(fragment, (ServerApi) applicationComponent.serverApiProvider.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(fragment, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
            BaseFragmentMembersInjector.setBottomNavigationController(fragment, (BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get());
            BaseFragmentMembersInjector.setBackStackNavigator(fragment, (BackStackNavigator) applicationComponent.backStackNavigatorProvider.get());
            BaseFragmentMembersInjector.setSystemBarHelper(fragment, (SystemBarHelper) applicationComponent.systemBarHelperProvider.get());
            BaseFragmentMembersInjector.setTaskExecutor(fragment, (TaskExecutor) applicationComponent.taskExecutorProvider.get());
            BaseFragmentMembersInjector.setRemoteConfigManager(fragment, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
            BaseFragmentMembersInjector.setAppPreferences(fragment, (AppPreferences) applicationComponent.appPreferencesProvider.get());
            BaseFragmentMembersInjector.setContext(fragment, (Context) applicationComponent.contextProvider.get());
            BaseFragmentMembersInjector.setViewUtil(fragment, (ViewUtil) applicationComponent.viewUtilProvider.get());
            BaseFragmentMembersInjector.setMainHandlerHolder(fragment, new MainHandlerHolder());
            BaseFragmentMembersInjector.setApiConfig(fragment, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(fragment, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
            // UserHomePopups is read from the application component. It is set after the base
            // fields, in the same order pattern as the other injectors.
            VideoStreamingTabsFragmentMembersInjector.injectUserHomePopups(fragment, (UserHomePopups) applicationComponent.userHomePopupsProvider.get());
            // provideRouter() runs once for each of the chat, purse and search targets, three
            // calls in all. Whether the targets share one router depends on what provideRouter()
            // returns per call, so the three setters each receive their own call's result.
            VideoStreamingTabsFragmentMembersInjector.setChatTarget(fragment, provideRouter());
            VideoStreamingTabsFragmentMembersInjector.setPurseTarget(fragment, provideRouter());
            VideoStreamingTabsFragmentMembersInjector.setSearchTarget(fragment, provideRouter());
            return fragment;
        }

        /**
         * Forwards the adapter to injectGiftsAdapter on the given component and returns that
         * method's result.
         */
        static GiftsAdapter callInjectGiftsAdapter(FragmentComponentImpl component, GiftsAdapter adapter) {
            return component.injectGiftsAdapter(adapter);
        }

        /**
         * Thirteen base setters followed by PaymentManager and BillingManager, in that order.
         * BlockChatFragment receives the same pair through its own injector.
         */
        private FreeChatsOverFragment injectFreeChatsOverFragment(FreeChatsOverFragment fragment) {
            BaseFragmentMembersInjector.setServerApi(fragment, (ServerApi) applicationComponent.serverApiProvider.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(fragment, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
            BaseFragmentMembersInjector.setBottomNavigationController(fragment, (BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get());
            BaseFragmentMembersInjector.setBackStackNavigator(fragment, (BackStackNavigator) applicationComponent.backStackNavigatorProvider.get());
            BaseFragmentMembersInjector.setSystemBarHelper(fragment, (SystemBarHelper) applicationComponent.systemBarHelperProvider.get());
            BaseFragmentMembersInjector.setTaskExecutor(fragment, (TaskExecutor) applicationComponent.taskExecutorProvider.get());
            BaseFragmentMembersInjector.setRemoteConfigManager(fragment, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
            BaseFragmentMembersInjector.setAppPreferences(fragment, (AppPreferences) applicationComponent.appPreferencesProvider.get());
            BaseFragmentMembersInjector.setContext(fragment, (Context) applicationComponent.contextProvider.get());
            BaseFragmentMembersInjector.setViewUtil(fragment, (ViewUtil) applicationComponent.viewUtilProvider.get());
            BaseFragmentMembersInjector.setMainHandlerHolder(fragment, new MainHandlerHolder());
            BaseFragmentMembersInjector.setApiConfig(fragment, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(fragment, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
            // Both billing-related values come from application-level providers, so this fragment
            // and the other paywall-style fragments here read from the same providers.
            FreeChatsOverMembersInjector.injectPaymentManager(fragment, (PaymentManager) applicationComponent.paymentManagerProvider.get());
            FreeChatsOverMembersInjector.injectBillingManager(fragment, (BillingManager) applicationComponent.billingManagerProvider.get());
            return fragment;
        }

        /**
         * Thirteen base setters, then four fields through TrialPaywallFieldsInjector: Context,
         * PaymentManager, BillingManager and AppUtils.
         */
        private TrialPaywallFragment injectTrialPaywallFragment(TrialPaywallFragment fragment) {
            BaseFragmentMembersInjector.setServerApi(fragment, (ServerApi) applicationComponent.serverApiProvider.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(fragment, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
            BaseFragmentMembersInjector.setBottomNavigationController(fragment, (BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get());
            BaseFragmentMembersInjector.setBackStackNavigator(fragment, (BackStackNavigator) applicationComponent.backStackNavigatorProvider.get());
            BaseFragmentMembersInjector.setSystemBarHelper(fragment, (SystemBarHelper) applicationComponent.systemBarHelperProvider.get());
            BaseFragmentMembersInjector.setTaskExecutor(fragment, (TaskExecutor) applicationComponent.taskExecutorProvider.get());
            BaseFragmentMembersInjector.setRemoteConfigManager(fragment, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
            BaseFragmentMembersInjector.setAppPreferences(fragment, (AppPreferences) applicationComponent.appPreferencesProvider.get());
            BaseFragmentMembersInjector.setContext(fragment, (Context) applicationComponent.contextProvider.get());
            BaseFragmentMembersInjector.setViewUtil(fragment, (ViewUtil) applicationComponent.viewUtilProvider.get());
            BaseFragmentMembersInjector.setMainHandlerHolder(fragment, new MainHandlerHolder());
            BaseFragmentMembersInjector.setApiConfig(fragment, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(fragment, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
            // Context is set a second time here through a different injector, with its own get()
            // on the same contextProvider. Injecting one TrialPaywallFragment therefore calls
            // contextProvider.get() twice, once at the base step and once here.
            TrialPaywallFieldsInjector.injectContext(fragment, (Context) applicationComponent.contextProvider.get());
            TrialPaywallFieldsInjector.injectPaymentManager(fragment, (PaymentManager) applicationComponent.paymentManagerProvider.get());
            TrialPaywallFieldsInjector.injectBillingManager(fragment, (BillingManager) applicationComponent.billingManagerProvider.get());
            TrialPaywallFieldsInjector.injectAppUtils(fragment, (AppUtils) applicationComponent.appUtilsProvider.get());
            return fragment;
        }

        /**
         * The largest set in this class. After the thirteen base setters come nine more, so a
         * single injection makes 22 setter calls. Of the nine, eight read a Provider, seven from
         * the application component and one from this component, and the last comes from
         * provideNetworkMonitor().
         */
        private OtherUserPhotoFragment injectOtherUserPhotoFragment(OtherUserPhotoFragment fragment) {
            BaseFragmentMembersInjector.setServerApi(fragment, (ServerApi) applicationComponent.serverApiProvider.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(fragment, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
            BaseFragmentMembersInjector.setBottomNavigationController(fragment, (BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get());
            BaseFragmentMembersInjector.setBackStackNavigator(fragment, (BackStackNavigator) applicationComponent.backStackNavigatorProvider.get());
            BaseFragmentMembersInjector.setSystemBarHelper(fragment, (SystemBarHelper) applicationComponent.systemBarHelperProvider.get());
            BaseFragmentMembersInjector.setTaskExecutor(fragment, (TaskExecutor) applicationComponent.taskExecutorProvider.get());
            BaseFragmentMembersInjector.setRemoteConfigManager(fragment, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
            BaseFragmentMembersInjector.setAppPreferences(fragment, (AppPreferences) applicationComponent.appPreferencesProvider.get());
            BaseFragmentMembersInjector.setContext(fragment, (Context) applicationComponent.contextProvider.get());
            BaseFragmentMembersInjector.setViewUtil(fragment, (ViewUtil) applicationComponent.viewUtilProvider.get());
            BaseFragmentMembersInjector.setMainHandlerHolder(fragment, new MainHandlerHolder());
            BaseFragmentMembersInjector.setApiConfig(fragment, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(fragment, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
            // SessionManager, ProfileNavigator and MutualSympathyController are read one after
            // another from the application component, each through its own provider.
            PhotoFragmentMembersInjector.injectSessionManager(fragment, (SessionManager) applicationComponent.sessionManagerProvider.get());
            PhotoFragmentMembersInjector.injectProfileNavigator(fragment, (ProfileNavigator) applicationComponent.profileNavigatorProvider.get());
            PhotoFragmentMembersInjector.injectMutualSympathyController(fragment, (MutualSympathyController) applicationComponent.mutualSympathyControllerProvider.get());
            PhotoFragmentMembersInjector.injectAppUtils(fragment, (AppUtils) applicationComponent.appUtilsProvider.get());
            PhotoFragmentMembersInjector.injectPaymentManager(fragment, (PaymentManager) applicationComponent.paymentManagerProvider.get());
            PhotoFragmentMembersInjector.injectBillingManager(fragment, (BillingManager) applicationComponent.billingManagerProvider.get());
            // The only read in the file that uses viewFragmentFactoryProvider, a provider held on
            // this component rather than on the application component. It must be assigned before
            // this line runs.
            PhotoFragmentMembersInjector.injectViewFragmentFactory(fragment, (ViewFragmentFactory) viewFragmentFactoryProvider.get());
            PhotoFragmentMembersInjector.injectFragmentNavigator(fragment, (FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get());
            // provideNetworkMonitor() is called once per injected fragment, and its result goes
            // straight into the fragment.
            PhotoFragmentMembersInjector.injectNetworkMonitor(fragment, provideNetworkMonitor());
            return fragment;
        }

        /**
         * Forwards the loader to injectSubscriptionsLoader on the given component and returns its
         * result.
         */
        static SubscriptionsLoader callInjectSubscriptionsLoader(FragmentComponentImpl component, SubscriptionsLoader loader) {
            return component.injectSubscriptionsLoader(loader);
        }

        /**
         * Same shape as injectFreeChatsOverFragment: thirteen base setters, then PaymentManager
         * and BillingManager, set through BlockChatFragmentMembersInjector.
         */
        private BlockChatFragment injectBlockChatFragment(BlockChatFragment fragment) {
            BaseFragmentMembersInjector.setServerApi(fragment, (ServerApi) applicationComponent.serverApiProvider.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(fragment, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
            BaseFragmentMembersInjector.setBottomNavigationController(fragment, (BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get());
            BaseFragmentMembersInjector.setBackStackNavigator(fragment, (BackStackNavigator) applicationComponent.backStackNavigatorProvider.get());
            BaseFragmentMembersInjector.setSystemBarHelper(fragment, (SystemBarHelper) applicationComponent.systemBarHelperProvider.get());
            BaseFragmentMembersInjector.setTaskExecutor(fragment, (TaskExecutor) applicationComponent.taskExecutorProvider.get());
            BaseFragmentMembersInjector.setRemoteConfigManager(fragment, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
            BaseFragmentMembersInjector.setAppPreferences(fragment, (AppPreferences) applicationComponent.appPreferencesProvider.get());
            BaseFragmentMembersInjector.setContext(fragment, (Context) applicationComponent.contextProvider.get());
            BaseFragmentMembersInjector.setViewUtil(fragment, (ViewUtil) applicationComponent.viewUtilProvider.get());
            BaseFragmentMembersInjector.setMainHandlerHolder(fragment, new MainHandlerHolder());
            BaseFragmentMembersInjector.setApiConfig(fragment, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(fragment, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
            // PaymentManager goes in before BillingManager, matching the order in every other
            // injector here that sets both.
            BlockChatFragmentMembersInjector.injectPaymentManager(fragment, (PaymentManager) applicationComponent.paymentManagerProvider.get());
            BlockChatFragmentMembersInjector.injectBillingManager(fragment, (BillingManager) applicationComponent.billingManagerProvider.get());
            return fragment;
        }

        /**
         * Thirteen base setters, then Context, PaymentManager and BillingManager through
         * FragmentFieldsInjector. This is the same trio TrialPaywallFragment receives, without
         * AppUtils.
         */
        private TrialPopupFragment injectTrialPopupFragment(TrialPopupFragment fragment) {
            BaseFragmentMembersInjector.setServerApi(fragment, (ServerApi) applicationComponent.serverApiProvider.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(fragment, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
            BaseFragmentMembersInjector.setBottomNavigationController(fragment, (BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get());
            BaseFragmentMembersInjector.setBackStackNavigator(fragment, (BackStackNavigator) applicationComponent.backStackNavigatorProvider.get());
            BaseFragmentMembersInjector.setSystemBarHelper(fragment, (SystemBarHelper) applicationComponent.systemBarHelperProvider.get());
            BaseFragmentMembersInjector.setTaskExecutor(fragment, (TaskExecutor) applicationComponent.taskExecutorProvider.get());
            BaseFragmentMembersInjector.setRemoteConfigManager(fragment, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
            BaseFragmentMembersInjector.setAppPreferences(fragment, (AppPreferences) applicationComponent.appPreferencesProvider.get());
            BaseFragmentMembersInjector.setContext(fragment, (Context) applicationComponent.contextProvider.get());
            BaseFragmentMembersInjector.setViewUtil(fragment, (ViewUtil) applicationComponent.viewUtilProvider.get());
            BaseFragmentMembersInjector.setMainHandlerHolder(fragment, new MainHandlerHolder());
            BaseFragmentMembersInjector.setApiConfig(fragment, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(fragment, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
            // A second contextProvider.get() for the same fragment, on top of the one made during
            // the base setters.
            FragmentFieldsInjector.injectContext(fragment, (Context) applicationComponent.contextProvider.get());
            FragmentFieldsInjector.injectPaymentManager(fragment, (PaymentManager) applicationComponent.paymentManagerProvider.get());
            FragmentFieldsInjector.injectBillingManager(fragment, (BillingManager) applicationComponent.billingManagerProvider.get());
            return fragment;
        }

        /**
         * Loaders get none of the base-fragment setters. Only UserActionManager and ServerApi are
         * set, both from the application component.
         */
        private UserViewsLoader injectUserViewsLoader(UserViewsLoader loader) {
            UserViewsLoaderInjector.injectUserActionManager(loader, (UserActionManager) applicationComponent.userActionManagerProvider.get());
            UserViewsLoaderInjector.injectServerApi(loader, (ServerApi) applicationComponent.serverApiProvider.get());
            return loader;
        }

        /**
         * Forwards the adapter to injectTopStreamersAdapter on the given component and returns its
         * result.
         */
        static TopStreamersAdapter callInjectTopStreamersAdapter(FragmentComponentImpl component, TopStreamersAdapter adapter) {
            return component.injectTopStreamersAdapter(adapter);
        }

        /**
         * Thirteen base setters, then four fields through BaseFragmentMembersInjector2, then three
         * through LanraVoListFragmentMembersInjector: 20 setter calls for one fragment.
         */
        private LanraVoListFragment injectLanraVoListFragment(LanraVoListFragment fragment) {
            BaseFragmentMembersInjector.setServerApi(fragment, (ServerApi) applicationComponent.serverApiProvider.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(fragment, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
            BaseFragmentMembersInjector.setBottomNavigationController(fragment, (BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get());
            BaseFragmentMembersInjector.setBackStackNavigator(fragment, (BackStackNavigator) applicationComponent.backStackNavigatorProvider.get());
            BaseFragmentMembersInjector.setSystemBarHelper(fragment, (SystemBarHelper) applicationComponent.systemBarHelperProvider.get());
            BaseFragmentMembersInjector.setTaskExecutor(fragment, (TaskExecutor) applicationComponent.taskExecutorProvider.get());
            BaseFragmentMembersInjector.setRemoteConfigManager(fragment, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
            BaseFragmentMembersInjector.setAppPreferences(fragment, (AppPreferences) applicationComponent.appPreferencesProvider.get());
            BaseFragmentMembersInjector.setContext(fragment, (Context) applicationComponent.contextProvider.get());
            BaseFragmentMembersInjector.setViewUtil(fragment, (ViewUtil) applicationComponent.viewUtilProvider.get());
            BaseFragmentMembersInjector.setMainHandlerHolder(fragment, new MainHandlerHolder());
            BaseFragmentMembersInjector.setApiConfig(fragment, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(fragment, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
            // TaskExecutor and ServerApi are set again through a second injector, each with its
            // own get(). Injecting one LanraVoListFragment therefore calls
            // taskExecutorProvider.get() and serverApiProvider.get() twice each.
            BaseFragmentMembersInjector2.injectTaskExecutor(fragment, (TaskExecutor) applicationComponent.taskExecutorProvider.get());
            BaseFragmentMembersInjector2.injectAppUtils(fragment, (AppUtils) applicationComponent.appUtilsProvider.get());
            BaseFragmentMembersInjector2.injectServerApi(fragment, (ServerApi) applicationComponent.serverApiProvider.get());
            // PopupController is read only in this injector. It comes from the application
            // component's popupControllerProvider.
            BaseFragmentMembersInjector2.injectPopupController(fragment, (PopupController) applicationComponent.popupControllerProvider.get());
            // The same lanraVoAgreementPopupProvider also feeds injectLanraVoFragment, so both
            // fragment types read the agreement popup from one provider.
            LanraVoListFragmentMembersInjector.injectLanraVoAgreementPopup(fragment, (LanraVoAgreementPopup) applicationComponent.lanraVoAgreementPopupProvider.get());
            LanraVoListFragmentMembersInjector.injectPaymentManager(fragment, (PaymentManager) applicationComponent.paymentManagerProvider.get());
            LanraVoListFragmentMembersInjector.injectBillingManager(fragment, (BillingManager) applicationComponent.billingManagerProvider.get());
            return fragment;
        }

        /**
         * Only the thirteen base setters, exactly like injectFillProfileFragment. A
         * PremiumWarningFragment2 gets no field of its own from this component.
         */
        private PremiumWarningFragment2 injectPremiumWarningFragment(PremiumWarningFragment2 fragment) {
            BaseFragmentMembersInjector.setServerApi(fragment, (ServerApi) applicationComponent.serverApiProvider.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(fragment, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
            BaseFragmentMembersInjector.setBottomNavigationController(fragment, (BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get());
            BaseFragmentMembersInjector.setBackStackNavigator(fragment, (BackStackNavigator) applicationComponent.backStackNavigatorProvider.get());
            BaseFragmentMembersInjector.setSystemBarHelper(fragment, (SystemBarHelper) applicationComponent.systemBarHelperProvider.get());
            BaseFragmentMembersInjector.setTaskExecutor(fragment, (TaskExecutor) applicationComponent.taskExecutorProvider.get());
            BaseFragmentMembersInjector.setRemoteConfigManager(fragment, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
            BaseFragmentMembersInjector.setAppPreferences(fragment, (AppPreferences) applicationComponent.appPreferencesProvider.get());
            BaseFragmentMembersInjector.setContext(fragment, (Context) applicationComponent.contextProvider.get());
            BaseFragmentMembersInjector.setViewUtil(fragment, (ViewUtil) applicationComponent.viewUtilProvider.get());
            BaseFragmentMembersInjector.setMainHandlerHolder(fragment, new MainHandlerHolder());
            BaseFragmentMembersInjector.setApiConfig(fragment, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(fragment, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
            return fragment;
        }

        /**
         * Thirteen base setters, then ProfileNavigator, ApiFactory and Context. The ApiFactory
         * comes from this component, and Context is set a second time.
         */
        private ViewsFragment injectViewsFragment(ViewsFragment fragment) {
            BaseFragmentMembersInjector.setServerApi(fragment, (ServerApi) applicationComponent.serverApiProvider.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(fragment, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
            BaseFragmentMembersInjector.setBottomNavigationController(fragment, (BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get());
            BaseFragmentMembersInjector.setBackStackNavigator(fragment, (BackStackNavigator) applicationComponent.backStackNavigatorProvider.get());
            BaseFragmentMembersInjector.setSystemBarHelper(fragment, (SystemBarHelper) applicationComponent.systemBarHelperProvider.get());
            BaseFragmentMembersInjector.setTaskExecutor(fragment, (TaskExecutor) applicationComponent.taskExecutorProvider.get());
            BaseFragmentMembersInjector.setRemoteConfigManager(fragment, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
            BaseFragmentMembersInjector.setAppPreferences(fragment, (AppPreferences) applicationComponent.appPreferencesProvider.get());
            BaseFragmentMembersInjector.setContext(fragment, (Context) applicationComponent.contextProvider.get());
            BaseFragmentMembersInjector.setViewUtil(fragment, (ViewUtil) applicationComponent.viewUtilProvider.get());
            BaseFragmentMembersInjector.setMainHandlerHolder(fragment, new MainHandlerHolder());
            BaseFragmentMembersInjector.setApiConfig(fragment, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(fragment, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
            ViewsFragmentMembersInjector.injectProfileNavigator(fragment, (ProfileNavigator) applicationComponent.profileNavigatorProvider.get());
            // Reads this component's apiFactoryProvider, so that field must be assigned before any
            // ViewsFragment is injected.
            ViewsFragmentMembersInjector.injectApiFactory(fragment, (ApiFactory) apiFactoryProvider.get());
            // A second contextProvider.get() for this fragment, in addition to the one made during
            // the base setters.
            ViewsFragmentMembersInjector.injectContext(fragment, (Context) applicationComponent.contextProvider.get());
            return fragment;
        }

        /**
         * Forwards the loader to injectTopStreamersLoader on the given component and returns its
         * result.
         */
        static TopStreamersLoader callInjectTopStreamersLoader(FragmentComponentImpl component, TopStreamersLoader loader) {
            return component.injectTopStreamersLoader(loader);
        }

        /**
         * Thirteen base setters, then TabFactory and IndexedListFactory from this component's own
         * providers, and the agreement popup from the application component.
         */
        private LanraVoFragment injectLanraVoFragment(LanraVoFragment fragment) {
            BaseFragmentMembersInjector.setServerApi(fragment, (ServerApi) applicationComponent.serverApiProvider.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(fragment, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
            BaseFragmentMembersInjector.setBottomNavigationController(fragment, (BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get());
            BaseFragmentMembersInjector.setBackStackNavigator(fragment, (BackStackNavigator) applicationComponent.backStackNavigatorProvider.get());
            BaseFragmentMembersInjector.setSystemBarHelper(fragment, (SystemBarHelper) applicationComponent.systemBarHelperProvider.get());
            BaseFragmentMembersInjector.setTaskExecutor(fragment, (TaskExecutor) applicationComponent.taskExecutorProvider.get());
            BaseFragmentMembersInjector.setRemoteConfigManager(fragment, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
            BaseFragmentMembersInjector.setAppPreferences(fragment, (AppPreferences) applicationComponent.appPreferencesProvider.get());
            BaseFragmentMembersInjector.setContext(fragment, (Context) applicationComponent.contextProvider.get());
            BaseFragmentMembersInjector.setViewUtil(fragment, (ViewUtil) applicationComponent.viewUtilProvider.get());
            BaseFragmentMembersInjector.setMainHandlerHolder(fragment, new MainHandlerHolder());
            BaseFragmentMembersInjector.setApiConfig(fragment, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(fragment, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
            // tabFactoryProvider and indexedListFactoryProvider are fields of this component that
            // nothing here assigns. Both must be set before a LanraVoFragment is injected, or
            // get() is called on null.
            LanraVoFragmentMembersInjector.injectTabFactory(fragment, (TabFactory) tabFactoryProvider.get());
            LanraVoFragmentMembersInjector.injectIndexedListFactory(fragment, (IndexedListFactory) indexedListFactoryProvider.get());
            // Set last, after both factories. It reads the same provider that
            // injectLanraVoListFragment uses.
            LanraVoFragmentMembersInjector.injectLanraVoAgreementPopup(fragment, (LanraVoAgreementPopup) applicationComponent.lanraVoAgreementPopupProvider.get());
            return fragment;
        }

        /**
         * Thirteen base setters, then five more: SessionManager, TaskExecutor, ServerApi,
         * ProfileTagsBuilder and a photo pager adapter.
         */
        private InjectableFragment injectInjectableFragment(InjectableFragment fragment) {
            BaseFragmentMembersInjector.setServerApi(fragment, (ServerApi) applicationComponent.serverApiProvider.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(fragment, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
            BaseFragmentMembersInjector.setBottomNavigationController(fragment, (BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get());
            BaseFragmentMembersInjector.setBackStackNavigator(fragment, (BackStackNavigator) applicationComponent.backStackNavigatorProvider.get());
            BaseFragmentMembersInjector.setSystemBarHelper(fragment, (SystemBarHelper) applicationComponent.systemBarHelperProvider.get());
            BaseFragmentMembersInjector.setTaskExecutor(fragment, (TaskExecutor) applicationComponent.taskExecutorProvider.get());
            BaseFragmentMembersInjector.setRemoteConfigManager(fragment, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
            BaseFragmentMembersInjector.setAppPreferences(fragment, (AppPreferences) applicationComponent.appPreferencesProvider.get());
            BaseFragmentMembersInjector.setContext(fragment, (Context) applicationComponent.contextProvider.get());
            BaseFragmentMembersInjector.setViewUtil(fragment, (ViewUtil) applicationComponent.viewUtilProvider.get());
            BaseFragmentMembersInjector.setMainHandlerHolder(fragment, new MainHandlerHolder());
            BaseFragmentMembersInjector.setApiConfig(fragment, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(fragment, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
            InjectableFragmentMembersInjector.injectSessionManager(fragment, (SessionManager) applicationComponent.sessionManagerProvider.get());
            // TaskExecutor and ServerApi are set again through InjectableFragmentMembersInjector.
            // Each line makes its own get() call, so one injection calls those two providers twice
            // each.
            InjectableFragmentMembersInjector.injectTaskExecutor(fragment, (TaskExecutor) applicationComponent.taskExecutorProvider.get());
            InjectableFragmentMembersInjector.injectServerApi(fragment, (ServerApi) applicationComponent.serverApiProvider.get());
            InjectableFragmentMembersInjector.injectProfileTagsBuilder(fragment, (ProfileTagsBuilder) applicationComponent.profileTagsBuilderProvider.get());
            // provideUserPhotoPagerAdapter() is called once per injected fragment, and its result
            // is handed straight to the fragment.
            InjectableFragmentMembersInjector.injectPhotoPagerAdapter(fragment, provideUserPhotoPagerAdapter());
            return fragment;
        }

        /**
         * Thirteen base setters, then ProfileNavigator, ApiFactory, PaymentManager and
         * BillingManager, in that order.
         */
        private SympathyFragment injectSympathyFragment(SympathyFragment fragment) {
            BaseFragmentMembersInjector.setServerApi(fragment, (ServerApi) applicationComponent.serverApiProvider.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(fragment, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
            BaseFragmentMembersInjector.setBottomNavigationController(fragment, (BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get());
            BaseFragmentMembersInjector.setBackStackNavigator(fragment, (BackStackNavigator) applicationComponent.backStackNavigatorProvider.get());
            BaseFragmentMembersInjector.setSystemBarHelper(fragment, (SystemBarHelper) applicationComponent.systemBarHelperProvider.get());
            BaseFragmentMembersInjector.setTaskExecutor(fragment, (TaskExecutor) applicationComponent.taskExecutorProvider.get());
            BaseFragmentMembersInjector.setRemoteConfigManager(fragment, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
            BaseFragmentMembersInjector.setAppPreferences(fragment, (AppPreferences) applicationComponent.appPreferencesProvider.get());
            BaseFragmentMembersInjector.setContext(fragment, (Context) applicationComponent.contextProvider.get());
            BaseFragmentMembersInjector.setViewUtil(fragment, (ViewUtil) applicationComponent.viewUtilProvider.get());
            BaseFragmentMembersInjector.setMainHandlerHolder(fragment, new MainHandlerHolder());
            BaseFragmentMembersInjector.setApiConfig(fragment, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(fragment, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
            SympathyFragmentMembersInjector.injectProfileNavigator(fragment, (ProfileNavigator) applicationComponent.profileNavigatorProvider.get());
            // Reads this component's apiFactoryProvider, the same field ViewsFragment uses. It
            // must be assigned before a SympathyFragment is injected.
            SympathyFragmentMembersInjector.injectApiFactory(fragment, (ApiFactory) apiFactoryProvider.get());
            SympathyFragmentMembersInjector.injectPaymentManager(fragment, (PaymentManager) applicationComponent.paymentManagerProvider.get());
            SympathyFragmentMembersInjector.injectBillingManager(fragment, (BillingManager) applicationComponent.billingManagerProvider.get());
            return fragment;
        }

        /**
         * Forwards the adapter to injectGiftListAdapter on the given component and returns its
         * result.
         */
        static GiftListAdapter callInjectGiftListAdapter(FragmentComponentImpl component, GiftListAdapter adapter) {
            return component.injectGiftListAdapter(adapter);
        }

        /**
         * Adapters get none of the base-fragment setters. AppUtils, ServerApi and an
         * ImageLoaderHelper are set from the application component, and the same adapter is
         * returned.
         */
        private LanraVoListAdapter injectLanraVoListAdapter(LanraVoListAdapter adapter) {
            LanraVoListAdapterInjector.injectAppUtils(adapter, (AppUtils) applicationComponent.appUtilsProvider.get());
            LanraVoListAdapterInjector.injectServerApi(adapter, (ServerApi) applicationComponent.serverApiProvider.get());
            LanraVoListAdapterInjector.injectImageLoader(adapter, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
            return adapter;
        }

        /**
         * Thirteen base setters, then five through PrivacySettingsFragmentMembersInjector. Three
         * of those five repeat bindings already set in the base step.
         */
        private PrivacySettingsFragment injectPrivacySettingsFragment(PrivacySettingsFragment fragment) {
            BaseFragmentMembersInjector.setServerApi(fragment, (ServerApi) applicationComponent.serverApiProvider.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(fragment, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
            BaseFragmentMembersInjector.setBottomNavigationController(fragment, (BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get());
            BaseFragmentMembersInjector.setBackStackNavigator(fragment, (BackStackNavigator) applicationComponent.backStackNavigatorProvider.get());
            BaseFragmentMembersInjector.setSystemBarHelper(fragment, (SystemBarHelper) applicationComponent.systemBarHelperProvider.get());
            BaseFragmentMembersInjector.setTaskExecutor(fragment, (TaskExecutor) applicationComponent.taskExecutorProvider.get());
            BaseFragmentMembersInjector.setRemoteConfigManager(fragment, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
            BaseFragmentMembersInjector.setAppPreferences(fragment, (AppPreferences) applicationComponent.appPreferencesProvider.get());
            BaseFragmentMembersInjector.setContext(fragment, (Context) applicationComponent.contextProvider.get());
            BaseFragmentMembersInjector.setViewUtil(fragment, (ViewUtil) applicationComponent.viewUtilProvider.get());
            BaseFragmentMembersInjector.setMainHandlerHolder(fragment, new MainHandlerHolder());
            BaseFragmentMembersInjector.setApiConfig(fragment, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(fragment, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
            // TaskExecutor, ServerApi and AnalyticsTracker are set again here, each with its own
            // get(). One PrivacySettingsFragment therefore triggers two get() calls on each of
            // those three providers, six in all.
            PrivacySettingsFragmentMembersInjector.injectTaskExecutor(fragment, (TaskExecutor) applicationComponent.taskExecutorProvider.get());
            PrivacySettingsFragmentMembersInjector.injectServerApi(fragment, (ServerApi) applicationComponent.serverApiProvider.get());
            PrivacySettingsFragmentMembersInjector.injectPaymentManager(fragment, (PaymentManager) applicationComponent.paymentManagerProvider.get());
            PrivacySettingsFragmentMembersInjector.injectBillingManager(fragment, (BillingManager) applicationComponent.billingManagerProvider.get());
            PrivacySettingsFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
            return fragment;
        }

        /**
         * Thirteen base setters, then AnalyticsTracker again and three tab fragments, each
         * produced by its own provideViewsFragment() call.
         */
        private ViewsTabsFragment injectViewsTabsFragment(ViewsTabsFragment fragment) {
            BaseFragmentMembersInjector.setServerApi(fragment, (ServerApi) applicationComponent.serverApiProvider.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(fragment, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
            BaseFragmentMembersInjector.setBottomNavigationController(fragment, (BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get());
            BaseFragmentMembersInjector.setBackStackNavigator(fragment, (BackStackNavigator) applicationComponent.backStackNavigatorProvider.get());
            BaseFragmentMembersInjector.setSystemBarHelper(fragment, (SystemBarHelper) applicationComponent.systemBarHelperProvider.get());
            BaseFragmentMembersInjector.setTaskExecutor(fragment, (TaskExecutor) applicationComponent.taskExecutorProvider.get());
            BaseFragmentMembersInjector.setRemoteConfigManager(fragment, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
            BaseFragmentMembersInjector.setAppPreferences(fragment, (AppPreferences) applicationComponent.appPreferencesProvider.get());
            BaseFragmentMembersInjector.setContext(fragment, (Context) applicationComponent.contextProvider.get());
            BaseFragmentMembersInjector.setViewUtil(fragment, (ViewUtil) applicationComponent.viewUtilProvider.get());
            BaseFragmentMembersInjector.setMainHandlerHolder(fragment, new MainHandlerHolder());
            BaseFragmentMembersInjector.setApiConfig(fragment, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(fragment, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
            // A second analyticsTrackerProvider.get() for this fragment, on top of the base step.
            ViewsTabsFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
            // provideViewsFragment() is called three times, in the order first tab, third tab,
            // second tab. Each tab receives the result of its own call, so this order decides
            // which call's result lands in which slot.
            ViewsTabsFragmentMembersInjector.injectFirstTab(fragment, provideViewsFragment());
            ViewsTabsFragmentMembersInjector.injectThirdTab(fragment, provideViewsFragment());
            ViewsTabsFragmentMembersInjector.injectSecondTab(fragment, provideViewsFragment());
            return fragment;
        }

        /**
         * Forwards the adapter to injectVideoStreamAdapter on the given component and returns its
         * result.
         */
        static VideoStreamAdapter callInjectVideoStreamAdapter(FragmentComponentImpl component, VideoStreamAdapter adapter) {
            return component.injectVideoStreamAdapter(adapter);
        }

        /**
         * The smallest injector in this class. Only ServerApi is set on the loader, and the same
         * loader object is returned.
         */
        private LanraVoListLoader injectLanraVoListLoader(LanraVoListLoader loader) {
            LanraVoListLoaderInjector.injectServerApi(loader, (ServerApi) applicationComponent.serverApiProvider.get());
            return loader;
        }
    }
}
