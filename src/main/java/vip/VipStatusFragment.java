/*
 * Paywall screen for the monthly VIP subscription. onCreateView inflates the layout and keeps the
 * current user. onViewCreated wires the buttons, logs the paywall-shown event and calls
 * showProductDetails, which retries every 5 seconds until the billing product is loaded, then
 * fills the price texts and attaches the buy handler. Buying hands a PurchaseCallback to the
 * payment manager, which later reveals the done panel and flags the user as VIP. Window insets
 * become top and bottom margins on the root container.
 */
package vip;

import app.user.CurrentUser;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import analytics.AnalyticsTracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;

import com.android.billingclient.api.ProductDetails;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.AndroidEntryPoint;

import java.lang.ref.WeakReference;

import ru.zendavex.app.R;
import ru.zendavex.data.user.User;
import ru.zendavex.ui.activity.UserHomeActivity;

@AndroidEntryPoint
public class VipStatusFragment extends HiltFragmentBaseTwo {
    public VipStatusFragment() {
        useHeaderInset = false;
        isVisible = true;
        isLoadedFlag = true;
        isReadyFlag = true;
        hasOptionsMenuDisabled = true;
        useCustomPadding = true;
        savedAnimationRes = -1;
        shadowColor = -1;
        appearanceLightStatusBars = true;
        appearanceLightNavigationBars = true;
    }

    /**
     * Read once in onCreateView; after a successful purchase, PurchaseCallback sets isVip on this
     * same object.
     */
    private User currentUser;
    PaymentManager viewModel;
    BillingManager billing;

    /**
     * Set only when showProductDetails finds loaded details, just before the buy listener is
     * attached, so onBuyClicked sees a non-null value.
     */
    private ProductDetails productDetails;
    /**
     * Weak handle used by the delayed retry; when it is empty, the retry does nothing.
     */
    WeakReference fragmentRef;

    @Override
    public void releaseResources() {

    }

    private void onLaterClicked(View view) {
        // Ignored while interaction is disabled; after the first tap interaction is turned off, so
        // repeated taps during the back transition do nothing.
        if (!isInteractionEnabled()) {
            return;
        }

        analytics.logPaywallEvent("paywall_try_pay_cancel", "vip", "nottrial", "pay_way", "108", PaymentService.PAYMENT_SERVICE_VIP, null);
        this.getActivity().onBackPressed();
        setInteractionEnabled(false);
    }

    private void onDoneClicked(View view) {
        // Acts only when the home activity exists and this fragment is on top of the stack, so a
        // tap during a transition away is ignored.
        if (UserHomeActivity.getInstance() == null || !this.isTopOfStack()) {
            return;
        }
        analytics.logEvent("vip_access_ok");
        UserHomeActivity.getInstance().onBackPressed();
    }

    private void retryShowDetails() {
        if (fragmentRef.get() != null) {
            ((VipStatusFragment) fragmentRef.get()).showProductDetails();
        }
    }

    /**
     * The first event's name, screen type and buy type come from the tracker; the buy type is the
     * value set to 1month in showProductDetails.
     */
    private void onBuyClicked(View view) {
        AnalyticsTracker an = analytics;
        String eventPaywallBuy = an.getPaywallEventName(0);
        String scrType = an.getScrType();
        String eventPaywallTry = an.getBuyType();
        PaymentService paymentService = PaymentService.PAYMENT_SERVICE_VIP;
        an.logPurchaseEvent(eventPaywallBuy, scrType, eventPaywallTry, null);
        analytics.logPaywallEvent("paywall_to_continue_click", "vip", "nottrial", "enter_card_data", "gp", paymentService, null);
        // The callback is registered before the flow is launched, so the billing result reaches
        // this fragment.
        viewModel.setCallback(new PurchaseCallback(this));
        viewModel.launchBillingFlow2(billing, productDetails, paymentService);
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {

        // System bar insets become margins on the root container; the cast requires that
        // container's parent to be a FrameLayout.
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        ((FrameLayout.LayoutParams) this.getView().findViewById(R.id.vip_status_root).getLayoutParams()).topMargin = bars.top;
        ((FrameLayout.LayoutParams) this.getView().findViewById(R.id.vip_status_root).getLayoutParams()).bottomMargin = bars.bottom;
    }

    @Override
    public void applyInsetPadding() {
        super.applyInsetPadding();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Recreated each time the view is created; retryShowDetails reads it.
        fragmentRef = new WeakReference(this);

        currentUser = CurrentUser.getUser();

        // Inflated without a parent; the returned root becomes the fragment's view and is what
        // PurchaseCallback searches.
        rootView = inflater.inflate(R.layout.fragment_buy_vip_status, null);


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Empty listeners make the root and the done panel clickable, so taps on them are consumed
        // instead of reaching views underneath.
        rootView.findViewById(R.id.vip_status_root).setOnClickListener(view1 -> {

        });

        rootView.findViewById(R.id.buy_vip_status_done_container).setOnClickListener(view12 -> {

        });

        rootView.findViewById(R.id.btn_buy_vip_status_later).setOnClickListener(this::onLaterClicked);

        rootView.findViewById(R.id.buy_vip_status_done_btn).setOnClickListener(this::onDoneClicked);

        analytics.logPaywallEvent("scr_paywall_shown", "vip", "nottrial", "pay_way", "108", PaymentService.PAYMENT_SERVICE_VIP, null);
        showProductDetails();
    }

    private void showProductDetails() {
        // Stops, and so ends the chain of retries, once the home activity is gone or the fragment
        // is no longer added.
        if (UserHomeActivity.getInstance() == null || !isAdded()) {
            return;
        }
        // Looked up by the product id held in a string resource.
        ProductDetails details = (ProductDetails) billing.getProductDetailsMap().get(getString(R.string.vip_status_for_month));
        // Every condition must hold before the screen is filled; on the first failure this call
        // ends, and the delayed calls repeat the check until it passes or the early return above
        // stops them.
        if (details == null || billing.getBillingClient() == null || !billing.getBillingClient().isReady() || !billing.isSubsLoaded() || billing.getProductDetailsMap().isEmpty()) {
            // billing is not ready yet: try again later and reconnect meanwhile
            new Handler().postDelayed(() -> retryShowDetails(), 5000L);
            billing.startBillingConnection();
            return;
        }

        // Failures while filling the texts are printed and reported to Crashlytics; if one happens
        // before the last step, the buy button is left without a listener.
        try {
            productDetails = details;
            ((TextView) rootView.findViewById(R.id.vip_lot_desc)).setText(getString(R.string.str_vip_status_subs_desc, billing.getFormattedPrice(details)));
            // The buy type is set before the click event is logged, and onBuyClicked reads it
            // later.
            analytics.setBuyType("1month");
            analytics.logPaywallEvent("paywall_buy_type_click", "vip", "nottrial", "pay_way", "108", PaymentService.PAYMENT_SERVICE_VIP, null);
            ((TextView) rootView.findViewById(R.id.vip_price)).setText(getString(R.string.str_vip_status_price, billing.getFormattedPrice(details)));
            rootView.findViewById(R.id.btn_buy_vip_status).setOnClickListener(this::onBuyClicked);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Package-level accessor through which PurchaseCallback reaches the private currentUser; it
     * returns whatever onCreateView stored, and null before then.
     */
    static User getCurrentUser(VipStatusFragment fragment) {
        return fragment.currentUser;
    }
}
