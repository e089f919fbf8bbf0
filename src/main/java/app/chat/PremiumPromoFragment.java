/*
 * Shows a premium purchase promo and logs analytics events for showing it, closing it and buying.
 * Tapping the backdrop or the close button logs a close event and goes back. The buy button goes
 * back, sets the paywall source, and starts the elite payment through PaymentManager with the
 * injected BillingManager.
 */
package app.chat;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.PaywallSource;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;

import ru.zendavex.app.R;

@AndroidEntryPoint
public class PremiumPromoFragment extends HiltInjectableFragment {

    @Inject
    public BillingManager billingManager;
    @Inject
    public PaymentManager paymentManager;

    public PremiumPromoFragment() {
        this.isFixedLayout = true;
        this.useHeaderInset = false;
        this.isVisible = true;

        // Marked loaded and ready from construction, since this fragment loads no data.
        isLoadedFlag = true;
        isReadyFlag = true;

        this.useCustomPadding = true;
        this.savedAnimationRes = 0;
        this.shadowColor = Color.TRANSPARENT;
        this.appearanceLightStatusBars = true;

        this.appearanceLightNavigationBars = true;
    }

    private void onPromoCloseClicked(View view) {
        analytics.logEvent("promo_premium_close");
        getActivity().onBackPressed();
    }
    /**
     * The close button logs the same event as a backdrop tap, so the two are not told apart in
     * analytics.
     */
    private void onPromoDismissClicked(View view) {
        analytics.logEvent("promo_premium_close");
        getActivity().onBackPressed();
    }
    private void onBuyClicked(View view) {

        analytics.logEvent("promo_premium_ok");
        getActivity().onBackPressed();
        // The paywall source is set on serverApi before startPayment runs.
        this.serverApi.setPaywallSource(PaywallSource.PREMIUM_AFTER_SEND_MESSAGE);
        this.paymentManager.startPayment(billingManager, PaymentService.PAYMENT_SERVICE_ELITE);
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated with no parent, so the base view from super is discarded and this
        // view becomes rootView; the screen event is logged on every view creation.
        rootView = inflater.inflate(R.layout.fragment_blured_bot_buy_premium_promo, null);
        rootView.setOnClickListener(this::onPromoCloseClicked);
        analytics.logEvent("scr_promo_premium");
        return rootView;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // rootView is the same view onCreateView returned, so these lookups hit the inflated promo
        // layout.
        rootView.findViewById(R.id.blured_bot_buy_premium_close_btn).setOnClickListener(this::onPromoDismissClicked);
        rootView.findViewById(R.id.blured_bot_buy_premium_btn).setOnClickListener(this::onBuyClicked);
    }
}
