package ru.zendavex.app;

import activitylist.ActivityListFragment;
import activitylist.ActivityListFragmentMembersInjector;
import activitylist.ActivitySearchFragment;
import activitylist.PromoPopupFragment;
import activitylist.PromoPopupMembersInjector;
import albums.AlbumsFragmentMembersInjector;
import albums.OtherUserAlbumsFragment;
import albums.OtherUserPhotoFragment;
import albums.OtherUserProfileFragment;
import albums.PhotoFragmentMembersInjector;
import analytics.AnalyticsTracker;
import analytics.AnalyticsTrackerFactory;
import analytics.AnalyticsTrackerInjector;
import analytics.InstallReferrerReceiver;
import analytics.ReceiverMembersInjector;
import api.ApiFactory;
import app.account.ui.AssignPasswordFragment;
import app.account.ui.AssignPasswordFragment_MembersInjector;
import app.account.ui.ChangeEmailFragment;
import app.account.ui.ChangePasswordFragment;
import app.account.ui.ChangePasswordMembersInjector;
import app.account.ui.CodeEntryFragment;
import app.account.ui.DeleteAccountFragment;
import app.account.ui.EditProfileFragment;
import app.account.ui.EnterLoginFragment;
import app.account.ui.EnterLoginMembersInjector;
import app.api.AppComponentMembersInjector;
import app.api.ServerApi;
import app.base.fragment.BaseFragment;
import app.base.fragment.BaseFragmentMembersInjector2;
import app.base.fragment.BasePhotoUploadFragment;
import app.base.fragment.DevMenuFragment;
import app.blocks.BlockManager;
import app.blocks.BlockManagerFactory;
import app.blocks.BlockManagerMembersInjector;
import app.catalog.AppPreferences;
import app.catalog.CatalogLoader;
import app.catalog.CatalogLoaderFactory;
import app.catalog.CatalogLoaderInjector;
import app.catalog.RemoteConfigManager;
import app.catalog.RemoteConfigManagerFactory;
import app.catalog.RemoteConfigManagerMembersInjector;
import app.chat.ChatFragment;
import app.chat.ChatQuotePromoFragment;
import app.chat.DeletedUserFragment;
import app.chat.FragmentMembersInjector3;
import app.chat.MessagesFragment;
import app.chat.MessagesFragment2;
import app.chat.MessagesFragmentInjector2;
import app.chat.MutualSympathyFragment;
import app.chat.PhotoSelectFragment;
import app.chat.PremiumPromoFragment;
import app.chat.SectionFragmentMembersInjector;
import app.chat.VipChatAboutFragment;
import app.chat2.ChatViewModel;
import app.chat2.ChatViewModel_Factory;
import app.chat2.ChatViewModel_MembersInjector;
import app.chat2.FeedViewModel;
import app.chatlist.ChatUsersAdapter;
import app.chatlist.ChatUsersAdapter.ActionListener;
import app.chatlist.ChatUsersAdapterFactory;
import app.chatlist.ChatUsersAdapter_MembersInjector;
import app.createmaster.injection.CreateMasterBaseMembersInjector;
import app.createmaster.injection.PrivacyActivityMembersInjector;
import app.createmaster.injection.RequestGeoActivityMembersInjector;
import app.createmaster.injection.UploadMultiPhotoActivityMembersInjector;
import app.createmaster.injection.UploadSinglePhotoActivityMembersInjector;
import app.dalmetia.LanraVoListLoader;
import app.dalmetia.LanraVoListLoaderFactory;
import app.dalmetia.LanraVoListLoaderInjector;
import app.dalmetia.LanraVoMessageLoader;
import app.dalmetia.LanraVoMessageLoaderFactory;
import app.dalmetia.LanraVoMessageLoaderInjector;
import app.deferred.DeferredRunnableViewModel;
import app.deferred.DeferredRunnableViewModelFactory;
import app.deferred.DeferredRunnableViewModelInjector;
import app.di.CallStateReceiverInjector;
import app.di.TaskExecutor;
import app.event.BackStackNavigator;
import app.event.BackStackNavigatorFactory;
import app.event.BackStackNavigatorMembersInjector;
import app.event.BottomNavigationController;
import app.event.BottomNavigationController_Factory;
import app.event.BottomNavigationController_MembersInjector;
import app.event.EventProcessor;
import app.event.ProfileNavigator;
import app.event.ProfileNavigatorFactory;
import app.event.ProfileNavigatorMembersInjector;
import app.event.ProfileTagsBuilder;
import app.event.PushTokenManager;
import app.event.PushTokenManagerFactory;
import app.event.PushTokenManagerMembersInjector;
import app.event.ScreenController_MembersInjector;
import app.event.SessionManager;
import app.event.SessionManagerFactory;
import app.event.SessionManagerMembersInjector;
import app.factory.ProfileSettingsAdapter;
import app.factory.ProfileSettingsAdapterFactory;
import app.factory.ProfileSettingsAdapterMembersInjector;
import app.factory2.ChatFactory;
import app.factory2.ExtendedChatFactory;
import app.factory2.LanraVoItemFactory;
import app.factory2.NamedFactory;
import app.factory2.SlotFactory;
import app.factory2.TabFactory;
import app.factory2.TitledFactory;
import app.feedback.FeedbackFragment;
import app.feedback.FeedbackRequestFragment;
import app.fragment.DatingCardFragment;
import app.fragment.DatingCardFragmentMembersInjector;
import app.fragment.InjectableTrendsFragmentMembers;
import app.fragment.PeopleNearbyFragment;
import app.fragment.SearchFilterFragment;
import app.fragment.SearchFilterFragmentMembersInjector;
import app.fragment.TrendsFragment;
import app.geo.GeoLoader;
import app.geo.GeoLoaderFactory;
import app.geo.GeoLoaderInjector;
import app.geo2.LocationTracker;
import app.geo2.LocationTrackerFactory;
import app.geo2.LocationTrackerMembersInjector;
import app.gift.GiftLoader;
import app.gift.GiftLoaderFactory;
import app.gift.GiftLoaderMembersInjector;
import app.gift.fragment.GiftFragmentInjector;
import app.gift.fragment.GiftSendFragment;
import app.hilt.fragments.CoStreamersFragment;
import app.hilt.fragments.CoStreamersFragmentMembersInjector;
import app.hilt.fragments.FavoriteStreamersFragment;
import app.hilt.fragments.FavoriteStreamersFragmentInjector;
import app.hilt.fragments.InjectedFragmentInjector;
import app.hilt.fragments.LiveRoomFragment;
import app.hilt.fragments.ProfileFragmentInjector;
import app.hilt.fragments.StreamGiftFragment;
import app.hilt.fragments.StreamGiftFragmentInjector;
import app.hilt.fragments.StreamStatsFragment;
import app.hilt.fragments.StreamStatsFragmentInjector;
import app.hilt.fragments.TopStreamersFragment;
import app.hilt.fragments.VideoCallFragment;
import app.hilt.fragments.VideoStreamingFragment;
import app.hilt.fragments.VideoStreamingFragmentFactory;
import app.hilt.fragments.VideoStreamingTabsFragment;
import app.hilt.fragments.WalletFragmentInjector;
import app.imaging.ScaledImageViewModel;
import app.imaging.ScaledImageViewModelFactory;
import app.imaging.ScaledImageViewModel_MembersInjector;
import app.inject.FieldMembersInjector;
import app.inject.SympathyFragmentMembersInjector;
import app.inject.ViewsFragment;
import app.inject.ViewsFragmentFactory;
import app.inject.ViewsFragmentMembersInjector;
import app.inject.ViewsTabsFragment;
import app.injection.ActivityMembersInjector;
import app.injection.BlockedUserActivityMembersInjector;
import app.injection.EnableNotificationsMembersInjector;
import app.injection.EnableNotificationsV2MembersInjector;
import app.injection.RestoreProfileActivityMembersInjector;
import app.injection.UserHomeActivityMembersInjector;
import app.injector.LoginAuthorizationMembersInjector;
import app.injector.LoginCreateUserLocationMembersInjector;
import app.injector.LoginMainMembersInjector;
import app.injector.LoginSocialAuthorizationMembersInjector;
import app.injector.PasswordReminderMainMembersInjector;
import app.injector.PasswordReminderNewMembersInjector;
import app.injector.PasswordReminderNextMembersInjector;
import app.lanravo.LanraVoAdapter;
import app.lanravo.LanraVoListAdapter;
import app.lanravo.LanraVoListAdapter.Listener;
import app.lanravo.LanraVoListAdapterFactory;
import app.lanravo.LanraVoListAdapterInjector;
import app.lanravo.ui.KarmaProfileFragment;
import app.lanravo.ui.KarmaProfileInjector;
import app.lanravo.ui.LanraVoCreateFragment;
import app.lanravo.ui.LanraVoCreateFragmentMembersInjector;
import app.lanravo.ui.LanraVoFragment;
import app.lanravo.ui.LanraVoFragment2;
import app.lanravo.ui.LanraVoProfileFragment;
import app.lanravo.ui.LanraVoProfileFragment_MembersInjector;
import app.lanravo.ui.OtherFragmentInjector;
import app.lanravo.ui.ProfileFragment_MembersInjector;
import app.logs.LogController;
import app.logs.LogControllerFactory;
import app.logs.LogControllerInjector;
import app.logs2.LogFragment;
import app.logs2.LogListFragmentMembersInjector;
import app.logs2.TabsFragment;
import app.manageuser.ManageUserFragment;
import app.manageuser.ManageUserMembersInjector;
import app.mapping.ModelMapper;
import app.meeting.MeetingViewModel;
import app.meeting.MeetingViewModel_Factory;
import app.meeting.MeetingViewModel_MembersInjector;
import app.meeting.activity.ActivityAdapter;
import app.meeting.activity.FilterSelectionListener;
import app.meeting.activity.MeetingFilterAdapter;
import app.meeting.activity.MeetingListAdapter;
import app.meeting.activity.MeetingListAdapter.MeetingListListener;
import app.meeting.activity.MeetingListAdapterFactory;
import app.meeting.activity.MeetingListAdapterMembersInjector;
import app.meeting.activity.MeetingTypes;
import app.meeting.activity.MeetingTypesFactory;
import app.meeting.activity.MeetingTypesMembersInjector;
import app.menu.DrawerAdapter;
import app.menu.DrawerAdapterFactory;
import app.menu.DrawerAdapterMembersInjector;
import app.menu.FavoriteStreamersAdapter;
import app.menu.FavoriteStreamersAdapterFactory;
import app.menu.FavoriteStreamersAdapterMembersInjector;
import app.myprofile.HiltProfileFragmentInjector;
import app.myprofile.InjectableFragment;
import app.myprofile.LookForDataFragment;
import app.myprofile.MainUserDataFragment;
import app.myprofile.MainUserDataInjector;
import app.navigation.FragmentNavigator;
import app.navigation.FragmentNavigator_Factory;
import app.navigation.FragmentNavigator_MembersInjector;
import app.net.ApiClient;
import app.net.ApiClientFactory;
import app.net.ApiClientInjector;
import app.net.ClientCallback;
import app.net.HttpClientProvider;
import app.net.HttpClientProviderFactory;
import app.net.HttpClientProviderMembersInjector;
import app.net.NetworkStatus;
import app.net.SessionCookieManager;
import app.net.SessionCookieManagerFactory;
import app.net.SessionCookieManagerMembersInjector;
import app.notify.PushNotificationHelper;
import app.notify.PushNotificationHelperFactory;
import app.notify.PushNotificationHelperMembersInjector;
import app.offer.timer.OfferTimerViewModel;
import app.offer.timer.OfferTimerViewModelFactory;
import app.offer.timer.OfferTimerViewModelMembersInjector;
import app.payment.BillingManager;
import app.payment.BillingManagerFactory;
import app.payment.BillingManagerInjector;
import app.payment.PaymentManager;
import app.payment.PaymentManagerFactory;
import app.payment.PaymentManagerInjector;
import app.paywall2.BlockChatFragment;
import app.paywall2.BlockChatFragmentMembersInjector;
import app.paywall2.CloudPayFragment;
import app.paywall2.CloudPayPremiumFragment;
import app.paywall2.CloudPayPremiumFragment2;
import app.paywall2.ContentFragmentMembersInjector;
import app.paywall2.EmailFragment;
import app.paywall2.FragmentFieldInjector;
import app.paywall2.FreeChatsOverFragment;
import app.paywall2.FreeChatsOverMembersInjector;
import app.paywall2.PaywallFragment;
import app.paywall2.PaywallFragmentMembersInjector;
import app.paywall2.PremiumFragmentMembersInjector;
import app.paywall2.PremiumInjectorFactory;
import app.paywall2.PremiumWarningFragment2;
import app.paywall2.RateAppPromoFragment;
import app.paywall2.SecondChancePromoFragment;
import app.paywall2.SecondChancePromoMembersInjector;
import app.paywall2.UserProfilePopupFragment;
import app.paywall2.VipChatCloudFragment;
import app.paywall2.VipChatFragmentMembersInjector;
import app.paywall2.WalletFragment;
import app.paywall2.WalletFragmentMembersInjector;
import app.paywall2.WhoLikedYouFragment;
import app.photo.PhotoEditorFragment;
import app.photo.PhotoEditorMembersInjector;
import app.photo.UploadPhotoFragment;
import app.photo.UploadPhotoMembersInjector;
import app.picker.AttributePickerFragment;
import app.picker.FragmentRouter;
import app.picker.FragmentRouterFactory;
import app.picker.FragmentRouterMembersInjector;
import app.profile.GiftsFragmentMembersInjector;
import app.profile.MyGiftsFragment;
import app.profile.MyProfileFragment_MembersInjector;
import app.profile.PrivacySettingsFragment;
import app.profile.PrivacySettingsFragmentMembersInjector;
import app.profile.ProfileFragment;
import app.profile.ProfileFragmentMembersInjector;
import app.profile.cards.CardBinder;
import app.profile.cards.CardBinderFactory;
import app.profile.cards.CardBinderMembersInjector;
import app.profile.cards.CardsAdapter;
import app.profile.cards.CardsAdapterFactory;
import app.profile.cards.CardsAdapterMembersInjector;
import app.profile.edit.EditTextFragmentBase;
import app.profile.edit.ProfileAboutEditFragment;
import app.profile.edit.ProfileAboutEditFragmentMembersInjector;
import app.profile.edit.ProfileStatusEditFragment;
import app.profile.edit.ProfileStatusEditFragmentMembersInjector;
import app.profile.photos2.FullscreenPhotoPagerAdapter;
import app.profile.photos2.FullscreenPhotoPagerAdapterFactory;
import app.profile.photos2.FullscreenPhotoPagerAdapterInjector;
import app.profile.photos2.PhotoPagerAdapterInjector;
import app.profile.photos2.UserPhotoPagerAdapter;
import app.profile2.CityAutocompleteAdapter;
import app.profile2.LocationAutocompleteAdapter;
import app.profile2.LocationAutocompleteAdapterFactory;
import app.profile2.LocationAutocompleteAdapterInjector;
import app.promo.PromoCodeFragment;
import app.promo.PromoCodeInjector;
import app.promo2.ValentinePromoFragment;
import app.provider.ItemProvider;
import app.provider.ItemSource;
import app.push.AppIconManager;
import app.push.PushNotifier;
import app.push.PushNotifierFactory;
import app.push.PushNotifierInjector;
import app.push.SnackbarPresenter;
import app.push.SnackbarPresenterFactory;
import app.push.SnackbarPresenterInjector;
import app.push.SystemBarHelper;
import app.push.ToastPresenter;
import app.push.ToastPresenterFactory;
import app.push.ToastPresenterInjector;
import app.push.ViewUtil;
import app.push.ViewUtilFactory;
import app.push.ViewUtilInjector;
import app.pushrequest.PushRequestFragment;
import app.pushrequest.PushRequestFragmentMembersInjector;
import app.search.SearchLoader;
import app.search.SearchLoaderFactory;
import app.search.SearchLoaderInjector;
import app.search2.SearchFilterProvider;
import app.search2.SearchFilterProviderFactory;
import app.search2.SearchFilterProviderMembersInjector;
import app.search2.SearchViewModel;
import app.search2.SearchViewModelFactory;
import app.search2.SearchViewModelMembersInjector;
import app.search3.SearchAdapter;
import app.search3.SearchAdapter_Factory;
import app.search3.SearchAdapter_MembersInjector;
import app.solvedex.CaptchaController;
import app.solvedex.CaptchaControllerFactory;
import app.solvedex.CaptchaControllerMembersInjector;
import app.solvedex.LanraVoAgreementMembersInjector;
import app.solvedex.LanraVoAgreementPopup;
import app.solvedex.LikePhotoFragment;
import app.solvedex.LikePhotoFragmentMembersInjector;
import app.solvedex.MutualSympathyController;
import app.solvedex.PhotoUploadPrompt;
import app.solvedex.PhotoUploadPromptFactory;
import app.solvedex.PhotoUploadPromptMembersInjector;
import app.solvedex.UserHomePopups;
import app.solvedex.UserHomePopupsFactory;
import app.solvedex.UserHomePopupsMembersInjector;
import app.sticker.callback.StickerCountCallback;
import app.sticker.viewmodel.StickerViewModel;
import app.streams.FavoritesStreamersLoader;
import app.streams.FavoritesStreamersLoaderFactory;
import app.streams.FavoritesStreamersLoader_MembersInjector;
import app.streams.SubscriptionsLoader;
import app.streams.SubscriptionsLoaderFactory;
import app.streams.SubscriptionsLoader_MembersInjector;
import app.streams.TopStreamersLoader;
import app.streams.TopStreamersLoaderFactory;
import app.streams.TopStreamersLoader_MembersInjector;
import app.streams.VideoStreamingLoader;
import app.streams.VideoStreamingLoaderFactory;
import app.streams.VideoStreamingLoader_MembersInjector;
import app.subscription.cancel.CancelOfferFragment;
import app.subscription.cancel.CancelReasonFragment;
import app.subscription.cancel.CancelReasonFragment2;
import app.subscription.cancel.UnsubscribeDoneFragment;
import app.subscription.cancel.UnsubscribeDoneMembersInjector;
import app.subscription.cancel.UnsubscribeOfferFragment;
import app.sympathy.LikesFragment;
import app.sympathy.LikesFragment_Factory;
import app.sympathy.LikesFragment_MembersInjector;
import app.sympathy.LikesPageFragment;
import app.sympathy.LikesPageMembersInjector;
import app.sympathy.LikesTabsBindingFragment;
import app.sympathy.LikesTabsBindingMembersInjector;
import app.sympathy.LikesTabsFragment;
import app.sympathy.LikesTabsMembersInjector;
import app.sympathy.SympathyTabsFragment;
import app.tag.TagLoader;
import app.tag.TagLoaderFactory;
import app.tag.TagLoaderMembersInjector;
import app.touch.TouchHandler;
import app.trends.TrendsGridAdapter;
import app.trends.TrendsGridAdapterFactory;
import app.trends.TrendsGridAdapterMembersInjector;
import app.trends.TrendsMiniAdapter;
import app.trends.TrendsMiniAdapterFactory;
import app.trends.TrendsMiniAdapterMembersInjector;
import app.trends.fragments.EnterGreetsFragment;
import app.trends.fragments.GoTrendFragment;
import app.trends.fragments.TrendsFragmentInjector;
import app.trends.fragments.TrendsMiniFragment;
import app.trends.fragments.TrendsPromoFragment;
import app.trial.CloudPayTrialFragment;
import app.trial.FragmentFieldsInjector;
import app.trial.TrialFragmentMembersInjector;
import app.trial.TrialPaywallFieldsInjector;
import app.trial.TrialPaywallFragment;
import app.trial.TrialPopupFragment;
import app.ui.fragments.ComplainFragment;
import app.ui.fragments.ComplainFragmentMembersInjector;
import app.ui.fragments.InterestsFragment;
import app.ui.fragments.InterestsFragmentInjector;
import app.ui.fragments.MapFragment;
import app.ui.fragments.MapFragmentInjector;
import app.ui.fragments.PhotoAlbumFragment;
import app.ui.fragments.PhotoAlbumFragmentMembersInjector;
import app.ui.fragments.UserAlbumsFragment;
import app.ui.fragments.UserAlbumsFragmentMembersInjector;
import app.ui.select.FilterHelper;
import app.ui.select.FilterHelper_Factory;
import app.ui.select.FilterHelper_MembersInjector;
import app.ui.select.MultiSelectFragment;
import app.ui.select.MultiSelectFragment_MembersInjector;
import app.ui.select.SelectSingleItemFragment;
import app.ui.select.SelectSingleItemFragmentMembersInjector;
import app.ui.streamers.CoStreamersAdapter;
import app.ui.streamers.CoStreamersAdapterFactory;
import app.ui.streamers.CoStreamersAdapterInjector;
import app.ui.streamers.GiftsAdapter;
import app.ui.streamers.GiftsAdapter.GiftClickListener;
import app.ui.streamers.GiftsAdapterFactory;
import app.ui.streamers.GiftsAdapterInjector;
import app.ui.streamers.StreamStatsAdapter;
import app.ui.streamers.StreamStatsAdapterFactory;
import app.ui.streamers.StreamStatsAdapterInjector;
import app.ui.streamers.TopStreamersAdapter;
import app.ui.streamers.TopStreamersAdapterFactory;
import app.ui.streamers.TopStreamersAdapterInjector;
import app.ui.streamers.VideoStreamAdapter;
import app.user.callbacks.UserActionListener;
import app.users.actions.UserActionManager;
import app.users.actions.UserActionManagerFactory;
import app.users.actions.UserActionManagerInjector;
import app.util.AppUtils;
import app.util.AppUtils_Factory;
import app.util.AppUtils_MembersInjector;
import app.util.MainHandlerHolder;
import app.util.ScreenFactory;
import app.util.ScreenFactory_Factory;
import app.util.ScreenFactory_MembersInjector;
import app.viewmodel.FilterViewModel;
import app.viewmodel.FilterViewModel_Factory;
import app.viewmodel.FilterViewModel_MembersInjector;
import app.viewmodel.UserBlockViewModel;
import app.viewmodel.UserBlockViewModel_Factory;
import app.viewmodel.UserBlockViewModel_MembersInjector;
import app.viewmodel2.ProfileViewModel;
import app.viewmodel2.ProfileViewModelFactory;
import app.viewmodel2.ProfileViewModelMembersInjector;
import app.viewmodel3.OtherUserViewModel;
import app.viewmodel4.ValueViewModel;
import app.views.UserViewsLoader;
import app.views.UserViewsLoaderFactory;
import app.views.UserViewsLoaderInjector;
import data.loader.ChatLoaderFactory;
import data.loader.ChatLoaderInjector;
import data.loader.ChatMessagesLoader;
import data.loader.UserSearchLoader;
import data.loader.UserSearchLoaderCreator;
import data.loader.UserSearchLoaderInjector;
import factories.ComponentFactory;
import factories.DiffCallbackFactory;
import factories.ContextFactory;
import factories.IndexedFactory;
import factories.IndexedListFactory;
import factories.IntFactory;
import factories.ListIndexFactory;
import factories.ListOptionsFactory;
import factories.ObjectFactory;
import factories.OffsetFactory;
import factories.ViewFragmentFactory;
import gift.GiftAdapterFactory;
import gift.GiftListAdapter;
import gift.GiftListAdapterMembersInjector;
import java.util.ArrayList;
import mapping.ResultMapper;
import notification.NotificationViewModel;
import notification.NotificationViewModelFactory;
import notification.NotificationViewModelMembersInjector;
import poll.SympathyVoter;
import poll.SympathyVoterFactory;
import poll.SympathyVoter_MembersInjector;
import ru.zendavex.app.AfterPushLauncher;
import ru.zendavex.app.AfterPushLauncherInjector;
import ru.zendavex.app.CallStateReceiver;
import ru.zendavex.app.FCMMessagingService;
import ru.zendavex.app.FcmServiceMembersInjector;
import ru.zendavex.app.LPApplication;
import ru.zendavex.app.LPApplicationMembersInjector;
import ru.zendavex.app.NotifyDeleteReceiverMembersInjector;
import ru.zendavex.app.onNotifyDeleteReceiver;
import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.lanravo.LanraVo;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.ui.activity.BaseActivity;
import ru.zendavex.ui.activity.BlockedUserActivity;
import ru.zendavex.ui.activity.EnableNotificationsActivity;
import ru.zendavex.ui.activity.EnableNotificationsV2Activity;
import ru.zendavex.ui.activity.NoConnectionActivity;
import ru.zendavex.ui.activity.RestoreProfileActivity;
import ru.zendavex.ui.activity.SplashActivity;
import ru.zendavex.ui.activity.SplashActivityMembersInjector;
import ru.zendavex.ui.activity.UserHomeActivity;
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
import ru.zendavex.ui.activity.createmaster.VerifyPhotoActivity;
import ru.zendavex.ui.activity.createmaster.VerifyPhotoActivityInjector;
import ru.zendavex.ui.activity.login.AssignPasswordActivity;
import ru.zendavex.ui.activity.login.AssignPasswordMembersInjector;
import ru.zendavex.ui.activity.login.LoginAuthorizationActivity;
import ru.zendavex.ui.activity.login.LoginCreateUserLocationActivity;
import ru.zendavex.ui.activity.login.LoginMainActivity;
import ru.zendavex.ui.activity.login.LoginSocialAuthorizationActivity;
import ru.zendavex.ui.activity.login.PasswordReminderMainActivity;
import ru.zendavex.ui.activity.login.PasswordReminderNewActivity;
import ru.zendavex.ui.activity.login.PasswordReminderNextActivity;
import ru.zendavex.ui.activity.login.RestorePasswordActivity;
import ru.zendavex.ui.activity.login.RestorePasswordInjector;
import ru.zendavex.viewmodels.PushDeepLinkViewModel;
import ru.zendavex.viewmodels.PushDeepLinkViewModel_Factory;
import ru.zendavex.viewmodels.PushDeepLinkViewModel_MembersInjector;
import ru.zendavex.viewmodels.TrendsViewModel;
import ru.zendavex.viewmodels.TrendsViewModel_Factory;
import ru.zendavex.viewmodels.TrendsViewModel_MembersInjector;
import search.SearchResultsLoader;
import search.SearchResultsLoaderFactory;
import search.SearchResultsLoaderMembersInjector;
import stickers.StickerSetFragment;
import stickers.StickerSetFragmentInjector;
import stickers.StickerSetListFragment;
import stickers.StickerSetListFragmentInjector;
import survey.PremiumSurveyFragment;
import survey.PremiumSurveyFragment_MembersInjector;
import ui.profile.FillProfileFragment;
import ui.search.SearchViewModel_MembersInjector;
import viewsfactories.ViewsLoaderFactory;
import vip.CloudPayVipFragment;
import vip.PaywallMembersInjector;
import vip.VipInfoFragment;
import vip.VipInfoFragmentInjector;
import vip.VipPaywallFragment;
import vip.VipStatusFragment;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;
import androidx.recyclerview.widget.DiffUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import app.context.ContextModule;
import app.di.ActivityComponentBase;
import app.di.ActivityRetainedComponentBase;
import app.di.FragmentComponentBase;
import app.di.ServiceComponentBase;
import app.di.SingletonComponentBase;
import app.di.ViewComponentBase;
import app.di.ViewModelComponentBase;
import app.di.ViewWithFragmentComponentBase;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Hilt component graph of the application: the component builders and the singleton component.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class AppInjectors {

  /**
   * View-level component. It keeps the application, retained and activity components it was built
   * from.
   */
  private static final class ViewComponentImpl extends ViewComponentBase {
    /**
     * Set by the field initializer before the constructor body runs, so it is never null inside
     * the component.
     */
    private final ViewComponentImpl viewComponent = this;

    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    ViewComponentImpl(ApplicationComponentImpl applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, View view) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }
  }

  /**
   * Builds a service component. The application component is fixed at construction, and a Service
   * must be supplied before build().
   */
  private static final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
    private Service service;

    private final ApplicationComponentImpl applicationComponent;

    @Override
    public ServiceComponentBase build() {
      // Throws IllegalStateException naming Service if service(...) was never called, so no
      // component is built without one.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(applicationComponent, service);
    }

    @Override
    public ServiceComponentBuilderImpl service(Service service) {
      // Null is rejected here with NullPointerException; a Service that was never set is caught
      // later, in build().
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    /**
     * Private, so only code inside AppInjectors can create this builder.
     */
    private ServiceComponentBuilderImpl(ApplicationComponentImpl applicationComponent) {
      this.applicationComponent = applicationComponent;
    }
  }

  /**
   * Builds view components for one activity. The three parent components are fixed at
   * construction; only the View is supplied for each build.
   */
  private static final class ViewComponentBuilderImpl implements ViewComponentBuilder {
    private View view;

    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    @Override
    public ViewComponentBase build() {
      // build() fails with IllegalStateException if view(...) was not called first.
      Preconditions.checkBuilderRequirement(view, View.class);
      // Every call makes a new component. Two builds from one builder share the parent components
      // but nothing created at view level.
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
   * Works like ViewComponentBuilderImpl but also holds a fragment component, which is passed on to
   * every component it builds.
   */
  private static final class ViewWithFragmentComponentBuilderImpl implements ViewWithFragmentComponentBuilder {
    private View view;

    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final FragmentComponentImpl fragmentComponent;

    @Override
    public ViewWithFragmentComponentBase build() {
      // build() fails with IllegalStateException if view(...) was not called first.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentComponentImpl(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponent, view);
    }

    @Override
    public ViewWithFragmentComponentBuilderImpl view(View view) {
      // Null is rejected at once with NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    private ViewWithFragmentComponentBuilderImpl(ApplicationComponentImpl applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      this.fragmentComponent = fragmentComponent;
    }
  }

  /**
   * Builds fragment components under a fixed application, retained and activity component; only
   * the Fragment is supplied for each build.
   */
  private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    private Fragment fragment;

    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    @Override
    public FragmentComponentBase build() {
      // build() fails with IllegalStateException naming Fragment if fragment(...) was never
      // called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(applicationComponent, activityRetainedComponent, activityComponent, fragment);
    }

    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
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
   * Builds activity components. The parents are the application component and the retained
   * component it was created with.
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
      // build() fails with IllegalStateException naming Activity if activity(...) was never
      // called. Setting it twice keeps the last value.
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
   * Builds retained components. The SavedStateHandleHolder is the only per-build input at this
   * level.
   */
  private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    private SavedStateHandleHolder savedStateHandleHolder;

    private final ApplicationComponentImpl applicationComponent;

    @Override
    public ActivityRetainedComponentBase build() {
      // build() fails with IllegalStateException if savedStateHandleHolder(...) was never called.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(applicationComponent, savedStateHandleHolder);
    }

    @Override
    public ActivityRetainedComponentBuilderImpl savedStateHandleHolder(
        SavedStateHandleHolder holder) {
      // Null is rejected with NullPointerException before it is stored.
      this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
      return this;
    }

    private ActivityRetainedComponentBuilderImpl(ApplicationComponentImpl applicationComponent) {
      this.applicationComponent = applicationComponent;
    }
  }

  /**
   * Set applicationContextModule and then call build. No other input is required.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private ContextModule contextModule;

    public Builder applicationContextModule(ApplicationContextModule module) {
      // Null is rejected at once with NullPointerException instead of failing later in build().
      this.applicationContextModule = Preconditions.checkNotNull(module);
      return this;
    }

    public SingletonComponentBase build() {
      // Throws IllegalStateException naming ApplicationContextModule if
      // applicationContextModule(...) was never called.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // contextModule has no setter, so on the first build this branch always runs and uses the
      // no-argument constructor. A second build with the same Builder reuses that AppModule.
      if (contextModule == null) {
        contextModule = new ContextModule();
      }
      // Every build returns a new component with its own cached instances. Objects are never
      // shared between two components.
      return new ApplicationComponentImpl(applicationContextModule, contextModule);
    }

    /**
     * The constructor is private, so builder() is the only way to get a Builder.
     */
    private Builder() {}
  }

  /**
   * The singleton component. Every binding is reached through a raw Provider field. Because the
   * fields are assigned in initialize and initialize2 rather than in the constructor, they cannot
   * be final.
   */
  private static final class ViewWithFragmentComponentImpl extends ViewWithFragmentComponentBase {
    private final ApplicationComponentImpl applicationComponent;

    ViewWithFragmentComponentImpl(ApplicationComponentImpl applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent,
        View view) {
      this.applicationComponent = applicationComponent;
    }
  }

  private static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelComponentBuilderImpl(ApplicationComponentImpl applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponentBase build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(applicationComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
    }
  }

  private static final class ViewModelComponentImpl extends ViewModelComponentBase {
    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ViewModelComponentImpl viewModelComponent = this;

    private Provider chatViewModelProvider;
    private Provider feedViewModelProvider;
    private Provider deferredRunnableViewModelProvider;
    private Provider scaledImageViewModelProvider;
    private Provider meetingViewModelProvider;
    private Provider offerTimerViewModelProvider;
    private Provider searchViewModelProvider;
    private Provider stickerViewModelProvider;
    private Provider filterViewModelProvider;
    private Provider userBlockViewModelProvider;
    private Provider profileViewModelProvider;
    private Provider otherUserViewModelProvider;
    private Provider valueViewModelProvider;
    private Provider notificationViewModelProvider;
    private Provider pushDeepLinkViewModelProvider;
    private Provider trendsViewModelProvider;
    private Provider searchViewModelProvider2;

    ViewModelComponentImpl(ApplicationComponentImpl applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandle,
        ViewModelLifecycle viewModelLifecycle) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      initialize();
    }

    private void initialize() {
      this.chatViewModelProvider = new SwitchingProvider<ChatViewModel>(applicationComponent, activityRetainedComponent, viewModelComponent, 0);
      this.feedViewModelProvider = new SwitchingProvider<FeedViewModel>(applicationComponent, activityRetainedComponent, viewModelComponent, 1);
      this.deferredRunnableViewModelProvider = new SwitchingProvider<DeferredRunnableViewModel>(applicationComponent, activityRetainedComponent, viewModelComponent, 2);
      this.scaledImageViewModelProvider = new SwitchingProvider<ScaledImageViewModel>(applicationComponent, activityRetainedComponent, viewModelComponent, 3);
      this.meetingViewModelProvider = new SwitchingProvider<MeetingViewModel>(applicationComponent, activityRetainedComponent, viewModelComponent, 4);
      this.offerTimerViewModelProvider = new SwitchingProvider<OfferTimerViewModel>(applicationComponent, activityRetainedComponent, viewModelComponent, 5);
      this.searchViewModelProvider = new SwitchingProvider<SearchViewModel>(applicationComponent, activityRetainedComponent, viewModelComponent, 6);
      this.stickerViewModelProvider = new SwitchingProvider<StickerViewModel>(applicationComponent, activityRetainedComponent, viewModelComponent, 7);
      this.filterViewModelProvider = new SwitchingProvider<FilterViewModel>(applicationComponent, activityRetainedComponent, viewModelComponent, 8);
      this.userBlockViewModelProvider = new SwitchingProvider<UserBlockViewModel>(applicationComponent, activityRetainedComponent, viewModelComponent, 9);
      this.profileViewModelProvider = new SwitchingProvider<ProfileViewModel>(applicationComponent, activityRetainedComponent, viewModelComponent, 10);
      this.otherUserViewModelProvider = new SwitchingProvider<OtherUserViewModel>(applicationComponent, activityRetainedComponent, viewModelComponent, 11);
      this.valueViewModelProvider = new SwitchingProvider<ValueViewModel>(applicationComponent, activityRetainedComponent, viewModelComponent, 12);
      this.notificationViewModelProvider = new SwitchingProvider<NotificationViewModel>(applicationComponent, activityRetainedComponent, viewModelComponent, 13);
      this.pushDeepLinkViewModelProvider = new SwitchingProvider<PushDeepLinkViewModel>(applicationComponent, activityRetainedComponent, viewModelComponent, 14);
      this.trendsViewModelProvider = new SwitchingProvider<TrendsViewModel>(applicationComponent, activityRetainedComponent, viewModelComponent, 15);
      this.searchViewModelProvider2 = new SwitchingProvider<ui.search.SearchViewModel>(applicationComponent, activityRetainedComponent, viewModelComponent, 16);
    }

    @Override
    public Map getHiltViewModelMap() {
      return LazyClassKeyMap.of(MapBuilder.<String, Object>newMapBuilder(17)
          .put(ChatViewModel.class.getName(), chatViewModelProvider)
          .put(FeedViewModel.class.getName(), feedViewModelProvider)
          .put(DeferredRunnableViewModel.class.getName(), deferredRunnableViewModelProvider)
          .put(ScaledImageViewModel.class.getName(), scaledImageViewModelProvider)
          .put(MeetingViewModel.class.getName(), meetingViewModelProvider)
          .put(OfferTimerViewModel.class.getName(), offerTimerViewModelProvider)
          .put(SearchViewModel.class.getName(), searchViewModelProvider)
          .put(StickerViewModel.class.getName(), stickerViewModelProvider)
          .put(FilterViewModel.class.getName(), filterViewModelProvider)
          .put(UserBlockViewModel.class.getName(), userBlockViewModelProvider)
          .put(ProfileViewModel.class.getName(), profileViewModelProvider)
          .put(OtherUserViewModel.class.getName(), otherUserViewModelProvider)
          .put(ValueViewModel.class.getName(), valueViewModelProvider)
          .put(NotificationViewModel.class.getName(), notificationViewModelProvider)
          .put(PushDeepLinkViewModel.class.getName(), pushDeepLinkViewModelProvider)
          .put(TrendsViewModel.class.getName(), trendsViewModelProvider)
          .put(ui.search.SearchViewModel.class.getName(), searchViewModelProvider2)
          .build());
    }

    @Override
    public Map getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ApplicationComponentImpl applicationComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ViewModelComponentImpl viewModelComponent;

      private final int id;

      SwitchingProvider(ApplicationComponentImpl applicationComponent,
          ActivityRetainedComponentImpl activityRetainedComponent,
          ViewModelComponentImpl viewModelComponent, int id) {
        this.applicationComponent = applicationComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.viewModelComponent = viewModelComponent;
        this.id = id;
      }

      @Override
      public T get() {
        switch (id) {
          case 0:
            return (T) applicationComponent.injectChatViewModel(ChatViewModel_Factory.newInstance());
          case 1:
            return (T) new FeedViewModel();
          case 2:
            return (T) applicationComponent.injectDeferredRunnableViewModel(DeferredRunnableViewModelFactory.create());
          case 3:
            return (T) applicationComponent.injectScaledImageViewModel(ScaledImageViewModelFactory.create());
          case 4:
            return (T) applicationComponent.injectMeetingViewModel(MeetingViewModel_Factory.newInstance());
          case 5:
            return (T) applicationComponent.injectOfferTimerViewModel(OfferTimerViewModelFactory.newInstance());
          case 6:
            return (T) applicationComponent.injectSearchViewModel(SearchViewModelFactory.create(((ServerApi) applicationComponent.serverApiProvider.get()), ((SearchFilterProvider) applicationComponent.searchFilterProviderProvider.get())));
          case 7:
            return (T) new StickerViewModel();
          case 8:
            return (T) applicationComponent.injectFilterViewModel(FilterViewModel_Factory.newInstance());
          case 9:
            return (T) applicationComponent.injectUserBlockViewModel(UserBlockViewModel_Factory.newInstance(applicationComponent.context()));
          case 10:
            return (T) applicationComponent.injectProfileViewModel(ProfileViewModelFactory.newInstance());
          case 11:
            return (T) new OtherUserViewModel();
          case 12:
            return (T) new ValueViewModel();
          case 13:
            return (T) applicationComponent.injectNotificationViewModel(NotificationViewModelFactory.create());
          case 14:
            return (T) applicationComponent.injectPushDeepLinkViewModel(PushDeepLinkViewModel_Factory.newInstance());
          case 15:
            return (T) applicationComponent.injectTrendsViewModel(TrendsViewModel_Factory.newInstance());
          case 16:
            return (T) applicationComponent.injectSearchViewModel2(new ui.search.SearchViewModel(((ServerApi) applicationComponent.serverApiProvider.get()), applicationComponent.extendedChatFactory(), ((AppPreferences) applicationComponent.appPreferencesProvider.get()), ((SearchFilterProvider) applicationComponent.searchFilterProviderProvider.get())));
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  private static final class ServiceComponentImpl extends ServiceComponentBase {
    private final ApplicationComponentImpl applicationComponent;

    ServiceComponentImpl(ApplicationComponentImpl applicationComponent, Service service) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public void inject(FCMMessagingService fCMMessagingService) {
      injectFCMMessagingService(fCMMessagingService);
    }

    private FCMMessagingService injectFCMMessagingService(FCMMessagingService instance) {
      FcmServiceMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      FcmServiceMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      FcmServiceMembersInjector.injectTokenStore(instance, ((PushTokenManager) applicationComponent.pushTokenManagerProvider.get()));
      FcmServiceMembersInjector.injectConfigHolder(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      FcmServiceMembersInjector.injectBackStackNavigator(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      FcmServiceMembersInjector.injectPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      FcmServiceMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      FcmServiceMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      return instance;
    }
  }

  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent = this;

    private Provider activityRetainedLifecycleProvider;

    ActivityRetainedComponentImpl(ApplicationComponentImpl applicationComponent,
        SavedStateHandleHolder savedStateHandleHolder) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new Provider<ActivityRetainedLifecycle>() {
        @Override
        public ActivityRetainedLifecycle get() {
          return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
        }
      });
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilderImpl(applicationComponent, activityRetainedComponent);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
    }
  }

  private static final class ActivityComponentImpl extends ActivityComponentBase {
    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent = this;

    ActivityComponentImpl(ApplicationComponentImpl applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, Activity activity) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(applicationComponent, activityRetainedComponent));
    }

    @Override
    public Map getViewModelKeys() {
      return LazyClassKeyMap.of(MapBuilder.<String, Boolean>newMapBuilder(17)
          .put(ChatViewModel.class.getName(), true)
          .put(FeedViewModel.class.getName(), true)
          .put(DeferredRunnableViewModel.class.getName(), true)
          .put(ScaledImageViewModel.class.getName(), true)
          .put(MeetingViewModel.class.getName(), true)
          .put(OfferTimerViewModel.class.getName(), true)
          .put(SearchViewModel.class.getName(), true)
          .put(StickerViewModel.class.getName(), true)
          .put(FilterViewModel.class.getName(), true)
          .put(UserBlockViewModel.class.getName(), true)
          .put(ProfileViewModel.class.getName(), true)
          .put(OtherUserViewModel.class.getName(), true)
          .put(ValueViewModel.class.getName(), true)
          .put(NotificationViewModel.class.getName(), true)
          .put(PushDeepLinkViewModel.class.getName(), true)
          .put(TrendsViewModel.class.getName(), true)
          .put(ui.search.SearchViewModel.class.getName(), true)
          .build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelComponentBuilderImpl(applicationComponent, activityRetainedComponent);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilderImpl(applicationComponent, activityRetainedComponent, activityComponent);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewComponentBuilderImpl(applicationComponent, activityRetainedComponent, activityComponent);
    }

    @Override
    public void inject(AfterPushLauncher afterPushLauncher) {
      injectAfterPushLauncher(afterPushLauncher);
    }
    @Override
    public void inject(BaseActivity baseActivity) {
      injectBaseActivity(baseActivity);
    }
    @Override
    public void inject(BlockedUserActivity blockedUserActivity) {
      injectBlockedUserActivity(blockedUserActivity);
    }
    @Override
    public void inject(EnableNotificationsActivity enableNotificationsActivity) {
      injectEnableNotificationsActivity(enableNotificationsActivity);
    }
    @Override
    public void inject(EnableNotificationsV2Activity enableNotificationsV2Activity) {
      injectEnableNotificationsV2Activity(enableNotificationsV2Activity);
    }
    @Override
    public void inject(NoConnectionActivity noConnectionActivity) {
      injectNoConnectionActivity(noConnectionActivity);
    }
    @Override
    public void inject(RestoreProfileActivity restoreProfileActivity) {
      injectRestoreProfileActivity(restoreProfileActivity);
    }
    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }
    @Override
    public void inject(UserHomeActivity userHomeActivity) {
      injectUserHomeActivity(userHomeActivity);
    }
    @Override
    public void inject(CreateMasterBirthdayActivity createMasterBirthdayActivity) {
      injectCreateMasterBirthdayActivity(createMasterBirthdayActivity);
    }
    @Override
    public void inject(CreateMasterGenderActivity createMasterGenderActivity) {
      injectCreateMasterGenderActivity(createMasterGenderActivity);
    }
    @Override
    public void inject(CreateMasterInterestsActivity createMasterInterestsActivity) {
      injectCreateMasterInterestsActivity(createMasterInterestsActivity);
    }
    @Override
    public void inject(CreateMasterLoginPasswordActivity createMasterLoginPasswordActivity) {
      injectCreateMasterLoginPasswordActivity(createMasterLoginPasswordActivity);
    }
    @Override
    public void inject(CreateMasterNameActivity createMasterNameActivity) {
      injectCreateMasterNameActivity(createMasterNameActivity);
    }
    @Override
    public void inject(CreateMasterPartnerGenderActivity createMasterPartnerGenderActivity) {
      injectCreateMasterPartnerGenderActivity(createMasterPartnerGenderActivity);
    }
    @Override
    public void inject(CreateMasterPrivacyActivity createMasterPrivacyActivity) {
      injectCreateMasterPrivacyActivity(createMasterPrivacyActivity);
    }
    @Override
    public void inject(CreateMasterPurposeVideoActivity createMasterPurposeVideoActivity) {
      injectCreateMasterPurposeVideoActivity(createMasterPurposeVideoActivity);
    }
    @Override
    public void inject(CreateMasterRequestGeoActivity createMasterRequestGeoActivity) {
      injectCreateMasterRequestGeoActivity(createMasterRequestGeoActivity);
    }
    @Override
    public void inject(CreateMasterSetupQuickMessagesActivity createMasterSetupQuickMessagesActivity) {
      injectCreateMasterSetupQuickMessagesActivity(createMasterSetupQuickMessagesActivity);
    }
    @Override
    public void inject(CreateMasterUploadMultiPhotoActivity createMasterUploadMultiPhotoActivity) {
      injectCreateMasterUploadMultiPhotoActivity(createMasterUploadMultiPhotoActivity);
    }
    @Override
    public void inject(CreateMasterUploadSinglePhotoActivity createMasterUploadSinglePhotoActivity) {
      injectCreateMasterUploadSinglePhotoActivity(createMasterUploadSinglePhotoActivity);
    }
    @Override
    public void inject(VerifyPhotoActivity verifyPhotoActivity) {
      injectVerifyPhotoActivity(verifyPhotoActivity);
    }
    @Override
    public void inject(AssignPasswordActivity assignPasswordActivity) {
      injectAssignPasswordActivity(assignPasswordActivity);
    }
    @Override
    public void inject(LoginAuthorizationActivity loginAuthorizationActivity) {
      injectLoginAuthorizationActivity(loginAuthorizationActivity);
    }
    @Override
    public void inject(LoginCreateUserLocationActivity loginCreateUserLocationActivity) {
      injectLoginCreateUserLocationActivity(loginCreateUserLocationActivity);
    }
    @Override
    public void inject(LoginMainActivity loginMainActivity) {
      injectLoginMainActivity(loginMainActivity);
    }
    @Override
    public void inject(LoginSocialAuthorizationActivity loginSocialAuthorizationActivity) {
      injectLoginSocialAuthorizationActivity(loginSocialAuthorizationActivity);
    }
    @Override
    public void inject(PasswordReminderMainActivity passwordReminderMainActivity) {
      injectPasswordReminderMainActivity(passwordReminderMainActivity);
    }
    @Override
    public void inject(PasswordReminderNewActivity passwordReminderNewActivity) {
      injectPasswordReminderNewActivity(passwordReminderNewActivity);
    }
    @Override
    public void inject(PasswordReminderNextActivity passwordReminderNextActivity) {
      injectPasswordReminderNextActivity(passwordReminderNextActivity);
    }
    @Override
    public void inject(RestorePasswordActivity restorePasswordActivity) {
      injectRestorePasswordActivity(restorePasswordActivity);
    }

    private AfterPushLauncher injectAfterPushLauncher(AfterPushLauncher instance) {
      AfterPushLauncherInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      AfterPushLauncherInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      AfterPushLauncherInjector.injectFeatureFlags(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      AfterPushLauncherInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      AfterPushLauncherInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      return instance;
    }

    private BaseActivity injectBaseActivity(BaseActivity instance) {
      ActivityMembersInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      ActivityMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ActivityMembersInjector.injectIntentRouter(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      ActivityMembersInjector.injectFeatureFlags(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      ActivityMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      ActivityMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ActivityMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ActivityMembersInjector.injectSettings(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      ActivityMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      ActivityMembersInjector.injectLogController(instance, ((LogController) applicationComponent.logControllerProvider.get()));
      ActivityMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      return instance;
    }

    private BlockedUserActivity injectBlockedUserActivity(BlockedUserActivity instance) {
      BlockedUserActivityMembersInjector.injectTracker(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      BlockedUserActivityMembersInjector.injectAppUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      ActivityMembersInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      ActivityMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ActivityMembersInjector.injectIntentRouter(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      ActivityMembersInjector.injectFeatureFlags(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      ActivityMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      ActivityMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ActivityMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ActivityMembersInjector.injectSettings(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      ActivityMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      ActivityMembersInjector.injectLogController(instance, ((LogController) applicationComponent.logControllerProvider.get()));
      ActivityMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      return instance;
    }

    private EnableNotificationsActivity injectEnableNotificationsActivity(EnableNotificationsActivity instance) {
      EnableNotificationsMembersInjector.injectTracker(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      EnableNotificationsMembersInjector.injectPushNotificationHelper(instance, ((PushNotificationHelper) applicationComponent.pushNotificationHelperProvider.get()));
      ActivityMembersInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      ActivityMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ActivityMembersInjector.injectIntentRouter(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      ActivityMembersInjector.injectFeatureFlags(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      ActivityMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      ActivityMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ActivityMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ActivityMembersInjector.injectSettings(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      ActivityMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      ActivityMembersInjector.injectLogController(instance, ((LogController) applicationComponent.logControllerProvider.get()));
      ActivityMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      return instance;
    }

    private EnableNotificationsV2Activity injectEnableNotificationsV2Activity(EnableNotificationsV2Activity instance) {
      EnableNotificationsV2MembersInjector.injectTracker(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      EnableNotificationsV2MembersInjector.injectPushNotificationHelper(instance, ((PushNotificationHelper) applicationComponent.pushNotificationHelperProvider.get()));
      ActivityMembersInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      ActivityMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ActivityMembersInjector.injectIntentRouter(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      ActivityMembersInjector.injectFeatureFlags(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      ActivityMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      ActivityMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ActivityMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ActivityMembersInjector.injectSettings(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      ActivityMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      ActivityMembersInjector.injectLogController(instance, ((LogController) applicationComponent.logControllerProvider.get()));
      ActivityMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      return instance;
    }

    private NoConnectionActivity injectNoConnectionActivity(NoConnectionActivity instance) {
      injectBaseActivity(instance);
      return instance;
    }

    private RestoreProfileActivity injectRestoreProfileActivity(RestoreProfileActivity instance) {
      RestoreProfileActivityMembersInjector.injectTracker(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ActivityMembersInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      ActivityMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ActivityMembersInjector.injectIntentRouter(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      ActivityMembersInjector.injectFeatureFlags(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      ActivityMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      ActivityMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ActivityMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ActivityMembersInjector.injectSettings(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      ActivityMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      ActivityMembersInjector.injectLogController(instance, ((LogController) applicationComponent.logControllerProvider.get()));
      ActivityMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      return instance;
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      SplashActivityMembersInjector.injectAppUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      SplashActivityMembersInjector.injectSessionCookieManager(instance, ((SessionCookieManager) applicationComponent.sessionCookieManagerProvider.get()));
      SplashActivityMembersInjector.injectCatalogLoader(instance, applicationComponent.catalogLoader());
      SplashActivityMembersInjector.injectInstallReferrerReceiver(instance, ((InstallReferrerReceiver) applicationComponent.installReferrerReceiverProvider.get()));
      SplashActivityMembersInjector.injectUserActionManager(instance, ((UserActionManager) applicationComponent.userActionManagerProvider.get()));
      SplashActivityMembersInjector.injectBlockManager(instance, ((BlockManager) applicationComponent.blockManagerProvider.get()));
      ActivityMembersInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      ActivityMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ActivityMembersInjector.injectIntentRouter(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      ActivityMembersInjector.injectFeatureFlags(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      ActivityMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      ActivityMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ActivityMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ActivityMembersInjector.injectSettings(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      ActivityMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      ActivityMembersInjector.injectLogController(instance, ((LogController) applicationComponent.logControllerProvider.get()));
      ActivityMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      return instance;
    }

    private UserHomeActivity injectUserHomeActivity(UserHomeActivity instance) {
      UserHomeActivityMembersInjector.injectBottomNavigation(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      UserHomeActivityMembersInjector.injectPromoHelper(instance, ((UserHomePopups) applicationComponent.userHomePopupsProvider.get()));
      UserHomeActivityMembersInjector.injectCatalogLoader(instance, applicationComponent.catalogLoader());
      UserHomeActivityMembersInjector.injectDrawerAdapter(instance, applicationComponent.drawerAdapter());
      UserHomeActivityMembersInjector.injectEventProcessor(instance, ((EventProcessor) applicationComponent.eventProcessorProvider.get()));
      UserHomeActivityMembersInjector.injectPushTokenManager(instance, ((PushTokenManager) applicationComponent.pushTokenManagerProvider.get()));
      UserHomeActivityMembersInjector.injectLocationTracker(instance, ((LocationTracker) applicationComponent.locationTrackerProvider.get()));
      UserHomeActivityMembersInjector.injectBillingManager(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      UserHomeActivityMembersInjector.injectAppIconManager(instance, ((AppIconManager) applicationComponent.appIconManagerProvider.get()));
      UserHomeActivityMembersInjector.injectFragmentRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      UserHomeActivityMembersInjector.injectPushNotificationHelper(instance, ((PushNotificationHelper) applicationComponent.pushNotificationHelperProvider.get()));
      UserHomeActivityMembersInjector.injectPaymentManager(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      UserHomeActivityMembersInjector.injectPhotoUploadPrompt(instance, ((PhotoUploadPrompt) applicationComponent.photoUploadPromptProvider.get()));
      UserHomeActivityMembersInjector.injectFragmentNavigator(instance, ((FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get()));
      UserHomeActivityMembersInjector.injectBlockManager(instance, ((BlockManager) applicationComponent.blockManagerProvider.get()));
      UserHomeActivityMembersInjector.injectUserSession(instance, ((SessionManager) applicationComponent.sessionManagerProvider.get()));
      ActivityMembersInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      ActivityMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ActivityMembersInjector.injectIntentRouter(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      ActivityMembersInjector.injectFeatureFlags(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      ActivityMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      ActivityMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ActivityMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ActivityMembersInjector.injectSettings(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      ActivityMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      ActivityMembersInjector.injectLogController(instance, ((LogController) applicationComponent.logControllerProvider.get()));
      ActivityMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      return instance;
    }

    private CreateMasterBirthdayActivity injectCreateMasterBirthdayActivity(CreateMasterBirthdayActivity instance) {
      ActivityMembersInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      ActivityMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ActivityMembersInjector.injectIntentRouter(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      ActivityMembersInjector.injectFeatureFlags(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      ActivityMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      ActivityMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ActivityMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ActivityMembersInjector.injectSettings(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      ActivityMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      ActivityMembersInjector.injectLogController(instance, ((LogController) applicationComponent.logControllerProvider.get()));
      ActivityMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      return instance;
    }

    private CreateMasterGenderActivity injectCreateMasterGenderActivity(CreateMasterGenderActivity instance) {
      ActivityMembersInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      ActivityMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ActivityMembersInjector.injectIntentRouter(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      ActivityMembersInjector.injectFeatureFlags(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      ActivityMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      ActivityMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ActivityMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ActivityMembersInjector.injectSettings(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      ActivityMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      ActivityMembersInjector.injectLogController(instance, ((LogController) applicationComponent.logControllerProvider.get()));
      ActivityMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      return instance;
    }

    private CreateMasterInterestsActivity injectCreateMasterInterestsActivity(CreateMasterInterestsActivity instance) {
      ActivityMembersInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      ActivityMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ActivityMembersInjector.injectIntentRouter(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      ActivityMembersInjector.injectFeatureFlags(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      ActivityMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      ActivityMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ActivityMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ActivityMembersInjector.injectSettings(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      ActivityMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      ActivityMembersInjector.injectLogController(instance, ((LogController) applicationComponent.logControllerProvider.get()));
      ActivityMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      return instance;
    }

    private CreateMasterLoginPasswordActivity injectCreateMasterLoginPasswordActivity(CreateMasterLoginPasswordActivity instance) {
      ActivityMembersInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      ActivityMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ActivityMembersInjector.injectIntentRouter(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      ActivityMembersInjector.injectFeatureFlags(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      ActivityMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      ActivityMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ActivityMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ActivityMembersInjector.injectSettings(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      ActivityMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      ActivityMembersInjector.injectLogController(instance, ((LogController) applicationComponent.logControllerProvider.get()));
      ActivityMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      return instance;
    }

    private CreateMasterNameActivity injectCreateMasterNameActivity(CreateMasterNameActivity instance) {
      ActivityMembersInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      ActivityMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ActivityMembersInjector.injectIntentRouter(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      ActivityMembersInjector.injectFeatureFlags(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      ActivityMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      ActivityMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ActivityMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ActivityMembersInjector.injectSettings(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      ActivityMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      ActivityMembersInjector.injectLogController(instance, ((LogController) applicationComponent.logControllerProvider.get()));
      ActivityMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      return instance;
    }

    private CreateMasterPartnerGenderActivity injectCreateMasterPartnerGenderActivity(CreateMasterPartnerGenderActivity instance) {
      ActivityMembersInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      ActivityMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ActivityMembersInjector.injectIntentRouter(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      ActivityMembersInjector.injectFeatureFlags(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      ActivityMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      ActivityMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ActivityMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ActivityMembersInjector.injectSettings(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      ActivityMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      ActivityMembersInjector.injectLogController(instance, ((LogController) applicationComponent.logControllerProvider.get()));
      ActivityMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      return instance;
    }

    private CreateMasterPrivacyActivity injectCreateMasterPrivacyActivity(CreateMasterPrivacyActivity instance) {
      PrivacyActivityMembersInjector.injectUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      PrivacyActivityMembersInjector.injectCookieManager(instance, ((SessionCookieManager) applicationComponent.sessionCookieManagerProvider.get()));
      PrivacyActivityMembersInjector.injectCatalogLoader(instance, applicationComponent.catalogLoader());
      PrivacyActivityMembersInjector.injectLocationTracker(instance, ((LocationTracker) applicationComponent.locationTrackerProvider.get()));
      PrivacyActivityMembersInjector.injectBillingManager(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      PrivacyActivityMembersInjector.injectUserActionManager(instance, ((UserActionManager) applicationComponent.userActionManagerProvider.get()));
      PrivacyActivityMembersInjector.injectPaymentManager(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      PrivacyActivityMembersInjector.injectPhotoUploadPrompt(instance, ((PhotoUploadPrompt) applicationComponent.photoUploadPromptProvider.get()));
      PrivacyActivityMembersInjector.injectSessionManager(instance, ((SessionManager) applicationComponent.sessionManagerProvider.get()));
      ActivityMembersInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      ActivityMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ActivityMembersInjector.injectIntentRouter(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      ActivityMembersInjector.injectFeatureFlags(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      ActivityMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      ActivityMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ActivityMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ActivityMembersInjector.injectSettings(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      ActivityMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      ActivityMembersInjector.injectLogController(instance, ((LogController) applicationComponent.logControllerProvider.get()));
      ActivityMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      return instance;
    }

    private CreateMasterPurposeVideoActivity injectCreateMasterPurposeVideoActivity(CreateMasterPurposeVideoActivity instance) {
      ActivityMembersInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      ActivityMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ActivityMembersInjector.injectIntentRouter(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      ActivityMembersInjector.injectFeatureFlags(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      ActivityMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      ActivityMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ActivityMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ActivityMembersInjector.injectSettings(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      ActivityMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      ActivityMembersInjector.injectLogController(instance, ((LogController) applicationComponent.logControllerProvider.get()));
      ActivityMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      return instance;
    }

    private CreateMasterRequestGeoActivity injectCreateMasterRequestGeoActivity(CreateMasterRequestGeoActivity instance) {
      RequestGeoActivityMembersInjector.injectLocationTracker(instance, ((LocationTracker) applicationComponent.locationTrackerProvider.get()));
      ActivityMembersInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      ActivityMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ActivityMembersInjector.injectIntentRouter(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      ActivityMembersInjector.injectFeatureFlags(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      ActivityMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      ActivityMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ActivityMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ActivityMembersInjector.injectSettings(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      ActivityMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      ActivityMembersInjector.injectLogController(instance, ((LogController) applicationComponent.logControllerProvider.get()));
      ActivityMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      return instance;
    }

    private CreateMasterSetupQuickMessagesActivity injectCreateMasterSetupQuickMessagesActivity(CreateMasterSetupQuickMessagesActivity instance) {
      ActivityMembersInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      ActivityMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ActivityMembersInjector.injectIntentRouter(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      ActivityMembersInjector.injectFeatureFlags(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      ActivityMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      ActivityMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ActivityMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ActivityMembersInjector.injectSettings(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      ActivityMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      ActivityMembersInjector.injectLogController(instance, ((LogController) applicationComponent.logControllerProvider.get()));
      ActivityMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      return instance;
    }

    private CreateMasterUploadMultiPhotoActivity injectCreateMasterUploadMultiPhotoActivity(CreateMasterUploadMultiPhotoActivity instance) {
      UploadMultiPhotoActivityMembersInjector.injectPushNotificationHelper(instance, ((PushNotificationHelper) applicationComponent.pushNotificationHelperProvider.get()));
      CreateMasterBaseMembersInjector.injectSettingsStore(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      CreateMasterBaseMembersInjector.injectAppUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      ActivityMembersInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      ActivityMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ActivityMembersInjector.injectIntentRouter(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      ActivityMembersInjector.injectFeatureFlags(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      ActivityMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      ActivityMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ActivityMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ActivityMembersInjector.injectSettings(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      ActivityMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      ActivityMembersInjector.injectLogController(instance, ((LogController) applicationComponent.logControllerProvider.get()));
      ActivityMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      return instance;
    }

    private CreateMasterUploadSinglePhotoActivity injectCreateMasterUploadSinglePhotoActivity(CreateMasterUploadSinglePhotoActivity instance) {
      UploadSinglePhotoActivityMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      UploadSinglePhotoActivityMembersInjector.injectPushNotificationHelper(instance, ((PushNotificationHelper) applicationComponent.pushNotificationHelperProvider.get()));
      CreateMasterBaseMembersInjector.injectSettingsStore(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      CreateMasterBaseMembersInjector.injectAppUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      ActivityMembersInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      ActivityMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ActivityMembersInjector.injectIntentRouter(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      ActivityMembersInjector.injectFeatureFlags(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      ActivityMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      ActivityMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ActivityMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ActivityMembersInjector.injectSettings(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      ActivityMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      ActivityMembersInjector.injectLogController(instance, ((LogController) applicationComponent.logControllerProvider.get()));
      ActivityMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      return instance;
    }

    private VerifyPhotoActivity injectVerifyPhotoActivity(VerifyPhotoActivity instance) {
      VerifyPhotoActivityInjector.injectCatalogLoader(instance, applicationComponent.catalogLoader());
      CreateMasterBaseMembersInjector.injectSettingsStore(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      CreateMasterBaseMembersInjector.injectAppUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      ActivityMembersInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      ActivityMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ActivityMembersInjector.injectIntentRouter(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      ActivityMembersInjector.injectFeatureFlags(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      ActivityMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      ActivityMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ActivityMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ActivityMembersInjector.injectSettings(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      ActivityMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      ActivityMembersInjector.injectLogController(instance, ((LogController) applicationComponent.logControllerProvider.get()));
      ActivityMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      return instance;
    }

    private AssignPasswordActivity injectAssignPasswordActivity(AssignPasswordActivity instance) {
      AssignPasswordMembersInjector.injectAnalyticsTracker(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      AssignPasswordMembersInjector.injectSessionCookieManager(instance, ((SessionCookieManager) applicationComponent.sessionCookieManagerProvider.get()));
      AssignPasswordMembersInjector.injectCatalogLoader(instance, applicationComponent.catalogLoader());
      AssignPasswordMembersInjector.injectNavigator(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      ActivityMembersInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      ActivityMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ActivityMembersInjector.injectIntentRouter(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      ActivityMembersInjector.injectFeatureFlags(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      ActivityMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      ActivityMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ActivityMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ActivityMembersInjector.injectSettings(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      ActivityMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      ActivityMembersInjector.injectLogController(instance, ((LogController) applicationComponent.logControllerProvider.get()));
      ActivityMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      return instance;
    }

    private LoginAuthorizationActivity injectLoginAuthorizationActivity(LoginAuthorizationActivity instance) {
      LoginAuthorizationMembersInjector.injectUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      LoginAuthorizationMembersInjector.injectBillingManager(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      LoginAuthorizationMembersInjector.injectSessionManager(instance, ((SessionManager) applicationComponent.sessionManagerProvider.get()));
      ActivityMembersInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      ActivityMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ActivityMembersInjector.injectIntentRouter(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      ActivityMembersInjector.injectFeatureFlags(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      ActivityMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      ActivityMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ActivityMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ActivityMembersInjector.injectSettings(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      ActivityMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      ActivityMembersInjector.injectLogController(instance, ((LogController) applicationComponent.logControllerProvider.get()));
      ActivityMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      return instance;
    }

    private LoginCreateUserLocationActivity injectLoginCreateUserLocationActivity(LoginCreateUserLocationActivity instance) {
      LoginCreateUserLocationMembersInjector.injectAppUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      LoginCreateUserLocationMembersInjector.injectSessionCookieManager(instance, ((SessionCookieManager) applicationComponent.sessionCookieManagerProvider.get()));
      LoginCreateUserLocationMembersInjector.injectCatalogLoader(instance, applicationComponent.catalogLoader());
      LoginCreateUserLocationMembersInjector.injectBillingManager(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      LoginCreateUserLocationMembersInjector.injectAdapterFactory(instance, applicationComponent.intFactory());
      LoginCreateUserLocationMembersInjector.injectUserActionManager(instance, ((UserActionManager) applicationComponent.userActionManagerProvider.get()));
      LoginCreateUserLocationMembersInjector.injectPaymentManager(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      LoginCreateUserLocationMembersInjector.injectPhotoUploadPrompt(instance, ((PhotoUploadPrompt) applicationComponent.photoUploadPromptProvider.get()));
      LoginCreateUserLocationMembersInjector.injectSessionManager(instance, ((SessionManager) applicationComponent.sessionManagerProvider.get()));
      ActivityMembersInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      ActivityMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ActivityMembersInjector.injectIntentRouter(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      ActivityMembersInjector.injectFeatureFlags(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      ActivityMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      ActivityMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ActivityMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ActivityMembersInjector.injectSettings(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      ActivityMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      ActivityMembersInjector.injectLogController(instance, ((LogController) applicationComponent.logControllerProvider.get()));
      ActivityMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      return instance;
    }

    private LoginMainActivity injectLoginMainActivity(LoginMainActivity instance) {
      LoginMainMembersInjector.injectUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      ActivityMembersInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      ActivityMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ActivityMembersInjector.injectIntentRouter(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      ActivityMembersInjector.injectFeatureFlags(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      ActivityMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      ActivityMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ActivityMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ActivityMembersInjector.injectSettings(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      ActivityMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      ActivityMembersInjector.injectLogController(instance, ((LogController) applicationComponent.logControllerProvider.get()));
      ActivityMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      return instance;
    }

    private LoginSocialAuthorizationActivity injectLoginSocialAuthorizationActivity(LoginSocialAuthorizationActivity instance) {
      LoginSocialAuthorizationMembersInjector.injectApiClient(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      LoginSocialAuthorizationMembersInjector.injectAnalyticsTracker(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      LoginSocialAuthorizationMembersInjector.injectAppUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      LoginSocialAuthorizationMembersInjector.injectWebSessionManager(instance, ((SessionCookieManager) applicationComponent.sessionCookieManagerProvider.get()));
      LoginSocialAuthorizationMembersInjector.injectBillingManager(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      LoginSocialAuthorizationMembersInjector.injectBlockManager(instance, ((BlockManager) applicationComponent.blockManagerProvider.get()));
      ActivityMembersInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      ActivityMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ActivityMembersInjector.injectIntentRouter(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      ActivityMembersInjector.injectFeatureFlags(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      ActivityMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      ActivityMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ActivityMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ActivityMembersInjector.injectSettings(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      ActivityMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      ActivityMembersInjector.injectLogController(instance, ((LogController) applicationComponent.logControllerProvider.get()));
      ActivityMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      return instance;
    }

    private PasswordReminderMainActivity injectPasswordReminderMainActivity(PasswordReminderMainActivity instance) {
      PasswordReminderMainMembersInjector.injectSessionCookieManager(instance, ((SessionCookieManager) applicationComponent.sessionCookieManagerProvider.get()));
      ActivityMembersInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      ActivityMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ActivityMembersInjector.injectIntentRouter(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      ActivityMembersInjector.injectFeatureFlags(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      ActivityMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      ActivityMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ActivityMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ActivityMembersInjector.injectSettings(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      ActivityMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      ActivityMembersInjector.injectLogController(instance, ((LogController) applicationComponent.logControllerProvider.get()));
      ActivityMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      return instance;
    }

    private PasswordReminderNewActivity injectPasswordReminderNewActivity(PasswordReminderNewActivity instance) {
      PasswordReminderNewMembersInjector.injectAppUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      PasswordReminderNewMembersInjector.injectSessionCookieManager(instance, ((SessionCookieManager) applicationComponent.sessionCookieManagerProvider.get()));
      PasswordReminderNewMembersInjector.injectPushTokenManager(instance, ((PushTokenManager) applicationComponent.pushTokenManagerProvider.get()));
      PasswordReminderNewMembersInjector.injectBillingManager(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      ActivityMembersInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      ActivityMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ActivityMembersInjector.injectIntentRouter(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      ActivityMembersInjector.injectFeatureFlags(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      ActivityMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      ActivityMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ActivityMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ActivityMembersInjector.injectSettings(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      ActivityMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      ActivityMembersInjector.injectLogController(instance, ((LogController) applicationComponent.logControllerProvider.get()));
      ActivityMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      return instance;
    }

    private PasswordReminderNextActivity injectPasswordReminderNextActivity(PasswordReminderNextActivity instance) {
      PasswordReminderNextMembersInjector.injectAuthService(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      PasswordReminderNextMembersInjector.injectSessionCookieManager(instance, ((SessionCookieManager) applicationComponent.sessionCookieManagerProvider.get()));
      ActivityMembersInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      ActivityMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ActivityMembersInjector.injectIntentRouter(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      ActivityMembersInjector.injectFeatureFlags(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      ActivityMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      ActivityMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ActivityMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ActivityMembersInjector.injectSettings(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      ActivityMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      ActivityMembersInjector.injectLogController(instance, ((LogController) applicationComponent.logControllerProvider.get()));
      ActivityMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      return instance;
    }

    private RestorePasswordActivity injectRestorePasswordActivity(RestorePasswordActivity instance) {
      RestorePasswordInjector.injectAnalyticsTracker(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      RestorePasswordInjector.injectSessionCookieManager(instance, ((SessionCookieManager) applicationComponent.sessionCookieManagerProvider.get()));
      RestorePasswordInjector.injectCatalogLoader(instance, applicationComponent.catalogLoader());
      RestorePasswordInjector.injectNavigator(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      ActivityMembersInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      ActivityMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ActivityMembersInjector.injectIntentRouter(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      ActivityMembersInjector.injectFeatureFlags(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      ActivityMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      ActivityMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ActivityMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ActivityMembersInjector.injectSettings(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      ActivityMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      ActivityMembersInjector.injectLogController(instance, ((LogController) applicationComponent.logControllerProvider.get()));
      ActivityMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      return instance;
    }
  }

  private static final class FragmentComponentImpl extends FragmentComponentBase {
    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final FragmentComponentImpl fragmentComponent = this;

    FragmentComponentImpl(ApplicationComponentImpl applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, Fragment fragment) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentComponentBuilderImpl(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponent);
    }

    @Override
    public void injectFragment(BaseFragment baseFragment) {
      injectBaseFragment(baseFragment);
    }
    @Override
    public void injectBaseFragment(BasePhotoUploadFragment basePhotoUploadFragment) {
      injectBasePhotoUploadFragment(basePhotoUploadFragment);
    }
    @Override
    public void injectFragment(DevMenuFragment devMenuFragment) {
      injectDevMenuFragment(devMenuFragment);
    }
    @Override
    public void inject(PremiumPromoFragment premiumPromoFragment) {
      injectPremiumPromoFragment(premiumPromoFragment);
    }
    @Override
    public void injectChatQuotePromo(ChatQuotePromoFragment chatQuotePromoFragment) {
      injectChatQuotePromoFragment(chatQuotePromoFragment);
    }
    @Override
    public void injectChatFragment(ChatFragment chatFragment) {
      injectChatFragment2(chatFragment);
    }
    @Override
    public void inject(DeletedUserFragment deletedUserFragment) {
      injectDeletedUserFragment(deletedUserFragment);
    }
    @Override
    public void inject(MessagesFragment messagesFragment) {
      injectMessagesFragment(messagesFragment);
    }
    @Override
    public void injectInto(MutualSympathyFragment mutualSympathyFragment) {
      injectMutualSympathyFragment(mutualSympathyFragment);
    }
    @Override
    public void inject(MessagesFragment2 messagesFragment2) {
      injectMessagesFragment2(messagesFragment2);
    }
    @Override
    public void injectPhotoSelectFragment(PhotoSelectFragment photoSelectFragment) {
      injectPhotoSelectFragment2(photoSelectFragment);
    }
    @Override
    public void inject(VipChatAboutFragment vipChatAboutFragment) {
      injectVipChatAboutFragment(vipChatAboutFragment);
    }
    @Override
    public void inject(LikePhotoFragment likePhotoFragment) {
      injectLikePhotoFragment(likePhotoFragment);
    }
    @Override
    public void injectFragment(LanraVoFragment2 lanraVoFragment2) {
      injectLanraVoFragment2(lanraVoFragment2);
    }
    @Override
    public void injectFragment(LanraVoCreateFragment lanraVoCreateFragment) {
      injectLanraVoCreateFragment(lanraVoCreateFragment);
    }
    @Override
    public void injectOtherFragment(LanraVoFragment lanraVoFragment) {
      injectLanraVoFragment(lanraVoFragment);
    }
    @Override
    public void injectProfileFragment(LanraVoProfileFragment lanraVoProfileFragment) {
      injectLanraVoProfileFragment(lanraVoProfileFragment);
    }
    @Override
    public void injectKarmaProfile(KarmaProfileFragment karmaProfileFragment) {
      injectKarmaProfileFragment(karmaProfileFragment);
    }
    @Override
    public void injectGiftFragment(GiftSendFragment giftSendFragment) {
      injectGiftSendFragment(giftSendFragment);
    }
    @Override
    public void injectLikesPage(LikesPageFragment likesPageFragment) {
      injectLikesPageFragment(likesPageFragment);
    }
    @Override
    public void injectSympathyFragment(app.sympathy.SympathyFragment sympathyFragment) {
      injectSympathyFragment2(sympathyFragment);
    }
    @Override
    public void injectLikesFragment(LikesFragment likesFragment) {
      injectLikesFragment2(likesFragment);
    }
    @Override
    public void injectTabs(LikesTabsFragment likesTabsFragment) {
      injectLikesTabsFragment(likesTabsFragment);
    }
    @Override
    public void injectTabs(LikesTabsBindingFragment likesTabsBindingFragment) {
      injectLikesTabsBindingFragment(likesTabsBindingFragment);
    }
    @Override
    public void injectSympathyTabs(SympathyTabsFragment sympathyTabsFragment) {
      injectSympathyTabsFragment(sympathyTabsFragment);
    }
    @Override
    public void inject(ActivityListFragment activityListFragment) {
      injectActivityListFragment(activityListFragment);
    }
    @Override
    public void inject(PromoPopupFragment promoPopupFragment) {
      injectPromoPopupFragment(promoPopupFragment);
    }
    @Override
    public void inject(ActivitySearchFragment activitySearchFragment) {
      injectActivitySearchFragment(activitySearchFragment);
    }
    @Override
    public void injectFragment(PushRequestFragment pushRequestFragment) {
      injectPushRequestFragment(pushRequestFragment);
    }
    @Override
    public void inject(VipChatCloudFragment vipChatCloudFragment) {
      injectVipChatCloudFragment(vipChatCloudFragment);
    }
    @Override
    public void inject(CloudPayFragment cloudPayFragment) {
      injectCloudPayFragment(cloudPayFragment);
    }
    @Override
    public void inject(FreeChatsOverFragment freeChatsOverFragment) {
      injectFreeChatsOverFragment(freeChatsOverFragment);
    }
    @Override
    public void inject(BlockChatFragment blockChatFragment) {
      injectBlockChatFragment(blockChatFragment);
    }
    @Override
    public void injectPremiumFragment(EmailFragment emailFragment) {
      injectEmailFragment(emailFragment);
    }
    @Override
    public void inject(UserProfilePopupFragment userProfilePopupFragment) {
      injectUserProfilePopupFragment(userProfilePopupFragment);
    }
    @Override
    public void inject(app.paywall2.RalraRioPremiumFragment ralraRioPremiumFragment) {
      injectRalraRioPremiumFragment(ralraRioPremiumFragment);
    }
    @Override
    public void injectMembers(CloudPayPremiumFragment cloudPayPremiumFragment) {
      injectCloudPayPremiumFragment(cloudPayPremiumFragment);
    }
    @Override
    public void injectMembers(CloudPayPremiumFragment2 cloudPayPremiumFragment2) {
      injectCloudPayPremiumFragment2(cloudPayPremiumFragment2);
    }
    @Override
    public void injectPaywallFragment(PaywallFragment paywallFragment) {
      injectPaywallFragment2(paywallFragment);
    }
    @Override
    public void inject(PremiumWarningFragment2 premiumWarningFragment2) {
      injectPremiumWarningFragment2(premiumWarningFragment2);
    }
    @Override
    public void inject(RateAppPromoFragment rateAppPromoFragment) {
      injectRateAppPromoFragment(rateAppPromoFragment);
    }
    @Override
    public void inject(SecondChancePromoFragment secondChancePromoFragment) {
      injectSecondChancePromoFragment(secondChancePromoFragment);
    }
    @Override
    public void inject(WalletFragment walletFragment) {
      injectWalletFragment(walletFragment);
    }
    @Override
    public void injectWhoLikedYouFragment(WhoLikedYouFragment whoLikedYouFragment) {
      injectWhoLikedYouFragment2(whoLikedYouFragment);
    }
    @Override
    public void inject(app.ralrario.premium.RalraRioPremiumFragment ralraRioPremiumFragment) {
      injectRalraRioPremiumFragment2(ralraRioPremiumFragment);
    }
    @Override
    public void inject(PromoCodeFragment promoCodeFragment) {
      injectPromoCodeFragment(promoCodeFragment);
    }
    @Override
    public void inject(CancelOfferFragment cancelOfferFragment) {
      injectCancelOfferFragment(cancelOfferFragment);
    }
    @Override
    public void inject(UnsubscribeDoneFragment unsubscribeDoneFragment) {
      injectUnsubscribeDoneFragment(unsubscribeDoneFragment);
    }
    @Override
    public void injectCancelReason(CancelReasonFragment cancelReasonFragment) {
      injectCancelReasonFragment(cancelReasonFragment);
    }
    @Override
    public void injectUnsubscribeOffer(UnsubscribeOfferFragment unsubscribeOfferFragment) {
      injectUnsubscribeOfferFragment(unsubscribeOfferFragment);
    }
    @Override
    public void inject(CancelReasonFragment2 cancelReasonFragment2) {
      injectCancelReasonFragment2(cancelReasonFragment2);
    }
    @Override
    public void injectPremiumSurvey(PremiumSurveyFragment premiumSurveyFragment) {
      injectPremiumSurveyFragment(premiumSurveyFragment);
    }
    @Override
    public void injectTrialFragment(CloudPayTrialFragment cloudPayTrialFragment) {
      injectCloudPayTrialFragment(cloudPayTrialFragment);
    }
    @Override
    public void injectTrialPaywall(TrialPaywallFragment trialPaywallFragment) {
      injectTrialPaywallFragment(trialPaywallFragment);
    }
    @Override
    public void inject(TrialPopupFragment trialPopupFragment) {
      injectTrialPopupFragment(trialPopupFragment);
    }
    @Override
    public void inject(ValentinePromoFragment valentinePromoFragment) {
      injectValentinePromoFragment(valentinePromoFragment);
    }
    @Override
    public void inject(CloudPayVipFragment cloudPayVipFragment) {
      injectCloudPayVipFragment(cloudPayVipFragment);
    }
    @Override
    public void inject(VipStatusFragment vipStatusFragment) {
      injectVipStatusFragment(vipStatusFragment);
    }
    @Override
    public void inject(VipPaywallFragment vipPaywallFragment) {
      injectVipPaywallFragment(vipPaywallFragment);
    }
    @Override
    public void inject(VipInfoFragment vipInfoFragment) {
      injectVipInfoFragment(vipInfoFragment);
    }
    @Override
    public void inject(SearchFilterFragment searchFilterFragment) {
      injectSearchFilterFragment(searchFilterFragment);
    }
    @Override
    public void inject(DatingCardFragment datingCardFragment) {
      injectDatingCardFragment(datingCardFragment);
    }
    @Override
    public void injectFragment(PeopleNearbyFragment peopleNearbyFragment) {
      injectPeopleNearbyFragment(peopleNearbyFragment);
    }
    @Override
    public void inject(TrendsFragment trendsFragment) {
      injectTrendsFragment(trendsFragment);
    }
    @Override
    public void inject(MultiSelectFragment multiSelectFragment) {
      injectMultiSelectFragment(multiSelectFragment);
    }
    @Override
    public void injectFragment(SelectSingleItemFragment selectSingleItemFragment) {
      injectSelectSingleItemFragment(selectSingleItemFragment);
    }
    @Override
    public void inject(StickerSetListFragment stickerSetListFragment) {
      injectStickerSetListFragment(stickerSetListFragment);
    }
    @Override
    public void inject(StickerSetFragment stickerSetFragment) {
      injectStickerSetFragment(stickerSetFragment);
    }
    @Override
    public void inject(CoStreamersFragment coStreamersFragment) {
      injectCoStreamersFragment(coStreamersFragment);
    }
    @Override
    public void inject(FavoriteStreamersFragment favoriteStreamersFragment) {
      injectFavoriteStreamersFragment(favoriteStreamersFragment);
    }
    @Override
    public void inject(LiveRoomFragment liveRoomFragment) {
      injectLiveRoomFragment(liveRoomFragment);
    }
    @Override
    public void inject(StreamGiftFragment streamGiftFragment) {
      injectStreamGiftFragment(streamGiftFragment);
    }
    @Override
    public void injectStreamStatsFragment(StreamStatsFragment streamStatsFragment) {
      injectStreamStatsFragment2(streamStatsFragment);
    }
    @Override
    public void inject(TopStreamersFragment topStreamersFragment) {
      injectTopStreamersFragment(topStreamersFragment);
    }
    @Override
    public void injectFragment(VideoCallFragment videoCallFragment) {
      injectVideoCallFragment(videoCallFragment);
    }
    @Override
    public void inject(VideoStreamingFragment videoStreamingFragment) {
      injectVideoStreamingFragment(videoStreamingFragment);
    }
    @Override
    public void inject(VideoStreamingTabsFragment videoStreamingTabsFragment) {
      injectVideoStreamingTabsFragment(videoStreamingTabsFragment);
    }
    @Override
    public void inject(EnterGreetsFragment enterGreetsFragment) {
      injectEnterGreetsFragment(enterGreetsFragment);
    }
    @Override
    public void injectFragment(GoTrendFragment goTrendFragment) {
      injectGoTrendFragment(goTrendFragment);
    }
    @Override
    public void inject(TrendsMiniFragment trendsMiniFragment) {
      injectTrendsMiniFragment(trendsMiniFragment);
    }
    @Override
    public void inject(TrendsPromoFragment trendsPromoFragment) {
      injectTrendsPromoFragment(trendsPromoFragment);
    }
    @Override
    public void injectComplainFragment(ComplainFragment complainFragment) {
      injectComplainFragment2(complainFragment);
    }
    @Override
    public void injectMapFragment(MapFragment mapFragment) {
      injectMapFragment2(mapFragment);
    }
    @Override
    public void injectUserAlbumsFragment(UserAlbumsFragment userAlbumsFragment) {
      injectUserAlbumsFragment2(userAlbumsFragment);
    }
    @Override
    public void injectPhotoAlbumFragment(PhotoAlbumFragment photoAlbumFragment) {
      injectPhotoAlbumFragment2(photoAlbumFragment);
    }
    @Override
    public void injectInterestsFragment(InterestsFragment interestsFragment) {
      injectInterestsFragment2(interestsFragment);
    }
    @Override
    public void injectManageUser(ManageUserFragment manageUserFragment) {
      injectManageUserFragment(manageUserFragment);
    }
    @Override
    public void inject(MyGiftsFragment myGiftsFragment) {
      injectMyGiftsFragment(myGiftsFragment);
    }
    @Override
    public void inject(ProfileFragment profileFragment) {
      injectProfileFragment(profileFragment);
    }
    @Override
    public void inject(app.profile.MyProfileFragment myProfileFragment) {
      injectMyProfileFragment(myProfileFragment);
    }
    @Override
    public void inject(PrivacySettingsFragment privacySettingsFragment) {
      injectPrivacySettingsFragment(privacySettingsFragment);
    }
    @Override
    public void inject(MainUserDataFragment mainUserDataFragment) {
      injectMainUserDataFragment(mainUserDataFragment);
    }
    @Override
    public void inject(app.myprofile.MyProfileFragment myProfileFragment) {
      injectMyProfileFragment2(myProfileFragment);
    }
    @Override
    public void injectFragment(AttributePickerFragment attributePickerFragment) {
      injectAttributePickerFragment(attributePickerFragment);
    }
    @Override
    public void inject(ProfileAboutEditFragment profileAboutEditFragment) {
      injectProfileAboutEditFragment(profileAboutEditFragment);
    }
    @Override
    public void inject(EditTextFragmentBase editTextFragmentBase) {
      injectEditTextFragmentBase(editTextFragmentBase);
    }
    @Override
    public void inject(ProfileStatusEditFragment profileStatusEditFragment) {
      injectProfileStatusEditFragment(profileStatusEditFragment);
    }
    @Override
    public void inject(FeedbackFragment feedbackFragment) {
      injectFeedbackFragment(feedbackFragment);
    }
    @Override
    public void inject(FeedbackRequestFragment feedbackRequestFragment) {
      injectFeedbackRequestFragment(feedbackRequestFragment);
    }
    @Override
    public void injectFillProfileFragment(FillProfileFragment fillProfileFragment) {
      injectFillProfileFragment2(fillProfileFragment);
    }
    @Override
    public void injectAssignPasswordFragment(AssignPasswordFragment assignPasswordFragment) {
      injectAssignPasswordFragment2(assignPasswordFragment);
    }
    @Override
    public void injectFragment(ChangeEmailFragment changeEmailFragment) {
      injectChangeEmailFragment(changeEmailFragment);
    }
    @Override
    public void injectChangePassword(ChangePasswordFragment changePasswordFragment) {
      injectChangePasswordFragment(changePasswordFragment);
    }
    @Override
    public void injectDeleteAccountFragment(DeleteAccountFragment deleteAccountFragment) {
      injectDeleteAccountFragment2(deleteAccountFragment);
    }
    @Override
    public void injectFragment(EditProfileFragment editProfileFragment) {
      injectEditProfileFragment(editProfileFragment);
    }
    @Override
    public void injectCodeEntryFragment(CodeEntryFragment codeEntryFragment) {
      injectCodeEntryFragment2(codeEntryFragment);
    }
    @Override
    public void injectEnterLoginFragment(EnterLoginFragment enterLoginFragment) {
      injectEnterLoginFragment2(enterLoginFragment);
    }
    @Override
    public void injectAlbumsFragment(OtherUserAlbumsFragment otherUserAlbumsFragment) {
      injectOtherUserAlbumsFragment(otherUserAlbumsFragment);
    }
    @Override
    public void inject(OtherUserProfileFragment otherUserProfileFragment) {
      injectOtherUserProfileFragment(otherUserProfileFragment);
    }
    @Override
    public void injectPhotoFragment(OtherUserPhotoFragment otherUserPhotoFragment) {
      injectOtherUserPhotoFragment(otherUserPhotoFragment);
    }
    @Override
    public void inject(PhotoEditorFragment photoEditorFragment) {
      injectPhotoEditorFragment(photoEditorFragment);
    }
    @Override
    public void inject(UploadPhotoFragment uploadPhotoFragment) {
      injectUploadPhotoFragment(uploadPhotoFragment);
    }
    @Override
    public void inject(LogFragment logFragment) {
      injectLogFragment(logFragment);
    }
    @Override
    public void inject(TabsFragment tabsFragment) {
      injectTabsFragment(tabsFragment);
    }
    @Override
    public void injectViewsFragment(ViewsFragment viewsFragment) {
      injectViewsFragment2(viewsFragment);
    }
    @Override
    public void injectSympathyFragment(app.inject.SympathyFragment sympathyFragment) {
      injectSympathyFragment22(sympathyFragment);
    }
    @Override
    public void injectTabsFragment(ViewsTabsFragment viewsTabsFragment) {
      injectViewsTabsFragment(viewsTabsFragment);
    }
    @Override
    public void inject(InjectableFragment injectableFragment) {
      injectInjectableFragment(injectableFragment);
    }
    @Override
    public void inject(LookForDataFragment lookForDataFragment) {
      injectLookForDataFragment(lookForDataFragment);
    }

    private BaseFragment injectBaseFragment(BaseFragment instance) {
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private BasePhotoUploadFragment injectBasePhotoUploadFragment(BasePhotoUploadFragment instance) {
      BaseFragmentMembersInjector2.injectPhotoRepository(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      BaseFragmentMembersInjector2.injectFileUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      BaseFragmentMembersInjector2.injectTaskRunner(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      BaseFragmentMembersInjector2.injectLoadingController(instance, ((PhotoUploadPrompt) applicationComponent.photoUploadPromptProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private DevMenuFragment injectDevMenuFragment(DevMenuFragment instance) {
      app.base.fragment.FragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.FragmentMembersInjector.injectLoginIntentFactory(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      app.base.fragment.FragmentMembersInjector.injectBackgroundExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.FragmentMembersInjector.injectDebugToggler(instance, ((LogController) applicationComponent.logControllerProvider.get()));
      app.base.fragment.FragmentMembersInjector.injectNavigator(instance, ((ProfileNavigator) applicationComponent.profileNavigatorProvider.get()));
      app.base.fragment.FragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private PremiumPromoFragment injectPremiumPromoFragment(PremiumPromoFragment instance) {
      app.chat.FragmentMembersInjector.injectBillingManager(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      app.chat.FragmentMembersInjector.injectPaymentManager(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private ChatQuotePromoFragment injectChatQuotePromoFragment(ChatQuotePromoFragment instance) {
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private ChatFragment injectChatFragment2(ChatFragment instance) {
      app.chat.ChatFragmentMembersInjector.injectUserSession(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.chat.ChatFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.chat.ChatFragmentMembersInjector.injectCaptchaController(instance, ((CaptchaController) applicationComponent.captchaControllerProvider.get()));
      app.chat.ChatFragmentMembersInjector.injectHomePopups(instance, ((UserHomePopups) applicationComponent.userHomePopupsProvider.get()));
      app.chat.ChatFragmentMembersInjector.injectFeatureFlags(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.chat.ChatFragmentMembersInjector.injectBillingManager(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      app.chat.ChatFragmentMembersInjector.injectMeetingTypeNamesProvider(instance, ((MeetingTypes) applicationComponent.meetingTypesProvider.get()));
      app.chat.ChatFragmentMembersInjector.injectChatLoaderFactory(instance, applicationComponent.chatLoaderFactory());
      app.chat.ChatFragmentMembersInjector.injectAdapterFactory(instance, feedViewModel -> applicationComponent.injectChatMessageAdapter(new app.chatlist.ChatMessageAdapter(feedViewModel)));
      app.chat.ChatFragmentMembersInjector.injectProfileOpener(instance, ((ProfileNavigator) applicationComponent.profileNavigatorProvider.get()));
      app.chat.ChatFragmentMembersInjector.injectPaymentService(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      app.chat.ChatFragmentMembersInjector.injectPhotoUploadPrompt(instance, ((PhotoUploadPrompt) applicationComponent.photoUploadPromptProvider.get()));
      app.chat.ChatFragmentMembersInjector.injectRouter(instance, ((FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get()));
      app.chat.ChatFragmentMembersInjector.injectSessionManager(instance, ((SessionManager) applicationComponent.sessionManagerProvider.get()));
      BaseFragmentMembersInjector2.injectPhotoRepository(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      BaseFragmentMembersInjector2.injectFileUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      BaseFragmentMembersInjector2.injectTaskRunner(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      BaseFragmentMembersInjector2.injectLoadingController(instance, ((PhotoUploadPrompt) applicationComponent.photoUploadPromptProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private DeletedUserFragment injectDeletedUserFragment(DeletedUserFragment instance) {
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private MessagesFragment injectMessagesFragment(MessagesFragment instance) {
      app.chat.FragmentMembersInjector2.injectSessionManager(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.chat.FragmentMembersInjector2.injectScreenFactory(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      app.chat.FragmentMembersInjector2.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.chat.FragmentMembersInjector2.injectUserActions(instance, ((UserActionManager) applicationComponent.userActionManagerProvider.get()));
      app.chat.FragmentMembersInjector2.injectDispatcher(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.chat.FragmentMembersInjector2.injectNavigator(instance, ((FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private MutualSympathyFragment injectMutualSympathyFragment(MutualSympathyFragment instance) {
      FragmentMembersInjector3.injectUserRepository(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      FragmentMembersInjector3.injectScreenFactory(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      FragmentMembersInjector3.injectBackgroundExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      FragmentMembersInjector3.injectPaymentEntry(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      FragmentMembersInjector3.injectProfileNavigator(instance, ((ProfileNavigator) applicationComponent.profileNavigatorProvider.get()));
      FragmentMembersInjector3.injectPaymentRouter(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      FragmentMembersInjector3.injectViewsLoaderFactory(instance, applicationComponent.viewsLoaderFactory());
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private MessagesFragment2 injectMessagesFragment2(MessagesFragment2 instance) {
      SectionFragmentMembersInjector.injectSession3(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      SectionFragmentMembersInjector.injectAnalyticsTracker(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      SectionFragmentMembersInjector.injectDataSourceFactory(instance, applicationComponent.slotFactory());
      SectionFragmentMembersInjector.injectAdapterFactory(instance, applicationComponent.objectFactory());
      SectionFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      SectionFragmentMembersInjector.injectUserActions(instance, ((UserActionManager) applicationComponent.userActionManagerProvider.get()));
      SectionFragmentMembersInjector.injectNavigator(instance, ((FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private PhotoSelectFragment injectPhotoSelectFragment2(PhotoSelectFragment instance) {
      MessagesFragmentInjector2.injectPhotoRepository(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      MessagesFragmentInjector2.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private VipChatAboutFragment injectVipChatAboutFragment(VipChatAboutFragment instance) {
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private LikePhotoFragment injectLikePhotoFragment(LikePhotoFragment instance) {
      LikePhotoFragmentMembersInjector.injectAppUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private LanraVoFragment2 injectLanraVoFragment2(LanraVoFragment2 instance) {
      ProfileFragment_MembersInjector.injectBottomNavigation(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      ProfileFragment_MembersInjector.injectMessagesAdapter(instance, applicationComponent.lanraVoAdapter());
      ProfileFragment_MembersInjector.injectLoaderFactory(instance, applicationComponent.lanraVoItemFactory());
      ProfileFragment_MembersInjector.injectAgreementPopup(instance, ((LanraVoAgreementPopup) applicationComponent.lanraVoAgreementPopupProvider.get()));
      BaseFragmentMembersInjector2.injectPhotoRepository(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      BaseFragmentMembersInjector2.injectFileUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      BaseFragmentMembersInjector2.injectTaskRunner(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      BaseFragmentMembersInjector2.injectLoadingController(instance, ((PhotoUploadPrompt) applicationComponent.photoUploadPromptProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private LanraVoCreateFragment injectLanraVoCreateFragment(LanraVoCreateFragment instance) {
      LanraVoCreateFragmentMembersInjector.injectSessionStore(instance, ((LanraVoAgreementPopup) applicationComponent.lanraVoAgreementPopupProvider.get()));
      LanraVoCreateFragmentMembersInjector.injectPaymentSource(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      LanraVoCreateFragmentMembersInjector.injectPaymentRouter(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      BaseFragmentMembersInjector2.injectPhotoRepository(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      BaseFragmentMembersInjector2.injectFileUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      BaseFragmentMembersInjector2.injectTaskRunner(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      BaseFragmentMembersInjector2.injectLoadingController(instance, ((PhotoUploadPrompt) applicationComponent.photoUploadPromptProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private LanraVoFragment injectLanraVoFragment(LanraVoFragment instance) {
      OtherFragmentInjector.injectListFactory(instance, applicationComponent.indexedListFactory());
      OtherFragmentInjector.injectListLoaderFactory(instance, applicationComponent.tabFactory());
      OtherFragmentInjector.injectAgreementPopup(instance, ((LanraVoAgreementPopup) applicationComponent.lanraVoAgreementPopupProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private LanraVoProfileFragment injectLanraVoProfileFragment(LanraVoProfileFragment instance) {
      LanraVoProfileFragment_MembersInjector.injectProfileService(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      LanraVoProfileFragment_MembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private KarmaProfileFragment injectKarmaProfileFragment(KarmaProfileFragment instance) {
      KarmaProfileInjector.injectProfileRepo(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      KarmaProfileInjector.injectAgreementPopup(instance, ((LanraVoAgreementPopup) applicationComponent.lanraVoAgreementPopupProvider.get()));
      KarmaProfileInjector.injectBillingManager(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      KarmaProfileInjector.injectPaymentManager(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      KarmaProfileInjector.injectProfileController(instance, ((SessionManager) applicationComponent.sessionManagerProvider.get()));
      BaseFragmentMembersInjector2.injectPhotoRepository(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      BaseFragmentMembersInjector2.injectFileUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      BaseFragmentMembersInjector2.injectTaskRunner(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      BaseFragmentMembersInjector2.injectLoadingController(instance, ((PhotoUploadPrompt) applicationComponent.photoUploadPromptProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private GiftSendFragment injectGiftSendFragment(GiftSendFragment instance) {
      GiftFragmentInjector.injectBillingManager(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      GiftFragmentInjector.injectPaymentManager(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private LikesPageFragment injectLikesPageFragment(LikesPageFragment instance) {
      LikesPageMembersInjector.injectContext(instance, applicationComponent.context());
      LikesPageMembersInjector.injectBillingManager(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      LikesPageMembersInjector.injectUserActions(instance, ((ProfileNavigator) applicationComponent.profileNavigatorProvider.get()));
      LikesPageMembersInjector.injectPaymentManager(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      LikesPageMembersInjector.injectLikeApi(instance, ((SympathyVoter) applicationComponent.sympathyVoterProvider.get()));
      LikesPageMembersInjector.injectMatchNotifier(instance, ((MutualSympathyController) applicationComponent.mutualSympathyControllerProvider.get()));
      LikesPageMembersInjector.injectApiFactory(instance, applicationComponent.apiFactory());
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private app.sympathy.SympathyFragment injectSympathyFragment2(app.sympathy.SympathyFragment instance) {
      app.sympathy.FieldInjector.injectAppContext(instance, applicationComponent.context());
      app.sympathy.FieldInjector.injectPaymentManager(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      app.sympathy.FieldInjector.injectProfileOpener(instance, ((ProfileNavigator) applicationComponent.profileNavigatorProvider.get()));
      app.sympathy.FieldInjector.injectBillingManager(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      app.sympathy.FieldInjector.injectMatchNotifier(instance, ((MutualSympathyController) applicationComponent.mutualSympathyControllerProvider.get()));
      app.sympathy.FieldInjector.injectApiFactory(instance, applicationComponent.apiFactory());
      app.sympathy.FieldInjector.injectLikeService(instance, ((SympathyVoter) applicationComponent.sympathyVoterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private LikesFragment injectLikesFragment2(LikesFragment instance) {
      LikesFragment_MembersInjector.injectBillingManager(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      LikesFragment_MembersInjector.injectProfileNavigator(instance, ((ProfileNavigator) applicationComponent.profileNavigatorProvider.get()));
      LikesFragment_MembersInjector.injectPaymentManager(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      LikesFragment_MembersInjector.injectApiFactory(instance, applicationComponent.apiFactory());
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private LikesTabsFragment injectLikesTabsFragment(LikesTabsFragment instance) {
      LikesTabsMembersInjector.injectLikesInTab(instance, applicationComponent.likesPageFragment());
      LikesTabsMembersInjector.injectMutualTab(instance, applicationComponent.likesPageFragment());
      LikesTabsMembersInjector.injectLikesMeTab(instance, applicationComponent.likesPageFragment());
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private LikesTabsBindingFragment injectLikesTabsBindingFragment(LikesTabsBindingFragment instance) {
      LikesTabsBindingMembersInjector.injectLikesInTab(instance, applicationComponent.sympathyFragment());
      LikesTabsBindingMembersInjector.injectMutualTab(instance, applicationComponent.sympathyFragment());
      LikesTabsBindingMembersInjector.injectLikesMeTab(instance, applicationComponent.sympathyFragment());
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private SympathyTabsFragment injectSympathyTabsFragment(SympathyTabsFragment instance) {
      app.sympathy.FragmentMembersInjector.injectScreenFactory(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      app.sympathy.FragmentMembersInjector.injectUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      app.sympathy.FragmentMembersInjector.injectSympathyTab(instance, applicationComponent.sympathyFragment2());
      app.sympathy.FragmentMembersInjector.injectLikesTab(instance, applicationComponent.likesFragment());
      app.sympathy.FragmentMembersInjector.injectVisitsTab(instance, applicationComponent.likesFragment());
      app.sympathy.FragmentMembersInjector.injectMatchesTab(instance, applicationComponent.likesFragment());
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private ActivityListFragment injectActivityListFragment(ActivityListFragment instance) {
      ActivityListFragmentMembersInjector.injectApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ActivityListFragmentMembersInjector.injectScreenFactory(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      ActivityListFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ActivityListFragmentMembersInjector.injectAppUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      ActivityListFragmentMembersInjector.injectTaskRunner(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ActivityListFragmentMembersInjector.injectLocationTracker(instance, ((LocationTracker) applicationComponent.locationTrackerProvider.get()));
      ActivityListFragmentMembersInjector.injectListAdapterFactory(instance, applicationComponent.listIndexFactory());
      ActivityListFragmentMembersInjector.injectActivityAdapterFactory(instance, applicationComponent.offsetFactory());
      ActivityListFragmentMembersInjector.injectLoaderFactory(instance, applicationComponent.chatFactory());
      ActivityListFragmentMembersInjector.injectSearchFilterProvider(instance, ((SearchFilterProvider) applicationComponent.searchFilterProviderProvider.get()));
      ActivityListFragmentMembersInjector.injectSearchSettings(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private PromoPopupFragment injectPromoPopupFragment(PromoPopupFragment instance) {
      PromoPopupMembersInjector.injectAdapter(instance, applicationComponent.activityAdapter());
      PromoPopupMembersInjector.injectNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private ActivitySearchFragment injectActivitySearchFragment(ActivitySearchFragment instance) {
      activitylist.ListFragmentMembersInjector.injectSearchFactory(instance, applicationComponent.chatFactory());
      activitylist.ListFragmentMembersInjector.injectSearchFilterProvider(instance, ((SearchFilterProvider) applicationComponent.searchFilterProviderProvider.get()));
      activitylist.ListFragmentMembersInjector.injectPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      activitylist.ListFragmentMembersInjector.injectLocationTracker(instance, ((LocationTracker) applicationComponent.locationTrackerProvider.get()));
      activitylist.ListFragmentMembersInjector.injectAdapterFactory(instance, applicationComponent.listIndexFactory());
      activitylist.ListFragmentMembersInjector.injectMeetingTypes(instance, ((MeetingTypes) applicationComponent.meetingTypesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private PushRequestFragment injectPushRequestFragment(PushRequestFragment instance) {
      PushRequestFragmentMembersInjector.injectPushNotificationHelper(instance, ((PushNotificationHelper) applicationComponent.pushNotificationHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private VipChatCloudFragment injectVipChatCloudFragment(VipChatCloudFragment instance) {
      app.paywall2.ChatFragmentMembersInjector.injectPaymentRepository(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.paywall2.ChatFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.paywall2.ChatFragmentMembersInjector.injectAppContext(instance, applicationComponent.context());
      app.paywall2.ChatFragmentMembersInjector.injectTaskRunner(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.paywall2.ChatFragmentMembersInjector.injectBillingManager(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      app.paywall2.ChatFragmentMembersInjector.injectPaymentCallbackHolder(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private CloudPayFragment injectCloudPayFragment(CloudPayFragment instance) {
      ContentFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      ContentFragmentMembersInjector.injectPaySystemHelper(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      ContentFragmentMembersInjector.injectPaymentCallback(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      WalletFragmentMembersInjector.injectAppContext(instance, applicationComponent.context());
      WalletFragmentMembersInjector.injectBillingManager(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      WalletFragmentMembersInjector.injectPaymentManager(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private FreeChatsOverFragment injectFreeChatsOverFragment(FreeChatsOverFragment instance) {
      FreeChatsOverMembersInjector.injectPaymentSource(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      FreeChatsOverMembersInjector.injectPaymentManager(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private BlockChatFragment injectBlockChatFragment(BlockChatFragment instance) {
      BlockChatFragmentMembersInjector.injectPaymentSource(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      BlockChatFragmentMembersInjector.injectBillingManager(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private EmailFragment injectEmailFragment(EmailFragment instance) {
      PremiumFragmentMembersInjector.injectSnackbarHelper(instance, ((SnackbarPresenter) applicationComponent.snackbarPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private UserProfilePopupFragment injectUserProfilePopupFragment(UserProfilePopupFragment instance) {
      PremiumInjectorFactory.injectPaymentSource(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      PremiumInjectorFactory.injectBillingManager(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private app.paywall2.RalraRioPremiumFragment injectRalraRioPremiumFragment(app.paywall2.RalraRioPremiumFragment instance) {
      VipChatFragmentMembersInjector.injectAppContext(instance, applicationComponent.context());
      VipChatFragmentMembersInjector.injectNavigator(instance, ((FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private CloudPayPremiumFragment injectCloudPayPremiumFragment(CloudPayPremiumFragment instance) {
      app.paywall2.FragmentMembersInjector.injectNavigator(instance, ((FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get()));
      app.paywall2.FragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private CloudPayPremiumFragment2 injectCloudPayPremiumFragment2(CloudPayPremiumFragment2 instance) {
      app.paywall2.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.paywall2.BaseFragmentMembersInjector.injectNavigator(instance, ((FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private PaywallFragment injectPaywallFragment2(PaywallFragment instance) {
      PaywallFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      PaywallFragmentMembersInjector.injectBillingManager(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      PaywallFragmentMembersInjector.injectPaymentLauncher(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private PremiumWarningFragment2 injectPremiumWarningFragment2(PremiumWarningFragment2 instance) {
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private RateAppPromoFragment injectRateAppPromoFragment(RateAppPromoFragment instance) {
      app.paywall2.InjectableFragmentMembersInjector.injectRatingHelper(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private SecondChancePromoFragment injectSecondChancePromoFragment(SecondChancePromoFragment instance) {
      SecondChancePromoMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      SecondChancePromoMembersInjector.injectSubscriptionSource(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      SecondChancePromoMembersInjector.injectPurchaseManager(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private WalletFragment injectWalletFragment(WalletFragment instance) {
      WalletFragmentMembersInjector.injectAppContext(instance, applicationComponent.context());
      WalletFragmentMembersInjector.injectBillingManager(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      WalletFragmentMembersInjector.injectPaymentManager(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private WhoLikedYouFragment injectWhoLikedYouFragment2(WhoLikedYouFragment instance) {
      FragmentFieldInjector.injectBillingManager(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      FragmentFieldInjector.injectPaymentLauncher(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private app.ralrario.premium.RalraRioPremiumFragment injectRalraRioPremiumFragment2(app.ralrario.premium.RalraRioPremiumFragment instance) {
      app.ralrario.premium.FragmentMembersInjector.injectFragmentNavigator(instance, ((FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get()));
      app.ralrario.premium.FragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private PromoCodeFragment injectPromoCodeFragment(PromoCodeFragment instance) {
      PromoCodeInjector.injectBillingManager(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      PromoCodeInjector.injectPaymentManager(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private CancelOfferFragment injectCancelOfferFragment(CancelOfferFragment instance) {
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private UnsubscribeDoneFragment injectUnsubscribeDoneFragment(UnsubscribeDoneFragment instance) {
      UnsubscribeDoneMembersInjector.injectAppUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private CancelReasonFragment injectCancelReasonFragment(CancelReasonFragment instance) {
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private UnsubscribeOfferFragment injectUnsubscribeOfferFragment(UnsubscribeOfferFragment instance) {
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private CancelReasonFragment2 injectCancelReasonFragment2(CancelReasonFragment2 instance) {
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private PremiumSurveyFragment injectPremiumSurveyFragment(PremiumSurveyFragment instance) {
      PremiumSurveyFragment_MembersInjector.injectSupportMailer(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private CloudPayTrialFragment injectCloudPayTrialFragment(CloudPayTrialFragment instance) {
      TrialFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private TrialPaywallFragment injectTrialPaywallFragment(TrialPaywallFragment instance) {
      TrialPaywallFieldsInjector.injectContext(instance, applicationComponent.context());
      TrialPaywallFieldsInjector.injectAppUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      TrialPaywallFieldsInjector.injectBillingManager(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      TrialPaywallFieldsInjector.injectPurchaseManager(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private TrialPopupFragment injectTrialPopupFragment(TrialPopupFragment instance) {
      FragmentFieldsInjector.injectContext(instance, applicationComponent.context());
      FragmentFieldsInjector.injectBilling(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      FragmentFieldsInjector.injectPurchaseHelper(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private ValentinePromoFragment injectValentinePromoFragment(ValentinePromoFragment instance) {
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private CloudPayVipFragment injectCloudPayVipFragment(CloudPayVipFragment instance) {
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private VipStatusFragment injectVipStatusFragment(VipStatusFragment instance) {
      PaywallMembersInjector.injectBilling(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      PaywallMembersInjector.injectViewModel(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private VipPaywallFragment injectVipPaywallFragment(VipPaywallFragment instance) {
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private VipInfoFragment injectVipInfoFragment(VipInfoFragment instance) {
      VipInfoFragmentInjector.injectBilling(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      VipInfoFragmentInjector.injectViewModel(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private SearchFilterFragment injectSearchFilterFragment(SearchFilterFragment instance) {
      SearchFilterFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      SearchFilterFragmentMembersInjector.injectAnalyticsTracker(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      SearchFilterFragmentMembersInjector.injectDistanceFormatter(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      SearchFilterFragmentMembersInjector.injectSearchFilterActions(instance, ((FilterHelper) applicationComponent.filterHelperProvider.get()));
      SearchFilterFragmentMembersInjector.injectPaymentSource(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      SearchFilterFragmentMembersInjector.injectSuggestionAdapterFactory(instance, applicationComponent.intFactory());
      SearchFilterFragmentMembersInjector.injectPaymentNavigator(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      SearchFilterFragmentMembersInjector.injectSearchOptionsProvider(instance, ((ProfileTagsBuilder) applicationComponent.profileTagsBuilderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private DatingCardFragment injectDatingCardFragment(DatingCardFragment instance) {
      DatingCardFragmentMembersInjector.injectScreenFactory(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      DatingCardFragmentMembersInjector.injectBottomNavigation(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      DatingCardFragmentMembersInjector.injectCardStackConfig(instance, applicationComponent.resultMapper());
      DatingCardFragmentMembersInjector.injectAppUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      DatingCardFragmentMembersInjector.injectAppContext(instance, applicationComponent.context());
      DatingCardFragmentMembersInjector.injectCardAdapterFactory(instance, applicationComponent.componentFactory());
      DatingCardFragmentMembersInjector.injectPaymentContext(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      DatingCardFragmentMembersInjector.injectProfileRouter(instance, ((ProfileNavigator) applicationComponent.profileNavigatorProvider.get()));
      DatingCardFragmentMembersInjector.injectPaymentRouter(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      DatingCardFragmentMembersInjector.injectNavigator(instance, ((FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get()));
      DatingCardFragmentMembersInjector.injectSnackbarPresenter(instance, ((SnackbarPresenter) applicationComponent.snackbarPresenterProvider.get()));
      DatingCardFragmentMembersInjector.injectSessionManager(instance, ((SessionManager) applicationComponent.sessionManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private PeopleNearbyFragment injectPeopleNearbyFragment(PeopleNearbyFragment instance) {
      InjectableTrendsFragmentMembers.setScreenFactory(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      InjectableTrendsFragmentMembers.setAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      InjectableTrendsFragmentMembers.setAppUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      InjectableTrendsFragmentMembers.setLocationTracker(instance, ((LocationTracker) applicationComponent.locationTrackerProvider.get()));
      InjectableTrendsFragmentMembers.setAdapter(instance, applicationComponent.searchAdapter());
      InjectableTrendsFragmentMembers.setSearchFilter(instance, ((SearchFilterProvider) applicationComponent.searchFilterProviderProvider.get()));
      InjectableTrendsFragmentMembers.setDataLoaderFactory(instance, applicationComponent.extendedChatFactory());
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private TrendsFragment injectTrendsFragment(TrendsFragment instance) {
      app.fragment.FragmentMembersInjector.injectAdapter(instance, applicationComponent.trendsGridAdapter());
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private MultiSelectFragment injectMultiSelectFragment(MultiSelectFragment instance) {
      MultiSelectFragment_MembersInjector.injectFilterHelper(instance, ((FilterHelper) applicationComponent.filterHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private SelectSingleItemFragment injectSelectSingleItemFragment(SelectSingleItemFragment instance) {
      SelectSingleItemFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      SelectSingleItemFragmentMembersInjector.injectLabelResolver(instance, ((FilterHelper) applicationComponent.filterHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private StickerSetListFragment injectStickerSetListFragment(StickerSetListFragment instance) {
      StickerSetListFragmentInjector.injectSessionManager(instance, ((SessionManager) applicationComponent.sessionManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private StickerSetFragment injectStickerSetFragment(StickerSetFragment instance) {
      StickerSetFragmentInjector.injectPaymentSource(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      StickerSetFragmentInjector.injectPaymentProcessor(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private CoStreamersFragment injectCoStreamersFragment(CoStreamersFragment instance) {
      CoStreamersFragmentMembersInjector.injectAdapterFactory(instance, applicationComponent.listFactory2());
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private FavoriteStreamersFragment injectFavoriteStreamersFragment(FavoriteStreamersFragment instance) {
      FavoriteStreamersFragmentInjector.setServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      FavoriteStreamersFragmentInjector.setFavoritesAdapter(instance, applicationComponent.favoriteStreamersAdapter());
      FavoriteStreamersFragmentInjector.setActionRunner(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      FavoriteStreamersFragmentInjector.setFavoritesLoader(instance, applicationComponent.favoritesStreamersLoader());
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private LiveRoomFragment injectLiveRoomFragment(LiveRoomFragment instance) {
      ProfileFragmentInjector.injectGiftRepository(instance, applicationComponent.catalogLoader());
      ProfileFragmentInjector.injectPaymentContext(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      ProfileFragmentInjector.injectProfileActions(instance, ((ProfileNavigator) applicationComponent.profileNavigatorProvider.get()));
      ProfileFragmentInjector.injectPaymentManager(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      ProfileFragmentInjector.injectFragmentNavigator(instance, ((FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get()));
      ProfileFragmentInjector.injectSnackbarHelper(instance, ((SnackbarPresenter) applicationComponent.snackbarPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private StreamGiftFragment injectStreamGiftFragment(StreamGiftFragment instance) {
      StreamGiftFragmentInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      StreamGiftFragmentInjector.injectPaymentSource(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      StreamGiftFragmentInjector.injectPaymentService(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      StreamGiftFragmentInjector.injectGiftAdapterFactory(instance, applicationComponent.listOptionsFactory());
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private StreamStatsFragment injectStreamStatsFragment2(StreamStatsFragment instance) {
      StreamStatsFragmentInjector.injectBackgroundExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      StreamStatsFragmentInjector.injectListAdapter(instance, applicationComponent.streamStatsAdapter());
      StreamStatsFragmentInjector.injectDataSourceFactory(instance, applicationComponent.titledFactory());
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private TopStreamersFragment injectTopStreamersFragment(TopStreamersFragment instance) {
      app.hilt.fragments.ListFragmentMembersInjector.setAppContext(instance, applicationComponent.context());
      app.hilt.fragments.ListFragmentMembersInjector.setTaskRunner(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.hilt.fragments.ListFragmentMembersInjector.setAdapterFactory(instance, applicationComponent.contextFactory());
      app.hilt.fragments.ListFragmentMembersInjector.setLoaderFactory(instance, applicationComponent.itemProvider());
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private VideoCallFragment injectVideoCallFragment(VideoCallFragment instance) {
      InjectedFragmentInjector.injectCallApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      InjectedFragmentInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      InjectedFragmentInjector.injectTaskRunner(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private VideoStreamingFragment injectVideoStreamingFragment(VideoStreamingFragment instance) {
      app.hilt.fragments.TabsFragmentMembersInjector.setAppContext(instance, applicationComponent.context());
      app.hilt.fragments.TabsFragmentMembersInjector.setTaskRunner(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.hilt.fragments.TabsFragmentMembersInjector.setLoaderFactory(instance, applicationComponent.itemProvider());
      app.hilt.fragments.TabsFragmentMembersInjector.setAdapterFactory(instance, applicationComponent.indexedFactory());
      app.hilt.fragments.TabsFragmentMembersInjector.setDataSourceFactory(instance, applicationComponent.itemSource());
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private VideoStreamingTabsFragment injectVideoStreamingTabsFragment(VideoStreamingTabsFragment instance) {
      WalletFragmentInjector.injectUserHomePopups(instance, ((UserHomePopups) applicationComponent.userHomePopupsProvider.get()));
      WalletFragmentInjector.injectSearchFragment(instance, applicationComponent.videoStreamingFragment());
      WalletFragmentInjector.injectFavoritesFragment(instance, applicationComponent.videoStreamingFragment());
      WalletFragmentInjector.injectTopStreamersFragment(instance, applicationComponent.videoStreamingFragment());
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private EnterGreetsFragment injectEnterGreetsFragment(EnterGreetsFragment instance) {
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private GoTrendFragment injectGoTrendFragment(GoTrendFragment instance) {
      TrendsFragmentInjector.setBillingManager(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      TrendsFragmentInjector.setPaymentManager(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      TrendsFragmentInjector.setPhotoUploadPrompt(instance, ((PhotoUploadPrompt) applicationComponent.photoUploadPromptProvider.get()));
      TrendsFragmentInjector.setSessionManager(instance, ((SessionManager) applicationComponent.sessionManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private TrendsMiniFragment injectTrendsMiniFragment(TrendsMiniFragment instance) {
      app.trends.fragments.FieldInjector.injectField(instance, applicationComponent.trendsMiniAdapter());
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private TrendsPromoFragment injectTrendsPromoFragment(TrendsPromoFragment instance) {
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private ComplainFragment injectComplainFragment2(ComplainFragment instance) {
      ComplainFragmentMembersInjector.injectUserService(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ComplainFragmentMembersInjector.injectExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ComplainFragmentMembersInjector.injectUserActionManager(instance, ((UserActionManager) applicationComponent.userActionManagerProvider.get()));
      ComplainFragmentMembersInjector.injectDialogHelper(instance, ((FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private MapFragment injectMapFragment2(MapFragment instance) {
      MapFragmentInjector.injectBillingManager(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      MapFragmentInjector.injectPaymentManager(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private UserAlbumsFragment injectUserAlbumsFragment2(UserAlbumsFragment instance) {
      UserAlbumsFragmentMembersInjector.injectUserRepository(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      BaseFragmentMembersInjector2.injectPhotoRepository(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      BaseFragmentMembersInjector2.injectFileUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      BaseFragmentMembersInjector2.injectTaskRunner(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      BaseFragmentMembersInjector2.injectLoadingController(instance, ((PhotoUploadPrompt) applicationComponent.photoUploadPromptProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private PhotoAlbumFragment injectPhotoAlbumFragment2(PhotoAlbumFragment instance) {
      PhotoAlbumFragmentMembersInjector.injectUserRepository(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      PhotoAlbumFragmentMembersInjector.injectExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      PhotoAlbumFragmentMembersInjector.injectPhotoAdapterFactory(instance, applicationComponent.viewFragmentFactory());
      PhotoAlbumFragmentMembersInjector.injectSessionManager(instance, ((SessionManager) applicationComponent.sessionManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private InterestsFragment injectInterestsFragment2(InterestsFragment instance) {
      InterestsFragmentInjector.injectSuggestionAdapter(instance, applicationComponent.locationAutocompleteAdapter());
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private ManageUserFragment injectManageUserFragment(ManageUserFragment instance) {
      ManageUserMembersInjector.injectUserActionManager(instance, ((UserActionManager) applicationComponent.userActionManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private MyGiftsFragment injectMyGiftsFragment(MyGiftsFragment instance) {
      GiftsFragmentMembersInjector.injectRepository(instance, applicationComponent.namedFactory());
      GiftsFragmentMembersInjector.injectPagerAdapterFactory(instance, applicationComponent.diffCallbackFactory());
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      ProfileFragmentMembersInjector.injectAppUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      ProfileFragmentMembersInjector.injectPaymentSource(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      ProfileFragmentMembersInjector.injectPaymentHandler(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      ProfileFragmentMembersInjector.injectFragmentNavigator(instance, ((FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get()));
      ProfileFragmentMembersInjector.injectSessionManager(instance, ((SessionManager) applicationComponent.sessionManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private app.profile.MyProfileFragment injectMyProfileFragment(app.profile.MyProfileFragment instance) {
      MyProfileFragment_MembersInjector.injectAppUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      MyProfileFragment_MembersInjector.injectVipNavigator(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      MyProfileFragment_MembersInjector.injectWalletNavigator(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      MyProfileFragment_MembersInjector.injectFragmentNavigator(instance, ((FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get()));
      MyProfileFragment_MembersInjector.injectSessionManager(instance, ((SessionManager) applicationComponent.sessionManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private PrivacySettingsFragment injectPrivacySettingsFragment(PrivacySettingsFragment instance) {
      PrivacySettingsFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      PrivacySettingsFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      PrivacySettingsFragmentMembersInjector.injectBackgroundExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      PrivacySettingsFragmentMembersInjector.injectBillingManager(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      PrivacySettingsFragmentMembersInjector.injectPaymentManager(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private MainUserDataFragment injectMainUserDataFragment(MainUserDataFragment instance) {
      MainUserDataInjector.injectBillingManager(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      MainUserDataInjector.injectAdapterFactory(instance, applicationComponent.intFactory());
      MainUserDataInjector.injectPaymentManager(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      MainUserDataInjector.injectChangeTracker(instance, ((SessionManager) applicationComponent.sessionManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private app.myprofile.MyProfileFragment injectMyProfileFragment2(app.myprofile.MyProfileFragment instance) {
      HiltProfileFragmentInjector.injectEditRouter(instance, ((FragmentRouter) applicationComponent.fragmentRouterProvider.get()));
      HiltProfileFragmentInjector.injectFragmentNavigator(instance, ((FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get()));
      HiltProfileFragmentInjector.injectBlockViewBuilder(instance, ((ProfileTagsBuilder) applicationComponent.profileTagsBuilderProvider.get()));
      HiltProfileFragmentInjector.injectPhotoRefresher(instance, ((SessionManager) applicationComponent.sessionManagerProvider.get()));
      BaseFragmentMembersInjector2.injectPhotoRepository(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      BaseFragmentMembersInjector2.injectFileUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      BaseFragmentMembersInjector2.injectTaskRunner(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      BaseFragmentMembersInjector2.injectLoadingController(instance, ((PhotoUploadPrompt) applicationComponent.photoUploadPromptProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private AttributePickerFragment injectAttributePickerFragment(AttributePickerFragment instance) {
      app.picker.FragmentMembersInjector.injectApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private ProfileAboutEditFragment injectProfileAboutEditFragment(ProfileAboutEditFragment instance) {
      ProfileAboutEditFragmentMembersInjector.injectProfileSaver(instance, ((SessionManager) applicationComponent.sessionManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private EditTextFragmentBase injectEditTextFragmentBase(EditTextFragmentBase instance) {
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private ProfileStatusEditFragment injectProfileStatusEditFragment(ProfileStatusEditFragment instance) {
      ProfileStatusEditFragmentMembersInjector.injectProfileSaver(instance, ((SessionManager) applicationComponent.sessionManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private FeedbackFragment injectFeedbackFragment(FeedbackFragment instance) {
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private FeedbackRequestFragment injectFeedbackRequestFragment(FeedbackRequestFragment instance) {
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private FillProfileFragment injectFillProfileFragment2(FillProfileFragment instance) {
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private AssignPasswordFragment injectAssignPasswordFragment2(AssignPasswordFragment instance) {
      AssignPasswordFragment_MembersInjector.injectSessionManager(instance, ((SessionManager) applicationComponent.sessionManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private ChangeEmailFragment injectChangeEmailFragment(ChangeEmailFragment instance) {
      app.account.ui.PresenterMembersInjector.injectSessionManager(instance, ((SessionManager) applicationComponent.sessionManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment instance) {
      ChangePasswordMembersInjector.injectSessionManager(instance, ((SessionManager) applicationComponent.sessionManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private DeleteAccountFragment injectDeleteAccountFragment2(DeleteAccountFragment instance) {
      app.account.ui.FragmentMembersInjector.injectExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.account.ui.FragmentMembersInjector.injectFragmentNavigator(instance, ((FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get()));
      app.account.ui.FragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.account.ui.FragmentMembersInjector.injectSessionManager(instance, ((SessionManager) applicationComponent.sessionManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private EditProfileFragment injectEditProfileFragment(EditProfileFragment instance) {
      app.account.ui.FragmentMembersInjector2.injectAdapter(instance, applicationComponent.profileSettingsAdapter());
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private CodeEntryFragment injectCodeEntryFragment2(CodeEntryFragment instance) {
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private EnterLoginFragment injectEnterLoginFragment2(EnterLoginFragment instance) {
      EnterLoginMembersInjector.injectSessionCookieManager(instance, ((SessionCookieManager) applicationComponent.sessionCookieManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private OtherUserAlbumsFragment injectOtherUserAlbumsFragment(OtherUserAlbumsFragment instance) {
      AlbumsFragmentMembersInjector.setNavigator(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private OtherUserProfileFragment injectOtherUserProfileFragment(OtherUserProfileFragment instance) {
      albums.FragmentMembersInjector.injectUserService(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      albums.FragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      albums.FragmentMembersInjector.injectBackgroundExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      albums.FragmentMembersInjector.injectPaymentContext(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      albums.FragmentMembersInjector.injectProfileNavigator(instance, ((ProfileNavigator) applicationComponent.profileNavigatorProvider.get()));
      albums.FragmentMembersInjector.injectPaymentRouter(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      albums.FragmentMembersInjector.injectFragmentNavigator(instance, ((FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get()));
      albums.FragmentMembersInjector.injectProfileTagsBuilder(instance, ((ProfileTagsBuilder) applicationComponent.profileTagsBuilderProvider.get()));
      albums.FragmentMembersInjector.injectVoteApi(instance, ((SympathyVoter) applicationComponent.sympathyVoterProvider.get()));
      albums.FragmentMembersInjector.injectSessionManager(instance, ((SessionManager) applicationComponent.sessionManagerProvider.get()));
      albums.FragmentMembersInjector.injectPhotoAdapter(instance, applicationComponent.userPhotoPagerAdapter());
      albums.FragmentMembersInjector.injectMutualSympathyController(instance, ((MutualSympathyController) applicationComponent.mutualSympathyControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private OtherUserPhotoFragment injectOtherUserPhotoFragment(OtherUserPhotoFragment instance) {
      PhotoFragmentMembersInjector.injectDistanceFormatter(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      PhotoFragmentMembersInjector.injectPaymentContext(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      PhotoFragmentMembersInjector.injectProfileNavigator(instance, ((ProfileNavigator) applicationComponent.profileNavigatorProvider.get()));
      PhotoFragmentMembersInjector.injectPaymentNavigator(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      PhotoFragmentMembersInjector.injectFragmentNavigator(instance, ((FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get()));
      PhotoFragmentMembersInjector.injectLikeService(instance, ((SympathyVoter) applicationComponent.sympathyVoterProvider.get()));
      PhotoFragmentMembersInjector.injectPlaceholderResolver(instance, ((SessionManager) applicationComponent.sessionManagerProvider.get()));
      PhotoFragmentMembersInjector.injectMutualLikeNotifier(instance, ((MutualSympathyController) applicationComponent.mutualSympathyControllerProvider.get()));
      PhotoFragmentMembersInjector.injectPagerAdapterFactory(instance, applicationComponent.viewFragmentFactory());
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private PhotoEditorFragment injectPhotoEditorFragment(PhotoEditorFragment instance) {
      PhotoEditorMembersInjector.setApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      PhotoEditorMembersInjector.setAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private UploadPhotoFragment injectUploadPhotoFragment(UploadPhotoFragment instance) {
      UploadPhotoMembersInjector.setApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      UploadPhotoMembersInjector.setAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      UploadPhotoMembersInjector.setPhotoUploadPrompt(instance, ((PhotoUploadPrompt) applicationComponent.photoUploadPromptProvider.get()));
      BaseFragmentMembersInjector2.injectPhotoRepository(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      BaseFragmentMembersInjector2.injectFileUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      BaseFragmentMembersInjector2.injectTaskRunner(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      BaseFragmentMembersInjector2.injectLoadingController(instance, ((PhotoUploadPrompt) applicationComponent.photoUploadPromptProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private LogFragment injectLogFragment(LogFragment instance) {
      LogListFragmentMembersInjector.injectLiveLogHelper(instance, ((LogController) applicationComponent.logControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private TabsFragment injectTabsFragment(TabsFragment instance) {
      app.logs2.TabsFragmentMembersInjector.injectLogController(instance, ((LogController) applicationComponent.logControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private ViewsFragment injectViewsFragment2(ViewsFragment instance) {
      ViewsFragmentMembersInjector.injectAppContext(instance, applicationComponent.context());
      ViewsFragmentMembersInjector.injectApiFactory(instance, applicationComponent.apiFactory());
      ViewsFragmentMembersInjector.injectProfileNavigator(instance, ((ProfileNavigator) applicationComponent.profileNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private app.inject.SympathyFragment injectSympathyFragment22(app.inject.SympathyFragment instance) {
      SympathyFragmentMembersInjector.injectPremiumManager(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      SympathyFragmentMembersInjector.injectProfileNavigator(instance, ((ProfileNavigator) applicationComponent.profileNavigatorProvider.get()));
      SympathyFragmentMembersInjector.injectPaymentManager(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      SympathyFragmentMembersInjector.injectApiFactory(instance, applicationComponent.apiFactory());
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private ViewsTabsFragment injectViewsTabsFragment(ViewsTabsFragment instance) {
      FieldMembersInjector.injectMonthFragment(instance, applicationComponent.viewsFragment());
      FieldMembersInjector.injectTodayFragment(instance, applicationComponent.viewsFragment());
      FieldMembersInjector.injectWeekFragment(instance, applicationComponent.viewsFragment());
      FieldMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private InjectableFragment injectInjectableFragment(InjectableFragment instance) {
      app.myprofile.InjectableFragmentMembersInjector.injectSessionManager(instance, ((SessionManager) applicationComponent.sessionManagerProvider.get()));
      app.myprofile.InjectableFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.myprofile.InjectableFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.myprofile.InjectableFragmentMembersInjector.injectProfileTagsBuilder(instance, ((ProfileTagsBuilder) applicationComponent.profileTagsBuilderProvider.get()));
      app.myprofile.InjectableFragmentMembersInjector.injectPhotoPagerAdapter(instance, applicationComponent.userPhotoPagerAdapter());
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    private LookForDataFragment injectLookForDataFragment(LookForDataFragment instance) {
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }
  }

  /**
   * The singleton component. Every binding is reached through a raw Provider field, assigned in
   * initialize.
   */
  private static final class ApplicationComponentImpl extends SingletonComponentBase {
    private final ApplicationContextModule applicationContextModule;

    private final ContextModule contextModule;

    private final ApplicationComponentImpl applicationComponent = this;

    Provider backStackNavigatorProvider;
    Provider analyticsTrackerProvider;
    Provider appUtilsProvider;
    Provider taskExecutorProvider;
    Provider mainHandlerHolderProvider;
    Provider appPreferencesProvider;
    Provider remoteConfigManagerProvider;
    Provider toastPresenterProvider;
    Provider snackbarPresenterProvider;
    Provider systemBarHelperProvider;
    Provider imageLoaderHelperProvider;
    Provider viewUtilProvider;
    Provider sessionManagerProvider;
    Provider serverApiProvider;
    Provider sessionCookieManagerProvider;
    Provider networkStatusProvider;
    Provider httpClientProviderProvider;
    Provider locationTrackerProvider;
    Provider screenFactoryProvider;
    Provider bottomNavigationControllerProvider;
    Provider pushTokenManagerProvider;
    Provider fragmentNavigatorProvider;
    Provider blockManagerProvider;
    Provider profileTagsBuilderProvider;
    Provider logControllerProvider;
    Provider appIconManagerProvider;
    Provider pushNotificationHelperProvider;
    Provider installReferrerReceiverProvider;
    Provider userActionManagerProvider;
    Provider profileNavigatorProvider;
    Provider userHomePopupsProvider;
    Provider billingManagerProvider;
    Provider paymentManagerProvider;
    Provider lanraVoAgreementPopupProvider;
    Provider eventProcessorProvider;
    Provider pushNotifierProvider;
    Provider photoUploadPromptProvider;
    Provider mutualSympathyControllerProvider;
    Provider captchaControllerProvider;
    Provider meetingTypesProvider;
    Provider sympathyVoterProvider;
    Provider searchFilterProviderProvider;
    Provider filterHelperProvider;
    Provider fragmentRouterProvider;

    ApplicationComponentImpl(ApplicationContextModule applicationContextModule,
        ContextModule contextModule) {
      this.applicationContextModule = applicationContextModule;
      this.contextModule = contextModule;
      initialize();
    }

    private void initialize() {
      this.backStackNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<BackStackNavigator>(applicationComponent, 0));
      this.analyticsTrackerProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsTracker>(applicationComponent, 1));
      this.appUtilsProvider = DoubleCheck.provider(new SwitchingProvider<AppUtils>(applicationComponent, 2));
      this.taskExecutorProvider = DoubleCheck.provider(new SwitchingProvider<TaskExecutor>(applicationComponent, 3));
      this.mainHandlerHolderProvider = DoubleCheck.provider(new SwitchingProvider<MainHandlerHolder>(applicationComponent, 4));
      this.appPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<AppPreferences>(applicationComponent, 5));
      this.remoteConfigManagerProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfigManager>(applicationComponent, 6));
      this.toastPresenterProvider = DoubleCheck.provider(new SwitchingProvider<ToastPresenter>(applicationComponent, 7));
      this.snackbarPresenterProvider = DoubleCheck.provider(new SwitchingProvider<SnackbarPresenter>(applicationComponent, 8));
      this.systemBarHelperProvider = DoubleCheck.provider(new SwitchingProvider<SystemBarHelper>(applicationComponent, 9));
      this.imageLoaderHelperProvider = DoubleCheck.provider(new SwitchingProvider<ImageLoaderHelper>(applicationComponent, 10));
      this.viewUtilProvider = DoubleCheck.provider(new SwitchingProvider<ViewUtil>(applicationComponent, 11));
      this.sessionManagerProvider = DoubleCheck.provider(new SwitchingProvider<SessionManager>(applicationComponent, 12));
      this.serverApiProvider = DoubleCheck.provider(new SwitchingProvider<ServerApi>(applicationComponent, 13));
      this.sessionCookieManagerProvider = DoubleCheck.provider(new SwitchingProvider<SessionCookieManager>(applicationComponent, 14));
      this.networkStatusProvider = DoubleCheck.provider(new SwitchingProvider<NetworkStatus>(applicationComponent, 15));
      this.httpClientProviderProvider = DoubleCheck.provider(new SwitchingProvider<HttpClientProvider>(applicationComponent, 16));
      this.locationTrackerProvider = DoubleCheck.provider(new SwitchingProvider<LocationTracker>(applicationComponent, 17));
      this.screenFactoryProvider = DoubleCheck.provider(new SwitchingProvider<ScreenFactory>(applicationComponent, 18));
      this.bottomNavigationControllerProvider = DoubleCheck.provider(new SwitchingProvider<BottomNavigationController>(applicationComponent, 19));
      this.pushTokenManagerProvider = DoubleCheck.provider(new SwitchingProvider<PushTokenManager>(applicationComponent, 20));
      this.fragmentNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<FragmentNavigator>(applicationComponent, 21));
      this.blockManagerProvider = DoubleCheck.provider(new SwitchingProvider<BlockManager>(applicationComponent, 22));
      this.profileTagsBuilderProvider = DoubleCheck.provider(new SwitchingProvider<ProfileTagsBuilder>(applicationComponent, 23));
      this.logControllerProvider = DoubleCheck.provider(new SwitchingProvider<LogController>(applicationComponent, 24));
      this.appIconManagerProvider = DoubleCheck.provider(new SwitchingProvider<AppIconManager>(applicationComponent, 25));
      this.pushNotificationHelperProvider = DoubleCheck.provider(new SwitchingProvider<PushNotificationHelper>(applicationComponent, 26));
      this.installReferrerReceiverProvider = DoubleCheck.provider(new SwitchingProvider<InstallReferrerReceiver>(applicationComponent, 27));
      this.userActionManagerProvider = DoubleCheck.provider(new SwitchingProvider<UserActionManager>(applicationComponent, 28));
      this.profileNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<ProfileNavigator>(applicationComponent, 29));
      this.userHomePopupsProvider = DoubleCheck.provider(new SwitchingProvider<UserHomePopups>(applicationComponent, 30));
      this.billingManagerProvider = DoubleCheck.provider(new SwitchingProvider<BillingManager>(applicationComponent, 31));
      this.paymentManagerProvider = DoubleCheck.provider(new SwitchingProvider<PaymentManager>(applicationComponent, 32));
      this.lanraVoAgreementPopupProvider = DoubleCheck.provider(new SwitchingProvider<LanraVoAgreementPopup>(applicationComponent, 33));
      this.eventProcessorProvider = DoubleCheck.provider(new SwitchingProvider<EventProcessor>(applicationComponent, 34));
      this.pushNotifierProvider = DoubleCheck.provider(new SwitchingProvider<PushNotifier>(applicationComponent, 35));
      this.photoUploadPromptProvider = DoubleCheck.provider(new SwitchingProvider<PhotoUploadPrompt>(applicationComponent, 36));
      this.mutualSympathyControllerProvider = DoubleCheck.provider(new SwitchingProvider<MutualSympathyController>(applicationComponent, 37));
      this.captchaControllerProvider = DoubleCheck.provider(new SwitchingProvider<CaptchaController>(applicationComponent, 38));
      this.meetingTypesProvider = DoubleCheck.provider(new SwitchingProvider<MeetingTypes>(applicationComponent, 39));
      this.sympathyVoterProvider = DoubleCheck.provider(new SwitchingProvider<SympathyVoter>(applicationComponent, 40));
      this.searchFilterProviderProvider = DoubleCheck.provider(new SwitchingProvider<SearchFilterProvider>(applicationComponent, 41));
      this.filterHelperProvider = DoubleCheck.provider(new SwitchingProvider<FilterHelper>(applicationComponent, 42));
      this.fragmentRouterProvider = DoubleCheck.provider(new SwitchingProvider<FragmentRouter>(applicationComponent, 43));
    }

    Context context() {
      return contextModule.provideContext(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    ModelMapper modelMapper() {
      return new ModelMapper() {
          @Override
          public ApiClient map(ClientCallback clientCallback) {
            return applicationComponent.injectApiClient(ApiClientFactory.create(clientCallback, applicationComponent.context()));
          }
        };
    }

    CatalogLoader catalogLoader() {
      return applicationComponent.injectCatalogLoader(CatalogLoaderFactory.create());
    }

    SlotFactory slotFactory() {
      return new SlotFactory() {
          @Override
          public UserSearchLoader create(int position) {
            return applicationComponent.injectUserSearchLoader(UserSearchLoaderCreator.create(position));
          }
        };
    }

    DrawerAdapter drawerAdapter() {
      return applicationComponent.injectDrawerAdapter(DrawerAdapterFactory.create(applicationComponent.context()));
    }

    IntFactory intFactory() {
      return new IntFactory() {
          @Override
          public CityAutocompleteAdapter create(int position) {
            return new CityAutocompleteAdapter(position, applicationComponent.listFactory());
          }
        };
    }

    app.factory2.ListFactory listFactory() {
      return new app.factory2.ListFactory() {
          @Override
          public GeoLoader create(int position) {
            return applicationComponent.injectGeoLoader(GeoLoaderFactory.create(position));
          }
        };
    }

    ChatLoaderFactory chatLoaderFactory() {
      return new ChatLoaderFactory() {
          @Override
          public ChatMessagesLoader create(OtherUser otherUser, StickerCountCallback callback) {
            return applicationComponent.injectChatMessagesLoader(new ChatMessagesLoader(otherUser, callback));
          }
        };
    }

    ViewsLoaderFactory viewsLoaderFactory() {
      return new ViewsLoaderFactory() {
          @Override
          public UserViewsLoader create(int index) {
            return applicationComponent.injectUserViewsLoader(UserViewsLoaderFactory.create(index));
          }
        };
    }

    ObjectFactory objectFactory() {
      return new ObjectFactory() {
          @Override
          public ChatUsersAdapter create(ActionListener actionListener) {
            return applicationComponent.injectChatUsersAdapter(ChatUsersAdapterFactory.create(actionListener, applicationComponent.context()));
          }
        };
    }

    LanraVoAdapter lanraVoAdapter() {
      return applicationComponent.injectLanraVoAdapter(new LanraVoAdapter());
    }

    LanraVoItemFactory lanraVoItemFactory() {
      return new LanraVoItemFactory() {
          @Override
          public LanraVoMessageLoader create(LanraVo chat, int position) {
            return applicationComponent.injectLanraVoMessageLoader(LanraVoMessageLoaderFactory.create(chat, position));
          }
        };
    }

    IndexedListFactory indexedListFactory() {
      return new IndexedListFactory() {
          @Override
          public LanraVoListAdapter create(ArrayList list, Listener listener, int variant) {
            return applicationComponent.injectLanraVoListAdapter(LanraVoListAdapterFactory.create(list, listener, variant));
          }
        };
    }

    TabFactory tabFactory() {
      return new TabFactory() {
          @Override
          public LanraVoListLoader create(int position) {
            return applicationComponent.injectLanraVoListLoader(LanraVoListLoaderFactory.create(position));
          }
        };
    }

    ApiFactory apiFactory() {
      return new ApiFactory() {
          @Override
          public UserViewsLoader createLoader(int index) {
            return applicationComponent.injectUserViewsLoader(UserViewsLoaderFactory.create(index));
          }
        };
    }

    LikesPageFragment likesPageFragment() {
      return applicationComponent.injectLikesPageFragment(new LikesPageFragment());
    }

    app.sympathy.SympathyFragment sympathyFragment() {
      return applicationComponent.injectSympathyFragment(app.sympathy.SympathyFragmentFactory.create());
    }

    app.inject.SympathyFragment sympathyFragment2() {
      return applicationComponent.injectSympathyFragment2(app.inject.SympathyFragmentFactory.create());
    }

    LikesFragment likesFragment() {
      return applicationComponent.injectLikesFragment(LikesFragment_Factory.createLikesFragment());
    }

    ListIndexFactory listIndexFactory() {
      return new ListIndexFactory() {
          @Override
          public MeetingListAdapter create(ArrayList items, int filterType, MeetingListListener meetingListListener) {
            return applicationComponent.injectMeetingListAdapter(MeetingListAdapterFactory.create(items, filterType, meetingListListener, applicationComponent.context(), ((MeetingTypes) applicationComponent.meetingTypesProvider.get())));
          }
        };
    }

    OffsetFactory offsetFactory() {
      return new OffsetFactory() {
          @Override
          public MeetingFilterAdapter create(FilterSelectionListener listener, int variant) {
            return new MeetingFilterAdapter(listener, variant, ((MeetingTypes) applicationComponent.meetingTypesProvider.get()), applicationComponent.context());
          }
        };
    }

    ChatFactory chatFactory() {
      return new ChatFactory() {
          @Override
          public SearchResultsLoader create(String transitionName, int position, AppPreferences preferences, SearchFilterProvider provider) {
            return applicationComponent.injectSearchResultsLoader(SearchResultsLoaderFactory.create(transitionName, position, preferences, provider));
          }
        };
    }

    ActivityAdapter activityAdapter() {
      return new ActivityAdapter(((MeetingTypes) applicationComponent.meetingTypesProvider.get()), applicationComponent.context());
    }

    ResultMapper resultMapper() {
      return new ResultMapper() {
          @Override
          public CardBinder transform(UserActionListener listener) {
            return applicationComponent.injectCardBinder(CardBinderFactory.create(listener));
          }
        };
    }

    ComponentFactory componentFactory() {
      return new ComponentFactory() {
          @Override
          public CardsAdapter create(ArrayList items, TouchHandler touchHandler, int mode, UserActionListener listener, ResultMapper resultMapper) {
            return applicationComponent.injectCardsAdapter(CardsAdapterFactory.create(items, touchHandler, mode, listener, resultMapper));
          }
        };
    }

    SearchAdapter searchAdapter() {
      return applicationComponent.injectSearchAdapter(SearchAdapter_Factory.create());
    }

    ExtendedChatFactory extendedChatFactory() {
      return new ExtendedChatFactory() {
          @Override
          public SearchLoader create(String tname, int position, String exchange, AppPreferences preference, SearchFilterProvider filterProvider) {
            return applicationComponent.injectSearchLoader(SearchLoaderFactory.create(tname, position, exchange, preference, filterProvider));
          }
        };
    }

    TrendsGridAdapter trendsGridAdapter() {
      return applicationComponent.injectTrendsGridAdapter(TrendsGridAdapterFactory.create());
    }

    factories.ListFactory listFactory2() {
      return new factories.ListFactory() {
          @Override
          public CoStreamersAdapter create(ArrayList items, CoStreamersFragment fragment) {
            return applicationComponent.injectCoStreamersAdapter(CoStreamersAdapterFactory.createCoStreamersAdapter(items, fragment, applicationComponent.context()));
          }
        };
    }

    FavoriteStreamersAdapter favoriteStreamersAdapter() {
      return applicationComponent.injectFavoriteStreamersAdapter(FavoriteStreamersAdapterFactory.create(applicationComponent.context()));
    }

    FavoritesStreamersLoader favoritesStreamersLoader() {
      return applicationComponent.injectFavoritesStreamersLoader(FavoritesStreamersLoaderFactory.create());
    }

    ListOptionsFactory listOptionsFactory() {
      return new ListOptionsFactory() {
          @Override
          public GiftsAdapter create(ArrayList items, GiftClickListener listener) {
            return applicationComponent.injectGiftsAdapter(GiftsAdapterFactory.createGiftsAdapter(items, listener, applicationComponent.context()));
          }
        };
    }

    StreamStatsAdapter streamStatsAdapter() {
      return applicationComponent.injectStreamStatsAdapter(StreamStatsAdapterFactory.createStreamStatsAdapter(applicationComponent.context()));
    }

    TitledFactory titledFactory() {
      return new TitledFactory() {
          @Override
          public SubscriptionsLoader create(int position, String title) {
            return applicationComponent.injectSubscriptionsLoader(SubscriptionsLoaderFactory.create(position, title));
          }
        };
    }

    ContextFactory contextFactory() {
      return new ContextFactory() {
          @Override
          public TopStreamersAdapter create(android.content.Context context, int category, androidx.fragment.app.Fragment fragment) {
            return applicationComponent.injectTopStreamersAdapter(TopStreamersAdapterFactory.createTopStreamersAdapter(context, category, fragment));
          }
        };
    }

    ItemProvider itemProvider() {
      return new ItemProvider() {
          @Override
          public TopStreamersLoader get(int i) {
            return applicationComponent.injectTopStreamersLoader(TopStreamersLoaderFactory.create(i));
          }
        };
    }

    IndexedFactory indexedFactory() {
      return new IndexedFactory() {
          @Override
          public VideoStreamAdapter create(int index, BaseFragment fragment) {
            return applicationComponent.injectVideoStreamAdapter(new VideoStreamAdapter(index, fragment));
          }
        };
    }

    ItemSource itemSource() {
      return new ItemSource() {
          @Override
          public VideoStreamingLoader get(int i) {
            return applicationComponent.injectVideoStreamingLoader(VideoStreamingLoaderFactory.create(i, ((ServerApi) applicationComponent.serverApiProvider.get()), applicationComponent.context()));
          }
        };
    }

    VideoStreamingFragment videoStreamingFragment() {
      return applicationComponent.injectVideoStreamingFragment(VideoStreamingFragmentFactory.newInstance());
    }

    TrendsMiniAdapter trendsMiniAdapter() {
      return applicationComponent.injectTrendsMiniAdapter(TrendsMiniAdapterFactory.create());
    }

    LocationAutocompleteAdapter locationAutocompleteAdapter() {
      return applicationComponent.injectLocationAutocompleteAdapter(LocationAutocompleteAdapterFactory.create());
    }

    TagLoader tagLoader() {
      return applicationComponent.injectTagLoader(TagLoaderFactory.create());
    }

    NamedFactory namedFactory() {
      return new NamedFactory() {
          @Override
          public GiftLoader create(String position) {
            return applicationComponent.injectGiftLoader(GiftLoaderFactory.create(position));
          }
        };
    }

    ViewFragmentFactory viewFragmentFactory() {
      return new ViewFragmentFactory() {
          @Override
          public FullscreenPhotoPagerAdapter create(View view, Fragment fragment) {
            return applicationComponent.injectFullscreenPhotoPagerAdapter(FullscreenPhotoPagerAdapterFactory.newInstance(view, fragment));
          }
        };
    }

    DiffCallbackFactory diffCallbackFactory() {
      return new DiffCallbackFactory() {
          @Override
          public GiftListAdapter create(DiffUtil.ItemCallback itemCallback) {
            return applicationComponent.injectGiftListAdapter(GiftAdapterFactory.create(itemCallback));
          }
        };
    }

    ProfileSettingsAdapter profileSettingsAdapter() {
      return applicationComponent.injectProfileSettingsAdapter(ProfileSettingsAdapterFactory.newInstance(((ServerApi) applicationComponent.serverApiProvider.get()), applicationComponent.context()));
    }

    UserPhotoPagerAdapter userPhotoPagerAdapter() {
      return applicationComponent.injectUserPhotoPagerAdapter(new UserPhotoPagerAdapter());
    }

    ViewsFragment viewsFragment() {
      return applicationComponent.injectViewsFragment(ViewsFragmentFactory.create());
    }

    @Override
    public Set getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilderImpl(applicationComponent);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilderImpl(applicationComponent);
    }

    @Override
    public void inject(CallStateReceiver callStateReceiver) {
      injectCallStateReceiver(callStateReceiver);
    }
    @Override
    public void inject(LPApplication lPApplication) {
      injectLPApplication(lPApplication);
    }
    @Override
    public void inject(onNotifyDeleteReceiver onNotifyDeleteReceiver) {
      injectonNotifyDeleteReceiver(onNotifyDeleteReceiver);
    }

    private CallStateReceiver injectCallStateReceiver(CallStateReceiver instance) {
      CallStateReceiverInjector.injectFragmentRegistry(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      return instance;
    }

    private LPApplication injectLPApplication(LPApplication instance) {
      LPApplicationMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      LPApplicationMembersInjector.injectSessionManager(instance, ((SessionManager) applicationComponent.sessionManagerProvider.get()));
      LPApplicationMembersInjector.injectProfileTagsBuilder(instance, ((ProfileTagsBuilder) applicationComponent.profileTagsBuilderProvider.get()));
      LPApplicationMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      LPApplicationMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      LPApplicationMembersInjector.injectLogController(instance, ((LogController) applicationComponent.logControllerProvider.get()));
      LPApplicationMembersInjector.injectConfigHolder(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      LPApplicationMembersInjector.injectPrefs(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      LPApplicationMembersInjector.injectAppIconManager(instance, ((AppIconManager) applicationComponent.appIconManagerProvider.get()));
      return instance;
    }

    private onNotifyDeleteReceiver injectonNotifyDeleteReceiver(onNotifyDeleteReceiver instance) {
      NotifyDeleteReceiverMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      NotifyDeleteReceiverMembersInjector.injectPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      return instance;
    }

    BackStackNavigator injectBackStackNavigator(BackStackNavigator instance) {
      BackStackNavigatorMembersInjector.injectAnalyticsTracker(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      BackStackNavigatorMembersInjector.injectNavigationHelper(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      BackStackNavigatorMembersInjector.injectHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      BackStackNavigatorMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      BackStackNavigatorMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    AnalyticsTracker injectAnalyticsTracker(AnalyticsTracker instance) {
      AnalyticsTrackerInjector.injectStoreInfo(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      AnalyticsTrackerInjector.injectUiDispatcher(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      AnalyticsTrackerInjector.injectPrefs(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      AnalyticsTrackerInjector.injectSnackbarPresenter(instance, ((SnackbarPresenter) applicationComponent.snackbarPresenterProvider.get()));
      return instance;
    }

    AppUtils injectAppUtils(AppUtils instance) {
      AppUtils_MembersInjector.injectContext(instance, applicationComponent.context());
      AppUtils_MembersInjector.injectExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      return instance;
    }

    RemoteConfigManager injectRemoteConfigManager(RemoteConfigManager instance) {
      RemoteConfigManagerMembersInjector.injectExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      RemoteConfigManagerMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      RemoteConfigManagerMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      return instance;
    }

    ToastPresenter injectToastPresenter(ToastPresenter instance) {
      ToastPresenterInjector.setContext(instance, applicationComponent.context());
      ToastPresenterInjector.setHandler(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      return instance;
    }

    SnackbarPresenter injectSnackbarPresenter(SnackbarPresenter instance) {
      SnackbarPresenterInjector.setSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      SnackbarPresenterInjector.setImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      return instance;
    }

    ViewUtil injectViewUtil(ViewUtil instance) {
      ViewUtilInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      ViewUtilInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      return instance;
    }

    SessionManager injectSessionManager(SessionManager instance) {
      SessionManagerMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      SessionManagerMembersInjector.injectScreenFactory(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      SessionManagerMembersInjector.injectAnalyticsTracker(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      SessionManagerMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      SessionManagerMembersInjector.injectAppUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      SessionManagerMembersInjector.injectContext(instance, applicationComponent.context());
      SessionManagerMembersInjector.injectExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      SessionManagerMembersInjector.injectTokenManager(instance, ((PushTokenManager) applicationComponent.pushTokenManagerProvider.get()));
      SessionManagerMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      SessionManagerMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      SessionManagerMembersInjector.injectBackStackNavigator(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      SessionManagerMembersInjector.injectFragmentNavigator(instance, ((FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get()));
      SessionManagerMembersInjector.injectBlockManager(instance, ((BlockManager) applicationComponent.blockManagerProvider.get()));
      SessionManagerMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      return instance;
    }

    ApiClient injectApiClient(ApiClient instance) {
      ApiClientInjector.setAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ApiClientInjector.setSessionCookieManager(instance, ((SessionCookieManager) applicationComponent.sessionCookieManagerProvider.get()));
      ApiClientInjector.setConnectivity(instance, ((NetworkStatus) applicationComponent.networkStatusProvider.get()));
      ApiClientInjector.setHttpClientProvider(instance, ((HttpClientProvider) applicationComponent.httpClientProviderProvider.get()));
      ApiClientInjector.setSessionState(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      return instance;
    }

    SessionCookieManager injectSessionCookieManager(SessionCookieManager instance) {
      SessionCookieManagerMembersInjector.injectContext(instance, applicationComponent.context());
      return instance;
    }

    HttpClientProvider injectHttpClientProvider(HttpClientProvider instance) {
      HttpClientProviderMembersInjector.injectCookieManager(instance, ((SessionCookieManager) applicationComponent.sessionCookieManagerProvider.get()));
      return instance;
    }

    ServerApi injectServerApi(ServerApi instance) {
      AppComponentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      AppComponentMembersInjector.injectContext(instance, applicationComponent.context());
      AppComponentMembersInjector.injectSessionCookieManager(instance, ((SessionCookieManager) applicationComponent.sessionCookieManagerProvider.get()));
      AppComponentMembersInjector.injectExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      AppComponentMembersInjector.injectLocationTracker(instance, ((LocationTracker) applicationComponent.locationTrackerProvider.get()));
      AppComponentMembersInjector.injectMainHandler(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      AppComponentMembersInjector.injectHttpClientProvider(instance, ((HttpClientProvider) applicationComponent.httpClientProviderProvider.get()));
      AppComponentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      AppComponentMembersInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      return instance;
    }

    LocationTracker injectLocationTracker(LocationTracker instance) {
      LocationTrackerMembersInjector.injectExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      LocationTrackerMembersInjector.injectPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      LocationTrackerMembersInjector.injectContext(instance, applicationComponent.context());
      return instance;
    }

    ScreenFactory injectScreenFactory(ScreenFactory instance) {
      ScreenFactory_MembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ScreenFactory_MembersInjector.injectRemoteConfig(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      return instance;
    }

    BottomNavigationController injectBottomNavigationController(BottomNavigationController instance) {
      BottomNavigationController_MembersInjector.injectScreenFactory(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      BottomNavigationController_MembersInjector.injectAnalyticsTracker(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      BottomNavigationController_MembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      BottomNavigationController_MembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      BottomNavigationController_MembersInjector.injectBackStackNavigator(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      return instance;
    }

    PushTokenManager injectPushTokenManager(PushTokenManager instance) {
      PushTokenManagerMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      PushTokenManagerMembersInjector.injectExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      return instance;
    }

    FragmentNavigator injectFragmentNavigator(FragmentNavigator instance) {
      FragmentNavigator_MembersInjector.injectPaymentManager(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      FragmentNavigator_MembersInjector.injectUserSettings(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      FragmentNavigator_MembersInjector.injectMainHandler(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      FragmentNavigator_MembersInjector.injectFragmentStack(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      FragmentNavigator_MembersInjector.injectPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      FragmentNavigator_MembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    BlockManager injectBlockManager(BlockManager instance) {
      BlockManagerMembersInjector.injectApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      BlockManagerMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      BlockManagerMembersInjector.injectContext(instance, applicationComponent.context());
      BlockManagerMembersInjector.injectStorage(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      return instance;
    }

    LogController injectLogController(LogController instance) {
      LogControllerInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      LogControllerInjector.injectScreenHelper(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    PushNotificationHelper injectPushNotificationHelper(PushNotificationHelper instance) {
      PushNotificationHelperMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      PushNotificationHelperMembersInjector.injectSettings(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      return instance;
    }

    CatalogLoader injectCatalogLoader(CatalogLoader instance) {
      CatalogLoaderInjector.injectContext(instance, applicationComponent.context());
      CatalogLoaderInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      CatalogLoaderInjector.injectPrefsStore(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      return instance;
    }

    InstallReferrerReceiver injectInstallReferrerReceiver(InstallReferrerReceiver instance) {
      ReceiverMembersInjector.injectPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      ReceiverMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      return instance;
    }

    UserActionManager injectUserActionManager(UserActionManager instance) {
      UserActionManagerInjector.setApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      UserActionManagerInjector.setLoaderFactory(instance, applicationComponent.slotFactory());
      UserActionManagerInjector.setExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      UserActionManagerInjector.setHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      UserActionManagerInjector.setBackStackNavigator(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      UserActionManagerInjector.setProfileNavigator(instance, ((ProfileNavigator) applicationComponent.profileNavigatorProvider.get()));
      UserActionManagerInjector.setFragmentNavigator(instance, ((FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get()));
      UserActionManagerInjector.setNotifier(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      return instance;
    }

    UserSearchLoader injectUserSearchLoader(UserSearchLoader instance) {
      UserSearchLoaderInjector.injectApiClient(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      UserSearchLoaderInjector.injectRemoteConfig(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      UserSearchLoaderInjector.injectBlockList(instance, ((UserActionManager) applicationComponent.userActionManagerProvider.get()));
      return instance;
    }

    ProfileNavigator injectProfileNavigator(ProfileNavigator instance) {
      ProfileNavigatorMembersInjector.injectAnalyticsTracker(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ProfileNavigatorMembersInjector.injectTaskRunner(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ProfileNavigatorMembersInjector.injectScreenNavigator(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      return instance;
    }

    UserHomePopups injectUserHomePopups(UserHomePopups instance) {
      UserHomePopupsMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      UserHomePopupsMembersInjector.injectLayoutHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      UserHomePopupsMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      UserHomePopupsMembersInjector.injectAppUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      UserHomePopupsMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      UserHomePopupsMembersInjector.injectUserSession(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      UserHomePopupsMembersInjector.injectPaymentHelper(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      UserHomePopupsMembersInjector.injectMainThread(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      UserHomePopupsMembersInjector.injectUserState(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      UserHomePopupsMembersInjector.injectBillingHelper(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      UserHomePopupsMembersInjector.injectFragmentNavigator(instance, ((FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get()));
      UserHomePopupsMembersInjector.injectAppSettings(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      UserHomePopupsMembersInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      return instance;
    }

    BillingManager injectBillingManager(BillingManager instance) {
      BillingManagerInjector.setUserRepository(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      BillingManagerInjector.setAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      BillingManagerInjector.setVersionHelper(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      BillingManagerInjector.setContext(instance, applicationComponent.context());
      BillingManagerInjector.setTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      BillingManagerInjector.setPrefs(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      BillingManagerInjector.setMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      BillingManagerInjector.setSession(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      BillingManagerInjector.setPaymentRouter(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      BillingManagerInjector.setFragmentNavigator(instance, ((FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get()));
      BillingManagerInjector.setPurchaseSync(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      BillingManagerInjector.setToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      return instance;
    }

    PaymentManager injectPaymentManager(PaymentManager instance) {
      PaymentManagerInjector.setUserManager(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      PaymentManagerInjector.setAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      PaymentManagerInjector.setUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      PaymentManagerInjector.setContext(instance, applicationComponent.context());
      PaymentManagerInjector.setExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      PaymentManagerInjector.setPaywallHelper(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      PaymentManagerInjector.setHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      PaymentManagerInjector.setScreenManager(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      PaymentManagerInjector.setPromoManager(instance, ((FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get()));
      PaymentManagerInjector.setPromoHelper(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      PaymentManagerInjector.setToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      PaymentManagerInjector.setPaymentHelper(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    DrawerAdapter injectDrawerAdapter(DrawerAdapter instance) {
      DrawerAdapterMembersInjector.injectApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      DrawerAdapterMembersInjector.injectScreenFactory(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      DrawerAdapterMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      DrawerAdapterMembersInjector.injectRemoteConfig(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      DrawerAdapterMembersInjector.injectAgreementPopup(instance, ((LanraVoAgreementPopup) applicationComponent.lanraVoAgreementPopupProvider.get()));
      DrawerAdapterMembersInjector.injectNavigator(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      DrawerAdapterMembersInjector.injectPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      return instance;
    }

    LanraVoAgreementPopup injectLanraVoAgreementPopup(LanraVoAgreementPopup instance) {
      LanraVoAgreementMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      LanraVoAgreementMembersInjector.injectAnalyticsTracker(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      LanraVoAgreementMembersInjector.injectBillingManager(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      LanraVoAgreementMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      LanraVoAgreementMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      LanraVoAgreementMembersInjector.injectBackStackNavigator(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      LanraVoAgreementMembersInjector.injectPaymentManager(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      LanraVoAgreementMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      return instance;
    }

    EventProcessor injectEventProcessor(EventProcessor instance) {
      ScreenController_MembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ScreenController_MembersInjector.injectAnalyticsTracker(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ScreenController_MembersInjector.injectAppUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      ScreenController_MembersInjector.injectContext(instance, applicationComponent.context());
      ScreenController_MembersInjector.injectBackgroundExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ScreenController_MembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      ScreenController_MembersInjector.injectUiHandler(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      ScreenController_MembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      ScreenController_MembersInjector.injectPushNotifier(instance, ((PushNotifier) applicationComponent.pushNotifierProvider.get()));
      ScreenController_MembersInjector.injectBackStackNavigator(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      ScreenController_MembersInjector.injectPhotoUploadPrompt(instance, ((PhotoUploadPrompt) applicationComponent.photoUploadPromptProvider.get()));
      ScreenController_MembersInjector.injectFragmentNavigator(instance, ((FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get()));
      ScreenController_MembersInjector.injectToastNotifier(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      ScreenController_MembersInjector.injectSessionManager(instance, ((SessionManager) applicationComponent.sessionManagerProvider.get()));
      ScreenController_MembersInjector.injectUserRelations(instance, ((MutualSympathyController) applicationComponent.mutualSympathyControllerProvider.get()));
      return instance;
    }

    PushNotifier injectPushNotifier(PushNotifier instance) {
      PushNotifierInjector.setServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      PushNotifierInjector.setScreenFactory(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      PushNotifierInjector.setAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      PushNotifierInjector.setRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      PushNotifierInjector.setHandler(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      PushNotifierInjector.setPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      PushNotifierInjector.setSnackbarPresenter(instance, ((SnackbarPresenter) applicationComponent.snackbarPresenterProvider.get()));
      return instance;
    }

    PhotoUploadPrompt injectPhotoUploadPrompt(PhotoUploadPrompt instance) {
      PhotoUploadPromptMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      PhotoUploadPromptMembersInjector.injectAppHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      PhotoUploadPromptMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      return instance;
    }

    MutualSympathyController injectMutualSympathyController(MutualSympathyController instance) {
      app.solvedex.ScreenMembersInjector.injectApiClient(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.solvedex.ScreenMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.solvedex.ScreenMembersInjector.injectTaskRunner(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.solvedex.ScreenMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.solvedex.ScreenMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      return instance;
    }

    GeoLoader injectGeoLoader(GeoLoader instance) {
      GeoLoaderInjector.injectApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      return instance;
    }

    CaptchaController injectCaptchaController(CaptchaController instance) {
      CaptchaControllerMembersInjector.injectApiClient(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      CaptchaControllerMembersInjector.injectWindowHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      CaptchaControllerMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      CaptchaControllerMembersInjector.injectTaskRunner(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      CaptchaControllerMembersInjector.injectAppHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      CaptchaControllerMembersInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      return instance;
    }

    MeetingTypes injectMeetingTypes(MeetingTypes instance) {
      MeetingTypesMembersInjector.injectContext(instance, applicationComponent.context());
      return instance;
    }

    ChatMessagesLoader injectChatMessagesLoader(ChatMessagesLoader instance) {
      ChatLoaderInjector.injectApiClient(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ChatLoaderInjector.injectContext(instance, applicationComponent.context());
      ChatLoaderInjector.injectTaskRunner(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      return instance;
    }

    UserViewsLoader injectUserViewsLoader(UserViewsLoader instance) {
      UserViewsLoaderInjector.injectApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      UserViewsLoaderInjector.injectBlockList(instance, ((UserActionManager) applicationComponent.userActionManagerProvider.get()));
      return instance;
    }

    app.chatlist.ChatMessageAdapter injectChatMessageAdapter(app.chatlist.ChatMessageAdapter instance) {
      app.chatlist.PresenterMembersInjector.injectAnalytics(instance, (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get());
      app.chatlist.PresenterMembersInjector.injectRouter(instance, (BackStackNavigator) applicationComponent.backStackNavigatorProvider.get());
      app.chatlist.PresenterMembersInjector.injectPremiumOpener(instance, (FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get());
      app.chatlist.PresenterMembersInjector.injectPremiumHelper(instance, (ServerApi) applicationComponent.serverApiProvider.get());
      app.chatlist.PresenterMembersInjector.injectMainHandlerHolder(instance, (MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get());
      app.chatlist.PresenterMembersInjector.injectFeatures(instance, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
      app.chatlist.PresenterMembersInjector.injectImageLoader(instance, (ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get());
      app.chatlist.PresenterMembersInjector.injectPaymentService(instance, (PaymentManager) applicationComponent.paymentManagerProvider.get());
      app.chatlist.PresenterMembersInjector.injectExecutor(instance, (TaskExecutor) applicationComponent.taskExecutorProvider.get());
      app.chatlist.PresenterMembersInjector.injectPaymentContext(instance, (BillingManager) applicationComponent.billingManagerProvider.get());
      app.chatlist.PresenterMembersInjector.injectToaster(instance, (ToastPresenter) applicationComponent.toastPresenterProvider.get());
      return instance;
    }

    ChatUsersAdapter injectChatUsersAdapter(ChatUsersAdapter instance) {
      ChatUsersAdapter_MembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ChatUsersAdapter_MembersInjector.injectProfileNavigator(instance, ((ProfileNavigator) applicationComponent.profileNavigatorProvider.get()));
      ChatUsersAdapter_MembersInjector.injectPaymentProcessor(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      ChatUsersAdapter_MembersInjector.injectPaymentSource(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      ChatUsersAdapter_MembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ChatUsersAdapter_MembersInjector.injectRemoteConfig(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      ChatUsersAdapter_MembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      return instance;
    }

    LanraVoAdapter injectLanraVoAdapter(LanraVoAdapter instance) {
      app.lanravo.PresenterMembersInjector.setChatService(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.lanravo.PresenterMembersInjector.setAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.lanravo.PresenterMembersInjector.setDateFormatter(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      app.lanravo.PresenterMembersInjector.setAttachResolver(instance, applicationComponent.catalogLoader());
      app.lanravo.PresenterMembersInjector.setTaskRunner(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.lanravo.PresenterMembersInjector.setAgreementPopup(instance, ((LanraVoAgreementPopup) applicationComponent.lanraVoAgreementPopupProvider.get()));
      app.lanravo.PresenterMembersInjector.setMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.lanravo.PresenterMembersInjector.setImageLoaderHelper(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.lanravo.PresenterMembersInjector.setNavigator(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.lanravo.PresenterMembersInjector.setNotifier(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      return instance;
    }

    LanraVoMessageLoader injectLanraVoMessageLoader(LanraVoMessageLoader instance) {
      LanraVoMessageLoaderInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      return instance;
    }

    LanraVoListAdapter injectLanraVoListAdapter(LanraVoListAdapter instance) {
      LanraVoListAdapterInjector.setServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      LanraVoListAdapterInjector.setAppUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      LanraVoListAdapterInjector.setImageLoaderHelper(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      return instance;
    }

    LanraVoListLoader injectLanraVoListLoader(LanraVoListLoader instance) {
      LanraVoListLoaderInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      return instance;
    }

    SympathyVoter injectSympathyVoter(SympathyVoter instance) {
      SympathyVoter_MembersInjector.injectApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      SympathyVoter_MembersInjector.injectExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      SympathyVoter_MembersInjector.injectMainThread(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      return instance;
    }

    LikesPageFragment injectLikesPageFragment(LikesPageFragment instance) {
      LikesPageMembersInjector.injectContext(instance, applicationComponent.context());
      LikesPageMembersInjector.injectBillingManager(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      LikesPageMembersInjector.injectUserActions(instance, ((ProfileNavigator) applicationComponent.profileNavigatorProvider.get()));
      LikesPageMembersInjector.injectPaymentManager(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      LikesPageMembersInjector.injectLikeApi(instance, ((SympathyVoter) applicationComponent.sympathyVoterProvider.get()));
      LikesPageMembersInjector.injectMatchNotifier(instance, ((MutualSympathyController) applicationComponent.mutualSympathyControllerProvider.get()));
      LikesPageMembersInjector.injectApiFactory(instance, applicationComponent.apiFactory());
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    app.sympathy.SympathyFragment injectSympathyFragment(app.sympathy.SympathyFragment instance) {
      app.sympathy.FieldInjector.injectAppContext(instance, applicationComponent.context());
      app.sympathy.FieldInjector.injectPaymentManager(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      app.sympathy.FieldInjector.injectProfileOpener(instance, ((ProfileNavigator) applicationComponent.profileNavigatorProvider.get()));
      app.sympathy.FieldInjector.injectBillingManager(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      app.sympathy.FieldInjector.injectMatchNotifier(instance, ((MutualSympathyController) applicationComponent.mutualSympathyControllerProvider.get()));
      app.sympathy.FieldInjector.injectApiFactory(instance, applicationComponent.apiFactory());
      app.sympathy.FieldInjector.injectLikeService(instance, ((SympathyVoter) applicationComponent.sympathyVoterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    app.inject.SympathyFragment injectSympathyFragment2(app.inject.SympathyFragment instance) {
      SympathyFragmentMembersInjector.injectPremiumManager(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      SympathyFragmentMembersInjector.injectProfileNavigator(instance, ((ProfileNavigator) applicationComponent.profileNavigatorProvider.get()));
      SympathyFragmentMembersInjector.injectPaymentManager(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      SympathyFragmentMembersInjector.injectApiFactory(instance, applicationComponent.apiFactory());
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    LikesFragment injectLikesFragment(LikesFragment instance) {
      LikesFragment_MembersInjector.injectBillingManager(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      LikesFragment_MembersInjector.injectProfileNavigator(instance, ((ProfileNavigator) applicationComponent.profileNavigatorProvider.get()));
      LikesFragment_MembersInjector.injectPaymentManager(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      LikesFragment_MembersInjector.injectApiFactory(instance, applicationComponent.apiFactory());
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    MeetingListAdapter injectMeetingListAdapter(MeetingListAdapter instance) {
      MeetingListAdapterMembersInjector.injectApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      MeetingListAdapterMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      MeetingListAdapterMembersInjector.injectBackStackNavigator(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      return instance;
    }

    SearchResultsLoader injectSearchResultsLoader(SearchResultsLoader instance) {
      SearchResultsLoaderMembersInjector.injectApiClient(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      SearchResultsLoaderMembersInjector.injectRemoteConfig(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      SearchResultsLoaderMembersInjector.injectLocationProvider(instance, ((LocationTracker) applicationComponent.locationTrackerProvider.get()));
      return instance;
    }

    SearchFilterProvider injectSearchFilterProvider(SearchFilterProvider instance) {
      SearchFilterProviderMembersInjector.injectApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      SearchFilterProviderMembersInjector.injectPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      return instance;
    }

    FilterHelper injectFilterHelper(FilterHelper instance) {
      FilterHelper_MembersInjector.injectFragmentNavigator(instance, ((FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get()));
      return instance;
    }

    CardBinder injectCardBinder(CardBinder instance) {
      CardBinderMembersInjector.injectRepository(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      CardBinderMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      CardBinderMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      CardBinderMembersInjector.injectProfileTagsBuilder(instance, ((ProfileTagsBuilder) applicationComponent.profileTagsBuilderProvider.get()));
      return instance;
    }

    CardsAdapter injectCardsAdapter(CardsAdapter instance) {
      CardsAdapterMembersInjector.injectRepository(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      return instance;
    }

    SearchAdapter injectSearchAdapter(SearchAdapter instance) {
      SearchAdapter_MembersInjector.injectApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      SearchAdapter_MembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      SearchAdapter_MembersInjector.injectAppUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      SearchAdapter_MembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      SearchAdapter_MembersInjector.injectBackStackNavigator(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      SearchAdapter_MembersInjector.injectProfileNavigator(instance, ((ProfileNavigator) applicationComponent.profileNavigatorProvider.get()));
      return instance;
    }

    SearchLoader injectSearchLoader(SearchLoader instance) {
      SearchLoaderInjector.injectProfileService(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      SearchLoaderInjector.injectContext(instance, applicationComponent.context());
      SearchLoaderInjector.injectRemoteConfig(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      SearchLoaderInjector.injectLocationProvider(instance, ((LocationTracker) applicationComponent.locationTrackerProvider.get()));
      return instance;
    }

    TrendsGridAdapter injectTrendsGridAdapter(TrendsGridAdapter instance) {
      TrendsGridAdapterMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      TrendsGridAdapterMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      TrendsGridAdapterMembersInjector.injectBackStackNavigator(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      TrendsGridAdapterMembersInjector.injectUserActions(instance, ((ProfileNavigator) applicationComponent.profileNavigatorProvider.get()));
      return instance;
    }

    CoStreamersAdapter injectCoStreamersAdapter(CoStreamersAdapter instance) {
      CoStreamersAdapterInjector.injectSession(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      CoStreamersAdapterInjector.injectAppUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      CoStreamersAdapterInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      return instance;
    }

    FavoriteStreamersAdapter injectFavoriteStreamersAdapter(FavoriteStreamersAdapter instance) {
      FavoriteStreamersAdapterMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      FavoriteStreamersAdapterMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      FavoriteStreamersAdapterMembersInjector.injectNavigator(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      FavoriteStreamersAdapterMembersInjector.injectProfileNavigator(instance, ((ProfileNavigator) applicationComponent.profileNavigatorProvider.get()));
      return instance;
    }

    FavoritesStreamersLoader injectFavoritesStreamersLoader(FavoritesStreamersLoader instance) {
      FavoritesStreamersLoader_MembersInjector.injectApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      FavoritesStreamersLoader_MembersInjector.injectBlockList(instance, ((UserActionManager) applicationComponent.userActionManagerProvider.get()));
      return instance;
    }

    GiftsAdapter injectGiftsAdapter(GiftsAdapter instance) {
      GiftsAdapterInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      return instance;
    }

    StreamStatsAdapter injectStreamStatsAdapter(StreamStatsAdapter instance) {
      StreamStatsAdapterInjector.injectSession(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      StreamStatsAdapterInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      StreamStatsAdapterInjector.injectAppUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      StreamStatsAdapterInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      StreamStatsAdapterInjector.injectBackStackNavigator(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      StreamStatsAdapterInjector.injectProfileNavigator(instance, ((ProfileNavigator) applicationComponent.profileNavigatorProvider.get()));
      return instance;
    }

    SubscriptionsLoader injectSubscriptionsLoader(SubscriptionsLoader instance) {
      SubscriptionsLoader_MembersInjector.injectApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      SubscriptionsLoader_MembersInjector.injectContext(instance, applicationComponent.context());
      return instance;
    }

    TopStreamersAdapter injectTopStreamersAdapter(TopStreamersAdapter instance) {
      TopStreamersAdapterInjector.injectSession(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      TopStreamersAdapterInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      TopStreamersAdapterInjector.injectExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      TopStreamersAdapterInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      TopStreamersAdapterInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      TopStreamersAdapterInjector.injectProfileNavigator(instance, ((ProfileNavigator) applicationComponent.profileNavigatorProvider.get()));
      return instance;
    }

    TopStreamersLoader injectTopStreamersLoader(TopStreamersLoader instance) {
      TopStreamersLoader_MembersInjector.injectApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      TopStreamersLoader_MembersInjector.injectContext(instance, applicationComponent.context());
      TopStreamersLoader_MembersInjector.injectBlockList(instance, ((UserActionManager) applicationComponent.userActionManagerProvider.get()));
      return instance;
    }

    VideoStreamAdapter injectVideoStreamAdapter(VideoStreamAdapter instance) {
      app.ui.streamers.ScreenMembersInjector.injectApiClient(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.ui.streamers.ScreenMembersInjector.injectContext(instance, applicationComponent.context());
      app.ui.streamers.ScreenMembersInjector.injectStringUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      app.ui.streamers.ScreenMembersInjector.injectTaskRunner(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.ui.streamers.ScreenMembersInjector.injectSettings(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.ui.streamers.ScreenMembersInjector.injectPaymentSource(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      app.ui.streamers.ScreenMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.ui.streamers.ScreenMembersInjector.injectBackStackNavigator(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.ui.streamers.ScreenMembersInjector.injectPaymentManager(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      app.ui.streamers.ScreenMembersInjector.injectToaster(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      return instance;
    }

    VideoStreamingLoader injectVideoStreamingLoader(VideoStreamingLoader instance) {
      VideoStreamingLoader_MembersInjector.injectRemoteConfig(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      VideoStreamingLoader_MembersInjector.injectBlockList(instance, ((UserActionManager) applicationComponent.userActionManagerProvider.get()));
      return instance;
    }

    VideoStreamingFragment injectVideoStreamingFragment(VideoStreamingFragment instance) {
      app.hilt.fragments.TabsFragmentMembersInjector.setAppContext(instance, applicationComponent.context());
      app.hilt.fragments.TabsFragmentMembersInjector.setTaskRunner(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.hilt.fragments.TabsFragmentMembersInjector.setLoaderFactory(instance, applicationComponent.itemProvider());
      app.hilt.fragments.TabsFragmentMembersInjector.setAdapterFactory(instance, applicationComponent.indexedFactory());
      app.hilt.fragments.TabsFragmentMembersInjector.setDataSourceFactory(instance, applicationComponent.itemSource());
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    TrendsMiniAdapter injectTrendsMiniAdapter(TrendsMiniAdapter instance) {
      TrendsMiniAdapterMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      TrendsMiniAdapterMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      TrendsMiniAdapterMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      TrendsMiniAdapterMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      TrendsMiniAdapterMembersInjector.injectBackStackNavigator(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      TrendsMiniAdapterMembersInjector.injectUserActions(instance, ((ProfileNavigator) applicationComponent.profileNavigatorProvider.get()));
      return instance;
    }

    LocationAutocompleteAdapter injectLocationAutocompleteAdapter(LocationAutocompleteAdapter instance) {
      LocationAutocompleteAdapterInjector.injectLocationSource(instance, applicationComponent.tagLoader());
      return instance;
    }

    TagLoader injectTagLoader(TagLoader instance) {
      TagLoaderMembersInjector.injectApiClient(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      return instance;
    }

    FullscreenPhotoPagerAdapter injectFullscreenPhotoPagerAdapter(FullscreenPhotoPagerAdapter instance) {
      FullscreenPhotoPagerAdapterInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      FullscreenPhotoPagerAdapterInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      return instance;
    }

    GiftListAdapter injectGiftListAdapter(GiftListAdapter instance) {
      GiftListAdapterMembersInjector.injectAppUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      GiftListAdapterMembersInjector.injectProfileNavigator(instance, ((ProfileNavigator) applicationComponent.profileNavigatorProvider.get()));
      GiftListAdapterMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      return instance;
    }

    GiftLoader injectGiftLoader(GiftLoader instance) {
      GiftLoaderMembersInjector.injectApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      return instance;
    }

    FragmentRouter injectFragmentRouter(FragmentRouter instance) {
      FragmentRouterMembersInjector.injectNavigator(instance, ((FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get()));
      return instance;
    }

    ProfileSettingsAdapter injectProfileSettingsAdapter(ProfileSettingsAdapter instance) {
      ProfileSettingsAdapterMembersInjector.injectAnalyticsTracker(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      ProfileSettingsAdapterMembersInjector.injectAppUtils(instance, ((AppUtils) applicationComponent.appUtilsProvider.get()));
      ProfileSettingsAdapterMembersInjector.injectCatalogLoader(instance, applicationComponent.catalogLoader());
      ProfileSettingsAdapterMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      ProfileSettingsAdapterMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      ProfileSettingsAdapterMembersInjector.injectBillingManager(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      ProfileSettingsAdapterMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      ProfileSettingsAdapterMembersInjector.injectBackStackNavigator(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      ProfileSettingsAdapterMembersInjector.injectPaymentManager(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      ProfileSettingsAdapterMembersInjector.injectFragmentNavigator(instance, ((FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get()));
      ProfileSettingsAdapterMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      ProfileSettingsAdapterMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      ProfileSettingsAdapterMembersInjector.injectSessionManager(instance, ((SessionManager) applicationComponent.sessionManagerProvider.get()));
      return instance;
    }

    UserPhotoPagerAdapter injectUserPhotoPagerAdapter(UserPhotoPagerAdapter instance) {
      PhotoPagerAdapterInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      return instance;
    }

    ViewsFragment injectViewsFragment(ViewsFragment instance) {
      ViewsFragmentMembersInjector.injectAppContext(instance, applicationComponent.context());
      ViewsFragmentMembersInjector.injectApiFactory(instance, applicationComponent.apiFactory());
      ViewsFragmentMembersInjector.injectProfileNavigator(instance, ((ProfileNavigator) applicationComponent.profileNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectSystemBarHelper(instance, ((SystemBarHelper) applicationComponent.systemBarHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectBottomNavigationController(instance, ((BottomNavigationController) applicationComponent.bottomNavigationControllerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectContext(instance, applicationComponent.context());
      app.base.fragment.BaseFragmentMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectImageLoader(instance, ((ImageLoaderHelper) applicationComponent.imageLoaderHelperProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectRouter(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      app.base.fragment.BaseFragmentMembersInjector.injectViewUtil(instance, ((ViewUtil) applicationComponent.viewUtilProvider.get()));
      return instance;
    }

    ChatViewModel injectChatViewModel(ChatViewModel instance) {
      ChatViewModel_MembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ChatViewModel_MembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      return instance;
    }

    DeferredRunnableViewModel injectDeferredRunnableViewModel(DeferredRunnableViewModel instance) {
      DeferredRunnableViewModelInjector.injectHandler(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      return instance;
    }

    ScaledImageViewModel injectScaledImageViewModel(ScaledImageViewModel instance) {
      ScaledImageViewModel_MembersInjector.injectExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      return instance;
    }

    MeetingViewModel injectMeetingViewModel(MeetingViewModel instance) {
      MeetingViewModel_MembersInjector.injectApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      MeetingViewModel_MembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      MeetingViewModel_MembersInjector.injectExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      MeetingViewModel_MembersInjector.injectBackStackNavigator(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      MeetingViewModel_MembersInjector.injectProfileNavigator(instance, ((ProfileNavigator) applicationComponent.profileNavigatorProvider.get()));
      MeetingViewModel_MembersInjector.injectFragmentNavigator(instance, ((FragmentNavigator) applicationComponent.fragmentNavigatorProvider.get()));
      return instance;
    }

    OfferTimerViewModel injectOfferTimerViewModel(OfferTimerViewModel instance) {
      OfferTimerViewModelMembersInjector.injectUserSession(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      OfferTimerViewModelMembersInjector.injectPremiumPolicy(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      OfferTimerViewModelMembersInjector.injectOfferStore(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      return instance;
    }

    SearchViewModel injectSearchViewModel(SearchViewModel instance) {
      SearchViewModelMembersInjector.injectPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      return instance;
    }

    FilterViewModel injectFilterViewModel(FilterViewModel instance) {
      FilterViewModel_MembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      FilterViewModel_MembersInjector.injectSessionManager(instance, ((SessionManager) applicationComponent.sessionManagerProvider.get()));
      FilterViewModel_MembersInjector.injectRestoreOnOffState(instance);
      return instance;
    }

    UserBlockViewModel injectUserBlockViewModel(UserBlockViewModel instance) {
      UserBlockViewModel_MembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      UserBlockViewModel_MembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      UserBlockViewModel_MembersInjector.injectBlockManager(instance, ((BlockManager) applicationComponent.blockManagerProvider.get()));
      UserBlockViewModel_MembersInjector.injectSessionManager(instance, ((SessionManager) applicationComponent.sessionManagerProvider.get()));
      return instance;
    }

    ProfileViewModel injectProfileViewModel(ProfileViewModel instance) {
      ProfileViewModelMembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      ProfileViewModelMembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      return instance;
    }

    NotificationViewModel injectNotificationViewModel(NotificationViewModel instance) {
      NotificationViewModelMembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      NotificationViewModelMembersInjector.injectPushNotificationHelper(instance, ((PushNotificationHelper) applicationComponent.pushNotificationHelperProvider.get()));
      NotificationViewModelMembersInjector.injectPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      return instance;
    }

    PushDeepLinkViewModel injectPushDeepLinkViewModel(PushDeepLinkViewModel instance) {
      PushDeepLinkViewModel_MembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      PushDeepLinkViewModel_MembersInjector.injectScreenFactory(instance, ((ScreenFactory) applicationComponent.screenFactoryProvider.get()));
      PushDeepLinkViewModel_MembersInjector.injectAnalytics(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      PushDeepLinkViewModel_MembersInjector.injectUserHomePopups(instance, ((UserHomePopups) applicationComponent.userHomePopupsProvider.get()));
      PushDeepLinkViewModel_MembersInjector.injectDispatcher(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      PushDeepLinkViewModel_MembersInjector.injectRemoteConfigManager(instance, ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
      PushDeepLinkViewModel_MembersInjector.injectFeatureConfig(instance, ((BillingManager) applicationComponent.billingManagerProvider.get()));
      PushDeepLinkViewModel_MembersInjector.injectMainHandlerHolder(instance, ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get()));
      PushDeepLinkViewModel_MembersInjector.injectFragmentNavigator(instance, ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get()));
      PushDeepLinkViewModel_MembersInjector.injectRouter(instance, ((ProfileNavigator) applicationComponent.profileNavigatorProvider.get()));
      PushDeepLinkViewModel_MembersInjector.injectPaymentManager(instance, ((PaymentManager) applicationComponent.paymentManagerProvider.get()));
      PushDeepLinkViewModel_MembersInjector.injectAppPreferences(instance, ((AppPreferences) applicationComponent.appPreferencesProvider.get()));
      PushDeepLinkViewModel_MembersInjector.injectToastPresenter(instance, ((ToastPresenter) applicationComponent.toastPresenterProvider.get()));
      return instance;
    }

    TrendsViewModel injectTrendsViewModel(TrendsViewModel instance) {
      TrendsViewModel_MembersInjector.injectUserActionManager(instance, ((UserActionManager) applicationComponent.userActionManagerProvider.get()));
      TrendsViewModel_MembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      TrendsViewModel_MembersInjector.injectServerApi(instance, ((ServerApi) applicationComponent.serverApiProvider.get()));
      return instance;
    }

    ui.search.SearchViewModel injectSearchViewModel2(ui.search.SearchViewModel instance) {
      SearchViewModel_MembersInjector.injectLocationTracker(instance, ((LocationTracker) applicationComponent.locationTrackerProvider.get()));
      SearchViewModel_MembersInjector.injectAnalyticsTracker(instance, ((AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get()));
      SearchViewModel_MembersInjector.injectTaskExecutor(instance, ((TaskExecutor) applicationComponent.taskExecutorProvider.get()));
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ApplicationComponentImpl applicationComponent;

      private final int id;

      SwitchingProvider(ApplicationComponentImpl applicationComponent, int id) {
        this.applicationComponent = applicationComponent;
        this.id = id;
      }

      @Override
      public T get() {
        switch (id) {
          case 0:
            return (T) applicationComponent.injectBackStackNavigator(BackStackNavigatorFactory.newInstance());
          case 1:
            return (T) applicationComponent.injectAnalyticsTracker(AnalyticsTrackerFactory.createTracker(applicationComponent.context()));
          case 2:
            return (T) applicationComponent.injectAppUtils(AppUtils_Factory.create());
          case 3:
            return (T) new TaskExecutor();
          case 4:
            return (T) new MainHandlerHolder();
          case 5:
            return (T) new AppPreferences(applicationComponent.context(), ((RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get()));
          case 6:
            return (T) applicationComponent.injectRemoteConfigManager(RemoteConfigManagerFactory.newInstance());
          case 7:
            return (T) applicationComponent.injectToastPresenter(ToastPresenterFactory.create());
          case 8:
            return (T) applicationComponent.injectSnackbarPresenter(SnackbarPresenterFactory.create());
          case 9:
            return (T) new SystemBarHelper(applicationComponent.context());
          case 10:
            return (T) new ImageLoaderHelper(applicationComponent.context());
          case 11:
            return (T) applicationComponent.injectViewUtil(ViewUtilFactory.create());
          case 12:
            return (T) applicationComponent.injectSessionManager(SessionManagerFactory.create());
          case 13:
            return (T) applicationComponent.injectServerApi(new ServerApi(applicationComponent.modelMapper()));
          case 14:
            return (T) applicationComponent.injectSessionCookieManager(SessionCookieManagerFactory.newInstance());
          case 15:
            return (T) new NetworkStatus(applicationComponent.context());
          case 16:
            return (T) applicationComponent.injectHttpClientProvider(HttpClientProviderFactory.newInstance());
          case 17:
            return (T) applicationComponent.injectLocationTracker(LocationTrackerFactory.create());
          case 18:
            return (T) applicationComponent.injectScreenFactory(ScreenFactory_Factory.create());
          case 19:
            return (T) applicationComponent.injectBottomNavigationController(BottomNavigationController_Factory.create());
          case 20:
            return (T) applicationComponent.injectPushTokenManager(PushTokenManagerFactory.create());
          case 21:
            return (T) applicationComponent.injectFragmentNavigator(FragmentNavigator_Factory.create());
          case 22:
            return (T) applicationComponent.injectBlockManager(BlockManagerFactory.newInstance());
          case 23:
            return (T) new ProfileTagsBuilder(applicationComponent.context());
          case 24:
            return (T) applicationComponent.injectLogController(LogControllerFactory.create(((TaskExecutor) applicationComponent.taskExecutorProvider.get()), ((MainHandlerHolder) applicationComponent.mainHandlerHolderProvider.get())));
          case 25:
            return (T) new AppIconManager();
          case 26:
            return (T) applicationComponent.injectPushNotificationHelper(PushNotificationHelperFactory.newInstance());
          case 27:
            return (T) applicationComponent.injectInstallReferrerReceiver(new InstallReferrerReceiver());
          case 28:
            return (T) applicationComponent.injectUserActionManager(UserActionManagerFactory.create());
          case 29:
            return (T) applicationComponent.injectProfileNavigator(ProfileNavigatorFactory.newInstance());
          case 30:
            return (T) applicationComponent.injectUserHomePopups(UserHomePopupsFactory.create());
          case 31:
            return (T) applicationComponent.injectBillingManager(BillingManagerFactory.newInstance());
          case 32:
            return (T) applicationComponent.injectPaymentManager(PaymentManagerFactory.create());
          case 33:
            return (T) applicationComponent.injectLanraVoAgreementPopup(new LanraVoAgreementPopup());
          case 34:
            return (T) applicationComponent.injectEventProcessor(new EventProcessor());
          case 35:
            return (T) applicationComponent.injectPushNotifier(PushNotifierFactory.create(((TaskExecutor) applicationComponent.taskExecutorProvider.get()), ((BackStackNavigator) applicationComponent.backStackNavigatorProvider.get())));
          case 36:
            return (T) applicationComponent.injectPhotoUploadPrompt(PhotoUploadPromptFactory.create());
          case 37:
            return (T) applicationComponent.injectMutualSympathyController(new MutualSympathyController());
          case 38:
            return (T) applicationComponent.injectCaptchaController(CaptchaControllerFactory.create());
          case 39:
            return (T) applicationComponent.injectMeetingTypes(MeetingTypesFactory.create());
          case 40:
            return (T) applicationComponent.injectSympathyVoter(SympathyVoterFactory.newInstance());
          case 41:
            return (T) applicationComponent.injectSearchFilterProvider(SearchFilterProviderFactory.create());
          case 42:
            return (T) applicationComponent.injectFilterHelper(FilterHelper_Factory.newFilterHelper());
          case 43:
            return (T) applicationComponent.injectFragmentRouter(FragmentRouterFactory.create());
          default:
            throw new AssertionError(id);
        }
      }
    }
  }
}
