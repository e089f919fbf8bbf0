/*
 * Fills the fields of fragments, adapters, presenters, loaders and dialogs by handing each an
 * already built object and a set of dependencies through static injector helpers, and builds the
 * activity-retained component from a saved-state holder. The builder collects a
 * SavedStateHandleHolder, checks it, and passes it together with the shared application component
 * to a new ActivityRetainedComponentImpl. FragmentComponentImpl keeps a reference to that
 * application component and reads most dependencies from its provider fields, plus eleven
 * providers of its own. Each inject method takes a target, calls the injectors in a fixed order
 * (base class first, then more derived classes), and returns the same object it was given. The
 * eleven component-local providers must be assigned before any inject method that reads them is
 * called.
 */
package ru.zendavex.app;
import android.content.Context;

import app.di.ActivityRetainedComponentBase;
import app.di.FragmentComponentBase;
import app.di.TaskExecutor;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.push.ViewUtil;
import app.push.SnackbarPresenter;
import app.push.SystemBarHelper;

import app.payment.BillingManager;
import app.payment.PaymentManager;

import app.event.BottomNavigationController;
import app.event.BackStackNavigator;
import app.event.ProfileNavigator;
import app.event.SessionManager;

import chat.ChatFragment;
import app.chat.ChatFragmentMembersInjector;
import app.chat.FragmentMembersInjector2;
import app.chat.FragmentMembersInjector3;
import app.chat.MessagesFragment;
import app.chat.MessagesFragment2;
import app.chat.MutualSympathyFragment;
import app.chat.SectionFragmentMembersInjector;

import ru.zendavex.backend.image.ImageLoaderHelper;

import base.BaseContentFragmentMembersInjector;
import app.base.fragment.BaseFragmentMembersInjector;
import app.api.ServerApi;
import factory.ApiFactory;
import analytics.AnalyticsTracker;
import app.catalog.AppPreferences;
import app.catalog.CatalogLoader;
import app.catalog.RemoteConfigManager;
import app.util.AppUtils;
import app.util.MainHandlerHolder;
import app.util.ScreenFactory;
import app.navigation.FragmentNavigator;
import app.users.actions.UserActionManager;
import repository.ContactRepository;
import repository.MessageRepository;
import repository.PhotoRepository;
import repository.ProfileRepository;
import app.subscription.cancel.CancelReasonFragment;
import app.subscription.cancel.CancelReasonFragment2;
import app.subscription.cancel.UnsubscribeDoneFragment;
import app.subscription.cancel.UnsubscribeDoneMembersInjector;
import app.subscription.cancel.UnsubscribeOfferFragment;
import app.ui.fragments.ComplainFragment;
import app.ui.fragments.ComplainFragmentMembersInjector;
import app.geo2.LocationTracker;
import app.search2.SearchFilterProvider;
import lanravo.LanraVoFragment;
import lanravo.LanraVoFragmentMembersInjector;
import app.solvedex.LanraVoAgreementPopup;
import popups.GeoChatAgreementPopupMembersInjector;
import photos.UserPhotosFragment;
import photos.UserPhotosFragmentMembersInjector;
import app.meeting.activity.MeetingListAdapter;
import app.meeting.activity.MeetingListAdapterMembersInjector;
import chatlist.ChatListPresenter;
import chatlist.ChatListPresenterMembersInjector;
import cards.CardsFragment;
import cards.CardsFragmentMembersInjector;
import cardsource.CardsDataSource;
import app.fragment.DatingCardFragment;
import dating.DatingCardFragmentMembersInjector;
import app.ui.streamers.TopStreamersAdapter;
import app.ui.streamers.TopStreamersAdapterInjector;
import app.streams.TopStreamersLoader;
import search.SearchResultsLoader;
import search.SearchResultsLoaderMembersInjector;
import app.factory2.ChatFactory;
import app.factory2.LanraVoItemFactory;
import app.factory2.SlotFactory;
import activitylist.ActivitySearchFragment;
import activitylist.ListFragmentMembersInjector;
import poll.SympathyPoll;
import poll.SympathyVoter;
import poll.SympathyVoter_MembersInjector;
import data.loader.ChatLoaderInjector;
import data.loader.ChatMessagesLoader;
import reports.ReportDialog;
import reports.ReportDialogMembersInjector;
import gallery.PhotoViewerAdapter;
import gallery.PhotoViewerAdapterMembersInjector;
import factories.ComponentFactory;
import factories.ContextFactory;
import factories.ListIndexFactory;
import factories.ObjectFactory;
import factories.TransformerFactory;
import mapping.ResultMapper;

/**
 * Abstract, so it is never instantiated itself; its nested classes are private static, so only
 * code inside AppInjectors can create them, and they need no outer instance to exist.
 */
public abstract class AppInjectors {

    /**
     * Two-step builder: the caller sets the saved-state holder and then calls build(). The
     * application component is fixed when the builder is created, so one builder always produces
     * components tied to the same application component.
     */
    private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
        /**
         * Stays null until savedStateHandleHolder(...) is called, and is not final because it is
         * set after construction; calling the setter again replaces the earlier value, and build()
         * uses whichever value was set last.
         */
        private SavedStateHandleHolder savedStateHandleHolder;

        /**
         * Passed unchanged to every component this builder creates, so all of them share one
         * application component and draw their application-level dependencies from the same
         * provider fields.
         */
        private final ApplicationComponentImpl applicationComponent;

        /**
         * Rejects null at once, because checkNotNull throws NullPointerException, so the field can
         * only ever hold a non-null holder or stay unset. It returns this so calls can be chained,
         * as in builder.savedStateHandleHolder(holder).build().
         */
        @Override
        public ActivityRetainedComponentBuilderImpl savedStateHandleHolder(
                SavedStateHandleHolder savedStateHandleHolder) {
            this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
            return this;
        }

        /**
         * Must come after savedStateHandleHolder(...). With no holder set it throws instead of
         * building a component that lacks its saved state.
         */
        @Override
        public ActivityRetainedComponentBase build() {
            // checkBuilderRequirement throws IllegalStateException naming SavedStateHandleHolder
            // when the field is still null. It is the only guard against calling build() before
            // the setter.
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            // A new component on every call. Calling build() twice gives two separate components
            // that hold the same holder and the same application component, and share nothing else
            // created here.
            return new ActivityRetainedComponentImpl(applicationComponent, savedStateHandleHolder);
        }

        /**
         * Private, so only AppInjectors code can obtain a builder. A new builder starts with no
         * holder set, and build() fails until one is supplied.
         */
        private ActivityRetainedComponentBuilderImpl(ApplicationComponentImpl applicationComponent) {
            this.applicationComponent = applicationComponent;
        }
    }

    /**
     * Injects the fragment-level targets. Every method takes a target the caller has already
     * constructed, writes its fields through static injector helpers, and returns that same
     * target. Most values come from applicationComponent providers, and a few come from the local
     * provider fields below. The methods keep no state between calls, so two targets of the same
     * class are filled independently and can be injected in any order.
     */
    private static final class FragmentComponentImpl extends FragmentComponentBase {
        /**
         * Eleven component-local providers, each read by exactly one inject method: sympathyPoll
         * and transformerFactory by ChatFragment, httpClient by MessagesFragment2, bridge by
         * MutualSympathyFragment, lanraVoItemFactory by UserPhotosFragment, chatFactory and
         * contextFactory by LanraVoFragment, cookie and cookie2 by DatingCardFragment,
         * listIndexFactory and cardsDataSource by CardsFragment. None has an initializer, so each
         * must be assigned before its reader runs.
         */
        Provider sympathyPollProvider;
        Provider transformerFactoryProvider;
        Provider httpClientProvider;
        Provider bridgeProvider;
        Provider lanraVoItemFactoryProvider;
        Provider chatFactoryProvider;
        Provider contextFactoryProvider;
        Provider cookieProvider;
        Provider cookieProvider2;
        Provider listIndexFactoryProvider;
        Provider cardsDataSourceProvider;

        private final FragmentComponentImpl fragmentComponentImpl = this;

        /**
         * Source of every dependency not held in the local providers. It is read afresh on each
         * inject call and not cached here, so whether two targets receive one shared object
         * depends on the provider behind each field.
         */
        private final ApplicationComponentImpl applicationComponent;

        /**
         * Sets only the application component and leaves all eleven local providers null. An
         * inject method that reads one of them before it is assigned throws NullPointerException
         * partway through, after the earlier fields of that target are already set.
         */
        private FragmentComponentImpl(ApplicationComponentImpl applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        /**
         * Applies the thirteen BaseFragmentMembersInjector calls shared by every base-fragment
         * target here, then one call of its own. UnsubscribeDoneFragment therefore receives
         * fourteen values in all. Base-class fields go in first, following Dagger's rule that
         * superclass members are injected before subclass members.
         */
        private UnsubscribeDoneFragment injectUnsubscribeDoneFragment(UnsubscribeDoneFragment unsubscribeDoneFragment) {
            // The raw Provider type returns Object, so each result is cast to the type the
            // injector parameter expects. A provider that yields another type throws
            // ClassCastException on this line and stops injection, leaving the fields set on
            // earlier lines in place.
            BaseFragmentMembersInjector.injectSettings(unsubscribeDoneFragment, (ServerApi) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.injectAnalytics(unsubscribeDoneFragment, (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.injectWindowInsetsHelper(unsubscribeDoneFragment, (BottomNavigationController) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.injectRouter(unsubscribeDoneFragment, (BackStackNavigator) applicationComponent.database.get());
            BaseFragmentMembersInjector.injectDeviceInfo(unsubscribeDoneFragment, (SystemBarHelper) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.injectEventBus(unsubscribeDoneFragment, (TaskExecutor) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.injectPreferences(unsubscribeDoneFragment, (RemoteConfigManager) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.injectLocalization(unsubscribeDoneFragment, (AppPreferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.injectContext(unsubscribeDoneFragment, (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.injectRepository(unsubscribeDoneFragment, (ViewUtil) applicationComponent.apiClient2.get());
            // A new MainHandlerHolder for each target rather than a provider value, so this object
            // is never shared with another target or another inject call.
            BaseFragmentMembersInjector.injectImageLoader(unsubscribeDoneFragment, new MainHandlerHolder());
            // createApiConfig() is called once per target instead of going through a provider, so
            // each injection receives whatever that method returns on that call. No cast is needed
            // because its declared type already matches the injector parameter.
            BaseFragmentMembersInjector.injectBlockList(unsubscribeDoneFragment, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.injectFavoriteStore(unsubscribeDoneFragment, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            // AppUtils comes from the cookieJar provider. Because it is written after the base
            // block, any base-fragment setup that reads this field during injection would still
            // see it unset.
            UnsubscribeDoneMembersInjector.injectAppUtils(unsubscribeDoneFragment, (AppUtils) applicationComponent.cookieJar.get());
            return unsubscribeDoneFragment;
        }

        /**
         * The same thirteen-call base block, followed by four ComplainFragment calls, seventeen in
         * total. The complaint-specific values are written only after all base fields are set.
         */
        private ComplainFragment injectComplainFragment(ComplainFragment complainFragment) {
            BaseFragmentMembersInjector.injectSettings(complainFragment, (ServerApi) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.injectAnalytics(complainFragment, (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.injectWindowInsetsHelper(complainFragment, (BottomNavigationController) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.injectRouter(complainFragment, (BackStackNavigator) applicationComponent.database.get());
            BaseFragmentMembersInjector.injectDeviceInfo(complainFragment, (SystemBarHelper) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.injectEventBus(complainFragment, (TaskExecutor) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.injectPreferences(complainFragment, (RemoteConfigManager) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.injectLocalization(complainFragment, (AppPreferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.injectContext(complainFragment, (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.injectRepository(complainFragment, (ViewUtil) applicationComponent.apiClient2.get());
            BaseFragmentMembersInjector.injectImageLoader(complainFragment, new MainHandlerHolder());
            BaseFragmentMembersInjector.injectBlockList(complainFragment, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.injectFavoriteStore(complainFragment, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            // UserActionManager comes from cacheLoader, the same provider that ReportDialog and
            // both message fragments read for their UserActionManager fields.
            ComplainFragmentMembersInjector.injectComplainService(complainFragment, (UserActionManager) applicationComponent.cacheLoader.get());
            // The executor and ServerApi on the next line come from the same dispatcher and
            // authManager providers the base block already read. If those providers hand back one
            // shared object, the base field and this field point to it, and if not, they hold
            // separate instances.
            ComplainFragmentMembersInjector.injectExecutor(complainFragment, (TaskExecutor) applicationComponent.dispatcher.get());
            ComplainFragmentMembersInjector.injectUserRepository(complainFragment, (ServerApi) applicationComponent.authManager.get());
            // FragmentNavigator comes from messageStore. It is the last value written, so a
            // failing cast here leaves every other field of the target already filled.
            ComplainFragmentMembersInjector.injectDialogHelper(complainFragment, (FragmentNavigator) applicationComponent.messageStore.get());
            return complainFragment;
        }

        /**
         * Skips the base block entirely and fills only three fields. ServerApi, BackStackNavigator
         * and ImageLoaderHelper come from the same application providers the fragments use, so the
         * adapter and the fragments see the same objects whenever those providers share them.
         */
        private TopStreamersAdapter injectTopStreamersAdapter(TopStreamersAdapter topStreamersAdapter) {
            TopStreamersAdapterInjector.injectServerApi(topStreamersAdapter, (ServerApi) applicationComponent.authManager.get());
            TopStreamersAdapterInjector.injectBackStackNavigator(topStreamersAdapter, (BackStackNavigator) applicationComponent.database.get());
            TopStreamersAdapterInjector.injectImageLoaderHelper(topStreamersAdapter, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            return topStreamersAdapter;
        }

        /**
         * Only the base block applies. CancelReasonFragment2 and UnsubscribeOfferFragment receive
         * exactly the same thirteen calls, so a change to the base wiring has to be repeated in
         * each copy of that block in this class to keep the targets consistent.
         */
        private CancelReasonFragment injectCancelReasonFragment(CancelReasonFragment cancelReasonFragment) {
            BaseFragmentMembersInjector.injectSettings(cancelReasonFragment, (ServerApi) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.injectAnalytics(cancelReasonFragment, (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.injectWindowInsetsHelper(cancelReasonFragment, (BottomNavigationController) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.injectRouter(cancelReasonFragment, (BackStackNavigator) applicationComponent.database.get());
            BaseFragmentMembersInjector.injectDeviceInfo(cancelReasonFragment, (SystemBarHelper) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.injectEventBus(cancelReasonFragment, (TaskExecutor) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.injectPreferences(cancelReasonFragment, (RemoteConfigManager) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.injectLocalization(cancelReasonFragment, (AppPreferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.injectContext(cancelReasonFragment, (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.injectRepository(cancelReasonFragment, (ViewUtil) applicationComponent.apiClient2.get());
            BaseFragmentMembersInjector.injectImageLoader(cancelReasonFragment, new MainHandlerHolder());
            BaseFragmentMembersInjector.injectBlockList(cancelReasonFragment, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.injectFavoriteStore(cancelReasonFragment, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            return cancelReasonFragment;
        }

        /**
         * Uses ListFragmentMembersInjector instead of the base block, eleven calls in all. It adds
         * PaymentManager and BillingManager, and it builds its own MainHandlerHolder and ApiConfig
         * through the same new-instance and createApiConfig() paths the base block uses.
         */
        private ActivitySearchFragment injectActivitySearchFragment(ActivitySearchFragment activitySearchFragment) {
            ListFragmentMembersInjector.injectTaskExecutor(activitySearchFragment, (TaskExecutor) applicationComponent.dispatcher.get());
            ListFragmentMembersInjector.injectServerApi(activitySearchFragment, (ServerApi) applicationComponent.authManager.get());
            ListFragmentMembersInjector.injectPaymentManager(activitySearchFragment, (PaymentManager) applicationComponent.paymentManager.get());
            ListFragmentMembersInjector.injectBillingManager(activitySearchFragment, (BillingManager) applicationComponent.billingManager.get());
            ListFragmentMembersInjector.injectAnalyticsTracker(activitySearchFragment, (AnalyticsTracker) applicationComponent.analytics.get());
            ListFragmentMembersInjector.injectBackStackNavigator(activitySearchFragment, (BackStackNavigator) applicationComponent.database.get());
            ListFragmentMembersInjector.injectFragmentNavigator(activitySearchFragment, (FragmentNavigator) applicationComponent.messageStore.get());
            ListFragmentMembersInjector.injectRemoteConfigManager(activitySearchFragment, (RemoteConfigManager) applicationComponent.appPrefs.get());
            // A fresh holder per target, as in the base block; it is not shared with fragments
            // injected earlier.
            ListFragmentMembersInjector.injectMainHandlerHolder(activitySearchFragment, new MainHandlerHolder());
            ListFragmentMembersInjector.injectApiConfig(activitySearchFragment, applicationComponent.createApiConfig());
            ListFragmentMembersInjector.injectImageLoaderHelper(activitySearchFragment, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            return activitySearchFragment;
        }

        /**
         * Base block followed by six LanraVoFragment calls, nineteen values in total. Two of the
         * six read component-local providers, so this method fails if chatFactoryProvider or
         * contextFactoryProvider has not been assigned, even though all application-level values
         * are available.
         */
        private LanraVoFragment injectLanraVoFragment(LanraVoFragment lanraVoFragment) {
            BaseFragmentMembersInjector.injectSettings(lanraVoFragment, (ServerApi) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.injectAnalytics(lanraVoFragment, (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.injectWindowInsetsHelper(lanraVoFragment, (BottomNavigationController) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.injectRouter(lanraVoFragment, (BackStackNavigator) applicationComponent.database.get());
            BaseFragmentMembersInjector.injectDeviceInfo(lanraVoFragment, (SystemBarHelper) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.injectEventBus(lanraVoFragment, (TaskExecutor) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.injectPreferences(lanraVoFragment, (RemoteConfigManager) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.injectLocalization(lanraVoFragment, (AppPreferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.injectContext(lanraVoFragment, (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.injectRepository(lanraVoFragment, (ViewUtil) applicationComponent.apiClient2.get());
            BaseFragmentMembersInjector.injectImageLoader(lanraVoFragment, new MainHandlerHolder());
            BaseFragmentMembersInjector.injectBlockList(lanraVoFragment, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.injectFavoriteStore(lanraVoFragment, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            // chatFactoryProvider and contextFactoryProvider belong to this component and are read
            // here. The remaining four values come from the application component.
            LanraVoFragmentMembersInjector.injectChatFactory(lanraVoFragment, (ChatFactory) chatFactoryProvider.get());
            LanraVoFragmentMembersInjector.injectContextFactory(lanraVoFragment, (ContextFactory) contextFactoryProvider.get());
            LanraVoFragmentMembersInjector.injectLocationTracker(lanraVoFragment, (LocationTracker) applicationComponent.locationTracker.get());
            LanraVoFragmentMembersInjector.injectTopStreamersLoader(lanraVoFragment, (TopStreamersLoader) applicationComponent.topStreamersLoader.get());
            // AppPreferences from the preferences provider is written twice to this target, once
            // as localization in the base block and once here. Both writes use separate get()
            // calls on the same provider.
            LanraVoFragmentMembersInjector.injectAppPreferences(lanraVoFragment, (AppPreferences) applicationComponent.preferences.get());
            LanraVoFragmentMembersInjector.injectSearchFilterProvider(lanraVoFragment, (SearchFilterProvider) applicationComponent.searchFilterProvider.get());
            return lanraVoFragment;
        }

        /**
         * Identical to the CancelReasonFragment path: the thirteen base calls and nothing else.
         */
        private CancelReasonFragment2 injectCancelReasonFragment2(CancelReasonFragment2 cancelReasonFragment2) {
            BaseFragmentMembersInjector.injectSettings(cancelReasonFragment2, (ServerApi) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.injectAnalytics(cancelReasonFragment2, (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.injectWindowInsetsHelper(cancelReasonFragment2, (BottomNavigationController) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.injectRouter(cancelReasonFragment2, (BackStackNavigator) applicationComponent.database.get());
            BaseFragmentMembersInjector.injectDeviceInfo(cancelReasonFragment2, (SystemBarHelper) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.injectEventBus(cancelReasonFragment2, (TaskExecutor) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.injectPreferences(cancelReasonFragment2, (RemoteConfigManager) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.injectLocalization(cancelReasonFragment2, (AppPreferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.injectContext(cancelReasonFragment2, (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.injectRepository(cancelReasonFragment2, (ViewUtil) applicationComponent.apiClient2.get());
            BaseFragmentMembersInjector.injectImageLoader(cancelReasonFragment2, new MainHandlerHolder());
            BaseFragmentMembersInjector.injectBlockList(cancelReasonFragment2, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.injectFavoriteStore(cancelReasonFragment2, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            return cancelReasonFragment2;
        }

        /**
         * The longest chain here: thirteen base calls, four BaseContentFragmentMembersInjector
         * calls, then fourteen ChatFragment calls, thirty-one writes in total. The order runs from
         * the most basic class to the most derived one.
         */
        private ChatFragment injectChatFragment(ChatFragment chatFragment) {
            BaseFragmentMembersInjector.injectSettings(chatFragment, (ServerApi) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.injectAnalytics(chatFragment, (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.injectWindowInsetsHelper(chatFragment, (BottomNavigationController) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.injectRouter(chatFragment, (BackStackNavigator) applicationComponent.database.get());
            BaseFragmentMembersInjector.injectDeviceInfo(chatFragment, (SystemBarHelper) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.injectEventBus(chatFragment, (TaskExecutor) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.injectPreferences(chatFragment, (RemoteConfigManager) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.injectLocalization(chatFragment, (AppPreferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.injectContext(chatFragment, (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.injectRepository(chatFragment, (ViewUtil) applicationComponent.apiClient2.get());
            BaseFragmentMembersInjector.injectImageLoader(chatFragment, new MainHandlerHolder());
            BaseFragmentMembersInjector.injectBlockList(chatFragment, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.injectFavoriteStore(chatFragment, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            // The content-level block sits between the base block and the ChatFragment block,
            // matching the class hierarchy. UserPhotosFragment uses the same four calls in the
            // same position.
            BaseContentFragmentMembersInjector.injectTaskExecutor(chatFragment, (TaskExecutor) applicationComponent.dispatcher.get());
            BaseContentFragmentMembersInjector.injectAppUtils(chatFragment, (AppUtils) applicationComponent.cookieJar.get());
            BaseContentFragmentMembersInjector.injectServerApi(chatFragment, (ServerApi) applicationComponent.authManager.get());
            BaseContentFragmentMembersInjector.injectProfileRepository(chatFragment, (ProfileRepository) applicationComponent.profileRepository.get());
            // sympathyPollProvider is component-local and must be assigned before this call.
            // SessionManager on the next line comes from analytics2, which is a different provider
            // from the analytics one used for AnalyticsTracker.
            ChatFragmentMembersInjector.injectSympathyPoll(chatFragment, (SympathyPoll) sympathyPollProvider.get());
            ChatFragmentMembersInjector.injectSessionManager(chatFragment, (SessionManager) applicationComponent.analytics2.get());
            ChatFragmentMembersInjector.injectProfileNavigator(chatFragment, (ProfileNavigator) applicationComponent.profileNavigator.get());
            ChatFragmentMembersInjector.injectContactRepository(chatFragment, (ContactRepository) applicationComponent.contactRepository.get());
            ChatFragmentMembersInjector.injectMessageRepository(chatFragment, (MessageRepository) applicationComponent.messageRepository.get());
            // authManager is read for ServerApi three times on this target (in the base, content
            // and chat blocks), and profileRepository and analytics twice each. Every read is a
            // separate get() call.
            ChatFragmentMembersInjector.injectServerApi(chatFragment, (ServerApi) applicationComponent.authManager.get());
            ChatFragmentMembersInjector.injectTopStreamersLoader(chatFragment, (TopStreamersLoader) applicationComponent.topStreamersLoader.get());
            ChatFragmentMembersInjector.injectPaymentManager(chatFragment, (PaymentManager) applicationComponent.paymentManager.get());
            ChatFragmentMembersInjector.injectBillingManager(chatFragment, (BillingManager) applicationComponent.billingManager.get());
            ChatFragmentMembersInjector.injectAnalyticsTracker(chatFragment, (AnalyticsTracker) applicationComponent.analytics.get());
            ChatFragmentMembersInjector.injectProfileRepository(chatFragment, (ProfileRepository) applicationComponent.profileRepository.get());
            ChatFragmentMembersInjector.injectFragmentNavigator(chatFragment, (FragmentNavigator) applicationComponent.messageStore.get());
            ChatFragmentMembersInjector.injectRemoteConfigManager(chatFragment, (RemoteConfigManager) applicationComponent.appPrefs.get());
            // The only other component-local read in this method. Because it comes last, an
            // unassigned transformerFactoryProvider fails only after the other thirty fields are
            // set.
            ChatFragmentMembersInjector.injectTransformerFactory(chatFragment, (TransformerFactory) transformerFactoryProvider.get());
            return chatFragment;
        }

        /**
         * Fills three fields with no base block: location tracker, ServerApi and remote config,
         * all from application-level providers. The injector used is
         * GeoChatAgreementPopupMembersInjector, although the target type is LanraVoAgreementPopup.
         */
        private LanraVoAgreementPopup injectLanraVoAgreementPopup(LanraVoAgreementPopup lanraVoAgreementPopup) {
            GeoChatAgreementPopupMembersInjector.injectLocationTracker(lanraVoAgreementPopup, (LocationTracker) applicationComponent.locationTracker.get());
            GeoChatAgreementPopupMembersInjector.injectServerApi(lanraVoAgreementPopup, (ServerApi) applicationComponent.authManager.get());
            GeoChatAgreementPopupMembersInjector.injectRemoteConfigManager(lanraVoAgreementPopup, (RemoteConfigManager) applicationComponent.appPrefs.get());
            return lanraVoAgreementPopup;
        }

        /**
         * Base block only, the same thirteen calls as the two cancel-reason fragments.
         */
        private UnsubscribeOfferFragment injectUnsubscribeOfferFragment(UnsubscribeOfferFragment unsubscribeOfferFragment) {
            BaseFragmentMembersInjector.injectSettings(unsubscribeOfferFragment, (ServerApi) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.injectAnalytics(unsubscribeOfferFragment, (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.injectWindowInsetsHelper(unsubscribeOfferFragment, (BottomNavigationController) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.injectRouter(unsubscribeOfferFragment, (BackStackNavigator) applicationComponent.database.get());
            BaseFragmentMembersInjector.injectDeviceInfo(unsubscribeOfferFragment, (SystemBarHelper) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.injectEventBus(unsubscribeOfferFragment, (TaskExecutor) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.injectPreferences(unsubscribeOfferFragment, (RemoteConfigManager) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.injectLocalization(unsubscribeOfferFragment, (AppPreferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.injectContext(unsubscribeOfferFragment, (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.injectRepository(unsubscribeOfferFragment, (ViewUtil) applicationComponent.apiClient2.get());
            BaseFragmentMembersInjector.injectImageLoader(unsubscribeOfferFragment, new MainHandlerHolder());
            BaseFragmentMembersInjector.injectBlockList(unsubscribeOfferFragment, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.injectFavoriteStore(unsubscribeOfferFragment, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            return unsubscribeOfferFragment;
        }

        /**
         * Thirteen base calls, four content-level calls and four of its own, twenty-one writes in
         * total. Two of its values come from sources other than applicationComponent:
         * chatListPresenter() and the local lanraVoItemFactoryProvider.
         */
        private UserPhotosFragment injectUserPhotosFragment(UserPhotosFragment userPhotosFragment) {
            BaseFragmentMembersInjector.injectSettings(userPhotosFragment, (ServerApi) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.injectAnalytics(userPhotosFragment, (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.injectWindowInsetsHelper(userPhotosFragment, (BottomNavigationController) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.injectRouter(userPhotosFragment, (BackStackNavigator) applicationComponent.database.get());
            BaseFragmentMembersInjector.injectDeviceInfo(userPhotosFragment, (SystemBarHelper) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.injectEventBus(userPhotosFragment, (TaskExecutor) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.injectPreferences(userPhotosFragment, (RemoteConfigManager) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.injectLocalization(userPhotosFragment, (AppPreferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.injectContext(userPhotosFragment, (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.injectRepository(userPhotosFragment, (ViewUtil) applicationComponent.apiClient2.get());
            BaseFragmentMembersInjector.injectImageLoader(userPhotosFragment, new MainHandlerHolder());
            BaseFragmentMembersInjector.injectBlockList(userPhotosFragment, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.injectFavoriteStore(userPhotosFragment, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            BaseContentFragmentMembersInjector.injectTaskExecutor(userPhotosFragment, (TaskExecutor) applicationComponent.dispatcher.get());
            BaseContentFragmentMembersInjector.injectAppUtils(userPhotosFragment, (AppUtils) applicationComponent.cookieJar.get());
            BaseContentFragmentMembersInjector.injectServerApi(userPhotosFragment, (ServerApi) applicationComponent.authManager.get());
            BaseContentFragmentMembersInjector.injectProfileRepository(userPhotosFragment, (ProfileRepository) applicationComponent.profileRepository.get());
            // The presenter comes from chatListPresenter(), which is called once per injection, so
            // each UserPhotosFragment gets whatever presenter that method returns on that call.
            UserPhotosFragmentMembersInjector.injectChatListPresenter(userPhotosFragment, chatListPresenter());
            // Reads the component-local lanraVoItemFactoryProvider, which must be assigned before
            // this runs.
            UserPhotosFragmentMembersInjector.injectLanraVoItemFactory(userPhotosFragment, (LanraVoItemFactory) lanraVoItemFactoryProvider.get());
            // PhotoRepository comes from the same photoRepository provider that
            // injectChatListPresenter reads, so the fragment and a presenter can see one
            // repository object whenever that provider shares it.
            UserPhotosFragmentMembersInjector.injectPhotoRepository(userPhotosFragment, (PhotoRepository) applicationComponent.photoRepository.get());
            // cookieStore is read again for BottomNavigationController, the same provider and cast
            // that the base block used for its window-insets field, here written to a second
            // field.
            UserPhotosFragmentMembersInjector.injectBottomNavigationController(userPhotosFragment, (BottomNavigationController) applicationComponent.cookieStore.get());
            return userPhotosFragment;
        }

        /**
         * Thirteen base calls followed by six FragmentMembersInjector2 calls. Several of the
         * second group reuse providers already read in the base block (dispatcher, authManager,
         * analytics), each with a new get().
         */
        private MessagesFragment injectMessagesFragment(MessagesFragment messagesFragment) {
            BaseFragmentMembersInjector.injectSettings(messagesFragment, (ServerApi) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.injectAnalytics(messagesFragment, (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.injectWindowInsetsHelper(messagesFragment, (BottomNavigationController) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.injectRouter(messagesFragment, (BackStackNavigator) applicationComponent.database.get());
            BaseFragmentMembersInjector.injectDeviceInfo(messagesFragment, (SystemBarHelper) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.injectEventBus(messagesFragment, (TaskExecutor) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.injectPreferences(messagesFragment, (RemoteConfigManager) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.injectLocalization(messagesFragment, (AppPreferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.injectContext(messagesFragment, (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.injectRepository(messagesFragment, (ViewUtil) applicationComponent.apiClient2.get());
            BaseFragmentMembersInjector.injectImageLoader(messagesFragment, new MainHandlerHolder());
            BaseFragmentMembersInjector.injectBlockList(messagesFragment, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.injectFavoriteStore(messagesFragment, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            FragmentMembersInjector2.injectUserActions(messagesFragment, (TaskExecutor) applicationComponent.dispatcher.get());
            FragmentMembersInjector2.injectSettings(messagesFragment, (ServerApi) applicationComponent.authManager.get());
            FragmentMembersInjector2.injectBus(messagesFragment, (AnalyticsTracker) applicationComponent.analytics.get());
            FragmentMembersInjector2.injectRepository(messagesFragment, (FragmentNavigator) applicationComponent.messageStore.get());
            // ScreenFactory comes from requestFactory. DatingCardFragment and
            // MutualSympathyFragment read the same provider.
            FragmentMembersInjector2.injectCache(messagesFragment, (ScreenFactory) applicationComponent.requestFactory.get());
            FragmentMembersInjector2.injectSource(messagesFragment, (UserActionManager) applicationComponent.cacheLoader.get());
            return messagesFragment;
        }

        /**
         * Three fields and no base block: executor, ServerApi and a new MainHandlerHolder that
         * belongs to this adapter alone.
         */
        private MeetingListAdapter injectMeetingListAdapter(MeetingListAdapter meetingListAdapter) {
            MeetingListAdapterMembersInjector.injectTaskExecutor(meetingListAdapter, (TaskExecutor) applicationComponent.dispatcher.get());
            MeetingListAdapterMembersInjector.injectServerApi(meetingListAdapter, (ServerApi) applicationComponent.authManager.get());
            MeetingListAdapterMembersInjector.injectMainHandlerHolder(meetingListAdapter, new MainHandlerHolder());
            return meetingListAdapter;
        }

        /**
         * Ten calls that mirror the list-fragment wiring: application-level providers plus a new
         * MainHandlerHolder and a createApiConfig() result. CatalogLoader and PhotoRepository are
         * the values specific to this presenter.
         */
        private ChatListPresenter injectChatListPresenter(ChatListPresenter chatListPresenter) {
            ChatListPresenterMembersInjector.injectTaskExecutor(chatListPresenter, (TaskExecutor) applicationComponent.dispatcher.get());
            ChatListPresenterMembersInjector.injectServerApi(chatListPresenter, (ServerApi) applicationComponent.authManager.get());
            ChatListPresenterMembersInjector.injectCatalogLoader(chatListPresenter, (CatalogLoader) applicationComponent.catalogLoader.get());
            ChatListPresenterMembersInjector.injectPhotoRepository(chatListPresenter, (PhotoRepository) applicationComponent.photoRepository.get());
            ChatListPresenterMembersInjector.injectAppUtils(chatListPresenter, (AppUtils) applicationComponent.cookieJar.get());
            ChatListPresenterMembersInjector.injectAnalyticsTracker(chatListPresenter, (AnalyticsTracker) applicationComponent.analytics.get());
            ChatListPresenterMembersInjector.injectBackStackNavigator(chatListPresenter, (BackStackNavigator) applicationComponent.database.get());
            // Each presenter gets its own handler holder, so two presenters injected here never
            // share one.
            ChatListPresenterMembersInjector.injectMainHandlerHolder(chatListPresenter, new MainHandlerHolder());
            ChatListPresenterMembersInjector.injectApiConfig(chatListPresenter, applicationComponent.createApiConfig());
            ChatListPresenterMembersInjector.injectImageLoaderHelper(chatListPresenter, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            return chatListPresenter;
        }

        /**
         * Thirteen base calls followed by seven SectionFragmentMembersInjector calls, twenty
         * writes. One value comes from a component-local provider.
         */
        private MessagesFragment2 injectMessagesFragment2(MessagesFragment2 messagesFragment2) {
            BaseFragmentMembersInjector.injectSettings(messagesFragment2, (ServerApi) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.injectAnalytics(messagesFragment2, (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.injectWindowInsetsHelper(messagesFragment2, (BottomNavigationController) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.injectRouter(messagesFragment2, (BackStackNavigator) applicationComponent.database.get());
            BaseFragmentMembersInjector.injectDeviceInfo(messagesFragment2, (SystemBarHelper) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.injectEventBus(messagesFragment2, (TaskExecutor) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.injectPreferences(messagesFragment2, (RemoteConfigManager) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.injectLocalization(messagesFragment2, (AppPreferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.injectContext(messagesFragment2, (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.injectRepository(messagesFragment2, (ViewUtil) applicationComponent.apiClient2.get());
            BaseFragmentMembersInjector.injectImageLoader(messagesFragment2, new MainHandlerHolder());
            BaseFragmentMembersInjector.injectBlockList(messagesFragment2, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.injectFavoriteStore(messagesFragment2, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            SectionFragmentMembersInjector.injectSectionData(messagesFragment2, (TaskExecutor) applicationComponent.dispatcher.get());
            SectionFragmentMembersInjector.injectSettings(messagesFragment2, (ServerApi) applicationComponent.authManager.get());
            // httpClientProvider here is the component-local field, not
            // applicationComponent.httpClient read in the base block. The two are separate
            // sources, and their results are cast to different types: ObjectFactory here,
            // SystemBarHelper there.
            SectionFragmentMembersInjector.injectPrefs(messagesFragment2, (ObjectFactory) httpClientProvider.get());
            // SlotFactory comes from applicationComponent.callFactory. The AnalyticsTracker on the
            // next line comes from the analytics provider, read a second time for this target.
            SectionFragmentMembersInjector.injectEventBus(messagesFragment2, (SlotFactory) applicationComponent.callFactory.get());
            SectionFragmentMembersInjector.injectDeviceInfo(messagesFragment2, (AnalyticsTracker) applicationComponent.analytics.get());
            SectionFragmentMembersInjector.injectNavigator(messagesFragment2, (FragmentNavigator) applicationComponent.messageStore.get());
            SectionFragmentMembersInjector.injectRouter(messagesFragment2, (UserActionManager) applicationComponent.cacheLoader.get());
            return messagesFragment2;
        }

        /**
         * Thirteen base calls followed by four CardsFragment calls. Both the list index factory
         * and the cards data source come from component-local providers, so the two must be
         * assigned before this method runs.
         */
        private CardsFragment injectCardsFragment(CardsFragment cardsFragment) {
            BaseFragmentMembersInjector.injectSettings(cardsFragment, (ServerApi) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.injectAnalytics(cardsFragment, (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.injectWindowInsetsHelper(cardsFragment, (BottomNavigationController) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.injectRouter(cardsFragment, (BackStackNavigator) applicationComponent.database.get());
            BaseFragmentMembersInjector.injectDeviceInfo(cardsFragment, (SystemBarHelper) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.injectEventBus(cardsFragment, (TaskExecutor) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.injectPreferences(cardsFragment, (RemoteConfigManager) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.injectLocalization(cardsFragment, (AppPreferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.injectContext(cardsFragment, (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.injectRepository(cardsFragment, (ViewUtil) applicationComponent.apiClient2.get());
            BaseFragmentMembersInjector.injectImageLoader(cardsFragment, new MainHandlerHolder());
            BaseFragmentMembersInjector.injectBlockList(cardsFragment, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.injectFavoriteStore(cardsFragment, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            // listIndexFactoryProvider and cardsDataSourceProvider are read only by this method.
            // If either is unassigned, injection stops after the base block with the remaining
            // card fields unset.
            CardsFragmentMembersInjector.injectListIndexFactory(cardsFragment, (ListIndexFactory) listIndexFactoryProvider.get());
            CardsFragmentMembersInjector.injectCardsDataSource(cardsFragment, (CardsDataSource) cardsDataSourceProvider.get());
            CardsFragmentMembersInjector.injectContext(cardsFragment, (Context) applicationComponent.appContext.get());
            CardsFragmentMembersInjector.injectTaskExecutor(cardsFragment, (TaskExecutor) applicationComponent.dispatcher.get());
            return cardsFragment;
        }

        /**
         * Thirteen base calls and fourteen DatingCardFragment calls, twenty-seven writes in total.
         * Two of them use component-local providers: cookieProvider and cookieProvider2.
         */
        private DatingCardFragment injectDatingCardFragment(DatingCardFragment datingCardFragment) {
            BaseFragmentMembersInjector.injectSettings(datingCardFragment, (ServerApi) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.injectAnalytics(datingCardFragment, (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.injectWindowInsetsHelper(datingCardFragment, (BottomNavigationController) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.injectRouter(datingCardFragment, (BackStackNavigator) applicationComponent.database.get());
            BaseFragmentMembersInjector.injectDeviceInfo(datingCardFragment, (SystemBarHelper) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.injectEventBus(datingCardFragment, (TaskExecutor) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.injectPreferences(datingCardFragment, (RemoteConfigManager) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.injectLocalization(datingCardFragment, (AppPreferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.injectContext(datingCardFragment, (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.injectRepository(datingCardFragment, (ViewUtil) applicationComponent.apiClient2.get());
            BaseFragmentMembersInjector.injectImageLoader(datingCardFragment, new MainHandlerHolder());
            BaseFragmentMembersInjector.injectBlockList(datingCardFragment, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.injectFavoriteStore(datingCardFragment, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            DatingCardFragmentMembersInjector.injectProfileNavigator(datingCardFragment, (ProfileNavigator) applicationComponent.profileNavigator.get());
            DatingCardFragmentMembersInjector.injectAppUtils(datingCardFragment, (AppUtils) applicationComponent.cookieJar.get());
            // cookieProvider is component-local and its result is cast to ComponentFactory. It is
            // separate from cookieProvider2, which is read later for ResultMapper.
            DatingCardFragmentMembersInjector.injectComponentFactory(datingCardFragment, (ComponentFactory) cookieProvider.get());
            DatingCardFragmentMembersInjector.injectContext(datingCardFragment, (Context) applicationComponent.appContext.get());
            DatingCardFragmentMembersInjector.injectPaymentManager(datingCardFragment, (PaymentManager) applicationComponent.paymentManager.get());
            DatingCardFragmentMembersInjector.injectBillingManager(datingCardFragment, (BillingManager) applicationComponent.billingManager.get());
            DatingCardFragmentMembersInjector.injectBottomNavigationController(datingCardFragment, (BottomNavigationController) applicationComponent.cookieStore.get());
            // SnackbarPresenter comes from the scheduler provider.
            DatingCardFragmentMembersInjector.injectSnackbarPresenter(datingCardFragment, (SnackbarPresenter) applicationComponent.scheduler.get());
            DatingCardFragmentMembersInjector.injectFragmentNavigator(datingCardFragment, (FragmentNavigator) applicationComponent.messageStore.get());
            DatingCardFragmentMembersInjector.injectScreenFactory(datingCardFragment, (ScreenFactory) applicationComponent.requestFactory.get());
            // cookieProvider2 is the second component-local read. Because it comes near the end, a
            // failure here leaves almost every other field already filled.
            DatingCardFragmentMembersInjector.injectResultMapper(datingCardFragment, (ResultMapper) cookieProvider2.get());
            DatingCardFragmentMembersInjector.injectSessionManager(datingCardFragment, (SessionManager) applicationComponent.analytics2.get());
            return datingCardFragment;
        }

        /**
         * Three fields with no base block: Context, executor and ServerApi, all from
         * application-level providers.
         */
        private SympathyVoter injectSympathyVoter(SympathyVoter sympathyVoter) {
            SympathyVoter_MembersInjector.injectContext(sympathyVoter, (Context) applicationComponent.appContext.get());
            SympathyVoter_MembersInjector.injectTaskExecutor(sympathyVoter, (TaskExecutor) applicationComponent.dispatcher.get());
            SympathyVoter_MembersInjector.injectServerApi(sympathyVoter, (ServerApi) applicationComponent.authManager.get());
            return sympathyVoter;
        }

        /**
         * Six fields. Five come from providers, and the sixth is a new MainHandlerHolder owned by
         * this loader alone.
         */
        private SearchResultsLoader injectSearchResultsLoader(SearchResultsLoader searchResultsLoader) {
            SearchResultsLoaderMembersInjector.injectTaskExecutor(searchResultsLoader, (TaskExecutor) applicationComponent.dispatcher.get());
            SearchResultsLoaderMembersInjector.injectProfileNavigator(searchResultsLoader, (ProfileNavigator) applicationComponent.profileNavigator.get());
            SearchResultsLoaderMembersInjector.injectServerApi(searchResultsLoader, (ServerApi) applicationComponent.authManager.get());
            SearchResultsLoaderMembersInjector.injectAnalyticsTracker(searchResultsLoader, (AnalyticsTracker) applicationComponent.analytics.get());
            SearchResultsLoaderMembersInjector.injectMainHandlerHolder(searchResultsLoader, new MainHandlerHolder());
            SearchResultsLoaderMembersInjector.injectImageLoaderHelper(searchResultsLoader, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            return searchResultsLoader;
        }

        /**
         * Sets a single field, the ServerApi from authManager, so this loader depends on nothing
         * else in this component.
         */
        private ChatMessagesLoader injectChatMessagesLoader(ChatMessagesLoader chatMessagesLoader) {
            ChatLoaderInjector.injectServerApi(chatMessagesLoader, (ServerApi) applicationComponent.authManager.get());
            return chatMessagesLoader;
        }

        /**
         * Thirteen base calls followed by seven FragmentMembersInjector3 calls. The injector
         * method names do not match the types passed, for example injectUserProfile takes a
         * PaymentManager, so the casts show which provider each field really gets.
         */
        private MutualSympathyFragment injectMutualSympathyFragment(MutualSympathyFragment mutualSympathyFragment) {
            BaseFragmentMembersInjector.injectSettings(mutualSympathyFragment, (ServerApi) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.injectAnalytics(mutualSympathyFragment, (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.injectWindowInsetsHelper(mutualSympathyFragment, (BottomNavigationController) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.injectRouter(mutualSympathyFragment, (BackStackNavigator) applicationComponent.database.get());
            BaseFragmentMembersInjector.injectDeviceInfo(mutualSympathyFragment, (SystemBarHelper) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.injectEventBus(mutualSympathyFragment, (TaskExecutor) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.injectPreferences(mutualSympathyFragment, (RemoteConfigManager) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.injectLocalization(mutualSympathyFragment, (AppPreferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.injectContext(mutualSympathyFragment, (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.injectRepository(mutualSympathyFragment, (ViewUtil) applicationComponent.apiClient2.get());
            BaseFragmentMembersInjector.injectImageLoader(mutualSympathyFragment, new MainHandlerHolder());
            BaseFragmentMembersInjector.injectBlockList(mutualSympathyFragment, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.injectFavoriteStore(mutualSympathyFragment, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            FragmentMembersInjector3.injectUserRepository(mutualSympathyFragment, (ProfileNavigator) applicationComponent.profileNavigator.get());
            // bridgeProvider is component-local and read only here. Its result is cast to
            // ApiFactory.
            FragmentMembersInjector3.injectSettingsData(mutualSympathyFragment, (ApiFactory) bridgeProvider.get());
            FragmentMembersInjector3.injectCounter(mutualSympathyFragment, (TaskExecutor) applicationComponent.dispatcher.get());
            FragmentMembersInjector3.injectSessionState(mutualSympathyFragment, (ServerApi) applicationComponent.authManager.get());
            FragmentMembersInjector3.injectUserProfile(mutualSympathyFragment, (PaymentManager) applicationComponent.paymentManager.get());
            FragmentMembersInjector3.injectProfileData(mutualSympathyFragment, (BillingManager) applicationComponent.billingManager.get());
            FragmentMembersInjector3.injectSettings(mutualSympathyFragment, (ScreenFactory) applicationComponent.requestFactory.get());
            return mutualSympathyFragment;
        }

        /**
         * Three fields with no base block: Context, UserActionManager from cacheLoader, and
         * ServerApi.
         */
        private ReportDialog injectReportDialog(ReportDialog reportDialog) {
            ReportDialogMembersInjector.injectContext(reportDialog, (Context) applicationComponent.appContext.get());
            ReportDialogMembersInjector.injectUserActionManager(reportDialog, (UserActionManager) applicationComponent.cacheLoader.get());
            ReportDialogMembersInjector.injectServerApi(reportDialog, (ServerApi) applicationComponent.authManager.get());
            return reportDialog;
        }

        /**
         * Sets only the image loader helper. It is the same imageLoader provider every
         * base-fragment target reads for its favorite-store field.
         */
        private PhotoViewerAdapter injectPhotoViewerAdapter(PhotoViewerAdapter photoViewerAdapter) {
            PhotoViewerAdapterMembersInjector.injectImageLoaderHelper(photoViewerAdapter, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            return photoViewerAdapter;
        }
    }
}
