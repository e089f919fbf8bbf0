/*
 * Renders the signed-in user's own profile screen from a data-binding layout and routes its taps
 * to profile, verification, wallet, premium, VIP and privacy flows. onViewCreated takes the
 * activity-scoped UserBlockViewModel and observes its user LiveData twice: bindUser redraws the
 * screen and onUserChanged updates the verify prompt. Remote config decides which badges, VIP
 * variant, privacy button and promo block appear. Every navigating handler returns early while
 * interaction is disabled and disables it after navigating, which blocks repeated taps. Session
 * sync is requested on view creation, on becoming visible again and when inset padding is applied.
 */
package app.profile;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import analytics.PaywallSource;

import app.account.ui.EditProfileFragment;
import app.binding.MyProfileBinding;
import app.base.fragment.BaseFragment;
import app.event.ScreenTag;
import app.event.SessionManager;
import app.navigation.FragmentNavigator;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;
import app.push.DisplayUtil;
import app.trends.fragments.GoTrendFragment;
import app.util.AppUtils;
import app.viewmodel.UserBlockViewModel;

import vip.CloudPayVipFragment;
import vip.VipPaywallFragment;
import vip.VipStatusFragment;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import ru.zendavex.app.R;
import ru.zendavex.data.user.User;
import ru.zendavex.ui.activity.createmaster.VerifyPhotoActivity;

@AndroidEntryPoint
public class MyProfileFragment extends HiltProfileFragmentLayer implements ProfileActions {
    private UserBlockViewModel profileViewModel;

    @Inject
    public SessionManager sessionManager;

    @Inject
    public AppUtils appUtils;

    @Inject
    public PaymentManager walletNavigator;

    @Inject
    public BillingManager vipNavigator;

    @Inject
    public FragmentNavigator fragmentNavigator;

    /**
     * These inherited flags are set in the constructor, before any lifecycle callback;
     * onCreateView may later turn applyBottomPaddingOnInsets off again.
     */
    public MyProfileFragment() {
        hasOptionsMenuDisabled = true;
        useCustomPadding = true;
        applyBottomPaddingOnInsets = true;
        bottomPaddingOverride = 0;
    }

    /**
     * Runs at the end of onViewCreated, after profileViewModel has been assigned, because the
     * observer below needs it.
     */
    public void bindListeners() {
        ((MyProfileBinding) binding).profileSettingsButton.setOnClickListener(this::onProfileSettingsClick);
        ((MyProfileBinding) binding).editProfileButton.setOnClickListener(this::onEditProfileClick);
        ((MyProfileBinding) binding).walletTitleText.setOnClickListener(this::onWalletTitleClick);

        // Each emission resets the walletTitleText listener set just above, so the edit-profile
        // listener lasts only until the first user arrives.
        profileViewModel.getUserLiveData().observe(getViewLifecycleOwner(), this::onUserChanged);

        // The badge is only ever switched to visible here; when the flag is off it keeps whatever
        // visibility the layout gives it.
        if (remoteConfigManager.isPremiumBadgeEnabled()) {
            ((MyProfileBinding) binding).premiumBadge.setVisibility(View.VISIBLE);
        }
    }

    //region onClick handlers

    private void onWalletTitleClick(View v) {
        // Same route and analytics event as onEditProfileClick.
        if (!isInteractionEnabled()) return;
        analytics.trackEvent("fill_out_profile");
        router.showFragment(new app.myprofile.MyProfileFragment(), ScreenTag.EDIT_MY_PROFILE);
        setInteractionEnabled(false);
    }

    /**
     * These View-taking wrappers let the ProfileActions methods be used as click listeners via
     * method references.
     */
    private void onVerifyClick(View v) {
        onVerifyClick();
    }

    private void onPopularityClick(View v) {
        onPopularityClick();
    }

    private void onPremiumClick(View v) {
        onMaxClick();
    }

    private void onWalletClick(View v) {
        onWalletClick();
    }

    private void onPrivacyClick(View v) {
        onPrivacyClick();
    }

    /**
     * A null user shows the prompt with no listener; a verified user hides it (INVISIBLE keeps its
     * space) with no listener; an unverified user shows it and routes taps to verification.
     */
    private void onUserChanged(User user) {
        ((MyProfileBinding) binding).walletTitleText.setVisibility(user != null && user.proofPassed ? View.INVISIBLE : View.VISIBLE);
        ((MyProfileBinding) binding).walletTitleText.setOnClickListener(user != null && !user.proofPassed ? this::onVerifyClick : null);
    }

    private void onProfileSettingsClick(View v) {
        if (!isInteractionEnabled()) return;

        analytics.trackEvent("open_profile_settings");
        EditProfileFragment fragment = new EditProfileFragment();
        router.showFragment(fragment, ScreenTag.PROFILE_SETTINGS_TAG);
        setInteractionEnabled(false);
    }

    private void onEditProfileClick(View v) {
        if (!isInteractionEnabled()) return;
        analytics.trackEvent("fill_out_profile");
        router.showFragment(new app.myprofile.MyProfileFragment(), ScreenTag.EDIT_MY_PROFILE);
        setInteractionEnabled(false);
    }

    //endregion

    //region ProfileActions implementation

    @Override
    public void onEditProfileClick() {

    }

    @Override
    public void onPopularityClick() {
        if (!isInteractionEnabled()) return;
        analytics.trackEvent("click_popularity");
        GoTrendFragment goTrendFragment = new GoTrendFragment();
        // Mode value passed as it stands to GoTrendFragment.
        goTrendFragment.setMode(3);
        router.showFragment(goTrendFragment, ScreenTag.GO_TREND_TAG);
        setInteractionEnabled(false);
    }

    @Override
    public void onVerifyClick() {
        if (!isInteractionEnabled()) return;
        analytics.trackEvent("click_verify_profile");

        // Verification starts only when the session reports uploaded photos; otherwise the user
        // gets a toast asking for a photo first.
        if (sessionManager.hasPhotos(serverApi.getUserPhotos())) {
            try {
                // Any exception while building or starting the activity is caught and dropped, and
                // the method carries on.
                Intent verifyIntent = new Intent(requireActivity(), VerifyPhotoActivity.class);
                verifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                verifyIntent.putExtra("START_MODE", 1);
                requireActivity().startActivity(verifyIntent);
            } catch (Exception ignored) {
            }
        } else {
            toastPresenter.showResourceWithDuration(R.string.str_upload_photo_before_verify_profile, 1);
        }
        // Interaction is disabled in both branches, including when only the toast was shown.
        setInteractionEnabled(false);
    }

    @Override
    public void onSupportClick() {
        if (!isInteractionEnabled()) return;
        analytics.trackEvent("click_support");
        // The support mail carries the current user's login from the view model.
        appUtils.sendSupportMail(getActivity(), profileViewModel.getUser().login);
        setInteractionEnabled(false);
    }

    @Override
    public void onFeedbackClick() {
        if (!isInteractionEnabled()) return;
        analytics.trackEvent("click_feedback");
        fragmentNavigator.showFeedback(this);
        setInteractionEnabled(false);
    }

    @Override
    public void onPrivacyClick() {
        if (!isInteractionEnabled()) return;
        Bundle bundle = new Bundle();
        bundle.putString("from", "profile");
        analytics.logEventWithParams("privacy_settings_tap", bundle);

        // Star users open privacy settings directly; everyone else is sent to the elite payment
        // flow, with the paywall source recorded first.
        if (profileViewModel.getUser().isStar) {
            router.showFragment(new PrivacySettingsFragment(), ScreenTag.PRIVACY_TAG);
        } else {
            serverApi.setPaywallSource(PaywallSource.PREMIUM_FROM_PROFILE_PRIVACY_V2);
            walletNavigator.startPayment(vipNavigator, PaymentService.PAYMENT_SERVICE_ELITE);
        }
        setInteractionEnabled(false);
    }

    @Override
    public void onWalletClick() {
        if (!isInteractionEnabled()) return;
        analytics.trackEvent("myprofile_show_wallet");
        serverApi.setPaywallSource(PaywallSource.PURSE_FROM_MY_PROFILE);
        walletNavigator.openWallet(vipNavigator);
        setInteractionEnabled(false);
    }

    @Override
    public void onDatingModeChanged(boolean enabled) {

    }

    @Override
    public void onMaxClick() {
        // For star users this is a no-op: no analytics, no paywall and no change to interaction.
        if (!isInteractionEnabled() || profileViewModel.getUser().isStar) return;
        analytics.trackEvent("click_lp_max");
        serverApi.setPaywallSource(PaywallSource.PREMIUM_FROM_MY_PROFILE);
        walletNavigator.startPayment(vipNavigator, PaymentService.PAYMENT_SERVICE_ELITE);
        setInteractionEnabled(false);

        // The purchase event is logged after the payment flow has been started, unless remote
        // config disables it.
        if (!remoteConfigManager.isPayWayEventDisabled()) {
            analytics.logPurchaseEvent("scr_premium_from_user_profile", "pay_way", null, null);
        }
    }

    //endregion

    //region data binding and helper methods

    @Override
    public int getLayoutId() {
        // Layout inflated into binding; the casts to MyProfileBinding throughout depend on this
        // layout producing that binding type.
        return R.layout.fragment_my_profile_new_v2;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((MyProfileBinding) binding).setLifecycleOwner(getViewLifecycleOwner());
        ((MyProfileBinding) binding).setPresenter(this);

        // Scoped to the activity, so this fragment shares the same user LiveData with other
        // fragments of that activity.
        profileViewModel = new ViewModelProvider(requireActivity()).get(UserBlockViewModel.class);

        ((MyProfileBinding) binding).setUserLiveData(profileViewModel.getUserLiveData());

        // bindUser re-renders the whole screen on every user emission, and at most once per
        // emission for the view lifecycle.
        profileViewModel.getUserLiveData().observe(getViewLifecycleOwner(), this::bindUser);

        // Requests a fresh session sync each time the view is created; results are expected to
        // arrive through the user LiveData.
        sessionManager.syncAsync();


        // Listener setup comes last, after the view model and observers exist.
        bindListeners();
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        super.onWindowInsetsApplied(insets);
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        ((ConstraintLayout.LayoutParams) ((MyProfileBinding) binding).avatarImage.getLayoutParams()).topMargin =
                systemBars.top + systemBarHelper.getTopOffset();
        ((ConstraintLayout.LayoutParams) ((MyProfileBinding) binding).walletTitleText.getLayoutParams()).topMargin = systemBars.top + viewUtil.toPixels(getActivity(), 10);
    }

    private void bindUser(User user) {
        // A null user leaves the screen unchanged.
        if (user != null) {
            try {
                final long rank = user.rank;
                int icon = R.drawable.ic_popularity_1;
                // Ranks 0 to 33 keep icon 1, 34 to 66 take icon 2, and 67 to 100 take icon 3; for
                // example 50 gives icon 2, while -5 or 120 fall back to icon 1.
                if (rank < 0 || rank > 33) {
                    if (rank >= 34 && rank <= 66) {
                        icon = R.drawable.ic_popularity_2;
                    } else if (rank >= 67 && rank <= 100) {
                        icon = R.drawable.ic_popularity_3;
                    }
                }
                ((MyProfileBinding) binding).popularityIcon.setImageResource(icon);
                ((MyProfileBinding) binding).popularityLayout.setOnClickListener(this::onPopularityClick);
            } catch (Exception ignore) {
                // Failures in the rank block are reported to Crashlytics, and binding continues
                // with the rest of the screen.
                FirebaseCrashlytics.getInstance().recordException(ignore);
            }

            // sexId 1 selects the male placeholder; any other value selects the female one. Both
            // the placeholder and the loaded avatar are cropped to a circle.
            Glide.with(this).load(user.getBigAvatar())
                    .placeholder(user.sexId == 1 ? R.drawable.stub_circle_default_user_male : R.drawable.stub_circle_default_user_female)
                    .transform(new CropCircleTransformation())
                    .into(((MyProfileBinding) binding).avatarImage);

            ((MyProfileBinding) binding).nameAgeText.setText(user.name + ", " + user.getAgeAsString());
            // setCompoundDrawables uses the drawable's own bounds, so they are set explicitly: a
            // 20dp square shifted down by 0.5dp.
            Drawable icCheckMark = ResourcesCompat.getDrawable(getResources(),
                    user.proofPassed ? R.drawable.ic_verify_mark_passed : R.drawable.ic_verify_mark, null);

            icCheckMark.setBounds(0, DisplayUtil.dpToPx(.5f), DisplayUtil.dpToPx(20), DisplayUtil.dpToPx(20.5f));
            ((MyProfileBinding) binding).nameAgeText.setCompoundDrawables(null, null, icCheckMark, null);
            ((MyProfileBinding) binding).nameAgeText.setCompoundDrawablePadding(DisplayUtil.dpToPx(6));

            ((MyProfileBinding) binding).progressBar.setProgress(profileViewModel.getUserLiveData().getValue().fulness);
            ((MyProfileBinding) binding).fulnessText.setText(user.fulness + "%");

            // Star users get the expiry line, and both the premium container and the follow-up
            // button are anchored to it; otherwise the container's bottom anchor is cleared and
            // the button hangs from the advantages divider.
            if (user.isStar) {
                ((MyProfileBinding) binding).premiumActiveTillText.setText(
                        getString(
                                R.string.str_my_profile_premium_active_till,
                                user.getPremiumExpireDate(context, false)
                        )
                );

                ((ConstraintLayout.LayoutParams) ((MyProfileBinding) binding).premiumContainer.getLayoutParams()).bottomToTop = R.id.premium_active_till;
                ((ConstraintLayout.LayoutParams) ((MyProfileBinding) binding).whatElsePremiumButton.getLayoutParams()).topToBottom = R.id.premium_active_till;
            } else {
                ((ConstraintLayout.LayoutParams) ((MyProfileBinding) binding).premiumContainer.getLayoutParams()).bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                ((ConstraintLayout.LayoutParams) ((MyProfileBinding) binding).whatElsePremiumButton.getLayoutParams()).topToBottom = R.id.advantages_dash_4;
            }

            ((MyProfileBinding) binding).premiumActiveTillText.setVisibility(user.isStar ? View.VISIBLE : View.GONE);

            ((MyProfileBinding) binding).chatButton.setOnClickListener(this::onPremiumClick);

            ((MyProfileBinding) binding).walletBalanceText.setText(getString(R.string.str_my_profile_wallet_title, String.valueOf(user.balance)));
            ((MyProfileBinding) binding).walletButton.setOnClickListener(this::onWalletClick);

            ((MyProfileBinding) binding).privacyButton.setVisibility(
                    remoteConfigManager.isPrivacyButtonEnabled() ? View.VISIBLE : View.GONE
            );
            ((MyProfileBinding) binding).privacyButton.setOnClickListener(this::onPrivacyClick);

            // The status variant wins when both VIP flags are on; the chat variant shows remaining
            // VIP chats instead.
            if (remoteConfigManager.isVipStatusGroup()) {
                ((MyProfileBinding) binding).vipChatCountText.setVisibility(View.GONE);

                ((MyProfileBinding) binding).vipStatusTitle.setText(R.string.str_vip_status_title);
                ((MyProfileBinding) binding).vipStatusButton.setText(!user.isVip ?
                        R.string.str_vip_status_buy_btn : R.string.str_vip_status_active);
                ((MyProfileBinding) binding).vipActionView.setOnClickListener(v -> onVipStatusClick(user, v));
            } else if (remoteConfigManager.isVipChatGroup()) {
                ((MyProfileBinding) binding).vipChatCountText.setText(String.valueOf(user.vipchatleft));
                ((MyProfileBinding) binding).vipActionView.setOnClickListener(this::onVipChatClick);
            } else {
                // neither VIP variant: hide the VIP block and center wallet and rank buttons
                ((MyProfileBinding) binding).vipChatCountText.setVisibility(View.GONE);
                ((MyProfileBinding) binding).vipStatusTitle.setVisibility(View.GONE);
                ((MyProfileBinding) binding).vipChatLabel.setVisibility(View.GONE);
                ((MyProfileBinding) binding).vipStatusButton.setVisibility(View.GONE);
                ((MyProfileBinding) binding).vipActionView.setVisibility(View.GONE);

                ((MyProfileBinding) binding).walletGuideline.setGuidelinePercent(0.5f);

                ((MyProfileBinding) binding).rankGuideline.setGuidelinePercent(1f);

                // A ConstraintSet is cloned from the guideline's parent so the two button biases
                // can change without rebuilding the layout; the parent must be a ConstraintLayout
                // for the cast.
                ConstraintLayout constraintLayout = (ConstraintLayout) ((MyProfileBinding) binding).walletGuideline.getParent();
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(constraintLayout);
                constraintSet.setHorizontalBias(R.id.wallet_btn, 0.5f);
                constraintSet.setHorizontalBias(R.id.rank_btn, 0.5f);
                constraintSet.applyTo(constraintLayout);
            }

            ((MyProfileBinding) binding).whatElsePremiumButton.setText(R.string.str_my_profile_premium_what_else_premium);
            ((MyProfileBinding) binding).whatElsePremiumButton.setOnClickListener(this::onPremiumInfoClick);
            ((MyProfileBinding) binding).ratingGroup.setVisibility(user.isStar ? View.GONE : View.VISIBLE);

            // The promo needs VIP or star status, a saved card, CloudPay and the promo flag.
            // Otherwise the container is hidden.
            if ((user.isVip || user.isStar) && !TextUtils.isEmpty(user.cardMasked) && remoteConfigManager.isCloudPayEnabled(vipNavigator) && remoteConfigManager.isVipPromoEnabled()) {
                ((MyProfileBinding) binding).vipPromoContainer.setVisibility(View.VISIBLE);
                ((MyProfileBinding) binding).backButton.setOnClickListener(v -> onVipPromoClick(user, v));

                ((MyProfileBinding) binding).vipPromoActiveTill.setVisibility(user.isVip ? View.VISIBLE : View.GONE);
                ((MyProfileBinding) binding).vipPromoMore.setVisibility(user.isVip ? View.GONE : View.VISIBLE);

                // Only VIP users see the expiry text; non-VIP users see the "more" label instead.
                if (user.isVip) {
                    ((MyProfileBinding) binding).vipPromoActiveTill.setText(
                            getString(
                                    R.string.str_buy_vip_status_promo_active_till,
                                    user.getVipExpireDate(context, false)
                            )
                    );
                }

                ((MyProfileBinding) binding).backButton.setText(user.isVip ?
                        R.string.str_buy_vip_status_promo_show_more_2_btn : R.string.str_buy_vip_status_promo_show_more_1_btn);
                ((MyProfileBinding) binding).backButton.setBackgroundResource(user.isVip ? 0 : R.drawable.rounded_blue_gradient_button);
                ((MyProfileBinding) binding).backButton.setTextColor(getResources().getColor(user.isVip ? R.color.black : R.color.white, null));
                ((MyProfileBinding) binding).backButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, user.isVip ? 14f : 16f);

                // VIP users get a wrap-content text-style button with no top margin; others get a
                // 44dp gradient button with a 9dp top margin. setLayoutParams applies the change.
                ConstraintLayout.LayoutParams lp = ((ConstraintLayout.LayoutParams) ((MyProfileBinding) binding).backButton.getLayoutParams());
                lp.height = user.isVip ? ViewGroup.LayoutParams.WRAP_CONTENT : viewUtil.toPixels(getActivity(), 44);
                lp.topMargin = user.isVip ? 0 : viewUtil.toPixels(getActivity(), 9);
                ((MyProfileBinding) binding).backButton.setLayoutParams(lp);
            } else {
                ((MyProfileBinding) binding).vipPromoContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the premium advantages promo through the navigator, gated like the other handlers.
     */
    private void onPremiumInfoClick(View v) {
        if (!isInteractionEnabled()) return;
        fragmentNavigator.showPremiumAdvantagesPromo(this);
        setInteractionEnabled(false);
    }

    private void onVipStatusClick(User user, View v) {
        // Already-VIP users get nothing; the user is the one captured when bindUser last ran.
        if (user.isVip || !isInteractionEnabled()) return;
        serverApi.setPaywallSource(PaywallSource.BUY_VIP_STATUS);
        analytics.trackEvent("vip_status_tap");

        // With CloudPay enabled, the CloudPay variant of the purchase screen is shown; otherwise
        // the standard status screen.
        BaseFragment vipFragment = remoteConfigManager.isCloudPayEnabled(vipNavigator) ?
                new CloudPayVipFragment() : new VipStatusFragment();

        router.showFragment(vipFragment, ScreenTag.BUY_VIP_STATUS_TAG);

        setInteractionEnabled(false);
    }

    private void onVipChatClick(View v) {
        if (!isInteractionEnabled()) return;
        // The paywall source is set before the VIP feature flow is opened.
        serverApi.setPaywallSource(PaywallSource.BUY_VIP_CHAT_FROM_MY_PROFILE);

        walletNavigator.openVipFeature(vipNavigator, this);

        setInteractionEnabled(false);
    }

    private void onVipPromoClick(User user, View v) {
        if (!isInteractionEnabled()) return;

        analytics.trackEvent("vip_status_click");

        // Non-VIP users go to the paywall and interaction is disabled; VIP users get the status
        // promo and interaction stays enabled.
        if (!user.isVip) {
            serverApi.setPaywallSource(PaywallSource.BUY_VIP_STATUS_FROM_MY_PROFILE_PROMO);
            router.showFragment(new VipPaywallFragment(), ScreenTag.BUY_VIP_STATUS_TAG);
            setInteractionEnabled(false);
        } else {
            fragmentNavigator.showVipStatusPromo(this);
        }
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Becoming visible again triggers another session sync; hiding does nothing.
        if (!hidden) {
            sessionManager.syncAsync();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The super call's return value is ignored; the inherited rootView is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);

        analytics.trackEvent("scr_user_profile");

        // Remote config can undo the bottom inset padding that the constructor switched on.
        if (remoteConfigManager.shouldSkipBottomPadding()) {
            applyBottomPaddingOnInsets = false;
        }

        return rootView;
    }

    @Override
    public void applyInsetPadding() {
        // Inset handling also requests a session sync after the base padding is applied.
        super.applyInsetPadding();
        sessionManager.syncAsync();
    }
    //endregion
}
