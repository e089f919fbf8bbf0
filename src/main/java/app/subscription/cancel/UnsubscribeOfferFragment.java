/*
 * Cancel-request screen whose title shows the subscription's expiry date and which offers three
 * choices. The close and don't-cancel buttons just pop the screen, marking it so isBackEnabled
 * logs a close event. The cancel button logs a confirm event, pops the screen and opens
 * CancelReasonFragment2. The is_vip_subscription argument picks between VIP and premium expiry
 * dates and between each pair of analytics event names. Each click handler checks
 * isInteractionEnabled and then turns interaction off.
 */
package app.subscription.cancel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import dagger.hilt.android.AndroidEntryPoint;

import ru.zendavex.app.R;

import app.binding.FragmentSubscriptionCancelRequestBinding;
import app.event.ScreenTag;
import app.push.DisplayUtil;

@AndroidEntryPoint
public class UnsubscribeOfferFragment extends UnsubscribeOfferFragmentBase {
    /**
     * False unless the is_vip_subscription argument says otherwise.
     */
    private boolean isVipSubscription = false;

    public UnsubscribeOfferFragment() {
        useHeaderInset = false;
        isVisible = true;
        isLoadedFlag = true;
        isReadyFlag = true;
        useCustomPadding = true;
        savedAnimationRes = 0;
        shadowColor = 0;
        appearanceLightStatusBars = true;
        appearanceLightNavigationBars = true;
    }

    /**
     * Close button keeps the subscription; shouldReload marks the exit so isBackEnabled logs the
     * close event.
     */
    private void onKeepClick(View view) {
        if (isInteractionEnabled()) {
            shouldReload = true;
            setInteractionEnabled(false);
            getActivity().onBackPressed();
        }
    }

    /**
     * Same effect as onKeepClick, for the don't-cancel button; only the order of the two
     * assignments differs.
     */
    private void onLaterClick(View view) {
        if (isInteractionEnabled()) {
            setInteractionEnabled(false);
            shouldReload = true;
            getActivity().onBackPressed();
        }
    }

    /**
     * Pops this screen, then opens the survey with only the VIP flag in its arguments; no
     * survey_selected value is passed, and shouldReload stays unset here, so no close event is
     * logged.
     */
    private void onSurveyClick(View view) {
        if (isInteractionEnabled()) {
            setInteractionEnabled(false);
            analytics.logEventAll(isVipSubscription ? "vip_subcr_cancel_confirm" : "subcr_cancel_confirm", null);
            getActivity().onBackPressed();
            CancelReasonFragment2 fragment = new CancelReasonFragment2();
            Bundle args = new Bundle();
            args.putBoolean("is_vip_subscription", isVipSubscription);
            fragment.setArguments(args);
            router.navigateTo(fragment, ScreenTag.SUBSCRIPTION_CANCEL_SURVEY_TAG);
        }
    }

    @Override
    public void onWindowInsetsApplied(@NonNull WindowInsetsCompat insets) {
        super.onWindowInsetsApplied(insets);
        // The cancel button sits the bottom inset plus dpToPx(17) above the edge, and the close
        // button sits the top inset plus dpToPx(8) below it.
        Insets screenInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        ((ConstraintLayout.LayoutParams) ((FragmentSubscriptionCancelRequestBinding) binding).subscriptionCancelBtn.getLayoutParams()).bottomMargin =
                screenInsets.bottom + DisplayUtil.dpToPx(17);
        ((ConstraintLayout.LayoutParams) ((FragmentSubscriptionCancelRequestBinding) binding).closeSubscriptionCancel.getLayoutParams()).topMargin =
                screenInsets.top + DisplayUtil.dpToPx(8);
    }

    @Override
    public void releaseResources() {

    }

    /**
     * Never blocks back; the close event is logged only when shouldReload is set, as the keep and
     * don't-cancel handlers do.
     */
    @Override
    public boolean isBackEnabled() {
        if (shouldReload) {
            analytics.logEvent(isVipSubscription ? "close_vip_subcr_cancel" : "close_subcr_cancel");
        }
        return true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView.setOnClickListener(v -> {
        });

        if (getArguments() != null && getArguments().containsKey("is_vip_subscription"))
            isVipSubscription= getArguments().getBoolean("is_vip_subscription");
        analytics.logEventAll(isVipSubscription ? "scr_vip_subcr_cancel" : "scr_subcr_cancel", null);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((FragmentSubscriptionCancelRequestBinding) binding).subscriptionCancelTitle.setText(getString(R.string.str_unsubscribe_offer_title,
                isVipSubscription ? serverApi.getCurrentUser().getVipExpireDate(context, true) : serverApi.getCurrentUser().getPremiumExpireDate(context, true)));
        ((FragmentSubscriptionCancelRequestBinding) binding).closeSubscriptionCancel.setOnClickListener(this::onKeepClick);
        ((FragmentSubscriptionCancelRequestBinding) binding).subscriptionDontCancelBtn.setOnClickListener(this::onLaterClick);
        ((FragmentSubscriptionCancelRequestBinding) binding).subscriptionCancelBtn.setOnClickListener(this::onSurveyClick);
    }

    @NonNull
    @Override
    public FragmentSubscriptionCancelRequestBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentSubscriptionCancelRequestBinding.inflate(inflater, container, false);
    }
}
