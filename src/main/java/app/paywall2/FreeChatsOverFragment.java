/*
 * Shows a blocking popup that offers a premium subscription or, when remote config allows it, a
 * VIP chat, and reports each step to analytics. onCreateView reads the is_fake_user argument,
 * which picks the paywall source used for analytics and for the server notice on a premium tap.
 * Each purchase tap closes the popup with a back press, then either starts the ELITE payment or
 * hands the VIP chat source to the activity-scoped FeedViewModel. Purchase taps are gated by the
 * base class interaction flag and turn it off once they run.
 */
package app.paywall2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;

import analytics.PaywallSource;

import dagger.hilt.android.AndroidEntryPoint;

import app.chat2.FeedViewModel;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;

import ru.zendavex.app.R;

@AndroidEntryPoint
public class FreeChatsOverFragment extends HiltFreeChatsOverFragmentBase {

    @Inject
    public BillingManager paymentSource;
    @Inject
    public PaymentManager paymentManager;

    private FeedViewModel viewModel;

    /**
     * Stays false unless the arguments carry is_fake_user set to true, and chooses between the two
     * premium paywall sources.
     */
    private boolean isFakeUser;
    /**
     * The same bundle instance is passed to every logEventAll call in this class.
     */
    private Bundle analyticsParams = new Bundle();

    public FreeChatsOverFragment() {
        isFixedLayout = true;
        useCustomPadding = true;
        savedAnimationRes = 0;
        shadowColor = Color.WHITE;
        appearanceLightStatusBars = true;
    }

    @Override
    public void releaseResources() {
        // ignore
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base result is discarded and rootView is replaced by this layout, which is inflated
        // without a parent so it carries no container layout params.
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_free_chats_over, null);
        // The view model is scoped to the activity, so this is the same FeedViewModel instance
        // that other fragments of that activity get.
        viewModel = new ViewModelProvider(requireActivity()).get(FeedViewModel.class);

        if (getArguments() != null) {
            isFakeUser = getArguments().getBoolean("is_fake_user", false);
        }

        analytics.logEventAll("popup_block_chat", analyticsParams);
        // If is_fake_user is true, this gives PREMIUM_AFTER_ANSWER_TO_BOT, and otherwise
        // PREMIUM_FROM_CHAT_FREE_CHATS_OVER. onPremiumClick repeats the same choice.
        analytics.setPaywallInfo(isFakeUser ? PaywallSource.PREMIUM_AFTER_ANSWER_TO_BOT : PaywallSource.PREMIUM_FROM_CHAT_FREE_CHATS_OVER);
        analytics.logPaywallEvent("scr_paywall_shown", "subscription_vipchat", "", "primary", "", PaymentService.PAYMENT_SERVICE_ELITE, null);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView.findViewById(R.id.free_chats_over_buy_premium_btn).setOnClickListener(this::onPremiumClick);
        rootView.findViewById(R.id.free_chats_over_buy_vip_chat_btn).setOnClickListener(this::onVipChatClick);
        if (!remoteConfigManager.isVipChatEnabled()) {
            rootView.findViewById(R.id.free_chats_over_buy_vip_chat_btn).setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.free_chats_over_close_btn).setOnClickListener(this::onCloseClick);

        setInteractionEnabled(false);
        mainHandlerHolder.handler.postDelayed(this::dismissLater, 200);
    }

    @Override
    public void onWindowInsetsApplied(@NonNull WindowInsetsCompat windowInsetsCompat) {
        // Each margin is the system bar bottom inset plus 29 passed through viewUtil.toPixels. For
        // example, an inset of 63 and a converted 87 give 150. ConstraintLayout uses
        // goneBottomMargin only while the view the button's bottom is constrained to is GONE.
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        ((ConstraintLayout.LayoutParams) getView().findViewById(R.id.free_chats_over_buy_vip_chat_btn).getLayoutParams()).bottomMargin = insets.bottom + viewUtil.toPixels(getActivity(), 29);
        ((ConstraintLayout.LayoutParams) getView().findViewById(R.id.free_chats_over_buy_premium_btn).getLayoutParams()).goneBottomMargin = insets.bottom + viewUtil.toPixels(getActivity(), 29);
    }

    /**
     * Logs, closes the popup, tells the server which paywall led here, starts the ELITE payment,
     * logs the click, then blocks further taps.
     */
    private void onPremiumClick(View view) {
        if (isInteractionEnabled()) {
            analytics.logEventAll("popup_block_chat_premium", analyticsParams);
            getActivity().onBackPressed();
            serverApi.sendPaysourceNotify(isFakeUser ? PaywallSource.PREMIUM_AFTER_ANSWER_TO_BOT : PaywallSource.PREMIUM_FROM_CHAT_FREE_CHATS_OVER);
            paymentManager.startPayment(paymentSource, PaymentService.PAYMENT_SERVICE_ELITE);
            analytics.logPaywallEvent("paywall_to_pay_click", "subscription", "nottrial", "primary", "", PaymentService.PAYMENT_SERVICE_ELITE, null);
            setInteractionEnabled(false);
        }
    }

    /**
     * No payment starts here. After closing, the VIP chat source is posted to FeedViewModel
     * through postUnread.
     */
    private void onVipChatClick(View view) {
        if (isInteractionEnabled()) {
            analytics.logEventAll("popup_block_chat_vip", analyticsParams);
            getActivity().onBackPressed();
            analytics.logPaywallEvent("paywall_to_pay_click", "vipchat", "", "primary", "108", PaymentService.PAYMENT_SERVICE_VIP_CHAT, null);
            viewModel.postUnread(PaywallSource.BUY_VIP_CHAT_FROM_FREE_CHATS_OVER);
            setInteractionEnabled(false);
        }
    }

    /**
     * This is not gated by the interaction flag, so closing works even while purchase taps are
     * blocked.
     */
    private void onCloseClick(View view) {
        analytics.logEventAll("popup_block_chat_close", analyticsParams);
        analytics.logPaywallEvent("paywall_close", "subscription", "nottrial", "primary", null, PaymentService.PAYMENT_SERVICE_ELITE, null);
        getActivity().onBackPressed();
    }

    private void dismissLater() {
        setInteractionEnabled(false);
    }
}
