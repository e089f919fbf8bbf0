/*
 * Fills the dependency fields of fragments, loaders, an adapter and a card binder by hand. Each
 * private inject method takes an object that already exists, pushes values into it through static
 * setters on per-type injector classes, and hands back that same object. Most values come from
 * provider fields of the ApplicationComponentImpl that FragmentComponentImpl holds; each is read
 * with get() and cast to the setter's parameter type. The Bridge and EventBus come instead from
 * this component's own two provider fields. Fragment targets first get one shared block of
 * thirteen base-fragment setters and then their own type-specific ones, while the non-fragment
 * targets get only their own few fields.
 */
package ru.zendavex.app;

import android.content.Context;

import app.account.ui.ChangeEmailFragment;
import app.account.ui.PresenterMembersInjector;
import analytics.AnalyticsTracker;
import auth.AuthManager;
import app.base.fragment.BaseFragmentMembersInjector;
import app.base.fragment.BaseFragmentMembersInjector2;
import app.base.fragment.BasePhotoUploadFragment;
import bridge.Bridge;
import bus.EventBus;
import cache.Cache;
import app.profile.cards.CardBinder;
import app.profile.cards.CardBinderMembersInjector;
import app.chat.MessagesFragmentInjector2;
import app.chat.PhotoSelectFragment;
import app.chat.PremiumPromoFragment;
import chat.PremiumPromoFragmentMembersInjector;
import dagger.internal.Provider;
import data.ConfigProvider;
import data.CookieStore;
import data.Database;
import data.ProfileRepository;
import data.SessionRepository;
import di.Dispatcher;
import app.di.FragmentComponentBase;
import events.EventListener;
import app.search.SearchLoader;
import app.search.SearchLoaderInjector;
import messaging.MessageStore;
import net.ApiClient;
import net.HttpClient;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.paywall2.SecondChancePromoFragment;
import app.paywall2.SecondChancePromoMembersInjector;
import app.fragment.InjectableTrendsFragmentMembers;
import app.fragment.PeopleNearbyFragment;
import prefs.AppPrefs;
import prefs.Preferences;
import app.ralrario.premium.RalraRioPremiumFragment;
import premium.FragmentMembersInjector;
import purchase.PurchaseFragment;
import purchase.PurchaseFragmentMembersInjector;
import ru.zendavex.backend.image.ImageLoaderHelper;
import app.search3.SearchAdapter;
import app.search3.SearchAdapter_MembersInjector;
import app.ui.select.FilterHelper;
import app.ui.select.SelectSingleItemFragment;
import app.ui.select.SelectSingleItemFragmentMembersInjector;
import stickers.StickerSetListFragment;
import stickers.StickerSetListFragmentInjector;
import storage.AttachmentStore;
import storage.LikesStore;
import app.sympathy.FieldInjector;
import app.sympathy.LikesFragment;
import app.sympathy.LikesFragment_MembersInjector;
import app.sympathy.LikesPageFragment;
import app.sympathy.LikesPageMembersInjector;
import app.sympathy.LikesTabsBindingFragment;
import app.sympathy.LikesTabsBindingMembersInjector;
import app.sympathy.LikesTabsFragment;
import app.sympathy.LikesTabsMembersInjector;
import app.tag.TagLoader;
import app.tag.TagLoaderMembersInjector;
import util.CookieJar;
import app.util.MainHandlerHolder;
import util.RequestFactory;
import vip.CloudPayVipFragment;
import vip.PaywallMembersInjector;
import vip.VipPaywallFragment;
import vip.VipStatusFragment;

/**
 * Dependency-injection components of the app, with the member-injection helpers of the fragment component.
 */
public abstract class AppInjectors {

    /**
     * Component that sits on top of ApplicationComponentImpl. Apart from its two provider fields,
     * it reaches every service through the application component it wraps. Objects injected here
     * therefore share whatever instances those application providers hand out; this class adds no
     * caching of its own.
     */
    private static final class FragmentComponentImpl extends FragmentComponentBase {
        /**
         * Source of the Bridge passed to LikesPageFragment, SympathyFragment and LikesFragment.
         * The constructor never assigns it, so it must be set before any of those three injectors
         * runs; otherwise the get() call on a null field throws a NullPointerException.
         */
        Provider bridgeProvider;
        /**
         * Source of the EventBus, read by injectPeopleNearbyFragment alone, where it is passed to
         * setViewModelFactory. Like bridgeProvider, it is left null by the constructor and has to
         * be assigned before that injector runs.
         */
        Provider eventBusProvider;
        /**
         * Application component whose providers every injector in this class reads. Because the
         * field is final and set once, a given fragment component always resolves against the same
         * application component.
         */
        private final ApplicationComponentImpl applicationComponent;

        /**
         * Stores only the application component. Both provider fields above stay null until they
         * are assigned outside this constructor.
         */
        FragmentComponentImpl(ApplicationComponentImpl applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        /**
         * Runs the base block and then seven trends-specific setters. The analytics provider is
         * read twice, once for the base tracker and once for setAnalytics. Whether the two reads
         * give one object depends on how that provider is scoped. The adapter is not read from a
         * provider; it is obtained from createSearchAdapter() during this injection.
         */
        private PeopleNearbyFragment injectPeopleNearbyFragment(PeopleNearbyFragment instance) {
            // Start of the base block, which is copied line for line into each fragment injector
            // below. A field added to or removed from the base fragment has to be changed in every
            // copy. Each cast turns the raw Provider's Object result into the setter's type, so a
            // provider bound to another type fails with a ClassCastException at injection time
            // rather than at compile time.
            BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(instance, (AnalyticsTracker) applicationComponent.analytics.get());
            // Parameter types do not follow the setter names here. setImageCache receives the
            // CookieStore, setRouter the Database and setWindowInsetsHelper the HttpClient;
            // further down, setEventBus gets the Dispatcher and setDeviceInfo the ApiClient. Match
            // edits by the type passed, not by the name.
            BaseFragmentMembersInjector.setImageCache(instance, (CookieStore) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
            BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
            // Two separate provider fields feed these two setters: setPreferences takes the
            // AppPrefs and setLocalization takes the Preferences. Swapping them would still
            // compile only if both setters accepted both types, so keep them paired as shown.
            BaseFragmentMembersInjector.setPreferences(instance, (AppPrefs) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
            // The Context comes from the application component's appContext provider, not from the
            // fragment's host.
            BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
            // A new MainHandlerHolder is built for each injected fragment, so no two fragments
            // share this value through injection.
            BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
            // createApiConfig() is called once per injection instead of being read from a provider
            // field. Its result goes to setUserRepository.
            BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            // Obtained from createSearchAdapter() on every call of this injector, so two
            // PeopleNearbyFragment instances each receive the result of a separate call.
            InjectableTrendsFragmentMembers.setAdapter(instance, createSearchAdapter());
            // As in the base block, parameter types drive these setters. setRepository takes the
            // CookieJar, setImageLoader the Cache, setPreferences the RequestFactory and
            // setTracker the EventListener.
            InjectableTrendsFragmentMembers.setRepository(instance, (CookieJar) applicationComponent.cookieJar.get());
            // This is the only read of eventBusProvider, and it fails with a NullPointerException
            // if that field has not been set yet.
            InjectableTrendsFragmentMembers.setViewModelFactory(instance, (EventBus) eventBusProvider.get());
            InjectableTrendsFragmentMembers.setImageLoader(instance, (Cache) applicationComponent.cache.get());
            InjectableTrendsFragmentMembers.setAnalytics(instance, (AnalyticsTracker) applicationComponent.analytics.get());
            // The requestFactory and eventListener providers are read nowhere else in this class.
            InjectableTrendsFragmentMembers.setPreferences(instance, (RequestFactory) applicationComponent.requestFactory.get());
            InjectableTrendsFragmentMembers.setTracker(instance, (EventListener) applicationComponent.eventListener.get());
            // Returns the argument itself rather than a copy, so a caller can inject and then use
            // the result in one expression.
            return instance;
        }

        /**
         * Base block followed by four photo-upload setters. All four reuse application providers:
         * the Dispatcher and AuthManager were already read in the base block, and the CookieJar
         * and AttachmentStore are new here.
         */
        private BasePhotoUploadFragment injectBasePhotoUploadFragment(BasePhotoUploadFragment instance) {
            BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(instance, (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.setImageCache(instance, (CookieStore) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
            BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.setPreferences(instance, (AppPrefs) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
            BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
            BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            // Again the parameter types drive these setters. injectPhotoRepository receives the
            // Dispatcher, injectFileUtils the CookieJar, injectTaskRunner the AuthManager and
            // injectLoadingController the AttachmentStore. Each is a fresh get() on its provider.
            BaseFragmentMembersInjector2.injectPhotoRepository(instance, (Dispatcher) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector2.injectFileUtils(instance, (CookieJar) applicationComponent.cookieJar.get());
            BaseFragmentMembersInjector2.injectTaskRunner(instance, (AuthManager) applicationComponent.authManager.get());
            // attachmentStore is read only by this injector in this class.
            BaseFragmentMembersInjector2.injectLoadingController(instance, (AttachmentStore) applicationComponent.attachmentStore.get());
            return instance;
        }

        /**
         * Needs only the AuthManager and skips the base block, since TagLoader receives none of
         * the base-fragment setters.
         */
        private TagLoader injectTagLoader(TagLoader instance) {
            TagLoaderMembersInjector.injectAuthManager(instance, (AuthManager) applicationComponent.authManager.get());
            return instance;
        }

        /**
         * Sets four fields with no base block: the AuthManager, the application Context, the Cache
         * and the AppPrefs. Each is read through its own get() on the application component.
         */
        private SearchLoader injectSearchLoader(SearchLoader instance) {
            SearchLoaderInjector.injectAuthManager(instance, (AuthManager) applicationComponent.authManager.get());
            SearchLoaderInjector.injectContext(instance, (Context) applicationComponent.appContext.get());
            SearchLoaderInjector.injectCache(instance, (Cache) applicationComponent.cache.get());
            SearchLoaderInjector.injectAppPrefs(instance, (AppPrefs) applicationComponent.appPrefs.get());
            return instance;
        }

        /**
         * Base block plus a PaymentManager and BillingManager pair. The same two values also end
         * injectVipStatusFragment and injectPurchaseFragment, and they appear in
         * injectSecondChancePromoFragment and the likes injectors, each time through its own
         * helper class.
         */
        private PremiumPromoFragment injectPremiumPromoFragment(PremiumPromoFragment instance) {
            BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(instance, (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.setImageCache(instance, (CookieStore) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
            BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.setPreferences(instance, (AppPrefs) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
            BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
            BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            // The payment pair is read from the application component, so every fragment that
            // takes it sees whatever instances those two providers return.
            PremiumPromoFragmentMembersInjector.injectPaymentManager(instance, (PaymentManager) applicationComponent.paymentManager.get());
            PremiumPromoFragmentMembersInjector.injectBillingManager(instance, (BillingManager) applicationComponent.billingManager.get());
            return instance;
        }

        /**
         * Base block, then a Context and a MessageStore through FragmentMembersInjector. That
         * Context is a second read of the same appContext provider already given to setContext in
         * the base block.
         */
        private RalraRioPremiumFragment injectRalraRioPremiumFragment(RalraRioPremiumFragment instance) {
            BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(instance, (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.setImageCache(instance, (CookieStore) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
            BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.setPreferences(instance, (AppPrefs) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
            BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
            BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            FragmentMembersInjector.injectContext(instance, (Context) applicationComponent.appContext.get());
            // messageStore is read only here in this class.
            FragmentMembersInjector.injectMessageStore(instance, (MessageStore) applicationComponent.messageStore.get());
            return instance;
        }

        /**
         * Fills six fields of a SearchAdapter without the base block: ProfileRepository,
         * CookieJar, AnalyticsTracker, Database, AuthManager and ImageLoaderHelper. Each comes
         * from a separate get() on the application component.
         */
        private SearchAdapter injectSearchAdapter(SearchAdapter instance) {
            SearchAdapter_MembersInjector.injectProfileRepository(instance, (ProfileRepository) applicationComponent.profileRepository.get());
            SearchAdapter_MembersInjector.injectCookieJar(instance, (CookieJar) applicationComponent.cookieJar.get());
            SearchAdapter_MembersInjector.injectAnalytics(instance, (AnalyticsTracker) applicationComponent.analytics.get());
            // This Database read is the same provider that fragments receive through setRouter.
            SearchAdapter_MembersInjector.injectDatabase(instance, (Database) applicationComponent.database.get());
            SearchAdapter_MembersInjector.injectAuthManager(instance, (AuthManager) applicationComponent.authManager.get());
            SearchAdapter_MembersInjector.injectImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            return instance;
        }

        /**
         * Applies only the base block. No type-specific setters follow, so this fragment's
         * injected state is exactly those thirteen values.
         */
        private CloudPayVipFragment injectCloudPayVipFragment(CloudPayVipFragment instance) {
            BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(instance, (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.setImageCache(instance, (CookieStore) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
            BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.setPreferences(instance, (AppPrefs) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
            // As in every fragment injector, a new MainHandlerHolder and a new createApiConfig()
            // call are made for this instance.
            BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
            BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            return instance;
        }

        /**
         * Base block, then seven likes-page fields. The voter comes from a createSympathyVoter()
         * call made during this injection, and the Bridge comes from this component's
         * bridgeProvider. The other five values are application providers.
         */
        private LikesPageFragment injectLikesPageFragment(LikesPageFragment instance) {
            BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(instance, (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.setImageCache(instance, (CookieStore) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
            BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.setPreferences(instance, (AppPrefs) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
            BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
            BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            // A separate createSympathyVoter() call runs for each page injected, so each page gets
            // the result of its own call rather than a value held by this component.
            LikesPageMembersInjector.injectSympathyVoter(instance, createSympathyVoter());
            LikesPageMembersInjector.injectProfileRepository(instance, (ProfileRepository) applicationComponent.profileRepository.get());
            // Depends on bridgeProvider having been assigned; a null field throws here before any
            // later field is set, leaving the page only partly injected.
            LikesPageMembersInjector.injectBridge(instance, (Bridge) bridgeProvider.get());
            // The likesStore provider is read only by this injector and injectSympathyFragment.
            LikesPageMembersInjector.injectLikesStore(instance, (LikesStore) applicationComponent.likesStore.get());
            LikesPageMembersInjector.injectPaymentManager(instance, (PaymentManager) applicationComponent.paymentManager.get());
            LikesPageMembersInjector.injectBillingManager(instance, (BillingManager) applicationComponent.billingManager.get());
            // Third read of appContext for this page type: once for setContext and once here,
            // through the page's own injector.
            LikesPageMembersInjector.injectContext(instance, (Context) applicationComponent.appContext.get());
            return instance;
        }

        /**
         * Base block plus three promo fields. The AuthManager is a second get() of the provider
         * already used for setAppSettings; the PaymentManager and BillingManager follow.
         */
        private SecondChancePromoFragment injectSecondChancePromoFragment(SecondChancePromoFragment instance) {
            BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(instance, (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.setImageCache(instance, (CookieStore) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
            BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.setPreferences(instance, (AppPrefs) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
            BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
            BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            // SecondChancePromoMembersInjector takes its own AuthManager, separate from the
            // base-block setAppSettings, so both fields are filled from the authManager provider.
            SecondChancePromoMembersInjector.injectAuthManager(instance, (AuthManager) applicationComponent.authManager.get());
            SecondChancePromoMembersInjector.injectPaymentManager(instance, (PaymentManager) applicationComponent.paymentManager.get());
            SecondChancePromoMembersInjector.injectBillingManager(instance, (BillingManager) applicationComponent.billingManager.get());
            return instance;
        }

        /**
         * Base block plus the PaymentManager and BillingManager, set through
         * PaywallMembersInjector.
         */
        private VipStatusFragment injectVipStatusFragment(VipStatusFragment instance) {
            BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(instance, (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.setImageCache(instance, (CookieStore) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
            BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.setPreferences(instance, (AppPrefs) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
            BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
            BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            // Payment is set before billing here, the same order used by every injector in this
            // class that takes both.
            PaywallMembersInjector.injectPaymentManager(instance, (PaymentManager) applicationComponent.paymentManager.get());
            PaywallMembersInjector.injectBillingManager(instance, (BillingManager) applicationComponent.billingManager.get());
            return instance;
        }

        /**
         * Mirrors injectLikesPageFragment field for field, but through FieldInjector instead of
         * LikesPageMembersInjector. It sets the same seven values in the same order, including its
         * own createSympathyVoter() call and the dependency on bridgeProvider. A field added to
         * one of the two page types is not picked up by the other's injector.
         */
        private SympathyFragment injectSympathyFragment(SympathyFragment instance) {
            BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(instance, (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.setImageCache(instance, (CookieStore) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
            BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.setPreferences(instance, (AppPrefs) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
            BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
            BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            // Voter built during this injection, as in injectLikesPageFragment.
            FieldInjector.injectSympathyVoter(instance, createSympathyVoter());
            FieldInjector.injectProfileRepository(instance, (ProfileRepository) applicationComponent.profileRepository.get());
            // Needs bridgeProvider to be set, like the other two Bridge readers.
            FieldInjector.injectBridge(instance, (Bridge) bridgeProvider.get());
            FieldInjector.injectLikesStore(instance, (LikesStore) applicationComponent.likesStore.get());
            FieldInjector.injectPaymentManager(instance, (PaymentManager) applicationComponent.paymentManager.get());
            FieldInjector.injectBillingManager(instance, (BillingManager) applicationComponent.billingManager.get());
            FieldInjector.injectContext(instance, (Context) applicationComponent.appContext.get());
            return instance;
        }

        /**
         * Base block, then a Dispatcher and an AuthManager through MessagesFragmentInjector2. Both
         * providers are read a second time here, after their reads in the base block.
         */
        private PhotoSelectFragment injectPhotoSelectFragment(PhotoSelectFragment instance) {
            BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(instance, (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.setImageCache(instance, (CookieStore) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
            BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.setPreferences(instance, (AppPrefs) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
            BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
            BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            // These two reads are separate get() calls on the same providers used for setEventBus
            // and setAppSettings above.
            MessagesFragmentInjector2.injectDispatcher(instance, (Dispatcher) applicationComponent.dispatcher.get());
            MessagesFragmentInjector2.injectAuthManager(instance, (AuthManager) applicationComponent.authManager.get());
            return instance;
        }

        /**
         * Applies only the base block, like injectCloudPayVipFragment. Any
         * VipPaywallFragment-specific field would need its setter added after the base lines.
         */
        private VipPaywallFragment injectVipPaywallFragment(VipPaywallFragment instance) {
            BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(instance, (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.setImageCache(instance, (CookieStore) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
            BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.setPreferences(instance, (AppPrefs) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
            BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
            BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            return instance;
        }

        /**
         * Base block plus ProfileRepository, Bridge, PaymentManager and BillingManager. Compared
         * with the page injectors, it takes no voter, likes store or extra Context, but it too
         * depends on bridgeProvider being set.
         */
        private LikesFragment injectLikesFragment(LikesFragment instance) {
            BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(instance, (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.setImageCache(instance, (CookieStore) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
            BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.setPreferences(instance, (AppPrefs) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
            BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
            BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            LikesFragment_MembersInjector.injectProfileRepository(instance, (ProfileRepository) applicationComponent.profileRepository.get());
            // Fails with a NullPointerException if bridgeProvider is still null, after the profile
            // repository has already been set.
            LikesFragment_MembersInjector.injectBridge(instance, (Bridge) bridgeProvider.get());
            LikesFragment_MembersInjector.injectPaymentManager(instance, (PaymentManager) applicationComponent.paymentManager.get());
            LikesFragment_MembersInjector.injectBillingManager(instance, (BillingManager) applicationComponent.billingManager.get());
            return instance;
        }

        /**
         * Base block plus the PaymentManager and BillingManager, set through
         * PurchaseFragmentMembersInjector.
         */
        private PurchaseFragment injectPurchaseFragment(PurchaseFragment instance) {
            BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(instance, (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.setImageCache(instance, (CookieStore) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
            BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.setPreferences(instance, (AppPrefs) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
            BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
            BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            PurchaseFragmentMembersInjector.injectPaymentManager(instance, (PaymentManager) applicationComponent.paymentManager.get());
            PurchaseFragmentMembersInjector.injectBillingManager(instance, (BillingManager) applicationComponent.billingManager.get());
            return instance;
        }

        /**
         * No base block, only four fields: AuthManager, ImageLoaderHelper, AppPrefs and
         * ConfigProvider. This is the only injector in the class that reads configProvider.
         */
        private CardBinder injectCardBinder(CardBinder instance) {
            CardBinderMembersInjector.injectAuthManager(instance, (AuthManager) applicationComponent.authManager.get());
            CardBinderMembersInjector.injectImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            CardBinderMembersInjector.injectAppPrefs(instance, (AppPrefs) applicationComponent.appPrefs.get());
            CardBinderMembersInjector.injectConfigProvider(instance, (ConfigProvider) applicationComponent.configProvider.get());
            return instance;
        }

        /**
         * Base block, then three page fragments, each from its own createLikesPageFragment() call
         * made while the tabs fragment is being injected. All three pages therefore exist by the
         * time the tabs fragment is returned.
         */
        private LikesTabsFragment injectLikesTabsFragment(LikesTabsFragment instance) {
            BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(instance, (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.setImageCache(instance, (CookieStore) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
            BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.setPreferences(instance, (AppPrefs) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
            BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
            BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            // each tab gets its own page instance
            LikesTabsMembersInjector.injectFirstPage(instance, createLikesPageFragment());
            // The setters run first, third, then second, so the three creation calls happen in
            // that order too.
            LikesTabsMembersInjector.injectThirdPage(instance, createLikesPageFragment());
            LikesTabsMembersInjector.injectSecondPage(instance, createLikesPageFragment());
            return instance;
        }

        /**
         * Base block plus an AuthManager and a FilterHelper. This is the only reader of
         * filterHelper in this class.
         */
        private SelectSingleItemFragment injectSelectSingleItemFragment(SelectSingleItemFragment instance) {
            BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(instance, (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.setImageCache(instance, (CookieStore) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
            BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.setPreferences(instance, (AppPrefs) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
            BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
            BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            SelectSingleItemFragmentMembersInjector.injectAuthManager(instance, (AuthManager) applicationComponent.authManager.get());
            // The AuthManager above is the second read of that provider for this fragment; the
            // first fills setAppSettings.
            SelectSingleItemFragmentMembersInjector.injectFilterHelper(instance, (FilterHelper) applicationComponent.filterHelper.get());
            return instance;
        }

        /**
         * Base block, then a single SessionRepository set through PresenterMembersInjector.
         */
        private ChangeEmailFragment injectChangeEmailFragment(ChangeEmailFragment instance) {
            BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(instance, (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.setImageCache(instance, (CookieStore) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
            BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.setPreferences(instance, (AppPrefs) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
            BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
            BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            // sessionRepository is also read by injectStickerSetListFragment. Whether both
            // fragments get one instance is decided by that provider.
            PresenterMembersInjector.injectSessionRepository(instance, (SessionRepository) applicationComponent.sessionRepository.get());
            return instance;
        }

        /**
         * Counterpart of injectLikesTabsFragment that fills its three pages from
         * createSympathyFragment() instead of createLikesPageFragment().
         */
        private LikesTabsBindingFragment injectLikesTabsBindingFragment(LikesTabsBindingFragment instance) {
            BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(instance, (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.setImageCache(instance, (CookieStore) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
            BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.setPreferences(instance, (AppPrefs) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
            BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
            BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            // each tab gets its own page instance
            LikesTabsBindingMembersInjector.injectFirstPage(instance, createSympathyFragment());
            // Same first, third, second order as in injectLikesTabsFragment, so the creation calls
            // run in that order.
            LikesTabsBindingMembersInjector.injectThirdPage(instance, createSympathyFragment());
            LikesTabsBindingMembersInjector.injectSecondPage(instance, createSympathyFragment());
            return instance;
        }

        /**
         * Base block plus the SessionRepository. It matches injectChangeEmailFragment except for
         * the helper class that sets the last field.
         */
        private StickerSetListFragment injectStickerSetListFragment(StickerSetListFragment instance) {
            BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
            BaseFragmentMembersInjector.setAnalyticsTracker(instance, (AnalyticsTracker) applicationComponent.analytics.get());
            BaseFragmentMembersInjector.setImageCache(instance, (CookieStore) applicationComponent.cookieStore.get());
            BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
            BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
            BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
            BaseFragmentMembersInjector.setPreferences(instance, (AppPrefs) applicationComponent.appPrefs.get());
            BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
            BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
            BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
            BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
            BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
            BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
            // Last type-specific setter; the method then returns the same instance it received, as
            // every injector here does.
            StickerSetListFragmentInjector.injectSessionRepository(instance, (SessionRepository) applicationComponent.sessionRepository.get());
            return instance;
        }
    }
}
