/*
 * Enumerates the app's screen tags. Each constant stores, at construction, the canonical class
 * name of the fragment that shows it, and a tag string equal to its own name. Callers pass a
 * constant along with the fragment they push. For example, ProfileNavigator hands
 * VIEW_USER_PROFILE_TAG to showFragment together with a new OtherUserProfileFragment. Constants
 * are single shared instances created once when the enum is initialised, and their order fixes
 * ordinal() and the order of values().
 */
package app.event;

import app.account.ui.AssignPasswordFragment;
import app.account.ui.ChangeEmailFragment;
import app.account.ui.ChangePasswordFragment;
import app.account.ui.DeleteAccountFragment;
import app.account.ui.EditProfileFragment;
import app.base.fragment.DevMenuFragment;
import app.chat.ChatFragment;
import app.chat.ChatQuotePromoFragment;
import app.chat.DeletedUserFragment;
import app.chat.MessagesFragment;
import app.chat.VipChatAboutFragment;
import app.feedback.FeedbackFragment;
import app.feedback.FeedbackRequestFragment;
import app.fragment.DatingCardFragment;
import app.fragment.PeopleNearbyFragment;
import app.fragment.SearchFilterFragment;
import app.fragment.TrendsFragment;
import app.gift.fragment.GiftSendFragment;
import app.lanravo.ui.LanraVoCreateFragment;
import app.lanravo.ui.LanraVoFragment;
import app.lanravo.ui.LanraVoFragment2;
import app.lanravo.ui.LanraVoProfileFragment;
import app.lanravo.ui.KarmaProfileFragment;
import app.hilt.fragments.CoStreamersFragment;
import app.hilt.fragments.LiveRoomFragment;
import app.hilt.fragments.StreamStatsFragment;
import app.hilt.fragments.TopStreamersFragment2;
import app.hilt.fragments.VideoCallFragment;
import app.hilt.fragments.VideoStreamingTabsFragment;
import app.inject.ViewsTabsFragment;
import app.myprofile.InjectableFragment;
import app.myprofile.LookForDataFragment;
import app.myprofile.MainUserDataFragment;
import app.myprofile.MyProfileFragment;
import app.photo.PhotoEditorFragment;
import app.photo.UploadPhotoFragment;
import app.paywall2.CloudPayPremiumFragment2;
import app.paywall2.EmailFragment;
import app.paywall2.PaywallFragment;
import app.paywall2.RateAppPromoFragment;
import app.paywall2.SecondChancePromoFragment;
import app.paywall2.UserProfilePopupFragment;
import app.paywall2.VipChatCloudFragment;
import app.paywall2.WalletFragment;
import app.paywall2.WhoLikedYouFragment;
import app.profile.MyGiftsFragment;
import app.profile.PrivacySettingsFragment;
import app.profile.ProfileFragment;
import app.profile.edit.EditTextFragmentBase;
import app.promo.PromoCodeFragment;
import app.promo2.ValentinePromoFragment;
import app.pushrequest.PushRequestFragment;
import app.sympathy.LikesTabsFragment;
import app.subscription.cancel.CancelOfferFragment;
import app.subscription.cancel.CancelReasonFragment;
import app.subscription.cancel.CancelReasonFragment2;
import app.subscription.cancel.UnsubscribeDoneFragment;
import app.subscription.cancel.UnsubscribeOfferFragment;
import app.trial.TrialPopupFragment;
import app.trends.fragments.EnterGreetsFragment;
import app.trends.fragments.GoTrendFragment;
import app.trends.fragments.TrendsMiniFragment;
import app.ui.fragments.ComplainFragment;
import app.ui.fragments.DefaultSortOrder;
import app.ui.fragments.InterestsFragment;
import app.ui.fragments.MapFragment;
import app.ui.fragments.PhotoAlbumFragment;
import app.ui.fragments.UserAlbumsFragment;
import activitylist.ActivityListFragment;
import activitylist.ActivitySearchFragment;
import activitylist.PromoPopupFragment;
import albums.OtherUserProfileFragment;
import stickers.StickerSetFragment;
import stickers.StickerSetListFragment;
import survey.PremiumSurveyFragment;
import vip.CloudPayVipFragment;
import vip.VipInfoFragment;

/**
 * Maps each screen tag to the canonical class name of its fragment. A fragment class may back
 * several tags: PeopleNearbyFragment, LanraVoFragment, LanraVoCreateFragment and LanraVoFragment2
 * each appear twice. className alone therefore cannot identify a tag, and a reverse lookup by
 * class name finds whichever constant is declared first.
 */
public enum ScreenTag {
  /**
   * First constant, so its ordinal is 0. Its className equals SEARCH_BY_INTEREST_TAG's, so the two
   * differ only in tag and ordinal, and code that needs the interest-search screen must pass that
   * constant explicitly.
   */
  SEARCH_TAG(PeopleNearbyFragment.class),
  /**
   * @see TrendsFragment
   */

  TRENDING_TAG(TrendsFragment.class),
  /**
   * Sits between TRENDING_TAG and GO_TREND_TAG. Inserting, removing or moving any constant shifts
   * the ordinal of every later one, which matters to any code that stores ordinal() or relies on
   * the order of values().
   */
  TRENDING_MINI_TAG(TrendsMiniFragment.class),
  /**
   * @see GoTrendFragment
   */

  GO_TREND_TAG(GoTrendFragment.class),
  /**
   * @see EnterGreetsFragment
   */

  GO_TREND_ENTER_GREETS_TAG(EnterGreetsFragment.class),
  /**
   * @see MessagesFragment
   */

  MESSAGES_TAG(MessagesFragment.class),
  /**
   * @see DatingCardFragment
   */

  DATINGS_TAG(DatingCardFragment.class),
  /**
   * @see VideoStreamingTabsFragment
   */

  VIDEO_STREAMING_LIST_TAG(VideoStreamingTabsFragment.class),
  /**
   * Unlike the list tag above it, this tag and the three below each name a distinct fragment
   * class, so className alone tells these four screens apart.
   */
  VIDEO_STREAMING_TAG(LiveRoomFragment.class),
  /**
   * Backed by StreamStatsFragment, which no other constant uses.
   */
  VIDEO_STREAMING_STATS_TAG(StreamStatsFragment.class),
  /**
   * Backed by CoStreamersFragment, which no other constant uses.
   */
  VIDEO_STREAMING_CO_STREAMS_TAG(CoStreamersFragment.class),
  /**
   * Backed by TopStreamersFragment2, which no other constant uses.
   */
  VIDEO_STREAMING_TOP_TAB_TAG(TopStreamersFragment2.class),
  /**
   * @see app.chat.ChatFragment
   */

  CHAT_TAG(ChatFragment.class),
  /**
   * @see ViewsTabsFragment
   */

  VIEWS_TAG(ViewsTabsFragment.class),
  /**
   * @see LikesTabsFragment
   */

  SYMP_TAG(LikesTabsFragment.class),
  /**
   * @see LanraVoFragment
   */

  GEO_CHAT_NEAR_TAG(LanraVoFragment.class),
  /**
   * @see LanraVoCreateFragment
   */

  GEO_CHAT_NEAR_CREATE_TAG(LanraVoCreateFragment.class),
  /**
   * @see LanraVoFragment2
   */

  GEO_CHAT_NEAR_MESSAGES_TAG(LanraVoFragment2.class),
  /**
   * @see LanraVoFragment
   */

  GEO_CHAT_MY_TAG(LanraVoFragment.class),
  /**
   * @see LanraVoCreateFragment
   */

  GEO_CHAT_MY_CREATE_TAG(LanraVoCreateFragment.class),
  /**
   * @see LanraVoFragment2
   */

  GEO_CHAT_MY_MESSAGES_TAG(LanraVoFragment2.class),
  /**
   * Bound to KarmaProfileFragment, a different class from the ProfileFragment behind
   * MY_PROFILE_TAG, so the two tags have different classNames.
   */
  MY_KARMA_PROFILE_TAG(KarmaProfileFragment.class),
  /**
   * @see ProfileFragment
   */

  MY_PROFILE_TAG(ProfileFragment.class),
  /**
   * @see MyProfileFragment
   */
  EDIT_MY_PROFILE(MyProfileFragment.class),
  /**
   * @see EditProfileFragment
   */
  PROFILE_SETTINGS_TAG(EditProfileFragment.class),
  /**
   * @see LanraVoProfileFragment
   */

  GEO_CHAT_VIEW_USER_PROFILE(LanraVoProfileFragment.class),
  /**
   * @see DefaultSortOrder
   */
  VIEW_USER_PHOTO_TAG(DefaultSortOrder.class),
  /**
   * @see OtherUserProfileFragment
   */
  VIEW_USER_PROFILE_TAG(OtherUserProfileFragment.class),
  /**
   * @see SearchFilterFragment
   */

  SEARCH_SETTINGS_TAG(SearchFilterFragment.class),
  /**
   * @see PhotoAlbumFragment
   */

  VIEW_ALBUM_TAG(PhotoAlbumFragment.class),
  /**
   * @see UserAlbumsFragment
   */

  VIEW_ALBUMS_TAG(UserAlbumsFragment.class),
  /**
   * @see ComplainFragment
   */
  COMPLAINS_TAG(ComplainFragment.class),
  /**
   * @see MapFragment
   */
  MAPS_VIEW_TAG(MapFragment.class),
  /**
   * @see WalletFragment
   */

  WALLET_TAG(WalletFragment.class),

  /**
   * @see VipChatCloudFragment
   */

  BUY_VIP_CHAT_TAG(VipChatCloudFragment.class),
  /**
   * @see PaywallFragment
   */

  PREMIUM_TAG(PaywallFragment.class),
  /**
   * @see CloudPayPremiumFragment2
   */

  PREMIUM_CLOUD_PAYMENT_TAG(CloudPayPremiumFragment2.class),
  /**
   * @see DevMenuFragment
   */
  DEV_MENU_TAG(DevMenuFragment.class),
  /**
   * Second constant for PeopleNearbyFragment, declared well after SEARCH_TAG. Deriving a tag from
   * this fragment's class name cannot produce this constant, so callers must name it directly.
   */
  SEARCH_BY_INTEREST_TAG(PeopleNearbyFragment.class),
  /**
   * @see InterestsFragment
   */
  USER_INTERESTS_TAG(InterestsFragment.class),
  /**
   * @see MyGiftsFragment
   */

  GIFTS_TAG(MyGiftsFragment.class),
  /**
   * STICKERS_SET_TAG and STICKERS_TAG use two different classes, StickerSetListFragment here and
   * StickerSetFragment below. Their classNames differ even though their names differ only by
   * "_SET".
   */
  STICKERS_SET_TAG(StickerSetListFragment.class),
  /**
   * Backed by StickerSetFragment alone; no other constant shares it.
   */
  STICKERS_TAG(StickerSetFragment.class),
  /**
   * @see VideoCallFragment
   */
  VIDEO_CALL_TAG(VideoCallFragment.class),
  /**
   * @see TrialPopupFragment
   */
  TRIAL_PREMIUM_TAG(TrialPopupFragment.class),

  /**
   * @see FeedbackRequestFragment , FeedbackFragment
   */
  REQUEST_FEEDBACK_TAG(FeedbackRequestFragment.class),
  FEEDBACK_TAG(FeedbackFragment.class),
  /**
   * @see UploadPhotoFragment
   */
  UPLOAD_PHOTO_TAG(UploadPhotoFragment.class),

  /**
   * @see PhotoEditorFragment
   */
  PHOTO_EDITOR_TAG(PhotoEditorFragment.class),

  /**
   * @see EmailFragment
   */
  GET_EMAIL_TAG(EmailFragment.class),

  /**
   * @see GiftSendFragment
   */
  SEND_GIFT_TAG_TAG(GiftSendFragment.class),
  /**
   * @see WhoLikedYouFragment
   */
  WHO_LIKED_YOU_TAG(WhoLikedYouFragment.class),

  /**
   * @see ActivityListFragment
   */
  MEETINGS_LIST_TAG(ActivityListFragment.class),
  /**
   * @see PromoPopupFragment
   */
  MEETINGS_PROMO_TAG(PromoPopupFragment.class),
  /**
   * @see ActivitySearchFragment
   */
  MEETINGS_SEARCH_LIST_TAG(ActivitySearchFragment.class),
  /**
   * @see PrivacySettingsFragment
   */
  PRIVACY_TAG(PrivacySettingsFragment.class),


  /**
   * @see EditTextFragmentBase
   */
  EDIT_TEXT_ITEM_TAG(EditTextFragmentBase.class),
  /**
   * @see MainUserDataFragment
   */
  EDIT_MAIN_USER_DATA_TAG(MainUserDataFragment.class),
  /**
   * @see LookForDataFragment
   */
  EDIT_LOOK_FOR_DATA_TAG(LookForDataFragment.class),
  /**
   * @see InjectableFragment
   */
  PREVIEW_MY_PROFILE_TAG(InjectableFragment.class),
  
  /**
   * @see VipChatAboutFragment
   */
  VIP_CHAT_ABOUT_TAG(VipChatAboutFragment.class),
  /**
   * @see SecondChancePromoFragment
   */
  SECOND_CHANCE_PROMO_TAG(SecondChancePromoFragment.class),
  /**
   * @see RateAppPromoFragment
   */
  RATE_APP_PROMO_TAG(RateAppPromoFragment.class),
  /*
   * @see PromoCodeFragment
   */
  PROMO_CODE_PROMO_TG(PromoCodeFragment.class),
  /**
   * @see ChatQuotePromoFragment
   */
  CHAT_QUOTE_PROMO_TG(ChatQuotePromoFragment.class),
  /**
   * @see UserProfilePopupFragment
   */
  PREMIUM_ADVANTAGES_PROMO_TAG(UserProfilePopupFragment.class),
  /**
   * Bound to VipInfoFragment, separate from the CloudPayVipFragment behind BUY_VIP_STATUS_TAG, so
   * the two VIP tags have different classNames.
   */
  VIP_STATUS_ADVANTAGES_PROMO_TAG(VipInfoFragment.class),

  /**
   * @see ChangeEmailFragment
   */
  CHANGE_EMAIL_TAG(ChangeEmailFragment.class),
  /**
   * @see ChangePasswordFragment
   */
  CHANGE_PASSWORD_TAG(ChangePasswordFragment.class),
  /**
   * @see AssignPasswordFragment
   */
  ASSIGN_PASSWORD_TAG(AssignPasswordFragment.class),

  /**
   * @see CloudPayVipFragment
   */

  BUY_VIP_STATUS_TAG(CloudPayVipFragment.class),

  /**
   * @see PremiumSurveyFragment
   */
  PREMIUM_SURVEY_TAG(PremiumSurveyFragment.class),
  /**
   * @see ValentinePromoFragment
   */
  VALENTINE_DAY_PROMO_TAG(ValentinePromoFragment.class),

  /**
   * @see DeleteAccountFragment
   */
  DELETE_PROFILE_TAG(DeleteAccountFragment.class),
  /**
   * @see PushRequestFragment
   */
  ENABLE_NOTIFICATIONS_TAG(PushRequestFragment.class),
  /**
   * @see DeletedUserFragment
   */
  DELETE_USER_PROMO_TAG(DeletedUserFragment.class),
  /**
   * @see UnsubscribeOfferFragment
   */
  SUBSCRIPTION_CANCEL_REQUEST_TAG(UnsubscribeOfferFragment.class),
  /**
   * @see CancelReasonFragment2
   */
  SUBSCRIPTION_CANCEL_SURVEY_TAG(CancelReasonFragment2.class),
  /**
   * @see CancelReasonFragment
   */
  SUBSCRIPTION_CANCEL_MANUAL_SURVEY_TAG(CancelReasonFragment.class),

  /**
   * @see CancelOfferFragment
   */
  SUBSCRIPTION_CANCEL_MANUAL_DISCOUNT_TAG(CancelOfferFragment.class),

  /**
   * @see UnsubscribeDoneFragment
   */
  SUBSCRIPTION_CANCEL_DONE_TAG(UnsubscribeDoneFragment.class);

  /**
   * The null initialiser runs before the constructor body, which then overwrites it. The field is
   * public and not final, so any assignment elsewhere changes the value every user of this
   * constant sees.
   */
  public String className = null;
  /**
   * Set to name() by the constructor; for example, CHAT_TAG gets the string "CHAT_TAG". Renaming a
   * constant therefore changes the string that any stored or compared tag must match.
   */
  public String tag;

  /**
   * Evaluating each X.class literal in the constant list loads every listed fragment class when
   * ScreenTag is first used, without running their static initialisers. Only the name string is
   * kept, not the Class.
   */
  ScreenTag(Class screenClass) {
    // This is the canonical name, not the binary name. For a top-level class the two agree, for
    // example "app.chat.ChatFragment". For a nested class the canonical form uses '.' where
    // Class.getName uses '$', so matching code must also use getCanonicalName.
    className = screenClass.getCanonicalName();
    tag = name();
  }

}
