/*
 * Wires dependencies for the app across nested lifetimes: application, retained activity,
 * activity, fragment and view. Each builder takes one required runtime object, rejects null at the
 * setter and refuses to build until that object is set. It then constructs a component that keeps
 * references to every enclosing component, so deeper scopes reach outer ones directly. Parent
 * components pass their own references to child builders, which is how a fragment component gets
 * the application, retained and activity components. Injection routines read values from
 * providers, mostly the application component's, and write them into targets through
 * member-injector helpers, base-class members first and subclass members after.
 */
package ru.zendavex.app;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.profile2.CityAutocompleteAdapter;
import analytics.AnalyticsTracker;
import api.AccountManager;
import api.RequestExecutor;
import app.api.ServerApi;
import basefragment.BaseFragmentMembersInjector;
import app.payment.BillingManager;
import data.loader.ChatMessagesLoader;
import app.premium.cloudpay.CloudPayOfferFragment;
import cloudpay.CloudPayOfferFragment_MembersInjector;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.di.ActivityComponentBase;
import app.di.ActivityRetainedComponentBase;
import di.AppState;
import app.di.FragmentComponentBase;
import app.di.SingletonComponentBase;
import app.di.ViewComponentBase;
import app.di.ViewWithFragmentComponentBase;
import factories.IntFactory;
import factories.ItemFactory;
import app.feedback.FeedbackFragment;
import app.feedback.FeedbackRequestFragment;
import app.geo.GeoLoader;
import app.geo.GeoLoaderFactory;
import geolocation.LocationTracker;
import app.gift.GiftLoader;
import app.factory2.ListFactory;
import app.meeting.activity.MeetingListAdapter;
import app.menu.FavoriteStreamersAdapter;
import menu.FavoriteStreamersAdapter_MembersInjector;
import modules.AppModule;
import app.event.BackStackNavigator;
import app.navigation.FragmentNavigator;
import app.payment.PaymentManager;
import app.payment.PaymentManagerFactory;
import app.paywall2.CloudPayPremiumFragment;
import app.paywall2.CloudPayPremiumFragment2;
import paywall.CloudPayPremiumFragment2_MembersInjector;
import paywall.CloudPayPremiumFragment_MembersInjector;
import app.paywall2.PaywallFragment;
import paywall.PaywallFragment_MembersInjector;
import app.profile.photos2.FullscreenPhotoPagerAdapter;
import app.catalog.AppPreferences;
import app.paywall.PremiumPaywallFragment;
import premium.PremiumPaywallFragment_MembersInjector;
import app.push.SnackbarPresenter;
import app.push.ToastPresenter;
import app.promo2.ValentinePromoFragment;
import provider.ItemRepository;
import app.provider.ItemSource;
import purchase.PurchaseScreen;
import purchase.PurchaseScreen_MembersInjector;
import search.SearchResultsLoader;
import app.hilt.fragments.FavoriteStreamersFragment;
import streamers.FavoriteStreamersFragment_MembersInjector;
import app.hilt.fragments.VideoCallFragment;
import streamers.VideoCallFragment_MembersInjector;
import app.hilt.fragments.VideoStreamingFragment;
import streamers.VideoStreamingFragment_MembersInjector;
import app.streams.FavoritesStreamersLoader;
import app.streams.FavoritesStreamersLoader_MembersInjector;
import app.streams.VideoStreamingLoader;
import app.streams.VideoStreamingLoader_MembersInjector;
import app.util.AppUtils;
import app.push.ViewUtil;

import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.ui.activity.EnableNotificationsActivity;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.createmaster.CreateMasterGenderActivity;
import ru.zendavex.ui.activity.createmaster.CreateMasterLoginPasswordActivity;
import ru.zendavex.ui.activity.createmaster.CreateMasterNameActivity;
import ru.zendavex.ui.activity.createmaster.CreateMasterPrivacyActivity;
import ru.zendavex.ui.activity.createmaster.CreateMasterSetupQuickMessagesActivity;
import ru.zendavex.ui.activity.createmaster.CreateMasterUploadMultiPhotoActivity;
import ru.zendavex.ui.activity.login.LoginAuthorizationActivity;
import ru.zendavex.ui.activity.login.LoginMainActivity;
import ru.zendavex.ui.activity.login.PasswordReminderMainActivity;

/**
 * Hilt component graph of the application: builders and component implementations
 * for the singleton, activity-retained, activity, fragment and view scopes.
 */
public abstract class AppInjectors {

    /**
     * Collects the modules for the top-level component. The context module must be supplied before
     * build, while the app module is created on demand. The private constructor means only code
     * inside AppInjectors can create this builder.
     */
    public static final class ApplicationComponentBuilder {
        /**
         * Required input. It stays null until the setter below is called, and build refuses to
         * proceed while it is null.
         */
        private ApplicationContextModule applicationContextModule;
        /**
         * Optional input. Build fills it with a fresh AppModule when it is still null, so callers
         * never have to provide one.
         */
        private AppModule appModule;

        /**
         * Preconditions.checkNotNull throws NullPointerException on a null module, so the error
         * surfaces here rather than at build. Calling this again replaces the earlier module and
         * returns the same builder for chaining.
         */
        public ApplicationComponentBuilder applicationContextModule(ApplicationContextModule module) {
            applicationContextModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Every call yields a new ApplicationComponentImpl, so calling build twice produces two
         * independent components that share the same module objects held in this builder's fields.
         */
        public SingletonComponentBase build() {
            // Throws IllegalStateException naming ApplicationContextModule when the setter was
            // never called. This check runs before the default below, so a missing context module
            // fails even though the app module would have been filled in.
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            // The default is written back into the field, so a second build reuses the same
            // AppModule instead of creating another one.
            if (appModule == null) {
                appModule = new AppModule();
            }
            return new ApplicationComponentImpl(applicationContextModule, appModule);
        }

        private ApplicationComponentBuilder() {}
    }

    /**
     * Component for a view inside a fragment. Its constructor stores the application, retained
     * activity, activity and fragment components, so this level can reach all four enclosing
     * scopes.
     */
    private static final class ViewWithFragmentComponentImpl extends ViewWithFragmentComponentBase {
        /**
         * Self-reference of the kind each component class keeps; ActivityComponentImpl is the one
         * that passes its own to a child builder.
         */
        private final ViewWithFragmentComponentImpl self = this;
        private final ApplicationComponentImpl applicationComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;
        private final FragmentComponentImpl fragmentComponent;

        /**
         * Called from ViewWithFragmentComponentBuilderImpl.build, which has already checked the
         * view. By the time this runs, the view argument is non-null.
         */
        ViewWithFragmentComponentImpl(ApplicationComponentImpl applicationComponent,
                                      ActivityRetainedComponentImpl activityRetainedComponent,
                                      ActivityComponentImpl activityComponent,
                                      FragmentComponentImpl fragmentComponent, View view) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
            this.fragmentComponent = fragmentComponent;
        }
    }

    /**
     * Builder returned by ActivityComponentImpl.viewComponentBuilder. Its three parent references
     * are fixed at construction and the caller supplies only the view, so one builder always
     * produces view components under the same activity.
     */
    private static final class ViewComponentBuilderImpl implements ViewComponentBuilder {
        /**
         * Not final because view() fills it after construction. It remains null until then, and
         * build checks for that.
         */
        private View view;
        private final ApplicationComponentImpl applicationComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;

        /**
         * Fails with IllegalStateException naming View if view() was never called. Otherwise each
         * call creates a fresh ViewComponentImpl with the current view and the fixed parents.
         */
        @Override
        public ViewComponentBase build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewComponentImpl(applicationComponent, activityRetainedComponent, activityComponent, view);
        }

        /**
         * Rejects null right away with NullPointerException. A later call overwrites the stored
         * view, and the builder is returned so view(v).build() can be chained.
         */
        @Override
        public ViewComponentBuilderImpl view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        /**
         * Private, so only code in AppInjectors constructs it. Here that is viewComponentBuilder,
         * which passes self as the activity component.
         */
        private ViewComponentBuilderImpl(ApplicationComponentImpl applicationComponent,
                                         ActivityRetainedComponentImpl activityRetainedComponent,
                                         ActivityComponentImpl activityComponent) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }
    }

    /**
     * Same two-step protocol as ViewComponentBuilderImpl, but with the fragment component as a
     * fourth fixed parent, so the resulting component can also reach the fragment scope.
     */
    private static final class ViewWithFragmentComponentBuilderImpl implements ViewWithFragmentComponentBuilder {
        private View view;
        private final ApplicationComponentImpl applicationComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;
        private final FragmentComponentImpl fragmentComponent;

        /**
         * Throws IllegalStateException naming View until view() has received a value. After that,
         * each call builds a new component with all four parents.
         */
        @Override
        public ViewWithFragmentComponentBase build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentComponentImpl(applicationComponent, activityRetainedComponent,
                    activityComponent, fragmentComponent, view);
        }

        /**
         * Null is rejected here with NullPointerException, so build's own check fires only when
         * this method was skipped entirely.
         */
        @Override
        public ViewWithFragmentComponentBuilderImpl view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        /**
         * Stores the four parents as final fields; they cannot change during the builder's life,
         * only the view can.
         */
        private ViewWithFragmentComponentBuilderImpl(ApplicationComponentImpl applicationComponent,
                                                     ActivityRetainedComponentImpl activityRetainedComponent,
                                                     ActivityComponentImpl activityComponent,
                                                     FragmentComponentImpl fragmentComponent) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
            this.fragmentComponent = fragmentComponent;
        }
    }

    /**
     * Creates fragment components under one activity. The parents are fixed at construction and
     * the fragment is supplied later through fragment().
     */
    private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
        private Fragment fragment;
        private final ApplicationComponentImpl applicationComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;

        /**
         * Throws IllegalStateException naming Fragment when fragment() was never called. Each
         * successful call builds a new FragmentComponentImpl, whose constructor immediately sets
         * up its providers for that fragment.
         */
        @Override
        public FragmentComponentBase build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(applicationComponent, activityRetainedComponent, activityComponent,
                    fragment);
        }

        /**
         * Null fragments are refused with NullPointerException; repeated calls keep only the last
         * fragment.
         */
        @Override
        public FragmentComponentBuilderImpl fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        /**
         * Takes the activity component as third parent, so every fragment component built later is
         * nested inside that particular activity's scope.
         */
        private FragmentComponentBuilderImpl(ApplicationComponentImpl applicationComponent,
                                             ActivityRetainedComponentImpl activityRetainedComponent,
                                             ActivityComponentImpl activityComponent) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }
    }

    /**
     * Creates activity components under one retained component; the activity is the single value
     * supplied per build.
     */
    private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
        private Activity activity;
        private final ApplicationComponentImpl applicationComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;

        /**
         * Throws NullPointerException for null; otherwise returns this so activity(a).build()
         * chains.
         */
        @Override
        public ActivityComponentBuilderImpl activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        /**
         * Checks that activity() ran, throwing IllegalStateException naming Activity if not. It
         * then passes the activity and both parents to a new ActivityComponentImpl.
         */
        @Override
        public ActivityComponentBase build() {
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
     * Creates the retained-activity component. It needs a SavedStateHandleHolder, and its one
     * fixed parent is the application component.
     */
    private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
        private SavedStateHandleHolder savedStateHandleHolder;
        private final ApplicationComponentImpl applicationComponent;

        /**
         * Refuses to build with IllegalStateException naming SavedStateHandleHolder until the
         * holder is set, then creates a new retained component on each call.
         */
        @Override
        public ActivityRetainedComponentBase build() {
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedComponentImpl(applicationComponent, savedStateHandleHolder);
        }

        /**
         * Throws NullPointerException on a null holder. Otherwise the holder replaces any earlier
         * one and the builder is returned for chaining.
         */
        @Override
        public ActivityRetainedComponentBuilderImpl savedStateHandleHolder(SavedStateHandleHolder holder) {
            savedStateHandleHolder = Preconditions.checkNotNull(holder);
            return this;
        }

        private ActivityRetainedComponentBuilderImpl(ApplicationComponentImpl applicationComponent) {
            this.applicationComponent = applicationComponent;
        }
    }

    /**
     * Activity-level component. Its inject overloads hand each screen type to a matching private
     * routine, and viewComponentBuilder opens the view scope below it. The nested
     * ComponentProvider supplies two factory objects selected by an integer id.
     */
    private static final class ActivityComponentImpl extends ActivityComponentBase {
        /**
         * Package-private and raw-typed so the nested provider's anonymous factory can read it and
         * cast the result to ListFactory. Its get() is called anew each time a
         * CityAutocompleteAdapter is created.
         */
        Provider listFactoryProvider;
        /**
         * Self-reference passed to ViewComponentBuilderImpl so the view scope points back at this
         * activity component.
         */
        private final ActivityComponentImpl self = this;
        private final ApplicationComponentImpl applicationComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;

        /**
         * Stores the application and retained parents, which every child builder created here
         * receives in turn.
         */
        ActivityComponentImpl(ApplicationComponentImpl applicationComponent,
                              ActivityRetainedComponentImpl activityRetainedComponent, Activity activity) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        /**
         * Each inject overload routes one activity type to its own member-injection routine. Java
         * picks the overload at compile time from the argument's static type, so a caller holding
         * only an Activity reference cannot reach these.
         */
        @Override
        public void inject(CreateMasterPrivacyActivity activity) {
            injectCreateMasterPrivacyActivity(activity);
        }

        @Override
        public void inject(CreateMasterGenderActivity activity) {
            injectCreateMasterGenderActivity(activity);
        }

        @Override
        public void inject(EnableNotificationsActivity activity) {
            injectEnableNotificationsActivity(activity);
        }

        @Override
        public void inject(CreateMasterUploadMultiPhotoActivity activity) {
            injectCreateMasterUploadMultiPhotoActivity(activity);
        }

        @Override
        public void inject(PasswordReminderMainActivity activity) {
            injectPasswordReminderMainActivity(activity);
        }

        @Override
        public void inject(CreateMasterLoginPasswordActivity activity) {
            injectCreateMasterLoginPasswordActivity(activity);
        }

        @Override
        public void inject(LoginAuthorizationActivity activity) {
            injectLoginAuthorizationActivity(activity);
        }

        @Override
        public void inject(LoginMainActivity activity) {
            injectLoginMainActivity(activity);
        }

        /**
         * Returns a new builder on every call, each tied to this activity component and its
         * parents. The caller still has to supply a view before build.
         */
        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            return new ViewComponentBuilderImpl(applicationComponent, activityRetainedComponent, self);
        }

        /**
         * Same routing as the activity overloads, applied to AfterPushLauncher.
         */
        @Override
        public void inject(AfterPushLauncher launcher) {
            injectAfterPushLauncher(launcher);
        }

        @Override
        public void inject(CreateMasterSetupQuickMessagesActivity activity) {
            injectCreateMasterSetupQuickMessagesActivity(activity);
        }

        @Override
        public void inject(CreateMasterNameActivity activity) {
            injectCreateMasterNameActivity(activity);
        }

        /**
         * UserHomeActivity is delegated the same way; another injectable activity would need an
         * overload like these and a routine to go with it.
         */
        @Override
        public void inject(UserHomeActivity activity) {
            injectUserHomeActivity(activity);
        }

        /**
         * Provider whose get() result depends on the id fixed at construction. It keeps all three
         * ancestor references. The anonymous factories it returns use the activity component
         * reference to reach injection code and the list-factory provider.
         */
        private static final class ComponentProvider implements Provider {
            private final ApplicationComponentImpl applicationComponent;
            private final ActivityRetainedComponentImpl activityRetainedComponent;
            private final ActivityComponentImpl activityComponent;
            /**
             * Selects what get() produces: 0 and 1 are handled, and any other value makes get()
             * throw.
             */
            private final int id;

            ComponentProvider(ApplicationComponentImpl applicationComponent,
                              ActivityRetainedComponentImpl activityRetainedComponent,
                              ActivityComponentImpl activityComponent, int id) {
                this.applicationComponent = applicationComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.activityComponent = activityComponent;
                this.id = id;
            }

            /**
             * Static accessor called from the anonymous factories as
             * getActivityComponent(ComponentProvider.this). It returns the activity component
             * captured when this provider was made.
             */
            static ActivityComponentImpl getActivityComponent(ComponentProvider provider) {
                return provider.activityComponent;
            }

            // Builds the factory selected by id: 0 for the adapter factory, 1 for the loader factory.
            @Override
            public Object get() {
                // Copies id into a local and tests for non-zero first. For id 1 the outer branch
                // is entered, the inner test passes and the ListFactory is returned. For id 0 the
                // outer branch is skipped and the IntFactory at the end is returned.
                int providerId = id;
                if (providerId != 0) {
                    if (providerId != 1) {
                        // Any id other than 0 and 1, for example 2 or -1, ends here with an
                        // AssertionError carrying that id, so a misnumbered provider fails on its
                        // first get() instead of returning the wrong factory.
                        throw new AssertionError(id);
                    }
                    // Each get() with id 1 returns a new anonymous ListFactory that holds no state
                    // of its own beyond the enclosing provider.
                    return new ListFactory() {
                        @Override
                        public GeoLoader create(int position) {
                            // create builds a GeoLoader from the position through
                            // GeoLoaderFactory.create, then runs the activity component's
                            // injectGeoLoader on it and returns that result. With position 3,
                            // GeoLoaderFactory.create(3) produces the loader that has its members
                            // filled and is handed back.
                            return ActivityComponentImpl.injectGeoLoader(
                                    ComponentProvider.getActivityComponent(ComponentProvider.this),
                                    GeoLoaderFactory.create(position));
                        }
                    };
                }
                // Reached for id 0; as in the other branch, a new factory object is created on
                // every get().
                return new IntFactory() {
                    @Override
                    public CityAutocompleteAdapter create(int position) {
                        // The position reaches the adapter unchanged. The second argument comes
                        // from the activity component's listFactoryProvider at the moment create
                        // runs, cast to ListFactory, so create(5) builds new
                        // CityAutocompleteAdapter(5, factory).
                        return new CityAutocompleteAdapter(position,
                                (ListFactory) ComponentProvider.getActivityComponent(ComponentProvider.this)
                                        .listFactoryProvider.get());
                    }
                };
            }
        }
    }

    /**
     * View-level component under an activity. It keeps the application, retained and activity
     * components, giving this level access to those three scopes.
     */
    private static final class ViewComponentImpl extends ViewComponentBase {
        private final ViewComponentImpl self = this;
        private final ApplicationComponentImpl applicationComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;

        /**
         * Invoked by ViewComponentBuilderImpl.build after the view has passed the non-null check.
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
     * Fragment-level component. Its constructor prepares providers for one fragment, and the
     * private inject routines fill fragments, adapters, loaders and a purchase screen, mostly with
     * values from the application component's providers. Static callInject methods take the
     * component as an explicit argument to reach some of these routines.
     */
    private static final class FragmentComponentImpl extends FragmentComponentBase {
        /**
         * Raw Provider fields, so each get() returns Object and callers cast the result;
         * package-private so nested classes can read them. Of these, the inject routines below
         * read favoriteStreamersAdapterProvider, favoritesStreamersLoaderProvider and the three
         * item providers.
         */
        Provider cacheStore;
        Provider credentialsProvider;
        Provider dependencyProvider;
        Provider pageLoaderProvider;
        Provider httpClientProvider;
        Provider bridgeProvider;
        Provider analytics;
        Provider imageLoaderProvider;
        Provider mediaCache;
        Provider geoLocator;
        Provider cacheProvider;
        Provider loaderProvider;
        Provider cookieProvider;
        Provider eventBusProvider;
        Provider listenerProvider;
        Provider accountStoreProvider;
        Provider clientProvider;
        Provider favoriteStreamersAdapterProvider;
        Provider favoritesStreamersLoaderProvider;
        Provider adTracker;
        Provider analyticsProvider;
        Provider mediaProvider;
        Provider itemRepositoryProvider;
        Provider itemFactoryProvider;
        Provider itemSourceProvider;
        /**
         * Self-reference kept in the same way as in the other component classes.
         */
        private final FragmentComponentImpl self = this;
        private final ApplicationComponentImpl applicationComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;

        FragmentComponentImpl(ApplicationComponentImpl applicationComponent,
                              ActivityRetainedComponentImpl activityRetainedComponent,
                              ActivityComponentImpl activityComponent, Fragment fragment) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
            // Runs after the three parent fields are assigned, so the component already points at
            // its application, retained and activity parents during provider setup. The fragment
            // goes only to this setup call and is not kept in a field of this class.
            initializeProviders(fragment);
        }

        /**
         * Static bridge that takes the component explicitly and returns whatever injectGiftLoader
         * returns, letting code that holds a FragmentComponentImpl run that private routine. The
         * other callInject methods have the same shape.
         */
        static GiftLoader callInjectGiftLoader(FragmentComponentImpl component, GiftLoader giftLoader) {
            return component.injectGiftLoader(giftLoader);
        }

        /**
         * Fills a FavoriteStreamersFragment in two stages: thirteen base-fragment members through
         * BaseFragmentMembersInjector, then four members of its own. The adapter and loader come
         * from this fragment component's providers; every other value comes from the application
         * component or is created inline.
         */
        private FavoriteStreamersFragment injectFavoriteStreamersFragment(FavoriteStreamersFragment fragment) {
            // Each line calls its provider's get() separately and casts the Object result. Whether
            // repeated calls return the same instance depends on how that provider was built.
            BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
            BaseFragmentMembersInjector.injectAppPreferences(fragment, (AppPreferences) applicationComponent.appPreferencesProvider.get());
            BaseFragmentMembersInjector.injectServerApi(fragment, (ServerApi) applicationComponent.serverApiProvider.get());
            BaseFragmentMembersInjector.injectAccountManager(fragment, (AccountManager) applicationComponent.accountManagerProvider.get());
            BaseFragmentMembersInjector.injectAppUtils(fragment, (AppUtils) applicationComponent.appUtilsProvider.get());
            BaseFragmentMembersInjector.injectAppState(fragment, (AppState) applicationComponent.appStateProvider.get());
            BaseFragmentMembersInjector.injectFragmentNavigator(fragment, (FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get());
            BaseFragmentMembersInjector.injectBackStackNavigator(fragment, (BackStackNavigator) applicationComponent.backStackNavigatorProvider.get());
            BaseFragmentMembersInjector.injectContext(fragment, (Context) applicationComponent.contextProvider.get());
            BaseFragmentMembersInjector.injectViewUtil(fragment, (ViewUtil) applicationComponent.viewUtilProvider.get());
            // The SnackbarPresenter is constructed here rather than fetched from a provider, so
            // every injected fragment gets its own new instance.
            BaseFragmentMembersInjector.injectSnackbarPresenter(fragment, new SnackbarPresenter());
            // systemBarHelper() is a method on the application component rather than a provider
            // field, and it is invoked once for each injected fragment.
            BaseFragmentMembersInjector.injectSystemBarHelper(fragment, applicationComponent.systemBarHelper());
            BaseFragmentMembersInjector.injectImageLoaderHelper(fragment, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
            // Adapter and loader are read from this component's own providers, tying them to the
            // fragment component that serves this fragment.
            FavoriteStreamersFragment_MembersInjector.injectFavoriteStreamersAdapter(fragment, (FavoriteStreamersAdapter) favoriteStreamersAdapterProvider.get());
            FavoriteStreamersFragment_MembersInjector.injectFavoritesStreamersLoader(fragment, (FavoritesStreamersLoader) favoritesStreamersLoaderProvider.get());
            // AppState and AnalyticsTracker are passed again through the subclass injector, each
            // with its own get() call, after the base-class assignments are done.
            FavoriteStreamersFragment_MembersInjector.injectAppState(fragment, (AppState) applicationComponent.appStateProvider.get());
            FavoriteStreamersFragment_MembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
            return fragment;
        }

        /**
         * Base-fragment members first, then Context and LocationTracker through the subclass
         * injector; Context is fetched a second time from the same provider for that field.
         */
        private CloudPayPremiumFragment2 injectCloudPayPremiumFragment2(CloudPayPremiumFragment2 fragment) {
            BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
            BaseFragmentMembersInjector.injectAppPreferences(fragment, (AppPreferences) applicationComponent.appPreferencesProvider.get());
            BaseFragmentMembersInjector.injectServerApi(fragment, (ServerApi) applicationComponent.serverApiProvider.get());
            BaseFragmentMembersInjector.injectAccountManager(fragment, (AccountManager) applicationComponent.accountManagerProvider.get());
            BaseFragmentMembersInjector.injectAppUtils(fragment, (AppUtils) applicationComponent.appUtilsProvider.get());
            BaseFragmentMembersInjector.injectAppState(fragment, (AppState) applicationComponent.appStateProvider.get());
            BaseFragmentMembersInjector.injectFragmentNavigator(fragment, (FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get());
            BaseFragmentMembersInjector.injectBackStackNavigator(fragment, (BackStackNavigator) applicationComponent.backStackNavigatorProvider.get());
            BaseFragmentMembersInjector.injectContext(fragment, (Context) applicationComponent.contextProvider.get());
            BaseFragmentMembersInjector.injectViewUtil(fragment, (ViewUtil) applicationComponent.viewUtilProvider.get());
            BaseFragmentMembersInjector.injectSnackbarPresenter(fragment, new SnackbarPresenter());
            BaseFragmentMembersInjector.injectSystemBarHelper(fragment, applicationComponent.systemBarHelper());
            BaseFragmentMembersInjector.injectImageLoaderHelper(fragment, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
            CloudPayPremiumFragment2_MembersInjector.injectContext(fragment, (Context) applicationComponent.contextProvider.get());
            CloudPayPremiumFragment2_MembersInjector.injectLocationTracker(fragment, (LocationTracker) applicationComponent.locationTrackerProvider.get());
            return fragment;
        }

        /**
         * Receives the thirteen base-fragment members and nothing else; FeedbackFragment and
         * FeedbackRequestFragment below are injected the same way.
         */
        private ValentinePromoFragment injectValentinePromoFragment(ValentinePromoFragment fragment) {
            BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
            BaseFragmentMembersInjector.injectAppPreferences(fragment, (AppPreferences) applicationComponent.appPreferencesProvider.get());
            BaseFragmentMembersInjector.injectServerApi(fragment, (ServerApi) applicationComponent.serverApiProvider.get());
            BaseFragmentMembersInjector.injectAccountManager(fragment, (AccountManager) applicationComponent.accountManagerProvider.get());
            BaseFragmentMembersInjector.injectAppUtils(fragment, (AppUtils) applicationComponent.appUtilsProvider.get());
            BaseFragmentMembersInjector.injectAppState(fragment, (AppState) applicationComponent.appStateProvider.get());
            BaseFragmentMembersInjector.injectFragmentNavigator(fragment, (FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get());
            BaseFragmentMembersInjector.injectBackStackNavigator(fragment, (BackStackNavigator) applicationComponent.backStackNavigatorProvider.get());
            BaseFragmentMembersInjector.injectContext(fragment, (Context) applicationComponent.contextProvider.get());
            BaseFragmentMembersInjector.injectViewUtil(fragment, (ViewUtil) applicationComponent.viewUtilProvider.get());
            BaseFragmentMembersInjector.injectSnackbarPresenter(fragment, new SnackbarPresenter());
            BaseFragmentMembersInjector.injectSystemBarHelper(fragment, applicationComponent.systemBarHelper());
            BaseFragmentMembersInjector.injectImageLoaderHelper(fragment, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
            return fragment;
        }

        /**
         * Static bridge to injectMeetingListAdapter, returning the adapter that routine hands
         * back.
         */
        static MeetingListAdapter callInjectMeetingListAdapter(FragmentComponentImpl component, MeetingListAdapter adapter) {
            return component.injectMeetingListAdapter(adapter);
        }

        /**
         * Adapters do not go through BaseFragmentMembersInjector. This one receives four
         * application-level values through its own injector: request executor, preferences,
         * account manager and image loader helper.
         */
        private FavoriteStreamersAdapter injectFavoriteStreamersAdapter(FavoriteStreamersAdapter adapter) {
            FavoriteStreamersAdapter_MembersInjector.injectRequestExecutor(adapter, (RequestExecutor) applicationComponent.requestExecutorProvider.get());
            FavoriteStreamersAdapter_MembersInjector.injectAppPreferences(adapter, (AppPreferences) applicationComponent.appPreferencesProvider.get());
            FavoriteStreamersAdapter_MembersInjector.injectAccountManager(adapter, (AccountManager) applicationComponent.accountManagerProvider.get());
            FavoriteStreamersAdapter_MembersInjector.injectImageLoaderHelper(adapter, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
            return adapter;
        }

        /**
         * Same members as CloudPayPremiumFragment2: the thirteen base ones, then Context and
         * LocationTracker through its own injector.
         */
        private CloudPayPremiumFragment injectCloudPayPremiumFragment(CloudPayPremiumFragment fragment) {
            BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
            BaseFragmentMembersInjector.injectAppPreferences(fragment, (AppPreferences) applicationComponent.appPreferencesProvider.get());
            BaseFragmentMembersInjector.injectServerApi(fragment, (ServerApi) applicationComponent.serverApiProvider.get());
            BaseFragmentMembersInjector.injectAccountManager(fragment, (AccountManager) applicationComponent.accountManagerProvider.get());
            BaseFragmentMembersInjector.injectAppUtils(fragment, (AppUtils) applicationComponent.appUtilsProvider.get());
            BaseFragmentMembersInjector.injectAppState(fragment, (AppState) applicationComponent.appStateProvider.get());
            BaseFragmentMembersInjector.injectFragmentNavigator(fragment, (FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get());
            BaseFragmentMembersInjector.injectBackStackNavigator(fragment, (BackStackNavigator) applicationComponent.backStackNavigatorProvider.get());
            BaseFragmentMembersInjector.injectContext(fragment, (Context) applicationComponent.contextProvider.get());
            BaseFragmentMembersInjector.injectViewUtil(fragment, (ViewUtil) applicationComponent.viewUtilProvider.get());
            BaseFragmentMembersInjector.injectSnackbarPresenter(fragment, new SnackbarPresenter());
            BaseFragmentMembersInjector.injectSystemBarHelper(fragment, applicationComponent.systemBarHelper());
            BaseFragmentMembersInjector.injectImageLoaderHelper(fragment, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
            CloudPayPremiumFragment_MembersInjector.injectContext(fragment, (Context) applicationComponent.contextProvider.get());
            CloudPayPremiumFragment_MembersInjector.injectLocationTracker(fragment, (LocationTracker) applicationComponent.locationTrackerProvider.get());
            return fragment;
        }

        /**
         * After the base members, the subclass injector sets AppState, AnalyticsTracker and
         * AppPreferences, each fetched with a fresh get() on the application provider.
         */
        private VideoCallFragment injectVideoCallFragment(VideoCallFragment fragment) {
            BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
            BaseFragmentMembersInjector.injectAppPreferences(fragment, (AppPreferences) applicationComponent.appPreferencesProvider.get());
            BaseFragmentMembersInjector.injectServerApi(fragment, (ServerApi) applicationComponent.serverApiProvider.get());
            BaseFragmentMembersInjector.injectAccountManager(fragment, (AccountManager) applicationComponent.accountManagerProvider.get());
            BaseFragmentMembersInjector.injectAppUtils(fragment, (AppUtils) applicationComponent.appUtilsProvider.get());
            BaseFragmentMembersInjector.injectAppState(fragment, (AppState) applicationComponent.appStateProvider.get());
            BaseFragmentMembersInjector.injectFragmentNavigator(fragment, (FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get());
            BaseFragmentMembersInjector.injectBackStackNavigator(fragment, (BackStackNavigator) applicationComponent.backStackNavigatorProvider.get());
            BaseFragmentMembersInjector.injectContext(fragment, (Context) applicationComponent.contextProvider.get());
            BaseFragmentMembersInjector.injectViewUtil(fragment, (ViewUtil) applicationComponent.viewUtilProvider.get());
            BaseFragmentMembersInjector.injectSnackbarPresenter(fragment, new SnackbarPresenter());
            BaseFragmentMembersInjector.injectSystemBarHelper(fragment, applicationComponent.systemBarHelper());
            BaseFragmentMembersInjector.injectImageLoaderHelper(fragment, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
            VideoCallFragment_MembersInjector.injectAppState(fragment, (AppState) applicationComponent.appStateProvider.get());
            VideoCallFragment_MembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
            VideoCallFragment_MembersInjector.injectAppPreferences(fragment, (AppPreferences) applicationComponent.appPreferencesProvider.get());
            return fragment;
        }

        /**
         * Static bridge to injectSearchResultsLoader; it only passes the loader through and
         * returns the result.
         */
        static SearchResultsLoader callInjectSearchResultsLoader(FragmentComponentImpl component, SearchResultsLoader loader) {
            return component.injectSearchResultsLoader(loader);
        }

        /**
         * Loader injection with two values, BillingManager and AnalyticsTracker, both from the
         * application component; no base-fragment members apply here.
         */
        private FavoritesStreamersLoader injectFavoritesStreamersLoader(FavoritesStreamersLoader loader) {
            FavoritesStreamersLoader_MembersInjector.injectBillingManager(loader, (BillingManager) applicationComponent.billingManagerProvider.get());
            FavoritesStreamersLoader_MembersInjector.injectAnalyticsTracker(loader, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
            return loader;
        }

        /**
         * Base members plus one subclass member, Context, which its injector receives from a
         * second get() on the context provider.
         */
        private CloudPayOfferFragment injectCloudPayOfferFragment(CloudPayOfferFragment fragment) {
            BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
            BaseFragmentMembersInjector.injectAppPreferences(fragment, (AppPreferences) applicationComponent.appPreferencesProvider.get());
            BaseFragmentMembersInjector.injectServerApi(fragment, (ServerApi) applicationComponent.serverApiProvider.get());
            BaseFragmentMembersInjector.injectAccountManager(fragment, (AccountManager) applicationComponent.accountManagerProvider.get());
            BaseFragmentMembersInjector.injectAppUtils(fragment, (AppUtils) applicationComponent.appUtilsProvider.get());
            BaseFragmentMembersInjector.injectAppState(fragment, (AppState) applicationComponent.appStateProvider.get());
            BaseFragmentMembersInjector.injectFragmentNavigator(fragment, (FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get());
            BaseFragmentMembersInjector.injectBackStackNavigator(fragment, (BackStackNavigator) applicationComponent.backStackNavigatorProvider.get());
            BaseFragmentMembersInjector.injectContext(fragment, (Context) applicationComponent.contextProvider.get());
            BaseFragmentMembersInjector.injectViewUtil(fragment, (ViewUtil) applicationComponent.viewUtilProvider.get());
            BaseFragmentMembersInjector.injectSnackbarPresenter(fragment, new SnackbarPresenter());
            BaseFragmentMembersInjector.injectSystemBarHelper(fragment, applicationComponent.systemBarHelper());
            BaseFragmentMembersInjector.injectImageLoaderHelper(fragment, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
            CloudPayOfferFragment_MembersInjector.injectContext(fragment, (Context) applicationComponent.contextProvider.get());
            return fragment;
        }

        /**
         * PurchaseScreen is filled only through its own injector, not BaseFragmentMembersInjector,
         * and gets ten values. Unlike the fragment routines it receives no SnackbarPresenter, but
         * it does get a ToastPresenter and both payment objects.
         */
        private PurchaseScreen injectPurchaseScreen(PurchaseScreen screen) {
            PurchaseScreen_MembersInjector.injectContext(screen, (Context) applicationComponent.contextProvider.get());
            PurchaseScreen_MembersInjector.injectAppState(screen, (AppState) applicationComponent.appStateProvider.get());
            PurchaseScreen_MembersInjector.injectAnalyticsTracker(screen, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
            PurchaseScreen_MembersInjector.injectToastPresenter(screen, (ToastPresenter) applicationComponent.toastPresenterProvider.get());
            PurchaseScreen_MembersInjector.injectPaymentManager(screen, (PaymentManager) applicationComponent.paymentManagerProvider.get());
            PurchaseScreen_MembersInjector.injectPaymentManagerFactory(screen, (PaymentManagerFactory) applicationComponent.paymentManagerFactoryProvider.get());
            PurchaseScreen_MembersInjector.injectAccountManager(screen, (AccountManager) applicationComponent.accountManagerProvider.get());
            PurchaseScreen_MembersInjector.injectFragmentNavigator(screen, (FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get());
            PurchaseScreen_MembersInjector.injectSystemBarHelper(screen, applicationComponent.systemBarHelper());
            PurchaseScreen_MembersInjector.injectImageLoaderHelper(screen, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
            return screen;
        }

        /**
         * Static bridge to injectChatMessagesLoader, used the same way as the other callInject
         * methods.
         */
        static ChatMessagesLoader callInjectChatMessagesLoader(FragmentComponentImpl component, ChatMessagesLoader loader) {
            return component.injectChatMessagesLoader(loader);
        }

        /**
         * Base-fragment members only, set in the same thirteen-step order as the other fragment
         * routines.
         */
        private FeedbackFragment injectFeedbackFragment(FeedbackFragment fragment) {
            BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
            BaseFragmentMembersInjector.injectAppPreferences(fragment, (AppPreferences) applicationComponent.appPreferencesProvider.get());
            BaseFragmentMembersInjector.injectServerApi(fragment, (ServerApi) applicationComponent.serverApiProvider.get());
            BaseFragmentMembersInjector.injectAccountManager(fragment, (AccountManager) applicationComponent.accountManagerProvider.get());
            BaseFragmentMembersInjector.injectAppUtils(fragment, (AppUtils) applicationComponent.appUtilsProvider.get());
            BaseFragmentMembersInjector.injectAppState(fragment, (AppState) applicationComponent.appStateProvider.get());
            BaseFragmentMembersInjector.injectFragmentNavigator(fragment, (FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get());
            BaseFragmentMembersInjector.injectBackStackNavigator(fragment, (BackStackNavigator) applicationComponent.backStackNavigatorProvider.get());
            BaseFragmentMembersInjector.injectContext(fragment, (Context) applicationComponent.contextProvider.get());
            BaseFragmentMembersInjector.injectViewUtil(fragment, (ViewUtil) applicationComponent.viewUtilProvider.get());
            BaseFragmentMembersInjector.injectSnackbarPresenter(fragment, new SnackbarPresenter());
            BaseFragmentMembersInjector.injectSystemBarHelper(fragment, applicationComponent.systemBarHelper());
            BaseFragmentMembersInjector.injectImageLoaderHelper(fragment, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
            return fragment;
        }

        /**
         * Base members, then LocationTracker as the one subclass member.
         */
        private PremiumPaywallFragment injectPremiumPaywallFragment(PremiumPaywallFragment fragment) {
            BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
            BaseFragmentMembersInjector.injectAppPreferences(fragment, (AppPreferences) applicationComponent.appPreferencesProvider.get());
            BaseFragmentMembersInjector.injectServerApi(fragment, (ServerApi) applicationComponent.serverApiProvider.get());
            BaseFragmentMembersInjector.injectAccountManager(fragment, (AccountManager) applicationComponent.accountManagerProvider.get());
            BaseFragmentMembersInjector.injectAppUtils(fragment, (AppUtils) applicationComponent.appUtilsProvider.get());
            BaseFragmentMembersInjector.injectAppState(fragment, (AppState) applicationComponent.appStateProvider.get());
            BaseFragmentMembersInjector.injectFragmentNavigator(fragment, (FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get());
            BaseFragmentMembersInjector.injectBackStackNavigator(fragment, (BackStackNavigator) applicationComponent.backStackNavigatorProvider.get());
            BaseFragmentMembersInjector.injectContext(fragment, (Context) applicationComponent.contextProvider.get());
            BaseFragmentMembersInjector.injectViewUtil(fragment, (ViewUtil) applicationComponent.viewUtilProvider.get());
            BaseFragmentMembersInjector.injectSnackbarPresenter(fragment, new SnackbarPresenter());
            BaseFragmentMembersInjector.injectSystemBarHelper(fragment, applicationComponent.systemBarHelper());
            BaseFragmentMembersInjector.injectImageLoaderHelper(fragment, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
            PremiumPaywallFragment_MembersInjector.injectLocationTracker(fragment, (LocationTracker) applicationComponent.locationTrackerProvider.get());
            return fragment;
        }

        /**
         * Two application-level values, BillingManager and FragmentNavigator, set through the
         * loader's own injector.
         */
        private VideoStreamingLoader injectVideoStreamingLoader(VideoStreamingLoader loader) {
            VideoStreamingLoader_MembersInjector.injectBillingManager(loader, (BillingManager) applicationComponent.billingManagerProvider.get());
            VideoStreamingLoader_MembersInjector.injectFragmentNavigator(loader, (FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get());
            return loader;
        }

        /**
         * Static bridge to injectFullscreenPhotoPagerAdapter; it takes the component and the
         * adapter and returns the routine's result.
         */
        static FullscreenPhotoPagerAdapter callInjectFullscreenPhotoPagerAdapter(FragmentComponentImpl component,
                                                                                 FullscreenPhotoPagerAdapter adapter) {
            return component.injectFullscreenPhotoPagerAdapter(adapter);
        }

        /**
         * Same content as injectFeedbackFragment: the thirteen base members and no subclass
         * members.
         */
        private FeedbackRequestFragment injectFeedbackRequestFragment(FeedbackRequestFragment fragment) {
            BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
            BaseFragmentMembersInjector.injectAppPreferences(fragment, (AppPreferences) applicationComponent.appPreferencesProvider.get());
            BaseFragmentMembersInjector.injectServerApi(fragment, (ServerApi) applicationComponent.serverApiProvider.get());
            BaseFragmentMembersInjector.injectAccountManager(fragment, (AccountManager) applicationComponent.accountManagerProvider.get());
            BaseFragmentMembersInjector.injectAppUtils(fragment, (AppUtils) applicationComponent.appUtilsProvider.get());
            BaseFragmentMembersInjector.injectAppState(fragment, (AppState) applicationComponent.appStateProvider.get());
            BaseFragmentMembersInjector.injectFragmentNavigator(fragment, (FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get());
            BaseFragmentMembersInjector.injectBackStackNavigator(fragment, (BackStackNavigator) applicationComponent.backStackNavigatorProvider.get());
            BaseFragmentMembersInjector.injectContext(fragment, (Context) applicationComponent.contextProvider.get());
            BaseFragmentMembersInjector.injectViewUtil(fragment, (ViewUtil) applicationComponent.viewUtilProvider.get());
            BaseFragmentMembersInjector.injectSnackbarPresenter(fragment, new SnackbarPresenter());
            BaseFragmentMembersInjector.injectSystemBarHelper(fragment, applicationComponent.systemBarHelper());
            BaseFragmentMembersInjector.injectImageLoaderHelper(fragment, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
            return fragment;
        }

        /**
         * After the base members, its injector receives Context, PaymentManager and
         * PaymentManagerFactory, the same payment pair that PurchaseScreen gets.
         */
        private PaywallFragment injectPaywallFragment(PaywallFragment fragment) {
            BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
            BaseFragmentMembersInjector.injectAppPreferences(fragment, (AppPreferences) applicationComponent.appPreferencesProvider.get());
            BaseFragmentMembersInjector.injectServerApi(fragment, (ServerApi) applicationComponent.serverApiProvider.get());
            BaseFragmentMembersInjector.injectAccountManager(fragment, (AccountManager) applicationComponent.accountManagerProvider.get());
            BaseFragmentMembersInjector.injectAppUtils(fragment, (AppUtils) applicationComponent.appUtilsProvider.get());
            BaseFragmentMembersInjector.injectAppState(fragment, (AppState) applicationComponent.appStateProvider.get());
            BaseFragmentMembersInjector.injectFragmentNavigator(fragment, (FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get());
            BaseFragmentMembersInjector.injectBackStackNavigator(fragment, (BackStackNavigator) applicationComponent.backStackNavigatorProvider.get());
            BaseFragmentMembersInjector.injectContext(fragment, (Context) applicationComponent.contextProvider.get());
            BaseFragmentMembersInjector.injectViewUtil(fragment, (ViewUtil) applicationComponent.viewUtilProvider.get());
            BaseFragmentMembersInjector.injectSnackbarPresenter(fragment, new SnackbarPresenter());
            BaseFragmentMembersInjector.injectSystemBarHelper(fragment, applicationComponent.systemBarHelper());
            BaseFragmentMembersInjector.injectImageLoaderHelper(fragment, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
            PaywallFragment_MembersInjector.injectContext(fragment, (Context) applicationComponent.contextProvider.get());
            PaywallFragment_MembersInjector.injectPaymentManager(fragment, (PaymentManager) applicationComponent.paymentManagerProvider.get());
            PaywallFragment_MembersInjector.injectPaymentManagerFactory(fragment, (PaymentManagerFactory) applicationComponent.paymentManagerFactoryProvider.get());
            return fragment;
        }

        /**
         * The routine with the most members here: thirteen base members, then three values from
         * this fragment component's item providers, then Context and AppState from the application
         * component.
         */
        private VideoStreamingFragment injectVideoStreamingFragment(VideoStreamingFragment fragment) {
            BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
            BaseFragmentMembersInjector.injectAppPreferences(fragment, (AppPreferences) applicationComponent.appPreferencesProvider.get());
            BaseFragmentMembersInjector.injectServerApi(fragment, (ServerApi) applicationComponent.serverApiProvider.get());
            BaseFragmentMembersInjector.injectAccountManager(fragment, (AccountManager) applicationComponent.accountManagerProvider.get());
            BaseFragmentMembersInjector.injectAppUtils(fragment, (AppUtils) applicationComponent.appUtilsProvider.get());
            BaseFragmentMembersInjector.injectAppState(fragment, (AppState) applicationComponent.appStateProvider.get());
            BaseFragmentMembersInjector.injectFragmentNavigator(fragment, (FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get());
            BaseFragmentMembersInjector.injectBackStackNavigator(fragment, (BackStackNavigator) applicationComponent.backStackNavigatorProvider.get());
            BaseFragmentMembersInjector.injectContext(fragment, (Context) applicationComponent.contextProvider.get());
            BaseFragmentMembersInjector.injectViewUtil(fragment, (ViewUtil) applicationComponent.viewUtilProvider.get());
            BaseFragmentMembersInjector.injectSnackbarPresenter(fragment, new SnackbarPresenter());
            BaseFragmentMembersInjector.injectSystemBarHelper(fragment, applicationComponent.systemBarHelper());
            BaseFragmentMembersInjector.injectImageLoaderHelper(fragment, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
            // These three are read from this fragment component's providers rather than the
            // application component's, unlike the values set just before and after them.
            VideoStreamingFragment_MembersInjector.injectItemFactory(fragment, (ItemFactory) itemFactoryProvider.get());
            VideoStreamingFragment_MembersInjector.injectItemRepository(fragment, (ItemRepository) itemRepositoryProvider.get());
            VideoStreamingFragment_MembersInjector.injectItemSource(fragment, (ItemSource) itemSourceProvider.get());
            VideoStreamingFragment_MembersInjector.injectContext(fragment, (Context) applicationComponent.contextProvider.get());
            VideoStreamingFragment_MembersInjector.injectAppState(fragment, (AppState) applicationComponent.appStateProvider.get());
            return fragment;
        }
    }
}
