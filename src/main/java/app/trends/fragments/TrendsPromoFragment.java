/*
 * Promo popup that loads the trends price on taskExecutor and shows it on the main thread. If the
 * price fails to load, it closes itself. Tapping the root closes it when interaction is allowed.
 * The buy button opens GoTrendFragment in mode 4, which uses the "trends_promo_" prefix and the
 * promo paywall source and hides the greeting sections, and then goes back.
 */
package app.trends.fragments;

import app.util.AppHandlers;
import app.user.CurrentUser;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import dagger.hilt.android.AndroidEntryPoint;

import app.api2.BalanceInfo;

import app.push.DisplayUtil;

import app.event.ScreenTag;

import app.payment.PaymentService;

import java.util.ArrayList;

import ru.zendavex.app.R;
import ru.zendavex.ui.activity.UserHomeActivity;

@AndroidEntryPoint
public class TrendsPromoFragment extends FragmentInjectionBaseI {

    public static final String TAG = "h0";

    public TrendsPromoFragment() {
        this.isFixedLayout = true;
        this.useCustomPadding = true;
        this.savedAnimationRes = 0;
    }

    private void startLoad() {
        taskExecutor.execute(this::loadPrice);
    }

    private void showPrice(final BalanceInfo balanceInfo) {
        // The result arrives asynchronously, so the fragment may be detached or its view gone; in
        // that case nothing happens.
        if (getActivity() != null && isAdded() && rootView != null) {
            if (balanceInfo.loaded) {
                Button button = rootView.findViewById(R.id.buy_go_trends_btn);
                if (button != null) {
                    button.setEnabled(true);
                    button.setAlpha(1.0f);
                }
                ((TextView) rootView.findViewById(R.id.go_trends_price)).setText(
                        getString(R.string.str_get_popular_popup_price, String.valueOf(balanceInfo.cost)));
            } else if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }

    private void loadPrice() {
        // Called off the main thread; only the posted showPrice touches views.
        final BalanceInfo balanceInfo = CurrentUser.getServiceInfo(PaymentService.PAYMENT_SERVICE_UP, new ArrayList<>());
        AppHandlers.mainHandler.post(() -> showPrice(balanceInfo));
    }

    private void onPromoClicked(View view) {
        if (isInteractionEnabled()) {
            getActivity().onBackPressed();
        }
    }

    private void onBuyClicked(View view) {
        if (isInteractionEnabled() && UserHomeActivity.getInstance() != null) {
            GoTrendFragment newFragment = new GoTrendFragment();
            // Mode 4 makes the post screen use the promo analytics prefix and paywall source and
            // hide its greeting and option views.
            newFragment.setMode(4);

            router.show(newFragment, ScreenTag.GO_TREND_TAG);
            analytics.logEvent("in_trend_post_photo");
            setInteractionEnabled(false);
        }
        // onBackPressed runs whether or not the new screen was shown.
        getActivity().onBackPressed();
    }

    private void dismissPromo() {
        setInteractionEnabled(false);
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_trends_mini_promo, null);
        rootView.setOnClickListener(this::onPromoClicked);
        startLoad();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int size = DisplayUtil.dpToPx(100);
        imageLoader.loadAvatar(CurrentUser.getUser(), (ImageView) rootView.findViewById(R.id.trends_promo_avatar),
                true, size, size, null, false, 300, null, null);
        rootView.findViewById(R.id.buy_go_trends_btn).setOnClickListener(this::onBuyClicked);
        // Interaction starts disabled here; dismissPromo, posted 200 ms later, also calls
        // setInteractionEnabled(false).
        setInteractionEnabled(false);
        AppHandlers.mainHandler.postDelayed(this::dismissPromo, 200L);
    }
}
