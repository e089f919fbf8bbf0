/*
 * Builds the app's Hilt object graph as a chain of components for application, activity-retained,
 * activity, fragment, view, view-with-fragment, view-model and service lifetimes. Each builder
 * takes a required Android object, checks it with Dagger's Preconditions when build runs, and
 * constructs the matching component. That component keeps references to its enclosing components
 * so it can reach their providers, for example the application's ServerApi provider and context
 * module. FragmentComponentImpl creates adapters, loaders and a voter by calling a static factory
 * and then member-injecting the result. Its FragmentSwitchingProvider turns an integer id into one
 * of 25 fragment-scoped factory objects.
 */
package ru.zendavex.app;

import app.account.ui.AssignPasswordFragment;
import app.account.ui.ChangeEmailFragment;
import app.account.ui.ChangePasswordFragment;
import app.account.ui.CodeEntryFragment;
import app.account.ui.EditProfileFragment;
import app.account.ui.EnterLoginFragment;

import activitylist.ActivityListFragment;
import activitylist.ActivitySearchFragment;

import albums.OtherUserAlbumsFragment;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.recyclerview.widget.DiffUtil;

import app.api.ServerApi;

import base.BaseFragment;
import app.base.fragment.BasePhotoUploadFragment;

import app.subscription.cancel.CancelOfferFragment;
import app.subscription.cancel.CancelReasonFragment;

import mapping.ResultMapper;

import app.profile.cards.CardBinder;
import app.profile.cards.CardBinderFactory;
import app.profile.cards.CardsAdapter;
import app.profile.cards.CardsAdapterFactory;

import app.catalog.AppPreferences;

import chat.ChatFragment;
import app.chat.ChatQuotePromoFragment;
import app.chat.DeletedUserFragment;
import app.chat.MessagesFragment;
import app.chat.MutualSympathyFragment;
import app.chat.PhotoSelectFragment;

import app.chatlist.ChatMessageAdapter;
import app.chatlist.ChatUsersAdapter;
import app.chatlist.ChatUsersAdapterFactory;
import app.chatlist.PresenterFactory;

import data.loader.ChatLoaderCreator;
import data.loader.ChatLoaderFactory;
import data.loader.ChatMessagesLoader;

import app.premium.cloudpay.CloudPayOfferFragment;

import app.context.ContextModule;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dating.CardStackFragment;

import app.di.ActivityComponentBase;
import app.di.ActivityRetainedComponentBase;
import app.di.FragmentComponentBase;
import app.di.ServiceComponentBase;
import app.di.SingletonComponentBase;
import app.di.ViewComponentBase;
import app.di.ViewModelComponentBase;
import app.di.ViewWithFragmentComponentBase;

import factories.ComponentFactory;
import factories.ContextFactory;
import factories.DiffCallbackFactory;
import factories.IndexedFactory;
import factories.IndexedListFactory;
import factories.ListFactory;
import factories.ListIndexFactory;
import factories.ListOptionsFactory;
import factories.ObjectFactory;
import factories.OffsetFactory;
import factories.TransformerFactory;
import factories.ViewFragmentFactory;

import app.menu.FavoriteStreamersAdapterFactory;

import app.chat2.FeedViewModel;

import ui.profile.FillProfileFragment;

import app.ui.fragments.InterestsFragment;
import app.ui.fragments.PhotoAlbumFragment;
import app.ui.fragments.UserAlbumsFragment;

import app.lanravo.ui.LanraVoCreateFragment;
import lanravo.LanraVoFragment;
import app.lanravo.ui.KarmaProfileFragment;

import app.lanravo.LanraVoListAdapter;
import app.lanravo.LanraVoListAdapterFactory;

import app.dalmetia.LanraVoListLoader;
import app.dalmetia.LanraVoListLoaderFactory;
import app.dalmetia.LanraVoMessageLoader;
import app.dalmetia.LanraVoMessageLoaderFactory;

import gift.GiftAdapterFactory;
import gift.GiftListAdapter;

import app.gift.GiftLoader;
import app.gift.GiftLoaderFactory;

import app.gift.fragment.GiftSendFragment;

import java.util.ArrayList;

import app.solvedex.LikePhotoFragment;

import app.factory2.ChatFactory;
import app.factory2.ExtendedChatFactory;
import app.factory2.LanraVoItemFactory;
import app.factory2.NamedFactory;
import app.factory2.TabFactory;
import app.factory2.TitledFactory;

import app.meeting.activity.FilterSelectionListener;
import app.meeting.activity.MeetingFilterAdapter;
import app.meeting.activity.MeetingListAdapter;
import app.meeting.activity.MeetingListAdapterFactory;
import app.meeting.activity.MeetingTypes;

import app.paywall2.BlockChatFragment;
import app.paywall2.CloudPayPremiumFragment;
import app.paywall2.RalraRioPremiumFragment;
import app.paywall2.PaywallFragment;
import paywall.PremiumOfferFragment;
import paywall.PremiumWarningFragment;
import app.paywall2.RateAppPromoFragment;
import app.paywall2.SecondChancePromoFragment;
import app.paywall2.UserProfilePopupFragment;
import app.paywall2.WalletFragment;
import app.paywall2.WhoLikedYouFragment;

import app.photo.PhotoEditorFragment;

import app.profile.photos2.FullscreenPhotoPagerAdapter;
import app.profile.photos2.FullscreenPhotoPagerAdapterFactory;

import app.picker.AttributePickerFragment;

import poll.SympathyVoter;
import poll.SympathyVoterFactory;

import app.paywall.PremiumPaywallFragment;

import app.profile.MyProfileFragment;
import app.profile.ProfileFragment;

import app.promo2.ValentinePromoFragment;

import app.promo.PromoCodeFragment;

import ru.zendavex.data.lanravo.LanraVo;
import ru.zendavex.data.user.OtherUser;

import screens.HiltFragment;

import app.fragment.DatingCardFragment;
import app.fragment.SearchFilterFragment;

import app.search2.SearchFilterProvider;

import app.search3.SearchAdapter;
import searchlist.SearchAdapterFactory;

import app.search.SearchLoader;
import app.search.SearchLoaderFactory;

import search.SearchResultsLoader;
import search.SearchResultsLoaderFactory;

import app.ui.select.MultiSelectFragment;
import app.ui.select.SelectSingleItemFragment;

import app.factory.ProfileSettingsAdapter;
import settings.ProfileSettingsAdapterFactory;

import app.profile.edit.ProfileStatusEditFragment;

import app.sticker.callback.StickerCountCallback;

import stickers.StickerSetFragment;
import stickers.StickerSetListFragment;

import app.ui.streamers.CoStreamersAdapter;
import app.ui.streamers.CoStreamersAdapterFactory;
import app.ui.streamers.GiftsAdapter;
import app.ui.streamers.GiftsAdapterFactory;
import app.ui.streamers.StreamAdapterCreator;
import app.ui.streamers.StreamStatsAdapter;
import app.ui.streamers.StreamStatsAdapterFactory;
import app.ui.streamers.TopStreamersAdapter;
import app.ui.streamers.TopStreamersAdapterFactory;
import app.ui.streamers.VideoStreamAdapter;

import app.provider.ItemProvider;
import app.provider.ItemSource;

import app.hilt.fragments.CoStreamersFragment;
import app.hilt.fragments.LiveRoomFragment;
import app.hilt.fragments.StreamGiftFragment;
import streaming.StreamerProfileFragment;
import app.hilt.fragments.VideoCallFragment;
import app.hilt.fragments.VideoStreamingFragment;
import app.hilt.fragments.VideoStreamingFragmentFactory;

import app.streams.FavoritesStreamersLoaderFactory;
import app.streams.SubscriptionsLoader;
import app.streams.SubscriptionsLoaderFactory;
import app.streams.TopStreamersLoader;
import app.streams.TopStreamersLoaderFactory;
import app.streams.VideoStreamingLoader;
import app.streams.VideoStreamingLoaderFactory;

import app.sympathy.LikesPageFragment;
import app.sympathy.LikesTabsBindingFragment;
import app.sympathy.LikesTabsFragment;
import sympathy.SympathyPageFragment;

import app.logs2.TabsFragment;

import app.touch.TouchHandler;

import app.trends.TrendsGridAdapter;
import app.trends.TrendsGridAdapterFactory;
import app.trends.TrendsMiniAdapter;
import app.trends.TrendsMiniAdapterFactory;

import app.trends.fragments.EnterGreetsFragment;
import app.trends.fragments.GoTrendFragment;

import app.trial.CloudPayTrialFragment;
import app.trial.TrialPaywallFragment;

import app.user.callbacks.UserActionListener;

import app.views.UserViewsLoader;
import app.views.UserViewsLoaderFactory;

import views.SympathyFragment;
import app.inject.SympathyFragmentFactory;
import app.inject.ViewsFragment;
import app.inject.ViewsFragmentFactory;
import app.inject.ViewsTabsFragment;

import viewsfactories.ViewsLoaderFactory;

import vip.CloudPayVipFragment;
import vip.VipInfoFragment;
import vip.VipStatusFragment;

/**
 * Only holds the nested builders and component implementations. The class is abstract and declares
 * no members outside them, so it is never created directly. Every nested class is private except
 * ApplicationComponentBuilder, so the rest of the app reaches the graph only through that builder
 * and the component base types it returns.
 */
public abstract class AppInjectors {

    /**
     * Root of the graph. Set ApplicationContextModule first, then call build. ContextModule has no
     * setter here and is filled in by build. The constructor is private, so only code inside
     * AppInjectors can create this builder.
     */
    public static final class ApplicationComponentBuilder {
        /**
         * Required. Stays null until applicationContextModule(...) is called, and build refuses to
         * go on while it is null.
         */
        private ApplicationContextModule applicationContextModule;
        /**
         * No setter assigns this, so it stays null until the first build call creates a
         * ContextModule. Later build calls on the same builder reuse that instance.
         */
        private ContextModule contextModule;

        /**
         * Rejects null at once through checkNotNull, which throws NullPointerException, so a bad
         * argument fails at the call site and not later in build. A second call replaces the first
         * module. Returning this allows chained calls.
         */
        public ApplicationComponentBuilder applicationContextModule(ApplicationContextModule module) {
            applicationContextModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * The steps run in a fixed order: check the required module, default the optional one,
         * then construct. If applicationContextModule was never set, checkBuilderRequirement
         * throws before any component exists. Each call returns a new ApplicationComponentImpl, so
         * calling build twice gives two independent graphs that share only the same two module
         * objects.
         */
        public SingletonComponentBase build() {
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            // Lazy default. Because the field is assigned here, a second build on the same builder
            // skips this branch and passes the ContextModule created the first time.
            if (contextModule == null) {
                contextModule = new ContextModule();
            }
            return new ApplicationComponentImpl(applicationContextModule, contextModule);
        }

        /**
         * Private, so nothing outside AppInjectors can create a builder.
         */
        private ApplicationComponentBuilder() {}
    }

    /**
     * Component for a single View inside an activity. It stores the application, activity-retained
     * and activity components it was built from but not the View itself.
     */
    private static final class ViewComponentImpl extends ViewComponentBase {
        /**
         * Points at this instance. It stays final and non-null for the object's whole life.
         */
        private final ViewComponentImpl viewComponent = this;
        private final ApplicationComponentImpl applicationComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;

        /**
         * The view parameter satisfies the builder's contract, but only the three parent
         * components are assigned to fields.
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
     * Fragment-lifetime component. It serves the many fragment inject entry points declared by
     * FragmentComponentBase, and it creates fragment-scoped adapters, loaders and fragments by
     * calling a static factory and then a member-injection helper. It reaches the application's
     * providers and context module through applicationComponent, and it hands itself to the
     * view-with-fragment builder.
     */
    private static final class FragmentComponentImpl extends FragmentComponentBase {
        Provider assistedFactoryProvider;
        Provider sharedFactoryProvider;
        /**
         * Self-reference passed on by viewWithFragmentComponentBuilder, so views nested in the
         * fragment get this exact component as their parent.
         */
        private final FragmentComponentImpl fragmentComponent = this;
        private final ApplicationComponentImpl applicationComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;

        /**
         * The Fragment argument is required by the builder but is not kept by this component.
         */
        FragmentComponentImpl(ApplicationComponentImpl applicationComponent,
                ActivityRetainedComponentImpl activityRetainedComponent,
                ActivityComponentImpl activityComponent, Fragment fragment) {
            // Only the three parent components are assigned, so this component's lifetime links
            // stop at the activity component, the activity-retained component and the application
            // component.
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * Each call builds a new adapter. It gets ServerApi from the application's
         * serverApiProvider, cast because the provider is a raw type, gets the application Context
         * from the application context module, passes both to ProfileSettingsAdapterFactory, and
         * then member-injects the result. The adapter therefore holds the application context, not
         * a fragment or activity context.
         */
        ProfileSettingsAdapter profileSettingsAdapter() {
            return injectProfileSettingsAdapter(ProfileSettingsAdapterFactory.create((ServerApi) applicationComponent.serverApiProvider.get(),
                    ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.applicationContextModuleOf(applicationComponent))));
        }

        /**
         * Like the other overrides, this public entry point only forwards to the helper with the 2
         * suffix. sympathyFragment() below uses the value that helper returns, so both paths
         * inject a SympathyFragment the same way.
         */
        @Override
        public void injectSympathyFragment(SympathyFragment sympathyFragment) {
            injectSympathyFragment2(sympathyFragment);
        }

        @Override
        public void injectStreamGiftFragment(StreamGiftFragment streamGiftFragment) {
            // Forwards to the helper with the 2 suffix. Whatever fields StreamGiftFragment needs
            // are set there, so changes to its injection belong in that helper and not here.
            injectStreamGiftFragment2(streamGiftFragment);
        }

        /**
         * The factory takes no arguments, so the new adapter gets all of its dependencies through
         * injectSearchAdapter and none through its constructor.
         */
        SearchAdapter searchAdapter() {
            return injectSearchAdapter(SearchAdapterFactory.create());
        }

        @Override
        public void injectCloudPayVipFragment(CloudPayVipFragment cloudPayVipFragment) {
            injectCloudPayVipFragment2(cloudPayVipFragment);
        }

        @Override
        public void injectDatingCardFragment(DatingCardFragment datingCardFragment) {
            injectDatingCardFragment2(datingCardFragment);
        }

        /**
         * Each call makes a new StreamStatsAdapter built with the application Context, the same
         * one every other context-taking factory in this class uses, and then member-injects it.
         */
        StreamStatsAdapter streamStatsAdapter() {
            return injectStreamStatsAdapter(StreamStatsAdapterFactory.create(
                    ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.applicationContextModuleOf(applicationComponent))));
        }

        @Override
        public void injectValentinePromoFragment(ValentinePromoFragment valentinePromoFragment) {
            injectValentinePromoFragment2(valentinePromoFragment);
        }

        @Override
        public void injectTabsFragment(TabsFragment tabsFragment) {
            injectTabsFragment2(tabsFragment);
        }

        /**
         * Each call returns a fresh SympathyVoter. Nothing is cached here, so two callers never
         * share a voter through this method.
         */
        SympathyVoter sympathyVoter() {
            return injectSympathyVoter(SympathyVoterFactory.create());
        }

        @Override
        public void injectDeletedUserFragment(DeletedUserFragment deletedUserFragment) {
            injectDeletedUserFragment2(deletedUserFragment);
        }

        @Override
        public void injectLiveRoomFragment(LiveRoomFragment liveRoomFragment) {
            injectLiveRoomFragment2(liveRoomFragment);
        }

        /**
         * Creates the grid adapter with no constructor arguments, then lets
         * injectTrendsGridAdapter fill in its members.
         */
        TrendsGridAdapter trendsGridAdapter() {
            return injectTrendsGridAdapter(TrendsGridAdapterFactory.create());
        }

        @Override
        public void injectMutualSympathyFragment(MutualSympathyFragment mutualSympathyFragment) {
            injectMutualSympathyFragment2(mutualSympathyFragment);
        }

        @Override
        public void injectUserAlbumsFragment(UserAlbumsFragment userAlbumsFragment) {
            injectUserAlbumsFragment2(userAlbumsFragment);
        }

        @Override
        public void injectGiftSendFragment(GiftSendFragment giftSendFragment) {
            injectGiftSendFragment2(giftSendFragment);
        }

        /**
         * Same pattern as trendsGridAdapter: a no-argument factory call followed by member
         * injection, giving a new instance per call.
         */
        TrendsMiniAdapter trendsMiniAdapter() {
            return injectTrendsMiniAdapter(TrendsMiniAdapterFactory.create());
        }

        @Override
        public void injectCloudPayOfferFragment(CloudPayOfferFragment cloudPayOfferFragment) {
            injectCloudPayOfferFragment2(cloudPayOfferFragment);
        }

        @Override
        public void injectSelectSingleItemFragment(SelectSingleItemFragment selectSingleItemFragment) {
            injectSelectSingleItemFragment2(selectSingleItemFragment);
        }

        @Override
        public void injectLikePhotoFragment(LikePhotoFragment likePhotoFragment) {
            injectLikePhotoFragment2(likePhotoFragment);
        }

        /**
         * Unlike the inject entry points, which receive a fragment the framework already made,
         * this one builds a new VideoStreamingFragment itself through
         * VideoStreamingFragmentFactory. It injects the fragment before returning it, so callers
         * get a fully injected instance.
         */
        VideoStreamingFragment videoStreamingFragment() {
            return injectVideoStreamingFragment(VideoStreamingFragmentFactory.create());
        }

        @Override
        public void injectLikesTabsBindingFragment(LikesTabsBindingFragment likesTabsBindingFragment) {
            injectLikesTabsBindingFragment2(likesTabsBindingFragment);
        }

        @Override
        public void injectTrialPaywallFragment(TrialPaywallFragment trialPaywallFragment) {
            injectTrialPaywallFragment2(trialPaywallFragment);
        }

        @Override
        public void injectViewsFragment(ViewsFragment viewsFragment) {
            injectViewsFragment2(viewsFragment);
        }

        /**
         * Builds a ViewsFragment and injects it with the same helper the injectViewsFragment
         * override uses. A fragment made here and one created by the framework therefore end up
         * injected the same way.
         */
        ViewsFragment viewsFragment() {
            return injectViewsFragment2(ViewsFragmentFactory.create());
        }

        @Override
        public void injectSearchFilterFragment(SearchFilterFragment searchFilterFragment) {
            injectSearchFilterFragment2(searchFilterFragment);
        }

        @Override
        public void injectInterestsFragment(InterestsFragment interestsFragment) {
            injectInterestsFragment2(interestsFragment);
        }

        @Override
        public void injectCancelReasonFragment(CancelReasonFragment cancelReasonFragment) {
            injectCancelReasonFragment2(cancelReasonFragment);
        }

        /**
         * Same shape as viewsFragment: SympathyFragmentFactory makes the instance, and
         * injectSympathyFragment2 both injects and returns it.
         */
        SympathyFragment sympathyFragment() {
            return injectSympathyFragment2(SympathyFragmentFactory.create());
        }

        @Override
        public void injectStickerSetFragment(StickerSetFragment stickerSetFragment) {
            injectStickerSetFragment2(stickerSetFragment);
        }

        @Override
        public void injectFillProfileFragment(FillProfileFragment fillProfileFragment) {
            injectFillProfileFragment2(fillProfileFragment);
        }

        @Override
        public void injectChatFragment(ChatFragment chatFragment) {
            injectChatFragment2(chatFragment);
        }

        @Override
        public void injectVipInfoFragment(VipInfoFragment vipInfoFragment) {
            injectVipInfoFragment2(vipInfoFragment);
        }

        @Override
        public void injectPremiumWarningFragment(PremiumWarningFragment premiumWarningFragment) {
            injectPremiumWarningFragment2(premiumWarningFragment);
        }

        @Override
        public void injectCodeEntryFragment(CodeEntryFragment codeEntryFragment) {
            injectCodeEntryFragment2(codeEntryFragment);
        }

        @Override
        public void injectOtherUserAlbumsFragment(OtherUserAlbumsFragment otherUserAlbumsFragment) {
            injectOtherUserAlbumsFragment2(otherUserAlbumsFragment);
        }

        @Override
        public void injectKarmaProfileFragment(KarmaProfileFragment karmaProfileFragment) {
            injectKarmaProfileFragment2(karmaProfileFragment);
        }

        @Override
        public void injectProfileFragment(ProfileFragment profileFragment) {
            injectProfileFragment2(profileFragment);
        }

        /**
         * Returns whatever the activity component supplies, so a fragment and its host activity
         * get their ViewModel factory setup from the same place.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityComponent.getHiltInternalFactoryFactory();
        }

        @Override
        public void injectLikesPageFragment(LikesPageFragment likesPageFragment) {
            injectLikesPageFragment2(likesPageFragment);
        }

        @Override
        public void injectLikesTabsFragment(LikesTabsFragment likesTabsFragment) {
            injectLikesTabsFragment2(likesTabsFragment);
        }

        @Override
        public void injectEnterGreetsFragment(EnterGreetsFragment enterGreetsFragment) {
            injectEnterGreetsFragment2(enterGreetsFragment);
        }

        @Override
        public void injectVideoCallFragment(VideoCallFragment videoCallFragment) {
            injectVideoCallFragment2(videoCallFragment);
        }

        @Override
        public void injectAttributePickerFragment(AttributePickerFragment attributePickerFragment) {
            injectAttributePickerFragment2(attributePickerFragment);
        }

        @Override
        public void injectEditProfileFragment(EditProfileFragment editProfileFragment) {
            injectEditProfileFragment2(editProfileFragment);
        }

        @Override
        public void injectPremiumOfferFragment(PremiumOfferFragment premiumOfferFragment) {
            injectPremiumOfferFragment2(premiumOfferFragment);
        }

        @Override
        public void injectHiltFragment(HiltFragment hiltFragment) {
            // HiltFragment has its own entry point. Its injection rules live in the
            // injectHiltFragment2 helper, like those of every other listed fragment.
            injectHiltFragment2(hiltFragment);
        }

        @Override
        public void injectLanraVoCreateFragment(LanraVoCreateFragment lanraVoCreateFragment) {
            injectLanraVoCreateFragment2(lanraVoCreateFragment);
        }

        @Override
        public void injectWalletFragment(WalletFragment walletFragment) {
            injectWalletFragment2(walletFragment);
        }

        @Override
        public void injectCoStreamersFragment(CoStreamersFragment coStreamersFragment) {
            injectCoStreamersFragment2(coStreamersFragment);
        }

        @Override
        public void injectPromoCodeFragment(PromoCodeFragment promoCodeFragment) {
            injectPromoCodeFragment2(promoCodeFragment);
        }

        @Override
        public void injectCancelOfferFragment(CancelOfferFragment cancelOfferFragment) {
            injectCancelOfferFragment2(cancelOfferFragment);
        }

        @Override
        public void injectLanraVoFragment(LanraVoFragment lanraVoFragment) {
            injectLanraVoFragment2(lanraVoFragment);
        }

        @Override
        public void injectWhoLikedYouFragment(WhoLikedYouFragment whoLikedYouFragment) {
            injectWhoLikedYouFragment2(whoLikedYouFragment);
        }

        @Override
        public void injectCardStackFragment(CardStackFragment cardStackFragment) {
            injectCardStackFragment2(cardStackFragment);
        }

        @Override
        public void injectStreamerProfileFragment(StreamerProfileFragment streamerProfileFragment) {
            injectStreamerProfileFragment2(streamerProfileFragment);
        }

        @Override
        public void injectChangeEmailFragment(ChangeEmailFragment changeEmailFragment) {
            injectChangeEmailFragment2(changeEmailFragment);
        }

        @Override
        public void injectActivitySearchFragment(ActivitySearchFragment activitySearchFragment) {
            injectActivitySearchFragment2(activitySearchFragment);
        }

        @Override
        public void injectRalraRioPremiumFragment(RalraRioPremiumFragment ralraRioPremiumFragment) {
            injectRalraRioPremiumFragment2(ralraRioPremiumFragment);
        }

        @Override
        public void injectChatQuotePromoFragment(ChatQuotePromoFragment chatQuotePromoFragment) {
            injectChatQuotePromoFragment2(chatQuotePromoFragment);
        }

        @Override
        public void injectPhotoSelectFragment(PhotoSelectFragment photoSelectFragment) {
            injectPhotoSelectFragment2(photoSelectFragment);
        }

        @Override
        public void injectPremiumPaywallFragment(PremiumPaywallFragment premiumPaywallFragment) {
            injectPremiumPaywallFragment2(premiumPaywallFragment);
        }

        @Override
        public void injectMyProfileFragment(MyProfileFragment myProfileFragment) {
            injectMyProfileFragment2(myProfileFragment);
        }

        @Override
        public void injectMultiSelectFragment(MultiSelectFragment multiSelectFragment) {
            injectMultiSelectFragment2(multiSelectFragment);
        }

        @Override
        public void injectPhotoEditorFragment(PhotoEditorFragment photoEditorFragment) {
            injectPhotoEditorFragment2(photoEditorFragment);
        }

        @Override
        public void injectMessagesFragment(MessagesFragment messagesFragment) {
            injectMessagesFragment2(messagesFragment);
        }

        @Override
        public void injectPaywallFragment(PaywallFragment paywallFragment) {
            injectPaywallFragment2(paywallFragment);
        }

        @Override
        public void injectSecondChancePromoFragment(SecondChancePromoFragment secondChancePromoFragment) {
            injectSecondChancePromoFragment2(secondChancePromoFragment);
        }

        @Override
        public void injectCloudPayTrialFragment(CloudPayTrialFragment cloudPayTrialFragment) {
            injectCloudPayTrialFragment2(cloudPayTrialFragment);
        }

        @Override
        public void injectPhotoAlbumFragment(PhotoAlbumFragment photoAlbumFragment) {
            injectPhotoAlbumFragment2(photoAlbumFragment);
        }

        @Override
        public void injectAssignPasswordFragment(AssignPasswordFragment assignPasswordFragment) {
            injectAssignPasswordFragment2(assignPasswordFragment);
        }

        @Override
        public void injectViewsTabsFragment(ViewsTabsFragment viewsTabsFragment) {
            injectViewsTabsFragment2(viewsTabsFragment);
        }

        @Override
        public void injectVipStatusFragment(VipStatusFragment vipStatusFragment) {
            injectVipStatusFragment2(vipStatusFragment);
        }

        @Override
        public void injectUserProfilePopupFragment(UserProfilePopupFragment userProfilePopupFragment) {
            injectUserProfilePopupFragment2(userProfilePopupFragment);
        }

        @Override
        public void injectProfileStatusEditFragment(ProfileStatusEditFragment profileStatusEditFragment) {
            injectProfileStatusEditFragment2(profileStatusEditFragment);
        }

        @Override
        public void injectSympathyPageFragment(SympathyPageFragment sympathyPageFragment) {
            injectSympathyPageFragment2(sympathyPageFragment);
        }

        @Override
        public void injectBasePhotoUploadFragment(BasePhotoUploadFragment basePhotoUploadFragment) {
            // Base classes have entry points of their own. Which helper runs depends on which
            // inject method the caller invokes, not on the runtime subclass.
            injectBasePhotoUploadFragment2(basePhotoUploadFragment);
        }

        @Override
        public void injectBaseFragment(BaseFragment baseFragment) {
            injectBaseFragment2(baseFragment);
        }

        /**
         * Returns a new builder on each call, seeded with all four parent components including
         * this one. The caller still has to supply a View before build succeeds.
         */
        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            return new ViewWithFragmentComponentBuilderImpl(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponent);
        }

        @Override
        public void injectActivityListFragment(ActivityListFragment activityListFragment) {
            injectActivityListFragment2(activityListFragment);
        }

        @Override
        public void injectChangePasswordFragment(ChangePasswordFragment changePasswordFragment) {
            injectChangePasswordFragment2(changePasswordFragment);
        }

        @Override
        public void injectEnterLoginFragment(EnterLoginFragment enterLoginFragment) {
            injectEnterLoginFragment2(enterLoginFragment);
        }

        @Override
        public void injectStickerSetListFragment(StickerSetListFragment stickerSetListFragment) {
            injectStickerSetListFragment2(stickerSetListFragment);
        }

        @Override
        public void injectBlockChatFragment(BlockChatFragment blockChatFragment) {
            injectBlockChatFragment2(blockChatFragment);
        }

        @Override
        public void injectGoTrendFragment(GoTrendFragment goTrendFragment) {
            injectGoTrendFragment2(goTrendFragment);
        }

        @Override
        public void injectCloudPayPremiumFragment(CloudPayPremiumFragment cloudPayPremiumFragment) {
            injectCloudPayPremiumFragment2(cloudPayPremiumFragment);
        }

        @Override
        public void injectRateAppPromoFragment(RateAppPromoFragment rateAppPromoFragment) {
            injectRateAppPromoFragment2(rateAppPromoFragment);
        }

        // Builds the fragment-scoped factories, chosen by id.
        private static final class FragmentSwitchingProvider implements Provider {
            private final ApplicationComponentImpl applicationComponent;
            private final ActivityRetainedComponentImpl activityRetainedComponent;
            private final ActivityComponentImpl activityComponent;
            private final FragmentComponentImpl fragmentComponent;
            /**
             * Picks the branch in get(). Values 0 to 24 are handled. Any other value makes get()
             * throw AssertionError carrying the id, so a new binding needs both a new case and a
             * matching id from whoever creates this provider.
             */
            private final int id;

            /**
             * Stores the four components and the id. None of them is reassigned, so one provider
             * always yields the same kind of object, backed by the same components.
             */
            FragmentSwitchingProvider(ApplicationComponentImpl applicationComponent,
                    ActivityRetainedComponentImpl activityRetainedComponent,
                    ActivityComponentImpl activityComponent,
                    FragmentComponentImpl fragmentComponent, int id) {
                this.applicationComponent = applicationComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.activityComponent = activityComponent;
                this.fragmentComponent = fragmentComponent;
                this.id = id;
            }

            /**
             * Gives the provider's fragment component to the anonymous factories below. They pass
             * FragmentSwitchingProvider.this to read the component belonging to the provider that
             * created them.
             */
            static FragmentComponentImpl fragmentComponentOf(FragmentSwitchingProvider provider) {
                return provider.fragmentComponent;
            }

            /**
             * Counterpart of fragmentComponentOf for the application component. Factories use it
             * to reach serverApiProvider, meetingTypesProvider and the application context module.
             */
            static ApplicationComponentImpl applicationComponentOf(FragmentSwitchingProvider provider) {
                return provider.applicationComponent;
            }

            /**
             * Runs the switch again on every call and never caches, so each get() returns a new
             * object. Most ids return a factory whose create method builds a new instance per call
             * and injects it with the fragment component. For example, with id 3, create(2) runs
             * UserViewsLoaderFactory.create(2) and then injectUserViewsLoader. Ids 14 and 15 skip
             * the factory and return the injected object directly.
             */
            @Override
            public Object get() {
                switch (id) {
                    // The chat loader needs a user and a sticker count callback that only the
                    // caller knows, so these are create parameters and not graph bindings. They go
                    // through ChatLoaderCreator unchanged before injection.
                    case 0:
                        return new ChatLoaderFactory() {
                            @Override
                            public ChatMessagesLoader create(OtherUser user, StickerCountCallback callback) {
                                return FragmentComponentImpl.injectChatMessagesLoader(fragmentComponentOf(FragmentSwitchingProvider.this),
                                        ChatLoaderCreator.create(user, callback));
                            }
                        };
                    // TransformerFactory here yields a ChatMessageAdapter. The caller's
                    // FeedViewModel goes to PresenterFactory, and the result is then injected with
                    // the fragment component.
                    case 1:
                        return new TransformerFactory() {
                            @Override
                            public ChatMessageAdapter create(FeedViewModel feedViewModel) {
                                return FragmentComponentImpl.injectChatMessageAdapter(fragmentComponentOf(FragmentSwitchingProvider.this),
                                        PresenterFactory.create(feedViewModel));
                            }
                        };
                    // Combines the caller's ActionListener with the application Context read from
                    // the application component's context module. The Context therefore never
                    // comes from the fragment or activity, whatever the caller is.
                    case 2:
                        return new ObjectFactory() {
                            @Override
                            public ChatUsersAdapter create(ChatUsersAdapter.ActionListener actionListener) {
                                return FragmentComponentImpl.injectChatUsersAdapter(fragmentComponentOf(FragmentSwitchingProvider.this),
                                        ChatUsersAdapterFactory.create(actionListener,
                                        ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.applicationContextModuleOf(applicationComponentOf(FragmentSwitchingProvider.this)))));
                            }
                        };
                    // Passes the caller's int straight to UserViewsLoaderFactory. No range check
                    // happens here, so any limits on index are enforced, if at all, by the loader.
                    case 3:
                        return new ViewsLoaderFactory() {
                            @Override
                            public UserViewsLoader create(int index) {
                                return FragmentComponentImpl.injectUserViewsLoader(fragmentComponentOf(FragmentSwitchingProvider.this),
                                        UserViewsLoaderFactory.create(index));
                            }
                        };
                    // Forwards both the LanraVo and the index unchanged, in that order, to
                    // LanraVoMessageLoaderFactory, then injects the loader.
                    case 4:
                        return new LanraVoItemFactory() {
                            @Override
                            public LanraVoMessageLoader create(LanraVo chat, int index) {
                                return FragmentComponentImpl.injectLanraVoMessageLoader(fragmentComponentOf(FragmentSwitchingProvider.this),
                                        LanraVoMessageLoaderFactory.create(chat, index));
                            }
                        };
                    // TabFactory here returns a LanraVoListLoader keyed only by the caller's
                    // index, injected before it is handed back.
                    case 5:
                        return new TabFactory() {
                            @Override
                            public LanraVoListLoader create(int index) {
                                return FragmentComponentImpl.injectLanraVoListLoader(fragmentComponentOf(FragmentSwitchingProvider.this),
                                        LanraVoListLoaderFactory.create(index));
                            }
                        };
                    // The raw ArrayList, the listener and the variant flag are forwarded as given.
                    // The list is passed by reference, so the adapter works on the caller's own
                    // list object.
                    case 6:
                        return new IndexedListFactory() {
                            @Override
                            public LanraVoListAdapter create(ArrayList list, LanraVoListAdapter.Listener listener, int variant) {
                                return FragmentComponentImpl.injectLanraVoListAdapter(fragmentComponentOf(FragmentSwitchingProvider.this),
                                        LanraVoListAdapterFactory.create(list, listener, variant));
                            }
                        };
                    // Despite its type name, this factory builds a SearchResultsLoader. The four
                    // runtime arguments are forwarded in the same order, sortType first and then
                    // gender, which differs from case 17.
                    case 7:
                        return new ChatFactory() {
                            @Override
                            public SearchResultsLoader create(String sortType, int gender, AppPreferences preferences,
                                    SearchFilterProvider searchFilterProvider) {
                                return FragmentComponentImpl.injectSearchResultsLoader(fragmentComponentOf(FragmentSwitchingProvider.this),
                                        SearchResultsLoaderFactory.create(sortType, gender, preferences, searchFilterProvider));
                            }
                        };
                    // Mixes three caller values with two graph values: the application Context and
                    // MeetingTypes from the application's meetingTypesProvider. The provider is
                    // queried inside create, so each new adapter asks it again and does not reuse
                    // a value fetched when the factory was made.
                    case 8:
                        return new ListIndexFactory() {
                            @Override
                            public MeetingListAdapter create(ArrayList items, int filterType,
                                    MeetingListAdapter.MeetingListListener meetingListListener) {
                                return FragmentComponentImpl.injectMeetingListAdapter(fragmentComponentOf(FragmentSwitchingProvider.this),
                                        MeetingListAdapterFactory.create(items, filterType, meetingListListener,
                                        ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.applicationContextModuleOf(applicationComponentOf(FragmentSwitchingProvider.this))),
                                        (MeetingTypes) applicationComponentOf(FragmentSwitchingProvider.this).meetingTypesProvider.get()));
                            }
                        };
                    // Unlike the other factories, this one calls the MeetingFilterAdapter
                    // constructor directly and runs no inject helper on the result. MeetingTypes
                    // comes before the Context here, the reverse of the MeetingListAdapter factory
                    // in case 8.
                    case 9:
                        return new OffsetFactory() {
                            @Override
                            public MeetingFilterAdapter create(FilterSelectionListener listener, int variant) {
                                return new MeetingFilterAdapter(listener, variant,
                                        (MeetingTypes) applicationComponentOf(FragmentSwitchingProvider.this).meetingTypesProvider.get(),
                                        ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.applicationContextModuleOf(applicationComponentOf(FragmentSwitchingProvider.this))));
                            }
                        };
                    // The ResultMapper parameter has the type that case 11 returns, so a caller
                    // can get a mapper from id 11 and pass it in here. The five arguments reach
                    // CardsAdapterFactory in the order received.
                    case 10:
                        return new ComponentFactory() {
                            @Override
                            public CardsAdapter create(ArrayList items, TouchHandler touchHandler, int mode,
                                    UserActionListener listener, ResultMapper resultMapper) {
                                return FragmentComponentImpl.injectCardsAdapter(fragmentComponentOf(FragmentSwitchingProvider.this),
                                        CardsAdapterFactory.create(items, touchHandler, mode, listener, resultMapper));
                            }
                        };
                    // This anonymous ResultMapper turns a UserActionListener into an injected
                    // CardBinder, creating a new binder on every create call.
                    case 11:
                        return new ResultMapper() {
                            @Override
                            public CardBinder create(UserActionListener listener) {
                                return FragmentComponentImpl.injectCardBinder(fragmentComponentOf(FragmentSwitchingProvider.this),
                                        CardBinderFactory.create(listener));
                            }
                        };
                    // Five arguments are forwarded in order: sortType, category, the mode string,
                    // preferences and the filter provider. Swapping the two String values would
                    // still compile, so callers must keep sortType first and mode third.
                    case 12:
                        return new ExtendedChatFactory() {
                            @Override
                            public SearchLoader create(String sortType, int category, String mode, AppPreferences preferences,
                                    SearchFilterProvider searchFilterProvider) {
                                return FragmentComponentImpl.injectSearchLoader(fragmentComponentOf(FragmentSwitchingProvider.this),
                                        SearchLoaderFactory.create(sortType, category, mode, preferences, searchFilterProvider));
                            }
                        };
                    // The CoStreamersFragment passed in goes into the adapter together with the
                    // application Context taken from the graph.
                    case 13:
                        return new ListFactory() {
                            @Override
                            public CoStreamersAdapter create(ArrayList items, CoStreamersFragment fragment) {
                                return FragmentComponentImpl.injectCoStreamersAdapter(fragmentComponentOf(FragmentSwitchingProvider.this),
                                        CoStreamersAdapterFactory.create(items, fragment,
                                        ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.applicationContextModuleOf(applicationComponentOf(FragmentSwitchingProvider.this)))));
                            }
                        };
                    // No factory here: get() itself builds the FavoriteStreamersAdapter with the
                    // application Context and injects it. The code reads the provider's own fields
                    // directly because it is not inside an anonymous class.
                    case 14:
                        return FragmentComponentImpl.injectFavoriteStreamersAdapter(fragmentComponent,
                                FavoriteStreamersAdapterFactory.create(ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.applicationContextModuleOf(applicationComponent))));
                    // Also built directly with no runtime arguments, so each get() call with id 15
                    // gives a new, injected favorites loader.
                    case 15:
                        return FragmentComponentImpl.injectFavoritesStreamersLoader(fragmentComponent, FavoritesStreamersLoaderFactory.create());
                    // Gift item list and click listener come from the caller, and the application
                    // Context is added from the graph before the adapter is injected.
                    case 16:
                        return new ListOptionsFactory() {
                            @Override
                            public GiftsAdapter create(ArrayList items, GiftsAdapter.GiftClickListener listener) {
                                return FragmentComponentImpl.injectGiftsAdapter(fragmentComponentOf(FragmentSwitchingProvider.this),
                                        GiftsAdapterFactory.create(items, listener,
                                        ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.applicationContextModuleOf(applicationComponentOf(FragmentSwitchingProvider.this)))));
                            }
                        };
                    // The parameter order is gender then sortType, the reverse of the search
                    // loader in case 7. Both values go unchanged to SubscriptionsLoaderFactory in
                    // that order.
                    case 17:
                        return new TitledFactory() {
                            @Override
                            public SubscriptionsLoader create(int gender, String sortType) {
                                return FragmentComponentImpl.injectSubscriptionsLoader(fragmentComponentOf(FragmentSwitchingProvider.this),
                                        SubscriptionsLoaderFactory.create(gender, sortType));
                            }
                        };
                    // Unlike cases 2, 8, 13 and 16, the Context here is whatever the caller
                    // passes, so the adapter may hold an activity context and not the application
                    // one.
                    case 18:
                        return new ContextFactory() {
                            @Override
                            public TopStreamersAdapter create(Context context, int category, Fragment fragment) {
                                return FragmentComponentImpl.injectTopStreamersAdapter(fragmentComponentOf(FragmentSwitchingProvider.this),
                                        TopStreamersAdapterFactory.create(context, category, fragment));
                            }
                        };
                    // ItemProvider here yields a TopStreamersLoader built from the caller's index
                    // and then injected.
                    case 19:
                        return new ItemProvider() {
                            @Override
                            public TopStreamersLoader create(int index) {
                                return FragmentComponentImpl.injectTopStreamersLoader(fragmentComponentOf(FragmentSwitchingProvider.this),
                                        TopStreamersLoaderFactory.create(index));
                            }
                        };
                    // The index and the BaseFragment go to StreamAdapterCreator, not to a factory
                    // named after the adapter, before the result is injected.
                    case 20:
                        return new IndexedFactory() {
                            @Override
                            public VideoStreamAdapter create(int index, BaseFragment fragment) {
                                return FragmentComponentImpl.injectVideoStreamAdapter(fragmentComponentOf(FragmentSwitchingProvider.this),
                                        StreamAdapterCreator.create(index, fragment));
                            }
                        };
                    // Apart from the caller's index, the loader gets ServerApi from the
                    // application provider and the application Context at construction, in
                    // addition to whatever injectVideoStreamingLoader sets afterwards.
                    case 21:
                        return new ItemSource() {
                            @Override
                            public VideoStreamingLoader create(int index) {
                                return FragmentComponentImpl.injectVideoStreamingLoader(fragmentComponentOf(FragmentSwitchingProvider.this),
                                        VideoStreamingLoaderFactory.create(index, (ServerApi) applicationComponentOf(FragmentSwitchingProvider.this).serverApiProvider.get(),
                                        ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.applicationContextModuleOf(applicationComponentOf(FragmentSwitchingProvider.this)))));
                            }
                        };
                    // Both the View and the Fragment come from the caller and are forwarded
                    // unchanged before injection.
                    case 22:
                        return new ViewFragmentFactory() {
                            @Override
                            public FullscreenPhotoPagerAdapter create(View view, Fragment fragment) {
                                return FragmentComponentImpl.injectFullscreenPhotoPagerAdapter(fragmentComponentOf(FragmentSwitchingProvider.this),
                                        FullscreenPhotoPagerAdapterFactory.create(view, fragment));
                            }
                        };
                    // Builds one GiftLoader per gift id. The String is passed as given, with no
                    // null or empty check here.
                    case 23:
                        return new NamedFactory() {
                            @Override
                            public GiftLoader create(String giftId) {
                                return FragmentComponentImpl.injectGiftLoader(fragmentComponentOf(FragmentSwitchingProvider.this),
                                        GiftLoaderFactory.create(giftId));
                            }
                        };
                    // The caller supplies the DiffUtil.ItemCallback the adapter uses to compare
                    // list items, so equality rules are chosen at the call site and not in the
                    // graph.
                    case 24:
                        return new DiffCallbackFactory() {
                            @Override
                            public GiftListAdapter create(DiffUtil.ItemCallback callback) {
                                return FragmentComponentImpl.injectGiftListAdapter(fragmentComponentOf(FragmentSwitchingProvider.this),
                                        GiftAdapterFactory.create(callback));
                            }
                        };
                    // Reached only for an id outside 0 to 24. Throwing AssertionError with the id
                    // makes a bad id fail on the first get().
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Component for a View that sits inside a fragment. It keeps all four parent components,
     * including the fragment component, but not the View it was built for.
     */
    private static final class ViewWithFragmentComponentImpl extends ViewWithFragmentComponentBase {
        /**
         * Self-reference. It is final, never null and always equal to this.
         */
        private final ViewWithFragmentComponentImpl viewWithFragmentComponent = this;
        private final ApplicationComponentImpl applicationComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;
        private final FragmentComponentImpl fragmentComponent;

        /**
         * The view argument is needed to call the constructor, but only the four parent components
         * are assigned.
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
     * Collects the one required Service and then creates a ServiceComponentImpl tied to the shared
     * application component. Each build returns a new component.
     */
    private static final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
        /**
         * Null until service(...) is called, which makes build throw through
         * checkBuilderRequirement.
         */
        private Service service;
        private final ApplicationComponentImpl applicationComponent;

        @Override
        public ServiceComponentBase build() {
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceComponentImpl(applicationComponent, service);
        }

        @Override
        public ServiceComponentBuilderImpl service(Service service) {
            this.service = Preconditions.checkNotNull(service);
            return this;
        }

        /**
         * Private, and it takes the application component as its only parent, so services sit
         * directly under the application component with no activity components in between.
         */
        private ServiceComponentBuilderImpl(ApplicationComponentImpl applicationComponent) {
            this.applicationComponent = applicationComponent;
        }
    }

    /**
     * Needs both a SavedStateHandle and a ViewModelLifecycle before it can build a ViewModelCImpl
     * under the given application and activity-retained components.
     */
    private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        private SavedStateHandle savedStateHandle;
        private ViewModelLifecycle viewModelLifecycle;
        private final ApplicationComponentImpl applicationComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;

        @Override
        public ViewModelComponentBase build() {
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelCImpl(applicationComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
            return this;
        }

        /**
         * Takes two parents only, so view-model components sit below the activity-retained
         * component and do not reach any single activity.
         */
        private ViewModelCBuilder(ApplicationComponentImpl applicationComponent,
                ActivityRetainedComponentImpl activityRetainedComponent) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }
    }

    /**
     * Collects the View needed to build a ViewComponentImpl under the given application,
     * activity-retained and activity components.
     */
    private static final class ViewComponentBuilderImpl implements ViewComponentBuilder {
        private View view;
        private final ApplicationComponentImpl applicationComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;

        @Override
        public ViewComponentBase build() {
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
     * Like ViewComponentBuilderImpl but with a fourth parent, the fragment component, which
     * FragmentComponentImpl.viewWithFragmentComponentBuilder supplies.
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
            return new ViewWithFragmentComponentImpl(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponent, view);
        }

        @Override
        public ViewWithFragmentComponentBuilderImpl view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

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
     * Collects the Fragment and builds a FragmentComponentImpl under the activity component held
     * here.
     */
    private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
        private Fragment fragment;
        private final ApplicationComponentImpl applicationComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;

        @Override
        public FragmentComponentBase build() {
            // The Fragment must be set even though FragmentComponentImpl does not keep it. Calling
            // build without fragment(...) still throws.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(applicationComponent, activityRetainedComponent, activityComponent, fragment);
        }

        @Override
        public FragmentComponentBuilderImpl fragment(Fragment fragment) {
            // Rejects null with NullPointerException. A later call replaces the stored fragment
            // before build.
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
     * Collects the Activity and builds an ActivityComponentImpl below the given activity-retained
     * component.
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
            return new ActivityComponentImpl(applicationComponent, activityRetainedComponent, activity);
        }

        private ActivityComponentBuilderImpl(ApplicationComponentImpl applicationComponent,
                ActivityRetainedComponentImpl activityRetainedComponent) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }
    }

    /**
     * First level under the application component. It needs a SavedStateHandleHolder before it can
     * build an ActivityRetainedComponentImpl.
     */
    private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
        private SavedStateHandleHolder savedStateHandleHolder;
        private final ApplicationComponentImpl applicationComponent;

        @Override
        public ActivityRetainedComponentBase build() {
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedComponentImpl(applicationComponent, savedStateHandleHolder);
        }

        @Override
        public ActivityRetainedComponentBuilderImpl savedStateHandleHolder(SavedStateHandleHolder holder) {
            savedStateHandleHolder = Preconditions.checkNotNull(holder);
            return this;
        }

        /**
         * Private. It receives only the application component, which every activity-retained
         * component it builds shares.
         */
        private ActivityRetainedComponentBuilderImpl(ApplicationComponentImpl applicationComponent) {
            this.applicationComponent = applicationComponent;
        }
    }
}
