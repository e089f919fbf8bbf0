/*
 * Declares the abstract base of the Hilt fragment-scoped Dagger component. Its body is empty, so
 * every abstract method comes from the implemented interfaces and is supplied by the
 * Dagger-generated subclass. The framework interfaces give each fragment its default ViewModel
 * factories and let views created with a fragment build a view-with-fragment component from this
 * one. The app interfaces attach fragment injectors and entry points across many features. Hilt
 * reaches each one by casting this component, so every interface that a fragment-scoped caller
 * requests must appear in this list.
 */
package app.di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import app.base.fragment.BaseFragmentEntryPoint;
import app.base.fragment.FragmentMembersEntryPoint;

import app.chat.ChatFragmentInjector;
import app.chat.ChatQuoteInjector;
import app.chat.DeletedUserFragmentInjector;
import app.chat.MessagesFragmentInjector;
import app.chat.PhotoSelectComponent;
import app.chat.SectionFragmentInjector;
import app.chat.VipChatAboutFragmentInjector;

import app.solvedex.LikePhotoFragmentEntryPoint;

import app.lanravo.ui.LanraVoCreateFragmentEntryPoint;
import app.lanravo.ui.LanraVoProfileFragment_GeneratedInjector;
import app.lanravo.ui.LanraVoProfileFragment_GeneratedInjector2;
import app.lanravo.ui.KarmaProfileComponent;
import app.lanravo.ui.OtherFragmentComponent;

import app.gift.fragment.GiftFragmentEntryPoint;

import app.sympathy.LikesFragmentInjector;
import app.sympathy.LikesPageInjector;
import app.sympathy.LikesTabsBindingInjector;
import app.sympathy.LikesTabsInjector;
import app.sympathy.SympathyEntryPoint;
import app.sympathy.SympathyTabsEntryPoint;

import activitylist.ActivityListFragmentInjector;
import activitylist.ListFragmentInjector;
import activitylist.PromoPopupInjector;

import app.pushrequest.PushRequestFragmentInjector;

import app.paywall2.HiltFragmentEntryPointB;
import app.paywall2.HiltFragmentEntryPointA;
import app.paywall2.BlockChatFragmentInjector;
import app.paywall2.ChatFragmentEntryPoint;
import app.paywall2.ContentFragmentEntryPoint;
import app.paywall2.FreeChatsOverEntryPoint;
import app.paywall2.InjectableFragmentEntryPoint;
import app.paywall2.PaywallFragmentInjector;
import app.paywall2.PremiumFragmentInjector;
import app.paywall2.PremiumWarningEntryPoint;
import app.paywall2.SecondChancePromoEntryPoint;
import app.paywall2.VipChatFragmentInjector;
import app.paywall2.WalletFragmentEntryPoint;
import app.paywall2.WalletFragmentInjector;
import app.paywall2.WhoLikedYouFragmentInjector;


import app.promo.PromoCodeFragmentComponent;


import app.subscription.cancel.CancelOfferInjector;
import app.subscription.cancel.CancelReasonEntryPoint;
import app.subscription.cancel.CancelReasonInjector;
import app.subscription.cancel.UnsubscribeDoneInjector;
import app.subscription.cancel.UnsubscribeOfferEntryPoint;

import survey.PremiumSurveyEntryPoint;

import app.trial.TrialPaywallEntryPoint;
import app.trial.TrialPopupEntryPoint;
import app.trial.TrialPromoEntryPoint;

import app.promo2.ValentinePromoFragmentInjector;

import vip.FragmentInjectorEntry;
import vip.VipFragmentInjector;
import vip.VipInfoFragmentEntryPoint;
import vip.VipStatusFragmentEntryPoint;


import app.fragment.DatingCardFragmentInjector;
import app.fragment.TrendsEntryPoint;

import app.ui.select.MultiSelectFragment_GeneratedInjector;
import app.ui.select.SelectItemFragmentInjector;

import stickers.StickerSetFragmentEntryPoint;
import stickers.StickerSetListFragmentEntryPoint;

import app.hilt.fragments.CoStreamersFragmentEntryPoint;
import app.hilt.fragments.FavoriteStreamersInjector;
import app.hilt.fragments.InjectedFragmentEntryPoint;
import app.hilt.fragments.ProfileEntryPoint;
import app.hilt.fragments.StreamGiftEntryPoint;
import app.hilt.fragments.StreamListEntryPoint;
import app.hilt.fragments.StreamStatsFragmentEntryPoint;
import app.hilt.fragments.TopStreamersFragmentEntryPoint;
import app.hilt.fragments.WalletEntryPoint;

import app.trends.fragments.EnterGreetsInjector;
import app.trends.fragments.FragmentInjector2;
import app.trends.fragments.TrendsPromoInjector;

import app.ui.fragments.ComplainFragmentInjector;
import app.ui.fragments.InterestsFragmentEntryPoint;
import app.ui.fragments.MapFragmentEntryPoint;
import app.ui.fragments.PhotoAlbumFragmentInjector;
import app.ui.fragments.UserAlbumsFragmentInjector;

import app.manageuser.ManageUserEntryPoint;

import app.profile.MyGiftsFragmentEntryPoint;
import app.profile.MyProfileFragmentComponent;
import app.profile.PrivacySettingsFragmentEntryPoint;
import app.profile.ProfileFragmentEntryPoint;

import app.myprofile.HiltFragmentEntryPoint;
import app.myprofile.MyProfileFragmentInjector;


import app.profile.edit.AboutEditFragmentEntryPoint;
import app.profile.edit.EditTextFragmentEntryPoint;
import app.profile.edit.StatusEditFragmentEntryPoint;

import app.feedback.FeedbackFragmentInjector;
import app.feedback.FeedbackRequestFragmentInjector;

import ui.profile.FillProfileInjector;

import app.account.ui.ChangeEmailFragmentInjector;
import app.account.ui.AssignPasswordFragmentInjector;
import app.account.ui.ChangePasswordEntryPoint;
import app.account.ui.CodeEntryFragmentInjector;
import app.account.ui.DeleteAccountFragmentInjector;
import app.account.ui.EnterLoginInjector;

import albums.AlbumsFragmentInjector;
import albums.ContentFragmentInjector;
import albums.PhotoFragmentInjector;

import app.photo.PhotoEditorInjector;
import app.photo.UploadPhotoInjector;

import app.logs2.LogListFragmentInjector;
import app.logs2.TabsFragmentInjector;

import app.inject.SympathyFragmentEntryPoint;
import app.inject.ViewsFragmentEntryPoint;
import app.inject.ViewsTabsFragmentEntryPoint;

/**
 * Some simple names recur across packages, such as BaseFragmentInjector, FragmentInjector and
 * FragmentEntryPoint, so those entries are written fully qualified; importing two types with the
 * same simple name would not compile. Because all the interfaces merge into one class, two that
 * declare the same method name and parameters must have compatible return types, or the class
 * stops compiling; identical signatures are met by a single generated implementation. Removing an
 * interface breaks any runtime cast of the component to it. Adding one whose requirements the
 * fragment graph cannot meet fails at build time.
 */
public abstract class FragmentComponentBase implements GeneratedComponent,
    FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
    app.base.fragment.BaseFragmentInjector,
    BaseFragmentEntryPoint,
    FragmentMembersEntryPoint,
    app.chat.BaseFragmentInjector,
    ChatQuoteInjector,
    ChatFragmentInjector,
    DeletedUserFragmentInjector,
    MessagesFragmentInjector,
    app.chat.FragmentInjector,
    SectionFragmentInjector,
    PhotoSelectComponent,
    VipChatAboutFragmentInjector,
    LikePhotoFragmentEntryPoint,
    LanraVoProfileFragment_GeneratedInjector,
    LanraVoCreateFragmentEntryPoint,
    OtherFragmentComponent,
    LanraVoProfileFragment_GeneratedInjector2,
    KarmaProfileComponent,
    GiftFragmentEntryPoint,
    LikesPageInjector,
    SympathyEntryPoint,
    LikesFragmentInjector,
    LikesTabsInjector,
    LikesTabsBindingInjector,
    SympathyTabsEntryPoint,
    ActivityListFragmentInjector,
    PromoPopupInjector,
    ListFragmentInjector,
    PushRequestFragmentInjector,
    ChatFragmentEntryPoint,
    ContentFragmentEntryPoint,
    FreeChatsOverEntryPoint,
    BlockChatFragmentInjector,
    PremiumFragmentInjector,
    WalletFragmentInjector,
    VipChatFragmentInjector,
    HiltFragmentEntryPointA,
    HiltFragmentEntryPointB,
    PaywallFragmentInjector,
    PremiumWarningEntryPoint,
    InjectableFragmentEntryPoint,
    SecondChancePromoEntryPoint,
    WalletFragmentEntryPoint,
    WhoLikedYouFragmentInjector,
    app.ralrario.premium.FragmentEntryPoint,
    PromoCodeFragmentComponent,
    CancelOfferInjector,
    UnsubscribeDoneInjector,
    CancelReasonEntryPoint,
    UnsubscribeOfferEntryPoint,
    CancelReasonInjector,
    PremiumSurveyEntryPoint,
    TrialPromoEntryPoint,
    TrialPaywallEntryPoint,
    TrialPopupEntryPoint,
    ValentinePromoFragmentInjector,
    VipFragmentInjector,
    VipStatusFragmentEntryPoint,
    FragmentInjectorEntry,
    VipInfoFragmentEntryPoint,
    app.fragment.FragmentInjector,
    DatingCardFragmentInjector,
    TrendsEntryPoint,
    app.fragment.FragmentEntryPoint,
    MultiSelectFragment_GeneratedInjector,
    SelectItemFragmentInjector,
    StickerSetListFragmentEntryPoint,
    StickerSetFragmentEntryPoint,
    CoStreamersFragmentEntryPoint,
    FavoriteStreamersInjector,
    ProfileEntryPoint,
    StreamGiftEntryPoint,
    StreamStatsFragmentEntryPoint,
    TopStreamersFragmentEntryPoint,
    InjectedFragmentEntryPoint,
    StreamListEntryPoint,
    WalletEntryPoint,
    EnterGreetsInjector,
    FragmentInjector2,
    app.trends.fragments.FragmentInjector,
    TrendsPromoInjector,
    ComplainFragmentInjector,
    MapFragmentEntryPoint,
    UserAlbumsFragmentInjector,
    PhotoAlbumFragmentInjector,
    InterestsFragmentEntryPoint,
    ManageUserEntryPoint,
    MyGiftsFragmentEntryPoint,
    ProfileFragmentEntryPoint,
    MyProfileFragmentComponent,
    PrivacySettingsFragmentEntryPoint,
    HiltFragmentEntryPoint,
    MyProfileFragmentInjector,
    app.picker.FragmentEntryPoint,
    AboutEditFragmentEntryPoint,
    EditTextFragmentEntryPoint,
    StatusEditFragmentEntryPoint,
    FeedbackFragmentInjector,
    FeedbackRequestFragmentInjector,
    FillProfileInjector,
    AssignPasswordFragmentInjector,
    ChangeEmailFragmentInjector,
    ChangePasswordEntryPoint,
    DeleteAccountFragmentInjector,
    app.account.ui.FragmentEntryPoint,
    CodeEntryFragmentInjector,
    EnterLoginInjector,
    AlbumsFragmentInjector,
    ContentFragmentInjector,
    PhotoFragmentInjector,
    PhotoEditorInjector,
    UploadPhotoInjector,
    LogListFragmentInjector,
    TabsFragmentInjector,
    ViewsFragmentEntryPoint,
    SympathyFragmentEntryPoint,
    ViewsTabsFragmentEntryPoint,
    app.myprofile.PreviewProfileFragmentEntryPoint,
    app.myprofile.SettingsFragment_GeneratedInjector {
}
