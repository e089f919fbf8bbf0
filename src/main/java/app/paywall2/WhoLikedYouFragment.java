/*
 * Shows a premium popup whose cancel and pay buttons both leave through the activity's back press.
 * Creating the view inflates the layout, logs the screen and paywall-shown events, and calls
 * trackFeature on the preferences. onViewCreated wires both buttons, disables interaction, and 200
 * ms later posts dismissAfterDelay, which disables interaction again. The pay path runs only while
 * interaction is enabled: it sets the paywall source before starting payment, then disables
 * interaction. Window insets lift the cancel button above the system bars.
 */
package app.paywall2;

import app.util.AppHandlers;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import analytics.PaywallSource;

import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;

import dagger.hilt.android.AndroidEntryPoint;

import ru.zendavex.app.R;

@AndroidEntryPoint
public class WhoLikedYouFragment extends HiltContextFragmentD {
    public BillingManager billingManager;
    public PaymentManager paymentLauncher;

    {
        savedAnimationRes = -1;
        useCustomPadding = true;
        isFixedLayout = true;
    }


    /**
     * Unlike onPayClick, this path is not gated by isInteractionEnabled.
     */
    private void onCloseClick(View view) {
        analytics.logPaywallEvent("paywall_close", "subscription", "nottrial", "primary", null, PaymentService.PAYMENT_SERVICE_ELITE, null);
        getActivity().onBackPressed();
    }

    /**
     * The source is set before startPayment is called, and interaction is disabled afterwards so a
     * second tap does nothing.
     */
    private void onPayClick(View view) {
        if (isInteractionEnabled()) {
            getActivity().onBackPressed();
            serverApi.setPaywallSource(PaywallSource.PREMIUM_FROM_WHO_LIKED_YOU_POPUP);
            paymentLauncher.startPayment(billingManager, PaymentService.PAYMENT_SERVICE_ELITE);
            analytics.logPaywallEvent("paywall_to_pay_click", "subscription", "nottrial", "primary", null, PaymentService.PAYMENT_SERVICE_ELITE, null);
            setInteractionEnabled(false);
        }
    }

    private void dismissAfterDelay() {
        setInteractionEnabled(false);
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Example: a 48 px bottom system-bar inset plus 15 converted by toPixels to 45 px gives a
        // 93 px bottom margin.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) getView().findViewById(R.id.who_liked_you_cancel_btn).getLayoutParams();
        lp.bottomMargin = systemBarsInsets.bottom + viewUtil.toPixels(getActivity(), 15);
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with a null parent, replacing whatever rootView the base call set.
        rootView = inflater.inflate(R.layout.fragment_who_liked_you, null);

        analytics.logEvent("scr_new_sympathy");
        analytics.logPaywallEvent("scr_paywall_shown", "subscription", "nottrial", "primary", "", PaymentService.PAYMENT_SERVICE_ELITE, null);
        appPreferences.trackFeature();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        WhoLikedYouFragment finalFragment = WhoLikedYouFragment.this;

        rootView.findViewById(R.id.who_liked_you_cancel_btn).setOnClickListener((view2) -> finalFragment.onCloseClick(view2));
        rootView.findViewById(R.id.who_liked_you_btn).setOnClickListener((view2) -> finalFragment.onPayClick(view2));

        // Taps are ignored right after the view is created.
        setInteractionEnabled(false);

        AppHandlers.mainHandler.postDelayed(() -> finalFragment.dismissAfterDelay(), 200);
    }

}
