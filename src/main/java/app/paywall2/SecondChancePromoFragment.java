/*
 * Shows a second-chance premium offer built around another user, showing their avatar and a title
 * chosen by their sexId. The caller supplies the user through setUser. onSaveInstanceState stores
 * the user's database id, saving the user first if needed, and onCreateView reloads by that id, so
 * the screen survives recreation. Without a user by onViewCreated, the screen closes. The OK
 * button notifies the server, closes the screen and starts the ELITE payment 300 ms later.
 */
package app.paywall2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;

import com.activeandroid.sebbia.Model;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import analytics.PaywallSource;
import app.api.ServerApi;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;

import ru.zendavex.app.R;
import ru.zendavex.data.user.OtherUser;

@AndroidEntryPoint
public class SecondChancePromoFragment extends HiltContextFragmentB {

    @Inject
    public ServerApi serverApi;
    @Inject
    public BillingManager subscriptionSource;
    @Inject
    public PaymentManager purchaseManager;

    /**
     * Named like its type: OtherUser.class names the type, while member access such as
     * OtherUser.sexId reads this field.
     */
    private OtherUser OtherUser;

    public SecondChancePromoFragment() {
        isFixedLayout = true;
        useCustomPadding = true;
        savedAnimationRes = 0;
        shadowColor = 0;
        appearanceLightStatusBars = true;
    }

    @Override
    public void releaseResources() {
        // ignore
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Restores only when setUser gave no user. A saved id of 42 loads row 42, and a null
        // result makes onViewCreated close the screen.
        if (savedInstanceState != null && savedInstanceState.containsKey("other_user_id")) {
            if (OtherUser == null) {
                final long otherUserId = savedInstanceState.getLong("other_user_id", 0);
                OtherUser = Model.load(OtherUser.class, otherUserId);
                if (OtherUser != null) {
                    OtherUser.initORMData();
                }
            }
        }
        rootView = inflater.inflate(R.layout.fragment_second_chance_promo, null);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (OtherUser != null) {
            // An unsaved user has a null id, which putLong cannot unbox. Saving first assigns one.
            if (OtherUser.getId() == null) {
                OtherUser.saveUser();
            }

            outState.putLong("other_user_id", OtherUser.getId());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (OtherUser == null) {
            requireActivity().onBackPressed();
            return;
        }
        rootView.findViewById(R.id.second_chance_promo_close_btn).setOnClickListener(this::onCloseClick);
        // An empty listener makes the root clickable, so taps on its background are consumed.
        rootView.findViewById(R.id.second_chance_promo_day_root).setOnClickListener(v -> {
        });
        final ImageView secondChanceAvatar = rootView.findViewById(R.id.second_chance_avatar);
        imageLoader.load(OtherUser, secondChanceAvatar, true, 0, 0, null, false, 300,
            null, null);
        rootView.findViewById(R.id.second_chance_promo_ok_btn).setOnClickListener(this::onOkClick);
        ((TextView) rootView.findViewById(R.id.second_chance_promo_day_desc)).setText(OtherUser.sexId == 1 ? R.string.str_second_chance_female_title : R.string.str_second_chance_male_title);
    }

    @Override
    public void onWindowInsetsApplied(@NonNull WindowInsetsCompat windowInsetsCompat) {
        if (rootView != null) {
            final View secondChanceRoot = rootView.findViewById(R.id.second_chance_promo_day_root);
            secondChanceRoot.setPadding(0, topInset, 0, bottomInset);
        }
    }

    private void onCloseClick(View view) {
        requireActivity().onBackPressed();
    }

    private void onOkClick(View view) {
        // Disabling and dimming blocks a second tap before the screen is gone.
        view.setEnabled(false);
        view.setAlpha(0.5f);
        requireActivity().onBackPressed();
        serverApi.sendPaysourceNotify(PaywallSource.PREMIUM_AFTER_REVERT_VOTE);
        // The payment starts on the main handler 300 ms after the back press.
        mainHandlerHolder.handler.postDelayed(this::openPremiumPurchase, 300);
    }

    private void openPremiumPurchase() {
        purchaseManager.startPayment(subscriptionSource, PaymentService.PAYMENT_SERVICE_ELITE);
    }

    public void setUser(OtherUser user) {
        this.OtherUser = user;
    }
}
