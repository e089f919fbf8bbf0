/*
 * Opens and closes overlay screens such as promos, paywalls, dialogs and user menus on the home
 * activity's overlay container. Most show methods build a fragment, set its inputs and funnel into
 * showOverlayFragmentOnMainThread. That method either reposts itself after a delay while the UI is
 * busy, or adds the fragment under a tag and records the tag with the back stack navigator.
 * Closing goes through createRemoveFragmentAction, whose handler removes the tagged fragment and
 * restores the window background and status bar. Several entry points defer their work on the main
 * handler by 50 to 500 ms.
 */
package app.navigation;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import javax.inject.Inject;

import app.api.ServerApi;
import app.back.BackPressHandler;
import app.base.fragment.BaseFragment;
import app.catalog.AppPreferences;
import app.catalog.RemoteConfigManager;
import app.chat.ChatFragment;
import app.chat.ChatQuotePromoFragment;
import app.chat.DeletedUserFragment;
import app.chat.PhotoSelectFragment;
import app.chat.PremiumPromoFragment;
import app.chat.VipChatAboutFragment;
import app.account.ui.DeleteAccountFragment;
import activitylist.PromoPopupFragment;
import app.ralrario.premium.RalraRioPremiumFragment;
import app.dialog.ConfirmDialogFragment;
import app.event.BackStackNavigator;
import app.event.ScreenTag;
import app.feedback.FeedbackFragment;
import app.feedback.FeedbackRequestFragment;
import app.gift.fragment.GiftSendFragment;
import app.solvedex.LikePhotoFragment;
import app.manageuser.ManageUserFragment;
import app.paywall.PremiumPaywallFragment;
import app.paywall2.BlockChatFragment;
import app.paywall2.CloudPayPremiumFragment;
import app.paywall2.CloudPayPremiumFragment2;
import app.paywall2.EmailFragment;
import app.paywall2.FreeChatsOverFragment;
import app.paywall2.PremiumWarningFragment;
import app.paywall2.PremiumWarningFragment2;
import app.paywall2.PremiumWarningFragment3;
import app.paywall2.RateAppPromoFragment;
import app.paywall2.SecondChancePromoFragment;
import app.paywall2.UserProfilePopupFragment;
import app.paywall2.WhoLikedYouFragment;
import app.premium.cloudpay.CloudPayOfferFragment;
import app.promo.PromoCodeFragment;
import app.promo2.ValentinePromoFragment;
import app.pushrequest.PushRequestFragment;
import app.push.KeyboardUtils;
import app.push.PopupUtils;
import app.push.ViewUtil;
import app.trends.fragments.TrendsPromoFragment;
import app.ui.fragments.ComplainFragment;
import app.util.MainHandlerHolder;
import survey.PremiumSurveyFragment;
import ui.profile.FillProfileFragment;
import vip.VipInfoFragment;

import ru.zendavex.app.LPApplication;
import ru.zendavex.app.R;
import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.ui.activity.UserHomeActivity;

public class FragmentNavigator {

	@Inject
	public RemoteConfigManager userSettings;
	@Inject
	public BackStackNavigator fragmentStack;
	@Inject
	public ServerApi paymentManager;
	@Inject
	AppPreferences preferences;
	@Inject
	public ViewUtil viewUtil;
	@Inject
	public MainHandlerHolder mainHandler;

	/**
	 * Resets the window background to white and reapplies the current screen's status bar
	 * appearance, falling back to the given fragment's. It does nothing if that fragment is null
	 * or detached, or if the activity is missing or finishing.
	 */
	private void dismissFragmentIfAdded(BaseFragment fragment) {
		if (fragment != null && fragment.isAdded() && UserHomeActivity.getInstance() != null && !UserHomeActivity.getInstance().isFinishing()) {
			BaseFragment current = fragmentStack.getCurrentFragment();
			UserHomeActivity.getInstance()
				.getWindow().setBackgroundDrawableResource(R.color.white);
			if (current != null) {
				current.applyStatusBarAppearance();
			} else {
				fragment.applyStatusBarAppearance();
			}
		}
	}

	/**
	 * Body of the back-press handler. Returns false only when the tagged overlay is added but does
	 * not allow back; it returns true in every other case, including when there is no activity or
	 * no fragment with the tag.
	 */
	private boolean removeFragmentByTag(String tag) {
		UserHomeActivity activity = UserHomeActivity.getInstance();
		if (activity == null) {
			return true;
		}
		BaseFragment current = fragmentStack.getCurrentFragment();
		BaseFragment fragment = null;
		try {
			FragmentManager f = activity.getSupportFragmentManager();
			fragment = (BaseFragment) f.findFragmentByTag(tag);
			if (fragment != null && fragment.isAdded()) {
				// Hidden overlays drop the backdrop at once; for others the backdrop is animated
				// out through viewUtil.
				if (fragment.isBackEnabled()) {
					if (fragment.isHidden2()) {
						activity.overlayContainerBack.clearAnimation();
						activity.overlayContainerBack.setVisibility(View.GONE);
					} else {
						viewUtil.animateVisibility(activity.overlayContainerBack.getContext(), R.anim.fadein,
							activity.overlayContainerBack, View.VISIBLE, View.GONE);
					}
					if (current != null) {
						// Gives the screen underneath the overlay that is being removed.
						current.onChildFragmentAttached(fragment);
					}
					if (fragment.isHidden2()) {
						// commitAllowingStateLoss lets the removal go through even after state is
						// saved. Hidden overlays are removed without animation; others use their
						// fadeInAnimation as the exit animation.
						f.beginTransaction().remove(fragment).commitAllowingStateLoss();
					} else {
						f.beginTransaction().setCustomAnimations(0,
								fragment.fadeInAnimation, 0, 0).remove(fragment).commitAllowingStateLoss();
					}
				} else {
					return false;
				}
			}

		} catch (IllegalStateException e) {
		}
		// When no fragment had the tag, or it has shouldReload set, the window and status bar are
		// restored 300 ms later.
		if (fragment == null || fragment.shouldReload) {
			mainHandler.handler.postDelayed(() -> dismissFragmentIfAdded(current), 300L);
		}
		return true;
	}

	/**
	 * Target of the 500 ms repost in showPremiumPayment; it re-runs the whole screen choice.
	 */
	private void showPremiumPaymentDelayed() {
		showPremiumPayment();
	}

	private void showDefaultPromo() {
		showOverlayFragment(fragmentStack.getCurrentFragment(), new FillProfileFragment(),
			FillProfileFragment.class.getCanonicalName(), R.anim.fadeout, R.anim.fadein);
	}

	/**
	 * Target of reposts from showOverlayFragmentOnMainThread. It goes back through
	 * showOverlayFragment, so every retry after the first uses the 2000 ms delay.
	 */
	private void showFragmentDelayed(BaseFragment parent, Fragment fragment, String tag, int enter, int exit) {
		showOverlayFragment(parent, fragment, tag, enter, exit);
	}

	private void showRetainedPromo() {
		showOverlayFragment(fragmentStack.getCurrentFragment(), new PremiumWarningFragment2(),
			PremiumWarningFragment2.TAG, R.anim.fadeout, R.anim.fadein);
	}

	/**
	 * Shares the PremiumWarningFragment2 tag with showRetainedPromo and showBonusPromo, so
	 * removing by that tag closes whichever of the three is shown.
	 */
	private void showTrialPromo() {
		showOverlayFragment(fragmentStack.getCurrentFragment(), new PremiumWarningFragment3(),
			PremiumWarningFragment2.TAG, R.anim.fadeout, R.anim.fadein);
	}

	private void showBonusPromo() {
		showOverlayFragment(fragmentStack.getCurrentFragment(), new PremiumWarningFragment(),
			PremiumWarningFragment2.TAG, R.anim.fadeout, R.anim.fadein);
	}


	public void showNotificationsSettings(BaseFragment b, OtherUser otherUser) {
		PushRequestFragment notificationsFragment = new PushRequestFragment();
		notificationsFragment.setOtherUser(otherUser);
		showOverlayFragment(b, notificationsFragment,
			ScreenTag.ENABLE_NOTIFICATIONS_TAG.className, R.anim.fadeout, R.anim.fadein);
	}

	public void showFeedback(BaseFragment b) {
		showSlideFragment(b, new FeedbackFragment(), ScreenTag.FEEDBACK_TAG.className);
	}

	public void showFeedbackRequest(BaseFragment b) {
		showSlideFragment(b, new FeedbackRequestFragment(), ScreenTag.REQUEST_FEEDBACK_TAG.className);
	}

	/**
	 * After 50 ms, showDefaultPromo takes whatever fragment is current at that moment as the
	 * parent.
	 */
	public void showDefaultPromoDelayed() {
		mainHandler.handler.postDelayed(this::showDefaultPromo, 50L);
	}

	/**
	 * With short text chat blocked, BlockChatFragment also gets the user's name and gender;
	 * otherwise FreeChatsOverFragment gets only the fake-user flag. otherUser must be non-null.
	 */
	public void showBlockUser(BaseFragment b, OtherUser otherUser) {
		boolean isFakeUser = otherUser.isFakeUser;
		if (userSettings.isShortTextChatBlocked()) {
			Fragment fragment = new BlockChatFragment();
			Bundle args = new Bundle();
			args.putBoolean("is_fake_user", isFakeUser);
			args.putString("block_user_name", otherUser.name);
			args.putInt("block_user_gender", otherUser.sexId);
			fragment.setArguments(args);
			showOverlayFragment(b, fragment, BlockChatFragment.class.getCanonicalName(), R.anim.slide_up, R.anim.slide_down);
		} else {
			Fragment fragment = new FreeChatsOverFragment();
			Bundle args = new Bundle();
			args.putBoolean("is_fake_user", isFakeUser);
			fragment.setArguments(args);
			showOverlayFragment(b, fragment, FreeChatsOverFragment.class.getCanonicalName(), R.anim.slide_up, R.anim.slide_down);
		}

	}

	public void showEmailRequest(BaseFragment b) {
		showSlideFragment(b, new EmailFragment(), ScreenTag.GET_EMAIL_TAG.className);
	}

	/**
	 * A null user shows nothing.
	 */
	public void showUserDialog(BaseFragment baseFragment, OtherUser otherUser, int visibleItems) {
		if (otherUser == null) {
			return;
		}
		ManageUserFragment manageUserFragment = new ManageUserFragment();
		manageUserFragment.setVisibleItems(visibleItems);
		manageUserFragment.setOtherUser(otherUser);
		showSlideFragment(baseFragment, manageUserFragment, ManageUserFragment.TAG);
	}

	public void showMeetingsPromo(BaseFragment b) {
		showOverlayFragment(b, new PromoPopupFragment(), ScreenTag.MEETINGS_PROMO_TAG.className,
			R.anim.fadeout, R.anim.fadein);
	}

	public void showSlideFragment(BaseFragment baseFragment, Fragment fragment, String s) {
		showOverlayFragment(baseFragment, fragment, s, R.anim.slide_up, R.anim.slide_down);
	}

	/**
	 * Uses a 2000 ms retry delay while the UI is busy.
	 */
	public void showOverlayFragment(BaseFragment parent, Fragment fragment, String tag, int enter, int exit) {
		showOverlayFragmentOnMainThread(parent, fragment, tag, enter, exit, 2000);
	}

	/**
	 * Adds the fragment to R.id.overlay_container under the tag, or reposts itself through
	 * showFragmentDelayed after delayTimeout ms. The fragment must be a BaseFragment, since it is
	 * cast to read isHidden2.
	 */
	public void showOverlayFragmentOnMainThread(BaseFragment baseFragment, Fragment fragment, String tag,
												int enter, int exit, int delayTimeout) {
		BaseFragment current = fragmentStack.getCurrentFragment();
		BaseFragment parent = baseFragment;
		// When the given parent is missing or detached, the current screen becomes the parent and
		// current is cleared.
		if (parent == null || !parent.isAdded()) {
			parent = current;
			current = null;
		}

		// Defers when called off the main thread, when parent or current reports isReady, when the
		// overlay container already has a child, or when parent is detached. Example: with one
		// overlay on screen, a new request keeps retrying every 2000 ms until the container is
		// empty.
		if (Looper.myLooper() != Looper.getMainLooper()
				|| (parent != null && parent.isReady())
				|| (current != null && current.isReady()) || (UserHomeActivity.getInstance() != null
				&& UserHomeActivity.getInstance().overlayContainer.getChildCount() > 0)
				|| (parent != null && !parent.isAdded())) {
			BaseFragment baseFragmentFinal = parent;
			mainHandler.handler.postDelayed(() -> showFragmentDelayed(baseFragmentFinal, fragment, tag, enter, exit), delayTimeout);
			return;
		}

		UserHomeActivity activity = UserHomeActivity.getInstance();
		if (activity == null) {
			return;
		}
		KeyboardUtils.hideKeyboard(activity, 0);
		// Hidden overlays show the backdrop at once and are added without animation; others
		// animate the backdrop and use the enter animation.
		boolean isHidden = ((BaseFragment) fragment).isHidden2();
		FragmentManager f = activity.getSupportFragmentManager();
		if (isHidden) {
			activity.overlayContainerBack.clearAnimation();
			activity.overlayContainerBack.setVisibility(View.VISIBLE);
			f.beginTransaction()
				.add(R.id.overlay_container, fragment, tag)
				.commitAllowingStateLoss();
		} else {
			final Context context = UserHomeActivity.getInstance().overlayContainerBack.getContext();
			viewUtil.animateVisibility(context, R.anim.fadeout,
					UserHomeActivity.getInstance().overlayContainerBack, View.VISIBLE, View.VISIBLE);
			f.beginTransaction()
					.setCustomAnimations(enter, 0, 0, 0)
					.add(R.id.overlay_container, fragment, tag)
					.commitAllowingStateLoss();
		}
		// Runs the add now, so the fragment is already in the container when the next request
		// checks its child count.
		f.executePendingTransactions();

		// The tag is recorded only after a fragment has actually been added.
		fragmentStack.noteTag(tag);
	}


	public void showPremiumAdvantagesPromo(BaseFragment b) {
		showOverlayFragment(b, new UserProfilePopupFragment(), ScreenTag.PREMIUM_ADVANTAGES_PROMO_TAG.className,
			R.anim.fadeout, R.anim.fadein);
	}

	public void showPremiumSurveyPromo(BaseFragment b) {
		showOverlayFragment(b, new PremiumSurveyFragment(), ScreenTag.PREMIUM_SURVEY_TAG.className,
			R.anim.fadeout, R.anim.fadein);
	}

	/**
	 * Closes a ready current screen with a back press after clearing dialogShown, then shows the
	 * retained promo 50 ms later in either case.
	 */
	public void closeAndShowRetainedPromo(BaseFragment parent) {
		UserHomeActivity activity = UserHomeActivity.getInstance();
		if (activity != null && fragmentStack.isCurrentReady()) {
			activity.dialogShown = false;
			activity.onBackPressed();
		}
		mainHandler.handler.postDelayed(this::showRetainedPromo, 50L);
	}

	public void showDelayedTrialPromo(BaseFragment parent) {
		mainHandler.handler.postDelayed(this::showTrialPromo, 50L);
	}

	public void showDelayedBonusPromo(BaseFragment b) {
		mainHandler.handler.postDelayed(this::showBonusPromo, 50L);
	}

	public void showPromoCodePromo(BaseFragment b) {
		showOverlayFragment(b, new PromoCodeFragment(), ScreenTag.PROMO_CODE_PROMO_TG.className,
			R.anim.fadeout, R.anim.fadein);
	}

	/**
	 * Does nothing when initDone is set, when a popup is already shown, when in-app rating is
	 * disabled, or when the stored status is not the default.
	 */
	public void showRateAppPromo(BaseFragment b) {
		if (LPApplication.initDone || PopupUtils.popupShown || !userSettings.isInnerAppRateEnabled()) {
			return;
		}

		int status = preferences.getAppRatePromoStatus();
		if (status == AppPreferences.defaultStatus) {
			// show at most once a day after the first login
			if (preferences.getAppVoteFirstLoginTime() == 0
				|| System.currentTimeMillis() > preferences.getAppVoteFirstLoginTime() + 86400000L) {
				// A zero time means the time was never stamped: the first call stamps it and shows
				// the promo. After that a call shows it only once 86,400,000 ms (24 h) have
				// passed, e.g. stamped at T, a call at T + 1 h shows nothing and one at T + 25 h
				// shows.
				if (preferences.getAppVoteFirstLoginTime() == 0) {
					preferences.setAppVoteFirstLoginTimeNow();
				}
				// The first retry waits 50 ms instead of 2000; later retries go through
				// showFragmentDelayed at 2000 ms.
				showOverlayFragmentOnMainThread(b, new RateAppPromoFragment(),
					ScreenTag.RATE_APP_PROMO_TAG.className, R.anim.fadeout, R.anim.fadein, 50);
			}
		}
	}

	public void showSecondChancePromo(BaseFragment b, OtherUser user) {
		SecondChancePromoFragment fragment = new SecondChancePromoFragment();
		fragment.setUser(user);
		showSlideFragment(b, fragment, ScreenTag.SECOND_CHANCE_PROMO_TAG.className);
	}

	public void showSendGiftPromo(BaseFragment b, OtherUser otherUser) {
		GiftSendFragment fragment = new GiftSendFragment();
		fragment.setOtherUser(otherUser);
		showOverlayFragment(b, fragment, ScreenTag.SEND_GIFT_TAG_TAG.className,
			R.anim.fadeout, R.anim.fadein);
	}

	public void showInfoFragment(BaseFragment b) {
		showSlideFragment(b, new TrendsPromoFragment(), TrendsPromoFragment.TAG);
	}

	/**
	 * Opens LikePhotoFragment as a fading overlay tagged with its canonical name.
	 */
	public void showPrivacyPage(BaseFragment b) {
		showOverlayFragment(b, new LikePhotoFragment(), LikePhotoFragment.class.getCanonicalName(), R.anim.fadeout, R.anim.fadein);
	}

	/**
	 * Opens PhotoSelectFragment with the slide animations, tagged with its canonical name.
	 */
	public void showSupportPage(BaseFragment b) {
		showOverlayFragment(b, new PhotoSelectFragment(), PhotoSelectFragment.class.getCanonicalName(), R.anim.slide_up, R.anim.slide_down);
	}

	public void showValentinePromo(BaseFragment b) {
		showOverlayFragment(b, new ValentinePromoFragment(), ScreenTag.VALENTINE_DAY_PROMO_TAG.className, R.anim.fadeout, R.anim.fadein);
	}

	public void showVipChatAbout(BaseFragment b, String sectionFrom) {
		Fragment fragment = new VipChatAboutFragment();
		Bundle bundle = new Bundle();
		bundle.putString("sectionFrom", sectionFrom);
		fragment.setArguments(bundle);
		showOverlayFragment(b, fragment, ScreenTag.VIP_CHAT_ABOUT_TAG.className, R.anim.fadeout, R.anim.fadein);
	}

	public void showVipStatusPromo(BaseFragment b) {
		showOverlayFragment(b, new VipInfoFragment(), ScreenTag.VIP_STATUS_ADVANTAGES_PROMO_TAG.className, R.anim.fadeout, R.anim.fadein);
	}

	public void showWhoLikedYou(BaseFragment b) {
		showOverlayFragment(b, new WhoLikedYouFragment(), ScreenTag.WHO_LIKED_YOU_TAG.className, R.anim.fadeout, R.anim.fadein);
	}

	/**
	 * Wraps removeFragmentByTag for this tag; the handler's return value is whether the back press
	 * was consumed.
	 */
	public BackPressHandler createRemoveFragmentAction(String tag) {
		return () -> removeFragmentByTag(tag);
	}

	public void showCoinPromo(BaseFragment b) {
		showOverlayFragment(b, new PremiumPromoFragment(), PremiumPromoFragment.class.getCanonicalName(),
			R.anim.fadeout, R.anim.fadein);
	}

	/**
	 * Shows a fragment built by the caller under the buy-VIP-chat tag.
	 */
	public void showBuyVipChat(BaseFragment b, BaseFragment buyVipChat) {
		showOverlayFragment(b, buyVipChat, ScreenTag.BUY_VIP_CHAT_TAG.className,
			R.anim.slide_up, R.anim.slide_down);
	}

	public void showChatQuotePromo(BaseFragment b) {
		showOverlayFragment(b, new ChatQuotePromoFragment(), ScreenTag.CHAT_QUOTE_PROMO_TG.className,
			R.anim.fadeout, R.anim.fadein);
	}

	/**
	 * An active offer wins: sex id 2 with the women's offer enabled, or 1 with the men's, plus a
	 * countdown timestamp still in the future. Otherwise RalraRio type 1, 3, 4 or 5 picks the
	 * screen, and any other type keeps CloudPayPremiumFragment2. The current user must be
	 * non-null.
	 */
	public void showPremiumPayment() {
		BaseFragment fragment = new CloudPayPremiumFragment2();
		int amountType = userSettings.getRalraRioType();
		AbstractUser u = paymentManager.getCurrentUser();

		if (((u.sexId == 2 && userSettings.isOfferForWomenEnabled())
				|| (u.sexId == 1 && userSettings.isOfferForMenEnabled()))
				&& (preferences.getOfferCountdownTimestamp() - System.currentTimeMillis() > 0)) {
			fragment = new CloudPayOfferFragment();
		} else if (amountType == 1) {
			fragment = new CloudPayPremiumFragment();
		} else  if (amountType == 3) {
			// Two classes share this name: type 3 uses the app.paywall2 one and type 4 the
			// imported app.ralrario.premium one. Example: type 3 with no active offer gives
			// app.paywall2.RalraRioPremiumFragment.
			fragment = new app.paywall2.RalraRioPremiumFragment();
		} else  if (amountType == 4) {
			fragment = new RalraRioPremiumFragment();
		} else if (amountType == 5){
			fragment = new PremiumPaywallFragment();
		}

		// While the current screen reports ready, the whole choice is repeated every 500 ms and
		// the fragment built above is not used.
		if (fragmentStack.isCurrentReady()) {
			mainHandler.handler.postDelayed(this::showPremiumPaymentDelayed, 500L);
		} else {
			fragmentStack.showFragment(fragment, ScreenTag.PREMIUM_CLOUD_PAYMENT_TAG);
		}
	}

	public void showProfileEdit(BaseFragment b, OtherUser u) {
		ComplainFragment fragment = new ComplainFragment();
		fragment.setUser(u);
		showSlideFragment(b, fragment, ComplainFragment.TAG);
	}

	public void showDeleteProfile(BaseFragment b) {
		showSlideFragment(b, new DeleteAccountFragment(), ScreenTag.DELETE_PROFILE_TAG.className);
	}

	public void showDeleteUserPromo(BaseFragment b, OtherUser u) {
		DeletedUserFragment fragment = new DeletedUserFragment();
		fragment.setOtherUser(u);
		showOverlayFragment(b, fragment, ScreenTag.DELETE_USER_PROMO_TAG.className,
			R.anim.fadeout, R.anim.fadein);
	}

	/**
	 * Resolves each nonzero resource id to a string and maps 0 to null. It does nothing without
	 * the activity or an added fragment.
	 */
	public void showConfirmDialogFromResources(BaseFragment baseFragment, int titleId, int messageId,
											   int okId, int cancelId, Runnable doOnOk, Runnable doOnCancel) {
		if (UserHomeActivity.getInstance() == null || baseFragment == null || !baseFragment.isAdded()) {
			return;
		}
		String title = titleId!=0?baseFragment.getString(titleId) : null;
		String message = messageId!=0?baseFragment.getString(messageId) : null;
		String ok = okId!=0?baseFragment.getString(okId) : null;
		String cancel = cancelId!=0?baseFragment.getString(cancelId) : null;
		showConfirmDialog(baseFragment, title, message, ok, cancel, doOnOk, doOnCancel);
	}

	public void showConfirmDialog(BaseFragment baseFragment, String title, String message,
								  String ok, String cancel, Runnable doOnOk, Runnable doOnCancel) {
		ConfirmDialogFragment fragment = new ConfirmDialogFragment();
		fragment.setContent(title, message, ok, cancel);
		fragment.setCallbacks(doOnOk, doOnCancel);
		showOverlayFragment(baseFragment, fragment, ConfirmDialogFragment.TAG,
				R.anim.fadeout, R.anim.fadein);
	}

	/**
	 * This method and those below it forward to the show methods above without adding any logic.
	 */
	public void openVipChatAbout(BaseFragment b, String sectionFrom) {
		showVipChatAbout(b, sectionFrom);
	}

	public void showUserDeleted(BaseFragment b, OtherUser u) {
		showDeleteUserPromo(b, u);
	}

	/**
	 * Takes the user from the chat fragment; which block or paywall screen appears follows
	 * showBlockUser.
	 */
	public void showFakeUserLock(ChatFragment b) {
		showBlockUser(b, b.getOtherUser());
	}

	public void showMessagesLimitPaywall(BaseFragment b, OtherUser u) {
		showBlockUser(b, u);
	}

	public void showRateDialog(BaseFragment b) {
		showRateAppPromo(b);
	}

	public void openGifts(BaseFragment b, OtherUser u) {
		showSendGiftPromo(b, u);
	}

	public void openAttachments(BaseFragment b) {
		showSupportPage(b);
	}

	public void openProfile(BaseFragment b, OtherUser u, int visibleItems) {
		showUserDialog(b, u, visibleItems);
	}

	public void showBlurredBotPromo(BaseFragment b) {
		showCoinPromo(b);
	}

	/**
	 * openOfferScreen and showOffer both run the full showPremiumPayment choice.
	 */
	public void openOfferScreen() {
		showPremiumPayment();
	}

	public void showOffer() {
		showPremiumPayment();
	}
}
