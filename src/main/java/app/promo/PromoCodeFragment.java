/*
 * Shows a promo screen with a close button and an apply button. onViewCreated wires the buttons,
 * turns input off, schedules onDelayedReveal 200 ms later, logs the screen event and queues a
 * server call. Apply starts an elite payment through the injected managers only while input is
 * enabled. Close clears FLAG_SECURE first. Both buttons end with a back press, and window insets
 * move them clear of the system bars.
 */
package app.promo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import analytics.PaywallSource;

import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;
import app.user.CurrentUser;
import app.util.AppHandlers;

import dagger.hilt.android.AndroidEntryPoint;

import ru.zendavex.app.R;

@AndroidEntryPoint
public class PromoCodeFragment extends ContextWrapperFragment {

    /**
     * Set by PromoCodeInjector during onAttach; null before that.
     */
    public PaymentManager paymentManager;
    public BillingManager billingManager;

    public PromoCodeFragment() {
        this.isFixedLayout = true;
        this.useCustomPadding = true;
        this.savedAnimationRes = 0;
        this.appearanceLightNavigationBars = false;
        this.appearanceLightStatusBars = false;
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(layoutinflater, container, savedInstanceState);
        // Stored in the base field rootView, which onViewCreated uses to find the buttons.
        rootView = layoutinflater.inflate(R.layout.fragment_promo_code_promo, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView.findViewById(R.id.promo_code_close_btn).setOnClickListener(this::onCloseClicked);
        rootView.findViewById(R.id.promo_code_btn).setOnClickListener(this::onApplyPromoClicked);

        setInteractionEnabled(false);
        // Runs on the main handler 200 ms after the view is created.
        AppHandlers.MainHandler.postDelayed(this::onDelayedReveal, 200L);

        analytics.logEvent("scr_promo_code_promo");

        // Queued on every view creation, so returning to this screen queues it again.
        serverApi.queueFetchPaymentServices();
    }

    private void onCloseClicked(View view) {
        analytics.logEvent("promo_code_promo_close");

        // Clears FLAG_SECURE on the host window, which allows its content to be captured again,
        // before the back press closes this screen.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getActivity().onBackPressed();
    }

    private void onApplyPromoClicked(View view) {
        if (isInteractionEnabled()) {
            // Turning input off first keeps a second tap from starting another payment.
            setInteractionEnabled(false);

            CurrentUser.setPaywallSource(PaywallSource.BUY_WITH_PROMO_CODE);

            paymentManager.startPayment(billingManager, PaymentService.PAYMENT_SERVICE_ELITE);
        }

        // Runs on every tap, so the screen closes whether or not a payment was started.
        getActivity().onBackPressed();
    }

    private void onDelayedReveal() {
        setInteractionEnabled(false);
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        ConstraintLayout.LayoutParams closeParams = (ConstraintLayout.LayoutParams)getView().findViewById(R.id.promo_code_close_btn).getLayoutParams();
        // Moves the close button below the status bar by the top inset.
        closeParams.topMargin = bars.top;

        ConstraintLayout.LayoutParams applyParams = (ConstraintLayout.LayoutParams)getView().findViewById(R.id.promo_code_btn).getLayoutParams();
        // E.g. a bottom inset of 48 px, with toPixels giving 105 for 40, sets a margin of 153 px.
        applyParams.bottomMargin = bars.bottom + viewUtil.toPixels(getActivity(), 40);
    }
}
