/*
 * Builds per-view and per-fragment dependency scopes on top of existing application,
 * retained-activity and activity components, then fills the fields of fragments and adapters from
 * them. Each builder receives the three parent components in its constructor, takes one Android
 * object through a setter that rejects null, and in build checks that this setter was called
 * before it creates the component. The fragment component keeps the application and activity
 * components. For each target class it has one private method that pulls every dependency from a
 * provider on those components, casts it to the type the target's setter expects, and passes it to
 * static setter helpers. Every fragment method first runs the same thirteen base-class setters and
 * then the setters for its own class; the two adapter methods skip that base set.
 */
package ru.zendavex.app;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.profile.edit.ProfileAboutEditFragment;
import app.profile.edit.ProfileAboutEditFragmentMembersInjector;
import app.account.ui.DeleteAccountFragment;
import account.DeleteAccountFragmentMembersInjector;
import adapter.AdapterFactory;
import adapter.GiftsPagerAdapterFactory;
import albums.AlbumsFragmentMembersInjector;
import albums.OtherUserAlbumsFragment;
import analytics.AnalyticsTracker;
import auth.AuthManager;
import app.base.fragment.BaseFragmentMembersInjector;
import app.base.fragment.BaseFragmentMembersInjector2;
import app.base.fragment.DevMenuFragment;
import base.DevMenuFragmentMembersInjector;
import cache.MessageCache;
import app.chat.DeletedUserFragment;
import core.Dispatcher;
import app.di.FragmentComponentBase;
import app.di.ViewComponentBase;
import app.fragment.TrendsFragment;
import feed.TrendsFragmentMembersInjector;
import lanravo.AttachmentStore;
import lanravo.LanraVoRepository;
import app.solvedex.LikePhotoFragment;
import app.solvedex.LikePhotoFragmentMembersInjector;
import gifts.GiftsRepository;
import app.lanravo.ui.KarmaProfileFragment;
import app.lanravo.ui.KarmaProfileInjector;
import app.myprofile.MainUserDataFragment;
import app.myprofile.MainUserDataInjector;
import network.ApiClient;
import network.HttpClient;
import photo.PhotoRepository;
import photo.PhotoUploader;
import app.picker.AttributePickerFragment;
import picker.AttributePickerFragmentMembersInjector;
import app.catalog.AppPreferences;
import prefs.Preferences;
import app.profile.GiftsFragmentMembersInjector;
import app.profile.MyGiftsFragment;
import app.profile.MyProfileFragment;
import app.profile.MyProfileFragment_MembersInjector;
import app.profile.ProfileFragment;
import app.profile.ProfileFragmentMembersInjector;
import app.ui.select.FilterHelper;
import app.ui.select.MultiSelectFragment;
import app.ui.select.MultiSelectFragment_MembersInjector;
import state.AppStateStore;
import storage.CookieStore;
import storage.Database;
import storage.MessageStore;
import storage.UserActions;
import app.trends.TrendsGridAdapter;
import app.trends.TrendsGridAdapterMembersInjector;
import app.trends.TrendsMiniAdapter;
import app.trends.TrendsMiniAdapterMembersInjector;
import app.trends.fragments.FieldInjector;
import app.trends.fragments.TrendsMiniFragment;
import app.trends.fragments.TrendsPromoFragment;
import util.FileUtils;
import app.util.MainHandlerHolder;
import util.RequestFactory;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.zendavex.backend.image.ImageLoaderHelper;

/**
 * Abstract and holding only private static nested classes, so it cannot be instantiated directly
 * and acts as the enclosing scope that lets those classes call each other's private constructors.
 */
public abstract class AppInjectors {

   /**
    * Collects the inputs for one view-level component: the three parent components arrive through
    * the constructor, the view arrives through view(View), and build() combines them. Callers must
    * call view before build, or build throws.
    */
   private static final class ViewComponentBuilderImpl implements ViewComponentBuilder {
     /**
      * Parent component passed unchanged into every component this builder creates.
      */
     private final ApplicationComponentImpl applicationComponent;

     /**
      * Kept only to hand on to the created component, together with the other two parents.
      */
     private final ActivityRetainedComponentImpl activityRetainedComponent;

     /**
      * Activity-level parent; each component built here is tied to the activity this builder was
      * created for.
      */
     private final ActivityComponentImpl activityComponent;

     /**
      * Stays null until view(View) is called; build() relies on that null to detect a missing
      * call.
      */
     private View view;

     /**
      * Private, so only code inside AppInjectors can create a builder, and it must already hold
      * all three parent components when it does.
      */
     private ViewComponentBuilderImpl(
         ApplicationComponentImpl applicationComponent,
         ActivityRetainedComponentImpl activityRetainedComponent,
         ActivityComponentImpl activityComponent) {
       this.applicationComponent = applicationComponent;
       this.activityRetainedComponent = activityRetainedComponent;
       this.activityComponent = activityComponent;
     }

     @Override
     public ViewComponentBuilderImpl view(View view) {
       // checkNotNull throws NullPointerException on a null argument at this point, so a bad call
       // fails at the caller instead of later inside build. Calling view twice keeps the last
       // view.
       this.view = Preconditions.checkNotNull(view);
       // Returning this allows view(v).build() in one chained expression.
       return this;
     }

     @Override
     public ViewComponentBase build() {
       // Throws IllegalStateException naming View when the field is still null. Because view()
       // already rejects null, the only way to get here with null is to call build without calling
       // view first.
       Preconditions.checkBuilderRequirement(view, View.class);
       // Each build call creates a new component. Two calls on the same builder give two
       // components that share the same parents and the same view.
       return new ViewComponentImpl(applicationComponent, activityRetainedComponent, activityComponent, view);
     }
   }

   /**
    * Fragment counterpart of the view builder, with the same sequence: parents in the constructor,
    * fragment(Fragment) next, then build(), which throws if the fragment was never supplied.
    */
   private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
     private final ApplicationComponentImpl applicationComponent;

     private final ActivityRetainedComponentImpl activityRetainedComponent;

     private final ActivityComponentImpl activityComponent;

     /**
      * Null until fragment(Fragment) is called; build() checks it.
      */
     private Fragment fragment;

     /**
      * Private, so only code inside AppInjectors creates it. The three parents are fixed for the
      * builder's lifetime, while the fragment is set afterwards.
      */
     private FragmentComponentBuilderImpl(
         ApplicationComponentImpl applicationComponent,
         ActivityRetainedComponentImpl activityRetainedComponent,
         ActivityComponentImpl activityComponent) {
       this.applicationComponent = applicationComponent;
       this.activityRetainedComponent = activityRetainedComponent;
       this.activityComponent = activityComponent;
     }

     @Override
     public FragmentComponentBuilderImpl fragment(Fragment fragment) {
       // A null fragment is rejected at once with NullPointerException. A second call replaces the
       // first fragment.
       this.fragment = Preconditions.checkNotNull(fragment);
       return this;
     }

     /**
      * Returns the abstract component type, so callers see only FragmentComponentBase and not this
      * implementation.
      */
     @Override
     public FragmentComponentBase build() {
       // Throws IllegalStateException naming Fragment if fragment(Fragment) was skipped, so an
       // incomplete builder never reaches the component constructor.
       Preconditions.checkBuilderRequirement(fragment, Fragment.class);
       // Creates a new fragment component on every call, passing the same three parents and the
       // stored fragment.
       return new FragmentComponentImpl(applicationComponent, activityRetainedComponent, activityComponent, fragment);
     }
   }

   // Fills the injected fields of fragments and adapters from the application and activity components.
   private static final class FragmentComponentImpl extends FragmentComponentBase {
     /**
      * Source of almost every dependency below. Its provider fields are read with get() at
      * injection time, not when the component is created.
      */
     private final ApplicationComponentImpl applicationComponent;

     /**
      * Read by only one method, injectPhotoGrid, which takes the adapter factory from it. Every
      * other lookup goes through the application component.
      */
     private final ActivityComponentImpl activityComponent;

     /**
      * Raw provider read only by injectChatScreen to supply the gifts repository. It is not final
      * and the constructor does not set it, so it must hold a provider by the time that method
      * runs, or the get call throws NullPointerException.
      */
     Provider cacheStore;

     /**
      * Raw provider read only by injectChatScreen for the gifts pager adapter factory. Like
      * cacheStore, it must be assigned before that method runs.
      */
     Provider credentialsProvider;

     /**
      * Private and reached through FragmentComponentBuilderImpl.build, which has already checked
      * that the fragment is not null.
      */
     private FragmentComponentImpl(
         ApplicationComponentImpl applicationComponent,
         ActivityRetainedComponentImpl activityRetainedComponent,
         ActivityComponentImpl activityComponent,
         Fragment fragment) {
       // Stored so that each inject method can pull fresh values from its providers on demand.
       this.applicationComponent = applicationComponent;
       this.activityComponent = activityComponent;
     }

     /**
      * Runs the thirteen base-class setters and then adds the filter helper that only
      * MultiSelectFragment takes. The same instance is returned, so a caller can inject and use it
      * in one expression.
      */
     private MultiSelectFragment injectMainFragment(MultiSelectFragment instance) {
       // get() on these providers returns Object, so each value is cast to the type the setter
       // expects. A binding of the wrong type fails here with ClassCastException at run time, not
       // at compile time.
       BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
       BaseFragmentMembersInjector.setImageCache(instance, (AnalyticsTracker) applicationComponent.analytics.get());
       BaseFragmentMembersInjector.setInsetsProvider(instance, (CookieStore) applicationComponent.cookieStore.get());
       BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
       BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
       BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
       BaseFragmentMembersInjector.setPreferences(instance, (AppPreferences) applicationComponent.appPrefs.get());
       BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
       BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
       BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
       // A new MainHandlerHolder is created on each injection, so two fragments injected through
       // this component never receive the same holder from this line.
       BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
       // createApiConfig is called directly on the application component for every injection
       // rather than read from a provider, so its result is whatever that method returns on each
       // call.
       BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
       BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
       // Runs after the base setters, so the subclass field is filled once the inherited fields
       // are set. The filter helper comes from its own application-level provider.
       MultiSelectFragment_MembersInjector.injectFilterHelper(instance, (FilterHelper) applicationComponent.filterHelper.get());
       return instance;
     }

     /**
      * Fills the four fields of the grid adapter. It calls none of the thirteen base-fragment
      * setters, because the adapter receives only user actions, analytics, the database and the
      * image loader.
      */
     private TrendsGridAdapter injectPhotoPicker(TrendsGridAdapter instance) {
       TrendsGridAdapterMembersInjector.injectUserActions(instance, (UserActions) applicationComponent.userActions.get());
       TrendsGridAdapterMembersInjector.injectAnalytics(instance, (AnalyticsTracker) applicationComponent.analytics.get());
       // The setter named injectSession receives the Database binding. The argument type follows
       // the setter's signature, not its name.
       TrendsGridAdapterMembersInjector.injectSession(instance, (Database) applicationComponent.database.get());
       TrendsGridAdapterMembersInjector.injectImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
       return instance;
     }

     /**
      * Base thirteen plus four DeleteAccountFragment fields. The dispatcher and auth manager
      * providers are each read twice here, once for a base slot and once for a subclass slot.
      */
     private DeleteAccountFragment injectEditor(DeleteAccountFragment instance) {
       BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
       BaseFragmentMembersInjector.setImageCache(instance, (AnalyticsTracker) applicationComponent.analytics.get());
       BaseFragmentMembersInjector.setInsetsProvider(instance, (CookieStore) applicationComponent.cookieStore.get());
       BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
       BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
       BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
       BaseFragmentMembersInjector.setPreferences(instance, (AppPreferences) applicationComponent.appPrefs.get());
       BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
       BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
       BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
       BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
       BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
       BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
       // Second read of the dispatcher provider in this method; setEventBus above already read it.
       // Whether both slots hold one instance depends on how that provider is scoped.
       DeleteAccountFragmentMembersInjector.injectPrefs(instance, (Dispatcher) applicationComponent.dispatcher.get());
       DeleteAccountFragmentMembersInjector.injectLogger(instance, (AuthManager) applicationComponent.authManager.get());
       DeleteAccountFragmentMembersInjector.injectAppState(instance, (AppStateStore) applicationComponent.appStateStore.get());
       // The account-service slot is given the MessageStore binding, the same provider that
       // several profile fragments below also read.
       DeleteAccountFragmentMembersInjector.injectAccountService(instance, (MessageStore) applicationComponent.messageStore.get());
       return instance;
     }

     /**
      * Base thirteen, then the two gift dependencies. This is the only method that reads this
      * component's own provider fields instead of the application component's.
      */
     private MyGiftsFragment injectChatScreen(MyGiftsFragment instance) {
       BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
       BaseFragmentMembersInjector.setImageCache(instance, (AnalyticsTracker) applicationComponent.analytics.get());
       BaseFragmentMembersInjector.setInsetsProvider(instance, (CookieStore) applicationComponent.cookieStore.get());
       BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
       BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
       BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
       BaseFragmentMembersInjector.setPreferences(instance, (AppPreferences) applicationComponent.appPrefs.get());
       BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
       BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
       BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
       BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
       BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
       BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
       // Reads cacheStore and casts its value to GiftsRepository. A provider of another type would
       // throw ClassCastException here.
       GiftsFragmentMembersInjector.injectRepository(instance, (GiftsRepository) cacheStore.get());
       // Reads credentialsProvider for the pager adapter factory, cast the same way as the line
       // above.
       GiftsFragmentMembersInjector.injectPagerAdapterFactory(instance, (GiftsPagerAdapterFactory) credentialsProvider.get());
       return instance;
     }

     /**
      * Base thirteen plus one TrendsFragment field, whose value comes from this component's
      * provideCache() rather than from a provider field.
      */
     private TrendsFragment injectCreateMaster(TrendsFragment instance) {
       BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
       BaseFragmentMembersInjector.setImageCache(instance, (AnalyticsTracker) applicationComponent.analytics.get());
       BaseFragmentMembersInjector.setInsetsProvider(instance, (CookieStore) applicationComponent.cookieStore.get());
       BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
       BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
       BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
       BaseFragmentMembersInjector.setPreferences(instance, (AppPreferences) applicationComponent.appPrefs.get());
       BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
       BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
       BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
       BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
       BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
       BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
       // provideCache() is called once for each TrendsFragment injection, and whatever it returns
       // goes straight into the fragment field.
       TrendsFragmentMembersInjector.injectFragmentField(instance, provideCache());
       return instance;
     }

     /**
      * Sets only the thirteen base-class fields; DeletedUserFragment has no extra setters in this
      * method. A new dependency for that class would be added as a line after the image loader.
      */
     private DeletedUserFragment injectFeed(DeletedUserFragment instance) {
       BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
       BaseFragmentMembersInjector.setImageCache(instance, (AnalyticsTracker) applicationComponent.analytics.get());
       BaseFragmentMembersInjector.setInsetsProvider(instance, (CookieStore) applicationComponent.cookieStore.get());
       BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
       BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
       BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
       BaseFragmentMembersInjector.setPreferences(instance, (AppPreferences) applicationComponent.appPrefs.get());
       BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
       BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
       BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
       BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
       BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
       BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
       return instance;
     }

     /**
      * The largest injection: the base thirteen, then four second-layer base fields from
      * BaseFragmentMembersInjector2, then five KarmaProfileFragment fields. The auth manager
      * provider is read three times for different slots.
      */
     private KarmaProfileFragment injectGallery(KarmaProfileFragment instance) {
       BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
       BaseFragmentMembersInjector.setImageCache(instance, (AnalyticsTracker) applicationComponent.analytics.get());
       BaseFragmentMembersInjector.setInsetsProvider(instance, (CookieStore) applicationComponent.cookieStore.get());
       BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
       BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
       BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
       BaseFragmentMembersInjector.setPreferences(instance, (AppPreferences) applicationComponent.appPrefs.get());
       BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
       BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
       BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
       BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
       BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
       BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
       // Start of the second base layer. The dispatcher provider was already read above for
       // setEventBus and is read again for the task runner.
       BaseFragmentMembersInjector2.injectTaskRunner(instance, (Dispatcher) applicationComponent.dispatcher.get());
       BaseFragmentMembersInjector2.injectFileUtils(instance, (FileUtils) applicationComponent.fileUtils.get());
       // The photo-repository slot receives the AuthManager binding, matching that setter's
       // parameter type.
       BaseFragmentMembersInjector2.injectPhotoRepository(instance, (AuthManager) applicationComponent.authManager.get());
       BaseFragmentMembersInjector2.injectLoadingController(instance, (AttachmentStore) applicationComponent.attachmentStore.get());
       // From here the fields belong to KarmaProfileFragment itself, and they are set after both
       // base layers.
       KarmaProfileInjector.injectProfileController(instance, (MessageStore) applicationComponent.messageStore.get());
       KarmaProfileInjector.injectProfileRepo(instance, (AuthManager) applicationComponent.authManager.get());
       // The only method that reads the lanraVoRepository provider.
       KarmaProfileInjector.injectUserRepo(instance, (LanraVoRepository) applicationComponent.lanraVoRepository.get());
       KarmaProfileInjector.injectPhotoUploader(instance, (PhotoUploader) applicationComponent.photoUploader.get());
       // injectEventBus on this class takes a PhotoRepository. This is a separate setter from
       // BaseFragmentMembersInjector.setEventBus above, which received the Dispatcher.
       KarmaProfileInjector.injectEventBus(instance, (PhotoRepository) applicationComponent.photoRepository.get());
       return instance;
     }

     /**
      * Fills the mini adapter: the same four fields as the grid adapter plus two more, with no
      * base-fragment setters.
      */
     private TrendsMiniAdapter injectMediaPicker(TrendsMiniAdapter instance) {
       TrendsMiniAdapterMembersInjector.injectUserActions(instance, (UserActions) applicationComponent.userActions.get());
       TrendsMiniAdapterMembersInjector.injectAnalytics(instance, (AnalyticsTracker) applicationComponent.analytics.get());
       TrendsMiniAdapterMembersInjector.injectSession(instance, (Database) applicationComponent.database.get());
       TrendsMiniAdapterMembersInjector.injectImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
       // A new MainHandlerHolder is created per adapter injection, as in the fragment base set.
       TrendsMiniAdapterMembersInjector.injectPhotoCache(instance, new MainHandlerHolder());
       // The photo-transformer slot takes the AppPreferences binding from the appPrefs provider.
       TrendsMiniAdapterMembersInjector.injectPhotoTransformer(instance, (AppPreferences) applicationComponent.appPrefs.get());
       return instance;
     }

     /**
      * Base thirteen plus six DevMenuFragment fields. This is the only method that reads the
      * requestFactory and messageCache providers.
      */
     private DevMenuFragment injectSettings(DevMenuFragment instance) {
       BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
       BaseFragmentMembersInjector.setImageCache(instance, (AnalyticsTracker) applicationComponent.analytics.get());
       BaseFragmentMembersInjector.setInsetsProvider(instance, (CookieStore) applicationComponent.cookieStore.get());
       BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
       BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
       BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
       BaseFragmentMembersInjector.setPreferences(instance, (AppPreferences) applicationComponent.appPrefs.get());
       BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
       BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
       BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
       BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
       BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
       BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
       // Subclass fields follow the base set. Their values come from user actions, dispatcher,
       // auth manager, request factory, preferences and message cache, in that order.
       DevMenuFragmentMembersInjector.injectPhotoRepository(instance, (UserActions) applicationComponent.userActions.get());
       DevMenuFragmentMembersInjector.injectTaskRunner(instance, (Dispatcher) applicationComponent.dispatcher.get());
       DevMenuFragmentMembersInjector.injectUserStore(instance, (AuthManager) applicationComponent.authManager.get());
       // The settings-store slot receives the RequestFactory binding, cast to match the setter.
       DevMenuFragmentMembersInjector.injectSettingsStore(instance, (RequestFactory) applicationComponent.requestFactory.get());
       DevMenuFragmentMembersInjector.injectNetworkClient(instance, (Preferences) applicationComponent.preferences.get());
       // Last field for this class; the MessageCache provider is read nowhere else in this
       // component.
       DevMenuFragmentMembersInjector.injectMessageCache(instance, (MessageCache) applicationComponent.messageCache.get());
       return instance;
     }

     /**
      * Base thirteen plus five ProfileFragment fields. These use the same five application
      * providers in the same order as injectNotifications: message store, file utils, photo
      * uploader, photo repository and app state store.
      */
     private ProfileFragment injectCameraScreen(ProfileFragment instance) {
       BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
       BaseFragmentMembersInjector.setImageCache(instance, (AnalyticsTracker) applicationComponent.analytics.get());
       BaseFragmentMembersInjector.setInsetsProvider(instance, (CookieStore) applicationComponent.cookieStore.get());
       BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
       BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
       BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
       BaseFragmentMembersInjector.setPreferences(instance, (AppPreferences) applicationComponent.appPrefs.get());
       BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
       BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
       BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
       BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
       BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
       BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
       // The first subclass field, fed by the MessageStore provider that is also shared with the
       // delete-account, gallery, tag-search and photo-grid injections.
       ProfileFragmentMembersInjector.injectProfileManager(instance, (MessageStore) applicationComponent.messageStore.get());
       ProfileFragmentMembersInjector.injectSupportNavigator(instance, (FileUtils) applicationComponent.fileUtils.get());
       ProfileFragmentMembersInjector.injectPaymentHandler(instance, (PhotoUploader) applicationComponent.photoUploader.get());
       ProfileFragmentMembersInjector.injectPaymentSource(instance, (PhotoRepository) applicationComponent.photoRepository.get());
       // The app state store provider feeds this slot, and also the delete-account and my-profile
       // injections.
       ProfileFragmentMembersInjector.injectFeedbackLauncher(instance, (AppStateStore) applicationComponent.appStateStore.get());
       return instance;
     }

     /**
      * Base thirteen, then one field set through FieldInjector with the value returned by this
      * component's provideSettings().
      */
     private TrendsMiniFragment injectLoginForm(TrendsMiniFragment instance) {
       BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
       BaseFragmentMembersInjector.setImageCache(instance, (AnalyticsTracker) applicationComponent.analytics.get());
       BaseFragmentMembersInjector.setInsetsProvider(instance, (CookieStore) applicationComponent.cookieStore.get());
       BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
       BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
       BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
       BaseFragmentMembersInjector.setPreferences(instance, (AppPreferences) applicationComponent.appPrefs.get());
       BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
       BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
       BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
       BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
       BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
       BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
       // provideSettings() runs once for each TrendsMiniFragment injection.
       FieldInjector.injectField(instance, provideSettings());
       return instance;
     }

     /**
      * Base thirteen plus one field, the profile saver, taken from the MessageStore provider.
      */
     private ProfileAboutEditFragment injectTagSearch(ProfileAboutEditFragment instance) {
       BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
       BaseFragmentMembersInjector.setImageCache(instance, (AnalyticsTracker) applicationComponent.analytics.get());
       BaseFragmentMembersInjector.setInsetsProvider(instance, (CookieStore) applicationComponent.cookieStore.get());
       BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
       BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
       BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
       BaseFragmentMembersInjector.setPreferences(instance, (AppPreferences) applicationComponent.appPrefs.get());
       BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
       BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
       BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
       BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
       BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
       BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
       ProfileAboutEditFragmentMembersInjector.injectProfileSaver(instance, (MessageStore) applicationComponent.messageStore.get());
       return instance;
     }

     /**
      * Base thirteen plus five MyProfileFragment fields, drawn from the same providers in the same
      * order as injectCameraScreen.
      */
     private MyProfileFragment injectNotifications(MyProfileFragment instance) {
       BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
       BaseFragmentMembersInjector.setImageCache(instance, (AnalyticsTracker) applicationComponent.analytics.get());
       BaseFragmentMembersInjector.setInsetsProvider(instance, (CookieStore) applicationComponent.cookieStore.get());
       BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
       BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
       BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
       BaseFragmentMembersInjector.setPreferences(instance, (AppPreferences) applicationComponent.appPrefs.get());
       BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
       BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
       BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
       BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
       BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
       BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
       // The subclass setters here come from MyProfileFragment_MembersInjector, so a change to
       // these five slots does not affect ProfileFragment's.
       MyProfileFragment_MembersInjector.injectMessageStore(instance, (MessageStore) applicationComponent.messageStore.get());
       MyProfileFragment_MembersInjector.injectVipNavigator(instance, (FileUtils) applicationComponent.fileUtils.get());
       MyProfileFragment_MembersInjector.injectWalletNavigator(instance, (PhotoUploader) applicationComponent.photoUploader.get());
       MyProfileFragment_MembersInjector.injectPrivacyNavigator(instance, (PhotoRepository) applicationComponent.photoRepository.get());
       MyProfileFragment_MembersInjector.injectProfileStateHolder(instance, (AppStateStore) applicationComponent.appStateStore.get());
       return instance;
     }

     /**
      * Only the thirteen base-class fields, like injectFeed; TrendsPromoFragment receives nothing
      * beyond the shared base set here.
      */
     private TrendsPromoFragment injectProfileEditor(TrendsPromoFragment instance) {
       BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
       BaseFragmentMembersInjector.setImageCache(instance, (AnalyticsTracker) applicationComponent.analytics.get());
       BaseFragmentMembersInjector.setInsetsProvider(instance, (CookieStore) applicationComponent.cookieStore.get());
       BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
       BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
       BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
       BaseFragmentMembersInjector.setPreferences(instance, (AppPreferences) applicationComponent.appPrefs.get());
       BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
       BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
       BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
       BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
       BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
       BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
       return instance;
     }

     /**
      * Base thirteen plus one field. The auth manager provider is read a second time for the user
      * slot, after setAppSettings has already read it.
      */
     private AttributePickerFragment injectPhotoList(AttributePickerFragment instance) {
       BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
       BaseFragmentMembersInjector.setImageCache(instance, (AnalyticsTracker) applicationComponent.analytics.get());
       BaseFragmentMembersInjector.setInsetsProvider(instance, (CookieStore) applicationComponent.cookieStore.get());
       BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
       BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
       BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
       BaseFragmentMembersInjector.setPreferences(instance, (AppPreferences) applicationComponent.appPrefs.get());
       BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
       BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
       BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
       BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
       BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
       BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
       AttributePickerFragmentMembersInjector.injectUser(instance, (AuthManager) applicationComponent.authManager.get());
       return instance;
     }

     /**
      * Base thirteen plus the navigator, which is given the Database binding. The database
      * provider is therefore read twice, here and for setRouter.
      */
     private OtherUserAlbumsFragment injectMessageBox(OtherUserAlbumsFragment instance) {
       BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
       BaseFragmentMembersInjector.setImageCache(instance, (AnalyticsTracker) applicationComponent.analytics.get());
       BaseFragmentMembersInjector.setInsetsProvider(instance, (CookieStore) applicationComponent.cookieStore.get());
       BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
       BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
       BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
       BaseFragmentMembersInjector.setPreferences(instance, (AppPreferences) applicationComponent.appPrefs.get());
       BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
       BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
       BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
       BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
       BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
       BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
       // The navigator setter lives on AlbumsFragmentMembersInjector, so it is declared for the
       // albums base type that OtherUserAlbumsFragment is passed as.
       AlbumsFragmentMembersInjector.setNavigator(instance, (Database) applicationComponent.database.get());
       return instance;
     }

     /**
      * Base thirteen plus the popup helper, which takes the FileUtils binding.
      */
     private LikePhotoFragment injectWidget(LikePhotoFragment instance) {
       BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
       BaseFragmentMembersInjector.setImageCache(instance, (AnalyticsTracker) applicationComponent.analytics.get());
       BaseFragmentMembersInjector.setInsetsProvider(instance, (CookieStore) applicationComponent.cookieStore.get());
       BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
       BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
       BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
       BaseFragmentMembersInjector.setPreferences(instance, (AppPreferences) applicationComponent.appPrefs.get());
       BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
       BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
       BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
       BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
       BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
       BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
       LikePhotoFragmentMembersInjector.injectPopupHelper(instance, (FileUtils) applicationComponent.fileUtils.get());
       return instance;
     }

     /**
      * Base thirteen plus four MainUserDataFragment fields. This is the only injection that mixes
      * providers from the activity component with ones from the application component.
      */
     private MainUserDataFragment injectPhotoGrid(MainUserDataFragment instance) {
       BaseFragmentMembersInjector.setAppSettings(instance, (AuthManager) applicationComponent.authManager.get());
       BaseFragmentMembersInjector.setImageCache(instance, (AnalyticsTracker) applicationComponent.analytics.get());
       BaseFragmentMembersInjector.setInsetsProvider(instance, (CookieStore) applicationComponent.cookieStore.get());
       BaseFragmentMembersInjector.setRouter(instance, (Database) applicationComponent.database.get());
       BaseFragmentMembersInjector.setWindowInsetsHelper(instance, (HttpClient) applicationComponent.httpClient.get());
       BaseFragmentMembersInjector.setEventBus(instance, (Dispatcher) applicationComponent.dispatcher.get());
       BaseFragmentMembersInjector.setPreferences(instance, (AppPreferences) applicationComponent.appPrefs.get());
       BaseFragmentMembersInjector.setLocalization(instance, (Preferences) applicationComponent.preferences.get());
       BaseFragmentMembersInjector.setContext(instance, (Context) applicationComponent.appContext.get());
       BaseFragmentMembersInjector.setDeviceInfo(instance, (ApiClient) applicationComponent.apiClient.get());
       BaseFragmentMembersInjector.setSession(instance, new MainHandlerHolder());
       BaseFragmentMembersInjector.setUserRepository(instance, applicationComponent.createApiConfig());
       BaseFragmentMembersInjector.setImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoader.get());
       MainUserDataInjector.injectSettingsStore(instance, (MessageStore) applicationComponent.messageStore.get());
       // The adapter factory comes from the activity component, so each activity can supply its
       // own factory, while the other three fields come from application providers.
       MainUserDataInjector.injectAdapterFactory(instance, (AdapterFactory) activityComponent.adapterFactory.get());
       MainUserDataInjector.injectProfileRepository(instance, (PhotoUploader) applicationComponent.photoUploader.get());
       // The change-tracker slot receives the PhotoRepository binding and is the last field set
       // before the instance is returned.
       MainUserDataInjector.injectChangeTracker(instance, (PhotoRepository) applicationComponent.photoRepository.get());
       return instance;
     }
   }
}
