/*
 * Popup listing premium advantages. It either sells premium or, when the current user's isStar
 * flag is set, only shows the advantages with the premium-owned images. The buy button disables
 * itself, pops the popup, records the paywall source and starts an elite payment; the close button
 * logs and pops. The payment is started on the PaymentManager held in billingManager, passing the
 * BillingManager held in paymentSource.
 */
package app.paywall2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.WindowInsetsCompat;

import analytics.PaywallSource;

import dagger.hilt.android.AndroidEntryPoint;

import app.binding.PremiumAdvantagesPromoBinding;

import java.util.ArrayList;
import java.util.Iterator;

import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;

import ru.zendavex.app.R;

@AndroidEntryPoint
public class UserProfilePopupFragment extends HiltUserProfilePopupFragmentBase<PremiumAdvantagesPromoBinding> {
    public PaymentManager billingManager;
    public BillingManager paymentSource;

    {
        this.isFixedLayout = true;
        this.useCustomPadding = true;
        this.savedAnimationRes = 0;
        this.shadowColor = -1;
        this.appearanceLightStatusBars = true;
    }

    private void onCloseClick(View view) {
        analytics.logEvent("popup_user_profile_close");
        getActivity().onBackPressed();
    }

    private void onPremiumClick(View view) {
        // Disabling the button and dimming it to half opacity keeps a second tap on it from
        // starting another payment.
        view.setEnabled(false);
        view.setAlpha(0.5f);
        getActivity().onBackPressed();
        analytics.logEvent("popup_user_profile_premium");
        serverApi.setPaywallSource(PaywallSource.PREMIUM_FROM_MY_PROFILE_ADVANTAGES_POPUP);
        this.billingManager.startPayment(this.paymentSource, PaymentService.PAYMENT_SERVICE_ELITE);
        setInteractionEnabled(false);
        analytics.logPurchaseEvent("scr_premium_from_popup_user_profile", "pay_way", null, null);
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        // Reads the topInset and bottomInset kept by the base class rather than the insets
        // argument, and skips padding until rootView exists.
        if (this.rootView != null) {
            this.binding.container.setPadding(0, this.topInset, 0, this.bottomInset);
        }
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        analytics.logEvent("popup_user_profile");
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An empty listener makes the container consume taps, so they do not reach views behind
        // the popup.
        this.binding.container.setOnClickListener(view2 -> {});
        this.binding.closePremiumAdvantages.setOnClickListener(view2 -> onCloseClick(view2));
        this.binding.buyPremiumFromAdvantages.setOnClickListener(view2 -> onPremiumClick(view2));
        // isStar is read twice from getCurrentUser: once to hide the buy button and once to swap
        // the images.
        this.binding.buyPremiumFromAdvantages.setVisibility(serverApi.getCurrentUser().isStar ? View.GONE : View.VISIBLE);
        if (serverApi.getCurrentUser().isStar) {
            ArrayList<View> views = new ArrayList<>();
            // Collects the views matched by the advantages title string; only AppCompatImageView
            // matches get the ic_premium_advantages_with image, and other matches are left
            // unchanged.
            this.binding.getRoot().findViewsWithText(views, getString(R.string.str_my_profile_premium_advantages_title), 2);
            Iterator<View> it = views.iterator();
            while (it.hasNext()) {
                View v = it.next();
                if (v instanceof AppCompatImageView) {
                    ((AppCompatImageView) v).setImageResource(R.drawable.ic_premium_advantages_with);
                }
            }
        }
    }

    @Override
    public PremiumAdvantagesPromoBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return PremiumAdvantagesPromoBinding.inflate(inflater, parent, false);
    }
}
