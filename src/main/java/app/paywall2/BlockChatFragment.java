/*
 * Popup that blocks a chat and offers a premium subscription or a VIP chat purchase. onCreateView
 * reads the fake-user flag and the blocked user's name and gender from the arguments and logs that
 * the paywall was shown. onViewCreated then either closes the popup at once or fills the gendered
 * title and wires the three buttons. Each button logs analytics and pops the popup with
 * onBackPressed. The two purchase buttons act only while isInteractionEnabled is true and switch
 * it off afterwards, and isFakeUser picks which PaywallSource is recorded.
 */
package app.paywall2;

import app.util.AppHandlers;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import analytics.PaywallSource;

import dagger.hilt.android.AndroidEntryPoint;

import app.binding.FragmentFreeChatsOverShortBinding;

import app.chat2.FeedViewModel;

import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;

import ru.zendavex.app.R;

@AndroidEntryPoint
public class BlockChatFragment extends HiltBlockChatFragmentBase<FragmentFreeChatsOverShortBinding> {
    public BillingManager billingManager;
    public PaymentManager paymentSource;
    private FeedViewModel viewModel;
    private boolean isFakeUser;
    private String blockUserName;
    private int blockUserGender;
    /**
     * An empty Bundle sent with every popup_block_chat event; nothing in this class adds to it.
     */
    private Bundle eventParams = new Bundle();

    {
        // Base-class display settings for this popup; the initializer runs during construction,
        // before any lifecycle callback.
        this.isFixedLayout = true;
        this.useCustomPadding = true;
        this.savedAnimationRes = 0;
        this.shadowColor = -1;
        this.appearanceLightStatusBars = true;
    }

    private void onPremiumClick(View view) {
        if (isInteractionEnabled()) {
            analytics.logEvent("popup_block_chat_premium", this.eventParams);
            getActivity().onBackPressed();
            // The paywall source is recorded before the payment starts, using the same fake-user
            // choice as onCreateView.
            serverApi.setPaywallSource(this.isFakeUser ? PaywallSource.PREMIUM_AFTER_ANSWER_TO_BOT : PaywallSource.PREMIUM_FROM_CHAT_FREE_CHATS_OVER);
            this.paymentSource.startPayment(this.billingManager, PaymentService.PAYMENT_SERVICE_ELITE);
            analytics.logPaywallEvent("paywall_to_pay_click", "subscription", "nottrial", "primary", "", PaymentService.PAYMENT_SERVICE_ELITE, null);
            setInteractionEnabled(false);
        }
    }

    private void onVipChatClick(View view) {
        if (isInteractionEnabled()) {
            analytics.logEvent("popup_block_chat_vip", this.eventParams);
            getActivity().onBackPressed();
            analytics.logPaywallEvent("paywall_to_pay_click", "vipchat", "", "primary", "108", PaymentService.PAYMENT_SERVICE_VIP_CHAT, null);
            // Unlike the premium path, no payment is started here; the VIP chat source is posted
            // to the activity-scoped FeedViewModel instead.
            this.viewModel.postUnread(PaywallSource.BUY_VIP_CHAT_FROM_FREE_CHATS_OVER);
            setInteractionEnabled(false);
        }
    }

    private void onCloseClick(View view) {
        // Close is not gated by isInteractionEnabled, so it still works after a purchase tap has
        // switched interaction off.
        analytics.logEvent("popup_block_chat_close", this.eventParams);
        analytics.logPaywallEvent("paywall_close", "subscription", "nottrial", "primary", null, PaymentService.PAYMENT_SERVICE_ELITE, null);
        getActivity().onBackPressed();
    }

    private void dismissDelayed() {
        setInteractionEnabled(false);
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        // Keeps both buttons 29 dp above the system bar inset; the premium button uses
        // goneBottomMargin, which ConstraintLayout applies only when the view its bottom is
        // constrained to is GONE.
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        ((ConstraintLayout.LayoutParams) this.binding.vipChatButton.getLayoutParams()).bottomMargin = systemBars.bottom + viewUtil.toPixels(getActivity(), 29);
        ((ConstraintLayout.LayoutParams) this.binding.premiumButton.getLayoutParams()).goneBottomMargin = systemBars.bottom + viewUtil.toPixels(getActivity(), 29);
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Scoped to the activity, so the same FeedViewModel instance is shared with the activity's
        // other fragments.
        this.viewModel = new ViewModelProvider(requireActivity()).get(FeedViewModel.class);
        // Without arguments the name stays null and the gender stays 0, so onViewCreated closes
        // the popup.
        if (getArguments() != null) {
            this.isFakeUser = getArguments().getBoolean("is_fake_user", false);
            this.blockUserName = getArguments().getString("block_user_name", "");
            this.blockUserGender = getArguments().getInt("block_user_gender", 0);
        }
        // These events are logged even when onViewCreated closes the popup straight away.
        analytics.logEvent("popup_block_chat", this.eventParams);
        analytics.setPaywallInfo(this.isFakeUser ? PaywallSource.PREMIUM_AFTER_ANSWER_TO_BOT : PaywallSource.PREMIUM_FROM_CHAT_FREE_CHATS_OVER);
        analytics.logPaywallEvent("scr_paywall_shown", "subscription_vipchat", "", "primary", "", PaymentService.PAYMENT_SERVICE_ELITE, null);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Gender 1 picks the male title and any other nonzero value picks the female one; a gender
        // of 0 or an empty name leaves nothing to show.
        if (TextUtils.isEmpty(this.blockUserName) || this.blockUserGender == 0) {
            getActivity().onBackPressed();
            return;
        }
        this.binding.titleText.setText(getString(this.blockUserGender == 1 ? R.string.str_short_chat_block_title_male : R.string.str_short_chat_block_title_female, this.blockUserName));
        this.binding.premiumButton.setOnClickListener(view2 -> onPremiumClick(view2));
        this.binding.vipChatButton.setOnClickListener(view2 -> onVipChatClick(view2));
        // Remote config can hide the VIP chat option, leaving only premium and close.
        if (!remoteConfigManager.isVipChatEnabled()) {
            this.binding.vipChatButton.setVisibility(View.GONE);
        }
        this.binding.closeButton.setOnClickListener(view2 -> onCloseClick(view2));
        // Interaction starts off, so the purchase handlers ignore taps while it stays off.
        setInteractionEnabled(false);
        AppHandlers.mainHandler.postDelayed(() -> dismissDelayed(), 200L);
    }

    @Override
    public FragmentFreeChatsOverShortBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentFreeChatsOverShortBinding.inflate(inflater, parent, false);
    }
}
