/*
 * Wires the app's object graph as a tree of dependency-injection components, with an application
 * component at the root and activity-retained, activity, fragment, view, service and view-model
 * components below it. Each builder collects its required runtime object (an Activity, Fragment,
 * View, Service, SavedStateHandle with lifecycle, or saved-state holder), checks it in build(),
 * and constructs the matching component from it and the parent components the builder was given.
 * The view-model component hands Hilt a map of eighteen view-model providers keyed by class name.
 * It creates each view model on demand through an integer-switched provider that pulls shared
 * services from the application component. Member-injection helpers then set dependencies on an
 * already constructed object, so an object is only fully ready once its inject method has
 * returned.
 */
package ru.zendavex.app;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import analytics.AnalyticsTracker;
import app.api.ServerApi;
import base.ActivityVariants_MembersInjector;
import app.blocks.BlockManager;
import app.catalog.AppPreferences;
import app.catalog.CatalogLoader;
import app.catalog.RemoteConfigManager;
import app.chat2.ChatViewModel;
import app.chat2.ChatViewModel_Factory;
import chat.ChatViewModel_LazyMapKey;
import app.chat2.ChatViewModel_MembersInjector;
import app.chat2.FeedViewModel;
import chat.FeedViewModel_LazyMapKey;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import app.deferred.DeferredRunnableViewModel;
import deferred.DeferredRunnableViewModel_Factory;
import deferred.DeferredRunnableViewModel_LazyMapKey;
import deferred.DeferredRunnableViewModel_MembersInjector;
import app.di.ActivityComponentBase;
import app.di.ActivityRetainedComponentBase;
import app.di.FragmentComponentBase;
import app.di.ServiceComponentBase;
import app.di.SingletonComponentBase;
import app.di.TaskExecutor;
import app.di.ViewComponentBase;
import app.di.ViewModelComponentBase;
import app.di.ViewWithFragmentComponentBase;
import app.event.BackStackNavigator;
import app.event.EventProcessor;
import app.event.ProfileNavigator;
import app.event.PushTokenManager;
import app.event.SessionManager;
import app.factory2.ExtendedChatFactory;
import app.geo2.LocationTracker;
import app.imaging.ScaledImageViewModel;
import imaging.ScaledImageViewModel_Factory;
import imaging.ScaledImageViewModel_LazyMapKey;
import app.imaging.ScaledImageViewModel_MembersInjector;

import java.util.Map;

import app.search.SearchLoader;
import loader.SearchLoader_Factory;
import loader.SearchLoader_MembersInjector;
import app.logs.LogController;
import app.meeting.MeetingViewModel;
import app.meeting.MeetingViewModel_Factory;
import meeting.MeetingViewModel_LazyMapKey;
import app.meeting.MeetingViewModel_MembersInjector;
import modules.AppModule;
import app.navigation.FragmentNavigator;
import app.net.SessionCookieManager;
import notification.NotificationViewModel;
import notifications.NotificationViewModel_Factory;
import notifications.NotificationViewModel_LazyMapKey;
import notifications.NotificationViewModel_MembersInjector;
import app.notify.PushNotificationHelper;
import app.offer.timer.OfferTimerViewModel;
import offertimer.OfferTimerViewModel_Factory;
import offertimer.OfferTimerViewModel_LazyMapKey;
import offertimer.OfferTimerViewModel_MembersInjector;
import app.viewmodel3.OtherUserViewModel;
import otheruser.OtherUserViewModel_LazyMapKey;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.solvedex.UserHomePopups;
import app.viewmodel2.ProfileViewModel;
import profile.ProfileViewModel_Factory;
import profile.ProfileViewModel_LazyMapKey;
import profile.ProfileViewModel_MembersInjector;
import app.push.PushNotifier;
import app.push.SystemBarHelper;
import app.push.ViewUtil;
import ru.zendavex.ui.activity.BaseActivity;
import ru.zendavex.ui.activity.login.AssignPasswordActivity;
import ru.zendavex.ui.activity.login.AssignPasswordInjector;
import ru.zendavex.viewmodels.MessagesViewModel;
import ru.zendavex.viewmodels.MessagesViewModel_Factory;
import ru.zendavex.viewmodels.MessagesViewModel_LazyMapKey;
import ru.zendavex.viewmodels.MessagesViewModel_MembersInjector;
import ru.zendavex.viewmodels.PushDeepLinkViewModel;
import ru.zendavex.viewmodels.PushDeepLinkViewModel_Factory;
import ru.zendavex.viewmodels.PushDeepLinkViewModel_LazyMapKey;
import ru.zendavex.viewmodels.PushDeepLinkViewModel_MembersInjector;
import ru.zendavex.viewmodels.TrendsViewModel;
import ru.zendavex.viewmodels.TrendsViewModel_Factory;
import ru.zendavex.viewmodels.TrendsViewModel_LazyMapKey;
import ru.zendavex.viewmodels.TrendsViewModel_MembersInjector;
import app.search2.SearchFilterProvider;
import search.SearchViewModel;
import ui.search.SearchViewModel_Factory;
import search.SearchViewModel_LazyMapKey;
import ui.search.SearchViewModel_MembersInjector;
import searchresults.SearchResultsViewModel;
import searchresults.SearchResultsViewModel_Factory;
import searchresults.SearchResultsViewModel_LazyMapKey;
import searchresults.SearchResultsViewModel_MembersInjector;
import app.sticker.viewmodel.StickerViewModel;
import sticker.StickerViewModel_LazyMapKey;
import app.users.actions.UserActionManager;
import app.viewmodel.FilterViewModel;
import app.viewmodel.FilterViewModel_Factory;
import userblock.FilterViewModel_LazyMapKey;
import app.viewmodel.FilterViewModel_MembersInjector;
import app.viewmodel.UserBlockViewModel;
import app.viewmodel.UserBlockViewModel_Factory;
import userblock.UserBlockViewModel_LazyMapKey;
import app.viewmodel.UserBlockViewModel_MembersInjector;
import app.util.MainHandlerHolder;
import app.util.ScreenFactory;
import app.viewmodel4.ValueViewModel;
import values.ValueViewModel_LazyMapKey;

/**
 * Outer holder for the component and builder classes; it is abstract and declares no members
 * besides them, so it cannot be instantiated directly and serves as their enclosing scope.
 */
public abstract class AppInjectors {

	/**
	 * Builder for the root component: the application context module must be supplied before
	 * build(), while the app module falls back to a default instance.
	 */
	public static final class ApplicationComponentBuilder {
		/**
		 * Required input; build() throws while it is still null.
		 */
		private ApplicationContextModule applicationContextModule;
		/**
		 * Nothing in this builder assigns it before build(), so build() creates a fresh AppModule
		 * the first time it runs.
		 */
		private AppModule appModule;

		/**
		 * Rejects null at once with a NullPointerException, so a null module fails here instead of
		 * later in build(); returns the builder so the call can be chained.
		 */
		public ApplicationComponentBuilder applicationContextModule(ApplicationContextModule module) {
			applicationContextModule = Preconditions.checkNotNull(module);
			return this;
		}

		/**
		 * Validates the required module, fills in the default AppModule, and constructs the root
		 * component from both modules.
		 */
		public SingletonComponentBase build() {
			// Throws an IllegalStateException naming ApplicationContextModule when
			// applicationContextModule() was never called.
			Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
			// Because the field stays on the builder, a second build() call reuses the AppModule
			// created by the first call instead of making a new one.
			if (appModule == null) {
				appModule = new AppModule();
			}
			return new ApplicationComponentImpl(applicationContextModule, appModule);
		}

		/**
		 * Private, so only code inside AppInjectors can create this builder.
		 */
		private ApplicationComponentBuilder() {}
	}

	/**
	 * Component for a single View inside an activity; it records its three ancestor components and
	 * declares no bindings of its own.
	 */
	private static final class ViewComponentImpl extends ViewComponentBase {
		/**
		 * Self-reference kept under the component's own name, following the same pattern as the
		 * other component classes.
		 */
		private final ViewComponentImpl viewComponent = this;
		/**
		 * The three ancestor references let this component reach services at application, retained
		 * and activity level.
		 */
		private final ApplicationComponentImpl applicationComponent;
		private final ActivityRetainedComponentImpl activityRetainedComponent;
		private final ActivityComponentImpl activityComponent;

		/**
		 * Receives the View as well, but stores only the parent components.
		 */
		ViewComponentImpl(ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent,
				ActivityComponentImpl activityComponent, View view) {
			this.applicationComponent = applicationComponent;
			this.activityRetainedComponent = activityRetainedComponent;
			this.activityComponent = activityComponent;
		}
	}

	/**
	 * Component for a View hosted inside a fragment; it keeps the same chain as the activity-level
	 * view component, with the fragment component added as the nearest parent.
	 */
	private static final class ViewWithFragmentComponentImpl extends ViewWithFragmentComponentBase {
		private final ViewWithFragmentComponentImpl viewWithFragmentComponent = this;
		private final ApplicationComponentImpl applicationComponent;
		private final ActivityRetainedComponentImpl activityRetainedComponent;
		private final ActivityComponentImpl activityComponent;
		/**
		 * Nearest parent of this component; it is set once in the constructor and never changes.
		 */
		private final FragmentComponentImpl fragmentComponent;

		ViewWithFragmentComponentImpl(ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent,
				ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent, View view) {
			this.applicationComponent = applicationComponent;
			this.activityRetainedComponent = activityRetainedComponent;
			this.activityComponent = activityComponent;
			this.fragmentComponent = fragmentComponent;
		}
	}

	/**
	 * Builder that the application component uses to create a per-Service component; the Service
	 * is the only required input.
	 */
	private static final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
		/**
		 * Set through service(); build() throws while it is null.
		 */
		private Service service;
		private final ApplicationComponentImpl applicationComponent;

		@Override
		public ServiceComponentBase build() {
			// Throws an IllegalStateException if service() was not called before build().
			Preconditions.checkBuilderRequirement(service, Service.class);
			return new ServiceComponentImpl(applicationComponent, service);
		}

		@Override
		public ServiceComponentBuilderImpl service(Service service) {
			this.service = Preconditions.checkNotNull(service);
			return this;
		}

		/**
		 * Holds only the application component, because a service component hangs directly under
		 * it.
		 */
		private ServiceComponentBuilderImpl(ApplicationComponentImpl applicationComponent) {
			this.applicationComponent = applicationComponent;
		}
	}

	/**
	 * Builder for a per-ViewModel component; both the SavedStateHandle and the ViewModelLifecycle
	 * must be set, in either order, before build().
	 */
	private static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
		/**
		 * Required; must be non-null when build() runs.
		 */
		private SavedStateHandle savedStateHandle;
		/**
		 * Required as well; the second of the two checks in build().
		 */
		private ViewModelLifecycle viewModelLifecycle;
		private final ApplicationComponentImpl applicationComponent;
		private final ActivityRetainedComponentImpl activityRetainedComponent;

		@Override
		public ViewModelComponentBase build() {
			// The checks run in this order, so if both inputs are missing the exception names
			// SavedStateHandle.
			Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
			Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
			// Each build() makes a new ViewModelComponentImpl, so its providers, including the
			// cached chat factory, are fresh for every component built.
			return new ViewModelComponentImpl(applicationComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
		}

		@Override
		public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
			// A null handle is rejected at once with a NullPointerException.
			savedStateHandle = Preconditions.checkNotNull(handle);
			return this;
		}

		@Override
		public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle lifecycle) {
			viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
			return this;
		}

		/**
		 * Keeps the application and activity-retained components so the built component can reach
		 * services from both scopes.
		 */
		private ViewModelComponentBuilderImpl(ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
			this.applicationComponent = applicationComponent;
			this.activityRetainedComponent = activityRetainedComponent;
		}
	}

	/**
	 * Builder for a per-View component inside an activity; the View is the only required input.
	 */
	private static final class ViewComponentBuilderImpl implements ViewComponentBuilder {
		private View view;
		private final ApplicationComponentImpl applicationComponent;
		private final ActivityRetainedComponentImpl activityRetainedComponent;
		private final ActivityComponentImpl activityComponent;

		@Override
		public ViewComponentBase build() {
			// Throws an IllegalStateException if view() was never called.
			Preconditions.checkBuilderRequirement(view, View.class);
			return new ViewComponentImpl(applicationComponent, activityRetainedComponent, activityComponent, view);
		}

		@Override
		public ViewComponentBuilderImpl view(View view) {
			this.view = Preconditions.checkNotNull(view);
			return this;
		}

		/**
		 * Captures the three ancestor components, which are passed unchanged into each component
		 * this builder creates.
		 */
		private ViewComponentBuilderImpl(ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent,
				ActivityComponentImpl activityComponent) {
			this.applicationComponent = applicationComponent;
			this.activityRetainedComponent = activityRetainedComponent;
			this.activityComponent = activityComponent;
		}
	}

	/**
	 * Builder for a per-View component inside a fragment; it works like the activity-level view
	 * builder but also carries the fragment component.
	 */
	private static final class ViewWithFragmentComponentBuilderImpl implements ViewWithFragmentComponentBuilder {
		private View view;
		private final ApplicationComponentImpl applicationComponent;
		private final ActivityRetainedComponentImpl activityRetainedComponent;
		private final ActivityComponentImpl activityComponent;
		private final FragmentComponentImpl fragmentComponent;

		@Override
		public ViewWithFragmentComponentBase build() {
			Preconditions.checkBuilderRequirement(view, View.class);
			// The fragment component is passed through, so the built component sits under that
			// fragment in the hierarchy.
			return new ViewWithFragmentComponentImpl(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponent, view);
		}

		@Override
		public ViewWithFragmentComponentBuilderImpl view(View view) {
			this.view = Preconditions.checkNotNull(view);
			return this;
		}

		private ViewWithFragmentComponentBuilderImpl(ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent,
				ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent) {
			this.applicationComponent = applicationComponent;
			this.activityRetainedComponent = activityRetainedComponent;
			this.activityComponent = activityComponent;
			this.fragmentComponent = fragmentComponent;
		}
	}

	/**
	 * Builder for a per-Fragment component under an activity component; the Fragment itself is the
	 * only required input.
	 */
	private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
		/**
		 * Must be non-null at build(); fragment() enforces non-null when it is set.
		 */
		private Fragment fragment;
		private final ApplicationComponentImpl applicationComponent;
		private final ActivityRetainedComponentImpl activityRetainedComponent;
		private final ActivityComponentImpl activityComponent;

		@Override
		public FragmentComponentBase build() {
			// Throws an IllegalStateException if fragment() was not called.
			Preconditions.checkBuilderRequirement(fragment, Fragment.class);
			return new FragmentComponentImpl(applicationComponent, activityRetainedComponent, activityComponent, fragment);
		}

		@Override
		public FragmentComponentBuilderImpl fragment(Fragment fragment) {
			this.fragment = Preconditions.checkNotNull(fragment);
			return this;
		}

		private FragmentComponentBuilderImpl(ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent,
				ActivityComponentImpl activityComponent) {
			this.applicationComponent = applicationComponent;
			this.activityRetainedComponent = activityRetainedComponent;
			this.activityComponent = activityComponent;
		}
	}

	/**
	 * Builder for a per-Activity component; the Activity must be set before build().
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
			Preconditions.checkBuilderRequirement(activity, Activity.class);
			// The new component's constructor runs initialize(), which sets up its two cached
			// providers before the component is returned.
			return new ActivityComponentImpl(applicationComponent, activityRetainedComponent, activity);
		}

		private ActivityComponentBuilderImpl(ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
			this.applicationComponent = applicationComponent;
			this.activityRetainedComponent = activityRetainedComponent;
		}
	}

	/**
	 * Builder for the component retained across activity recreation; it needs the
	 * SavedStateHandleHolder before build().
	 */
	private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
		private SavedStateHandleHolder savedStateHandleHolder;
		private final ApplicationComponentImpl applicationComponent;

		@Override
		public ActivityRetainedComponentBase build() {
			// Throws an IllegalStateException when savedStateHandleHolder() has not been called.
			Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
			return new ActivityRetainedComponentImpl(applicationComponent, savedStateHandleHolder);
		}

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
	 * Component for one view model: it holds a provider per injectable view model plus a cached
	 * ExtendedChatFactory, all backed by the nested SwitchingProvider, and nothing is built until
	 * a provider's get() is called.
	 */
	private static final class ViewModelComponentImpl extends ViewModelComponentBase {
		/**
		 * These fields are assigned in initialize() and stay null until then, so no get() may run
		 * on them before the constructor finishes.
		 */
		Provider chatViewModelProvider;
		Provider feedViewModelProvider;
		Provider stickerViewModelProvider;
		/**
		 * The only provider in this class wrapped in SingleCheck, so all SearchResultsViewModels
		 * built by this component share one ExtendedChatFactory; it is also the only provider left
		 * out of the view-model map.
		 */
		Provider extendedChatFactoryProvider;
		Provider searchResultsViewModelProvider;
		Provider deferredRunnableViewModelProvider;
		Provider messagesViewModelProvider;
		Provider userBlockViewModelProvider;
		Provider notificationViewModelProvider;
		Provider offerTimerViewModelProvider;
		Provider otherUserViewModelProvider;
		Provider meetingViewModelProvider;
		Provider profileViewModelProvider;
		Provider filterViewModelProvider;
		Provider pushDeepLinkViewModelProvider;
		Provider searchViewModelProvider;
		Provider trendsViewModelProvider;
		Provider valueViewModelProvider;
		Provider scaledImageViewModelProvider;
		/**
		 * Self-reference handed to each SwitchingProvider, which as a nested class can call this
		 * component's private inject methods.
		 */
		private final ViewModelComponentImpl viewModelComponent = this;
		private final ApplicationComponentImpl applicationComponent;
		/**
		 * Source of the retained-scope parent passed into each SwitchingProvider.
		 */
		private final ActivityRetainedComponentImpl activityRetainedComponent;

		/**
		 * Stores the parent components before anything else, because initialize() passes them into
		 * every SwitchingProvider it creates.
		 */
		ViewModelComponentImpl(ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent,
				SavedStateHandle handle, ViewModelLifecycle lifecycle) {
			this.applicationComponent = applicationComponent;
			this.activityRetainedComponent = activityRetainedComponent;
			// Must come after the two assignments above, since initialize() reads both final
			// fields.
			initialize(handle, lifecycle);
		}

		/**
		 * Sets thirteen dependencies on an already constructed PushDeepLinkViewModel; most come
		 * from application-level providers, while the handler holder is newly constructed and the
		 * API config is produced by createApiConfig() on each call.
		 */
		private PushDeepLinkViewModel injectPushDeepLinkViewModel(PushDeepLinkViewModel viewModel) {
			PushDeepLinkViewModel_MembersInjector.injectProfileNavigator(viewModel, (ProfileNavigator) applicationComponent.profileNavigatorProvider.get());
			PushDeepLinkViewModel_MembersInjector.injectTaskExecutor(viewModel, (TaskExecutor) applicationComponent.taskExecutorProvider.get());
			PushDeepLinkViewModel_MembersInjector.injectUserHomePopups(viewModel, (UserHomePopups) applicationComponent.userHomePopupsProvider.get());
			PushDeepLinkViewModel_MembersInjector.injectServerApi(viewModel, (ServerApi) applicationComponent.serverApiProvider.get());
			PushDeepLinkViewModel_MembersInjector.injectPaymentManager(viewModel, (PaymentManager) applicationComponent.paymentManagerProvider.get());
			PushDeepLinkViewModel_MembersInjector.injectBillingManager(viewModel, (BillingManager) applicationComponent.billingManagerProvider.get());
			PushDeepLinkViewModel_MembersInjector.injectAnalyticsTracker(viewModel, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
			PushDeepLinkViewModel_MembersInjector.injectBackStackNavigator(viewModel, (BackStackNavigator) applicationComponent.backStackNavigatorProvider.get());
			PushDeepLinkViewModel_MembersInjector.injectRemoteConfigManager(viewModel, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
			// A new MainHandlerHolder per view model, not shared through a provider.
			PushDeepLinkViewModel_MembersInjector.injectMainHandlerHolder(viewModel, new MainHandlerHolder());
			PushDeepLinkViewModel_MembersInjector.injectAppPreferences(viewModel, (AppPreferences) applicationComponent.appPreferencesProvider.get());
			// Obtained by calling a method on the application component rather than through a
			// provider field.
			PushDeepLinkViewModel_MembersInjector.injectApiConfig(viewModel, applicationComponent.createApiConfig());
			PushDeepLinkViewModel_MembersInjector.injectScreenFactory(viewModel, (ScreenFactory) applicationComponent.screenFactoryProvider.get());
			return viewModel;
		}

		/**
		 * Only AppPreferences is set here; the server API and search filter provider were already
		 * passed to the constructor in case 15 of SwitchingProvider.
		 */
		private SearchViewModel injectSearchViewModel(SearchViewModel viewModel) {
			SearchViewModel_MembersInjector.injectAppPreferences(viewModel, (AppPreferences) applicationComponent.appPreferencesProvider.get());
			return viewModel;
		}

		/**
		 * Completes a SearchLoader made by the ExtendedChatFactory from case 4, adding the server
		 * API, a Context, location tracking and remote config after its five constructor
		 * arguments.
		 */
		private SearchLoader injectSearchLoader(SearchLoader loader) {
			SearchLoader_MembersInjector.injectServerApi(loader, (ServerApi) applicationComponent.serverApiProvider.get());
			// The Context is taken from the application component's contextProvider.
			SearchLoader_MembersInjector.injectContext(loader, (Context) applicationComponent.contextProvider.get());
			SearchLoader_MembersInjector.injectLocationTracker(loader, (LocationTracker) applicationComponent.locationTrackerProvider.get());
			SearchLoader_MembersInjector.injectRemoteConfigManager(loader, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
			return loader;
		}

		/**
		 * Sets the user action manager, task executor and server API after the no-argument factory
		 * call in case 16.
		 */
		private TrendsViewModel injectTrendsViewModel(TrendsViewModel viewModel) {
			TrendsViewModel_MembersInjector.injectUserActionManager(viewModel, (UserActionManager) applicationComponent.userActionManagerProvider.get());
			TrendsViewModel_MembersInjector.injectTaskExecutor(viewModel, (TaskExecutor) applicationComponent.taskExecutorProvider.get());
			TrendsViewModel_MembersInjector.injectServerApi(viewModel, (ServerApi) applicationComponent.serverApiProvider.get());
			return viewModel;
		}

		/**
		 * Only the TaskExecutor is set on a ScaledImageViewModel.
		 */
		private ScaledImageViewModel injectScaledImageViewModel(ScaledImageViewModel viewModel) {
			ScaledImageViewModel_MembersInjector.injectTaskExecutor(viewModel, (TaskExecutor) applicationComponent.taskExecutorProvider.get());
			return viewModel;
		}

		/**
		 * Creates one SwitchingProvider per binding, each tagged with the id that selects its case
		 * in SwitchingProvider.get(); ids run 0 to 18 and must match those cases, and an id with
		 * no case throws an AssertionError on its first get().
		 */
		private void initialize(SavedStateHandle handle, ViewModelLifecycle lifecycle) {
			chatViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, viewModelComponent, 0);
			feedViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, viewModelComponent, 1);
			stickerViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, viewModelComponent, 2);
			// Id 4 is assigned out of sequence, between ids 2 and 3; the order is harmless because
			// no provider is invoked until initialize() returns, yet case 3 needs this field set
			// before any get().
			extendedChatFactoryProvider = SingleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, viewModelComponent, 4));
			// Unscoped: each get() builds a new SearchResultsViewModel, while its
			// ExtendedChatFactory comes from the cached provider above.
			searchResultsViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, viewModelComponent, 3);
			deferredRunnableViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, viewModelComponent, 5);
			messagesViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, viewModelComponent, 6);
			userBlockViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, viewModelComponent, 7);
			notificationViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, viewModelComponent, 8);
			offerTimerViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, viewModelComponent, 9);
			otherUserViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, viewModelComponent, 10);
			meetingViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, viewModelComponent, 11);
			profileViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, viewModelComponent, 12);
			filterViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, viewModelComponent, 13);
			pushDeepLinkViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, viewModelComponent, 14);
			searchViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, viewModelComponent, 15);
			trendsViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, viewModelComponent, 16);
			valueViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, viewModelComponent, 17);
			// Last binding id, 18, which is also the highest case handled by
			// SwitchingProvider.get().
			scaledImageViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, viewModelComponent, 18);
		}

		/**
		 * Sets the task executor and server API on a ChatViewModel created by its no-argument
		 * factory in case 0.
		 */
		private ChatViewModel injectChatViewModel(ChatViewModel viewModel) {
			ChatViewModel_MembersInjector.injectTaskExecutor(viewModel, (TaskExecutor) applicationComponent.taskExecutorProvider.get());
			ChatViewModel_MembersInjector.injectServerApi(viewModel, (ServerApi) applicationComponent.serverApiProvider.get());
			return viewModel;
		}

		/**
		 * Adds the task executor, location tracking and analytics after the constructor in case 3
		 * has already received the server API, chat factory, preferences and search filter
		 * provider.
		 */
		private SearchResultsViewModel injectSearchResultsViewModel(SearchResultsViewModel viewModel) {
			SearchResultsViewModel_MembersInjector.injectTaskExecutor(viewModel, (TaskExecutor) applicationComponent.taskExecutorProvider.get());
			SearchResultsViewModel_MembersInjector.injectLocationTracker(viewModel, (LocationTracker) applicationComponent.locationTrackerProvider.get());
			SearchResultsViewModel_MembersInjector.injectAnalyticsTracker(viewModel, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
			return viewModel;
		}

		/**
		 * Gives a DeferredRunnableViewModel its own new MainHandlerHolder and nothing else.
		 */
		private DeferredRunnableViewModel injectDeferredRunnableViewModel(DeferredRunnableViewModel viewModel) {
			DeferredRunnableViewModel_MembersInjector.injectMainHandlerHolder(viewModel, new MainHandlerHolder());
			return viewModel;
		}

		/**
		 * Sets nine dependencies on a MessagesViewModel, mixing application-level providers with a
		 * fresh MainHandlerHolder and a newly created API config.
		 */
		private MessagesViewModel injectMessagesViewModel(MessagesViewModel viewModel) {
			MessagesViewModel_MembersInjector.injectTaskExecutor(viewModel, (TaskExecutor) applicationComponent.taskExecutorProvider.get());
			MessagesViewModel_MembersInjector.injectPushTokenManager(viewModel, (PushTokenManager) applicationComponent.pushTokenManagerProvider.get());
			MessagesViewModel_MembersInjector.injectServerApi(viewModel, (ServerApi) applicationComponent.serverApiProvider.get());
			MessagesViewModel_MembersInjector.injectPushNotifier(viewModel, (PushNotifier) applicationComponent.pushNotifierProvider.get());
			MessagesViewModel_MembersInjector.injectEventProcessor(viewModel, (EventProcessor) applicationComponent.eventProcessorProvider.get());
			MessagesViewModel_MembersInjector.injectBackStackNavigator(viewModel, (BackStackNavigator) applicationComponent.backStackNavigatorProvider.get());
			MessagesViewModel_MembersInjector.injectMainHandlerHolder(viewModel, new MainHandlerHolder());
			MessagesViewModel_MembersInjector.injectApiConfig(viewModel, applicationComponent.createApiConfig());
			MessagesViewModel_MembersInjector.injectRemoteConfigManager(viewModel, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
			return viewModel;
		}

		/**
		 * Sets session, task executor, block management and server API; the Context was already
		 * passed to the constructor in case 7.
		 */
		private UserBlockViewModel injectUserBlockViewModel(UserBlockViewModel viewModel) {
			UserBlockViewModel_MembersInjector.injectSessionManager(viewModel, (SessionManager) applicationComponent.sessionManagerProvider.get());
			UserBlockViewModel_MembersInjector.injectTaskExecutor(viewModel, (TaskExecutor) applicationComponent.taskExecutorProvider.get());
			UserBlockViewModel_MembersInjector.injectBlockManager(viewModel, (BlockManager) applicationComponent.blockManagerProvider.get());
			UserBlockViewModel_MembersInjector.injectServerApi(viewModel, (ServerApi) applicationComponent.serverApiProvider.get());
			return viewModel;
		}

		/**
		 * Sets the push-notification helper, analytics tracker and preferences on a
		 * NotificationViewModel.
		 */
		private NotificationViewModel injectNotificationViewModel(NotificationViewModel viewModel) {
			NotificationViewModel_MembersInjector.injectPushNotificationHelper(viewModel, (PushNotificationHelper) applicationComponent.pushNotificationHelperProvider.get());
			NotificationViewModel_MembersInjector.injectAnalyticsTracker(viewModel, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
			NotificationViewModel_MembersInjector.injectAppPreferences(viewModel, (AppPreferences) applicationComponent.appPreferencesProvider.get());
			return viewModel;
		}

		/**
		 * Sets preferences, server API and remote config on an OfferTimerViewModel.
		 */
		private OfferTimerViewModel injectOfferTimerViewModel(OfferTimerViewModel viewModel) {
			OfferTimerViewModel_MembersInjector.injectAppPreferences(viewModel, (AppPreferences) applicationComponent.appPreferencesProvider.get());
			OfferTimerViewModel_MembersInjector.injectServerApi(viewModel, (ServerApi) applicationComponent.serverApiProvider.get());
			OfferTimerViewModel_MembersInjector.injectRemoteConfigManager(viewModel, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
			return viewModel;
		}

		/**
		 * Sets six dependencies on a MeetingViewModel, three of them navigators: profile, back
		 * stack and fragment.
		 */
		private MeetingViewModel injectMeetingViewModel(MeetingViewModel viewModel) {
			MeetingViewModel_MembersInjector.injectProfileNavigator(viewModel, (ProfileNavigator) applicationComponent.profileNavigatorProvider.get());
			MeetingViewModel_MembersInjector.injectTaskExecutor(viewModel, (TaskExecutor) applicationComponent.taskExecutorProvider.get());
			MeetingViewModel_MembersInjector.injectServerApi(viewModel, (ServerApi) applicationComponent.serverApiProvider.get());
			MeetingViewModel_MembersInjector.injectAnalyticsTracker(viewModel, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
			MeetingViewModel_MembersInjector.injectBackStackNavigator(viewModel, (BackStackNavigator) applicationComponent.backStackNavigatorProvider.get());
			MeetingViewModel_MembersInjector.injectFragmentNavigator(viewModel, (FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get());
			return viewModel;
		}

		/**
		 * Sets the task executor and server API on a ProfileViewModel.
		 */
		private ProfileViewModel injectProfileViewModel(ProfileViewModel viewModel) {
			ProfileViewModel_MembersInjector.injectTaskExecutor(viewModel, (TaskExecutor) applicationComponent.taskExecutorProvider.get());
			ProfileViewModel_MembersInjector.injectServerApi(viewModel, (ServerApi) applicationComponent.serverApiProvider.get());
			return viewModel;
		}

		/**
		 * Sets the session manager and server API on a FilterViewModel.
		 */
		private FilterViewModel injectFilterViewModel(FilterViewModel viewModel) {
			FilterViewModel_MembersInjector.injectSessionManager(viewModel, (SessionManager) applicationComponent.sessionManagerProvider.get());
			FilterViewModel_MembersInjector.injectServerApi(viewModel, (ServerApi) applicationComponent.serverApiProvider.get());
			return viewModel;
		}

		/**
		 * Returns an empty immutable map, because this component registers no view models for
		 * assisted creation.
		 */
		@Override
		public Map getHiltViewModelAssistedMap() {
			return ImmutableMap.of();
		}

		/**
		 * Builds a new map on each call, keyed by class-name strings that LazyClassKeyMap matches
		 * against a requested class by its name. It holds eighteen entries, one per view-model
		 * provider, and stores providers rather than instances, so no view model is built until
		 * Hilt calls get(). Guava's builder throws at build() if two entries share a key.
		 */
		@Override
		public Map getHiltViewModelMap() {
			return LazyClassKeyMap.of(ImmutableMap.builderWithExpectedSize(18)
					.put(ChatViewModel_LazyMapKey.lazyClassKeyName, chatViewModelProvider)
					.put(FeedViewModel_LazyMapKey.lazyClassKeyName, feedViewModelProvider)
					.put(StickerViewModel_LazyMapKey.lazyClassKeyName, stickerViewModelProvider)
					.put(SearchResultsViewModel_LazyMapKey.lazyClassKeyName, searchResultsViewModelProvider)
					.put(DeferredRunnableViewModel_LazyMapKey.lazyClassKeyName, deferredRunnableViewModelProvider)
					.put(MessagesViewModel_LazyMapKey.lazyClassKeyName, messagesViewModelProvider)
					.put(UserBlockViewModel_LazyMapKey.lazyClassKeyName, userBlockViewModelProvider)
					.put(NotificationViewModel_LazyMapKey.lazyClassKeyName, notificationViewModelProvider)
					.put(OfferTimerViewModel_LazyMapKey.lazyClassKeyName, offerTimerViewModelProvider)
					.put(OtherUserViewModel_LazyMapKey.lazyClassKeyName, otherUserViewModelProvider)
					.put(MeetingViewModel_LazyMapKey.lazyClassKeyName, meetingViewModelProvider)
					.put(ProfileViewModel_LazyMapKey.lazyClassKeyName, profileViewModelProvider)
					.put(FilterViewModel_LazyMapKey.lazyClassKeyName, filterViewModelProvider)
					.put(PushDeepLinkViewModel_LazyMapKey.lazyClassKeyName, pushDeepLinkViewModelProvider)
					.put(SearchViewModel_LazyMapKey.lazyClassKeyName, searchViewModelProvider)
					.put(TrendsViewModel_LazyMapKey.lazyClassKeyName, trendsViewModelProvider)
					.put(ValueViewModel_LazyMapKey.lazyClassKeyName, valueViewModelProvider)
					.put(ScaledImageViewModel_LazyMapKey.lazyClassKeyName, scaledImageViewModelProvider)
					.build());
		}

		/**
		 * One Provider class for every binding in this component: the id chosen in initialize()
		 * decides what get() builds, and the three component references give each case access to
		 * parent services and the private inject methods.
		 */
		private static final class SwitchingProvider implements Provider {
			private final ApplicationComponentImpl applicationComponent;
			private final ActivityRetainedComponentImpl activityRetainedComponent;
			private final ViewModelComponentImpl viewModelComponent;
			/**
			 * Fixed per instance; the values that get() handles are 0 through 18.
			 */
			private final int id;

			SwitchingProvider(ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent,
					ViewModelComponentImpl viewModelComponent, int id) {
				this.applicationComponent = applicationComponent;
				this.activityRetainedComponent = activityRetainedComponent;
				this.viewModelComponent = viewModelComponent;
				this.id = id;
			}

			// Creates the binding selected by id.
			@Override
			public Object get() {
				// Each call builds a new object; any caching comes from the SingleCheck wrapper
				// around the provider, not from here. For example, id 3 first takes the cached
				// chat factory, passes it with three other services to the constructor, then runs
				// injectSearchResultsViewModel on the result.
				switch (id) {
					case 0:
						return viewModelComponent.injectChatViewModel(ChatViewModel_Factory.newInstance());
					case 1:
						// The feed, sticker, other-user and value view models are constructed
						// directly, with no injection step after construction.
						return new FeedViewModel();
					case 2:
						return new StickerViewModel();
					case 3:
						// Constructor arguments are resolved first, and member injection then runs
						// on the constructed object.
						return viewModelComponent.injectSearchResultsViewModel(
								SearchResultsViewModel_Factory.newInstance((ServerApi) applicationComponent.serverApiProvider.get(),
										(ExtendedChatFactory) viewModelComponent.extendedChatFactoryProvider.get(),
										(AppPreferences) applicationComponent.appPreferencesProvider.get(),
										(SearchFilterProvider) applicationComponent.searchFilterProvider.get()));
					case 4:
						// Returns an anonymous factory; each create() call makes a new
						// SearchLoader from its five arguments and then completes it through
						// injectSearchLoader.
						return new ExtendedChatFactory() {
							@Override
							public SearchLoader create(String name, int code, String value, AppPreferences preferences, SearchFilterProvider filterProvider) {
								return viewModelComponent.injectSearchLoader(SearchLoader_Factory.newInstance(name, code, value, preferences, filterProvider));
							}
						};
					case 5:
						return viewModelComponent.injectDeferredRunnableViewModel(DeferredRunnableViewModel_Factory.newInstance());
					case 6:
						return viewModelComponent.injectMessagesViewModel(MessagesViewModel_Factory.newInstance());
					case 7:
						// The Context argument comes straight from the application context module
						// rather than from a provider field.
						return viewModelComponent.injectUserBlockViewModel(UserBlockViewModel_Factory.newInstance(
								ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule)));
					case 8:
						return viewModelComponent.injectNotificationViewModel(NotificationViewModel_Factory.newInstance());
					case 9:
						return viewModelComponent.injectOfferTimerViewModel(OfferTimerViewModel_Factory.newInstance());
					case 10:
						return new OtherUserViewModel();
					case 11:
						return viewModelComponent.injectMeetingViewModel(MeetingViewModel_Factory.newInstance());
					case 12:
						return viewModelComponent.injectProfileViewModel(ProfileViewModel_Factory.newInstance());
					case 13:
						return viewModelComponent.injectFilterViewModel(FilterViewModel_Factory.newInstance());
					case 14:
						return viewModelComponent.injectPushDeepLinkViewModel(PushDeepLinkViewModel_Factory.newInstance());
					case 15:
						// The server API and search filter provider go to the constructor; only
						// preferences are set afterwards.
						return viewModelComponent.injectSearchViewModel(SearchViewModel_Factory.newInstance(
								(ServerApi) applicationComponent.serverApiProvider.get(),
								(SearchFilterProvider) applicationComponent.searchFilterProvider.get()));
					case 16:
						return viewModelComponent.injectTrendsViewModel(TrendsViewModel_Factory.newInstance());
					case 17:
						return new ValueViewModel();
					case 18:
						return viewModelComponent.injectScaledImageViewModel(ScaledImageViewModel_Factory.newInstance());
					default:
						// Reached only for an id outside 0 to 18; the AssertionError carries that
						// id.
						throw new AssertionError(id);
				}
			}
		}
	}

	/**
	 * Component for one Activity: it keeps two activity-wide cached providers and the helpers that
	 * set shared services on activity-level objects.
	 */
	private static final class ActivityComponentImpl extends ActivityComponentBase {
		/**
		 * Both provider fields are wrapped in SingleCheck in initialize(), which keeps the first
		 * instance produced, so later get() calls on this component return that same object.
		 */
		Provider activityScopedProvider;
		Provider activityScopedDependencyProvider;
		private final ActivityComponentImpl activityComponent = this;
		private final ApplicationComponentImpl applicationComponent;
		private final ActivityRetainedComponentImpl activityRetainedComponent;

		ActivityComponentImpl(ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent, Activity activity) {
			this.applicationComponent = applicationComponent;
			this.activityRetainedComponent = activityRetainedComponent;
			// Called last, so the parent components are already stored when the providers capture
			// them.
			initialize(activity);
		}

		private void initialize(Activity activity) {
			// The ids select what each SwitchingProvider builds, and SingleCheck keeps the first
			// result.
			activityScopedProvider = SingleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, activityComponent, 1));
			activityScopedDependencyProvider = SingleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, activityComponent, 0));
		}

		/**
		 * Sets the server API, analytics, remote config and preferences on an AfterPushLauncher,
		 * plus its own new MainHandlerHolder.
		 */
		private AfterPushLauncher injectAfterPushLauncher(AfterPushLauncher launcher) {
			AfterPushLauncher_MembersInjector.injectServerApi(launcher, (ServerApi) applicationComponent.serverApiProvider.get());
			AfterPushLauncher_MembersInjector.injectAnalyticsTracker(launcher, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
			AfterPushLauncher_MembersInjector.injectRemoteConfigManager(launcher, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
			AfterPushLauncher_MembersInjector.injectAppPreferences(launcher, (AppPreferences) applicationComponent.appPreferencesProvider.get());
			AfterPushLauncher_MembersInjector.injectMainHandlerHolder(launcher, new MainHandlerHolder());
			return launcher;
		}

		/**
		 * Applies eleven dependencies shared with BaseActivity through
		 * ActivityVariants_MembersInjector, then four more specific to the password screen through
		 * AssignPasswordInjector.
		 */
		private AssignPasswordActivity injectAssignPasswordActivity(AssignPasswordActivity activity) {
			ActivityVariants_MembersInjector.injectTaskExecutor(activity, (TaskExecutor) applicationComponent.taskExecutorProvider.get());
			ActivityVariants_MembersInjector.injectRemoteConfigManager(activity, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
			ActivityVariants_MembersInjector.injectScreenFactory(activity, (ScreenFactory) applicationComponent.screenFactoryProvider.get());
			ActivityVariants_MembersInjector.injectViewUtil(activity, (ViewUtil) applicationComponent.viewUtilProvider.get());
			ActivityVariants_MembersInjector.injectServerApi(activity, (ServerApi) applicationComponent.serverApiProvider.get());
			ActivityVariants_MembersInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
			ActivityVariants_MembersInjector.injectAppPreferences(activity, (AppPreferences) applicationComponent.appPreferencesProvider.get());
			ActivityVariants_MembersInjector.injectMainHandlerHolder(activity, new MainHandlerHolder());
			ActivityVariants_MembersInjector.injectApiConfig(activity, applicationComponent.createApiConfig());
			ActivityVariants_MembersInjector.injectLogController(activity, (LogController) applicationComponent.logControllerProvider.get());
			ActivityVariants_MembersInjector.injectSystemBarHelper(activity, (SystemBarHelper) applicationComponent.systemBarHelperProvider.get());
			// The analytics tracker is requested a second time for the password-screen injector,
			// as a separate get() on the same provider.
			AssignPasswordInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
			AssignPasswordInjector.injectSessionCookieManager(activity, (SessionCookieManager) applicationComponent.sessionCookieManagerProvider.get());
			AssignPasswordInjector.injectBillingManager(activity, (BillingManager) applicationComponent.billingManagerProvider.get());
			AssignPasswordInjector.injectCatalogLoader(activity, (CatalogLoader) applicationComponent.catalogLoaderProvider.get());
			return activity;
		}

		/**
		 * Applies the same eleven ActivityVariants dependencies as the password screen, in the
		 * same order, with nothing added.
		 */
		private BaseActivity injectBaseActivity(BaseActivity activity) {
			ActivityVariants_MembersInjector.injectTaskExecutor(activity, (TaskExecutor) applicationComponent.taskExecutorProvider.get());
			ActivityVariants_MembersInjector.injectRemoteConfigManager(activity, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
			ActivityVariants_MembersInjector.injectScreenFactory(activity, (ScreenFactory) applicationComponent.screenFactoryProvider.get());
			ActivityVariants_MembersInjector.injectViewUtil(activity, (ViewUtil) applicationComponent.viewUtilProvider.get());
			ActivityVariants_MembersInjector.injectServerApi(activity, (ServerApi) applicationComponent.serverApiProvider.get());
			ActivityVariants_MembersInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
			ActivityVariants_MembersInjector.injectAppPreferences(activity, (AppPreferences) applicationComponent.appPreferencesProvider.get());
			// A new MainHandlerHolder and a newly created API config per activity, unlike the
			// services taken from providers.
			ActivityVariants_MembersInjector.injectMainHandlerHolder(activity, new MainHandlerHolder());
			ActivityVariants_MembersInjector.injectApiConfig(activity, applicationComponent.createApiConfig());
			ActivityVariants_MembersInjector.injectLogController(activity, (LogController) applicationComponent.logControllerProvider.get());
			ActivityVariants_MembersInjector.injectSystemBarHelper(activity, (SystemBarHelper) applicationComponent.systemBarHelperProvider.get());
			return activity;
		}
	}
}
