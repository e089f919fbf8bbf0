/*
 * Rate-the-app prompt: opening it marks the promo as shown and logs the screen. Each button logs
 * its choice, disables and dims itself, then closes the screen with a back press. Only the rate
 * button moves the promo status to finished and opens the store through ratingHelper.
 */
package app.paywall2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.WindowInsetsCompat;

import app.catalog.AppPreferences;
import app.util.AppUtils;

import dagger.hilt.android.AndroidEntryPoint;

import ru.zendavex.app.R;
import ru.zendavex.data.user.AbstractUser;

@AndroidEntryPoint
public class RateAppPromoFragment extends HiltContextFragmentA {

    public RateAppPromoFragment() {
        isFixedLayout = true;
        useCustomPadding = true;
        savedAnimationRes = 0;
        shadowColor = 0;
        appearanceLightStatusBars = true;
    }

    @Override
    public void releaseResources() {

    }

    public AppUtils ratingHelper;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflates its own layout with no parent, replacing the rootView that super.onCreateView
        // set.
        rootView = inflater.inflate(R.layout.fragment_rate_app_promo, null);
        appPreferences.setAppRatePromoStatus(AppPreferences.shownStatus);
        analytics.logEvent("scr_rate_app");
        return rootView;
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        // Pads the root by the top and bottom insets held in the base class; skipped until the
        // view exists.
        if (rootView != null)
            rootView.findViewById(R.id.rate_app_promo_root).setPadding(0, topInset, 0, bottomInset);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // sexId 1 picks fe2 and the male title; any other value picks fe1 and the female title.
        AbstractUser user = serverApi.getCurrentUser();

        rootView.findViewById(R.id.rate_app_promo_close_btn).setOnClickListener(v -> onRefuseRateClick(v));
        // The empty listener stops taps on the backdrop from reaching views beneath.
        rootView.findViewById(R.id.rate_app_promo_root).setOnClickListener(v -> {
        });
        rootView.findViewById(R.id.rate_app_promo_ok_btn).setOnClickListener(v -> onRateOnGooglePlayClick(v));
        rootView.findViewById(R.id.rate_app_promo_later_btn).setOnClickListener(v -> onRateLaterClick(v));
        rootView.findViewById(R.id.rate_app_promo_denied_btn).setOnClickListener(v -> onRateDeniedClick(v));

        ((ImageView) rootView.findViewById(R.id.rate_app_avatar)).setImageResource(
                user.sexId == 1 ? R.drawable.fe2 : R.drawable.fe1
        );

        ((TextView) rootView.findViewById(R.id.rate_app_promo_title)).setText(
                user.sexId == 1 ? R.string.str_rate_promo_title_male : R.string.str_rate_promo_title_female);
    }

    /**
     * Closing logs a refusal and leaves the status at shown.
     */
    private void onRefuseRateClick(View view) {
        analytics.logEvent("rate_app_refusal");

        requireActivity().onBackPressed();
    }

    private void onRateOnGooglePlayClick(View view) {
        analytics.logEvent("rate_app_on_GP");
        appPreferences.setAppRatePromoStatus(AppPreferences.finishedStatus);
        ratingHelper.openMarket(context);
        // Disabling the button and dimming it to half alpha blocks a second tap before the back
        // press closes the screen.
        view.setEnabled(false);
        view.setAlpha(0.5f);
        requireActivity().onBackPressed();
    }

    /**
     * Later and denied only log their event; the status stays at shown.
     */
    private void onRateLaterClick(View view) {
        analytics.logEvent("rate_app_later");
        view.setEnabled(false);
        view.setAlpha(0.5f);
        requireActivity().onBackPressed();
    }

    private void onRateDeniedClick(View view) {
        analytics.logEvent("rate_app_denied");
        view.setEnabled(false);
        view.setAlpha(0.5f);
        requireActivity().onBackPressed();
    }
}
