/*
 * Promo screen shown as a fragment. It inflates its layout, logs a popup event, and closes itself
 * through a back press when its done button is tapped. isBackEnabled reports true only after that
 * tap, and the done button's bottom margin follows the system bar inset.
 */
package app.promo2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowInsetsCompat;

import dagger.hilt.android.AndroidEntryPoint;

import app.push.DisplayUtil;

import ru.zendavex.app.R;

@AndroidEntryPoint
public class ValentinePromoFragment extends HiltFragmentBase {
    private boolean doneClicked = false;

    @Override
    public void releaseResources() {
    }

    public ValentinePromoFragment() {
        this.isFixedLayout = true;
        this.useHeaderInset = false;
        this.isVisible = true;
        this.isLoadedFlag = true;
        this.isReadyFlag = true;
        this.useCustomPadding = true;
        this.savedAnimationRes = 0;
        this.shadowColor = 0;
        this.appearanceLightStatusBars = true;
        this.appearanceLightNavigationBars = true;
    }

    @Override
    public boolean isBackEnabled() {
        return this.doneClicked;
    }

    /**
     * Disabling interaction before the back press makes a repeat tap do nothing. doneClicked is
     * set first, so isBackEnabled already returns true while that back press runs.
     */
    private void onDoneClicked(View view) {
        if (isInteractionEnabled()) {
            analytics.logEvent("scr_14_feb_done_btn_click", null);
            this.doneClicked = true;
            setInteractionEnabled(false);
            getActivity().onBackPressed();
        }
    }

    /**
     * The margin is the bottom system bar inset plus dpToPx(45): with a 48 px inset and 90 px from
     * dpToPx, it comes to 138 px.
     */
    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat windowInsetsCompat) {
        super.onWindowInsetsApplied(windowInsetsCompat);
        ((ConstraintLayout.LayoutParams) getView().findViewById(R.id.valentine_day_promo_done_btn).getLayoutParams()).bottomMargin = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).bottom + DisplayUtil.dpToPx(45);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // No parent is passed, so the root's layout parameters from the XML are not applied.
        this.rootView = layoutInflater.inflate(R.layout.fragment_valentine_day_promo, null);
        // An empty click listener makes the root clickable, so taps on blank areas are consumed
        // instead of reaching views behind it.
        this.rootView.setOnClickListener(findViewById -> {
        });
        analytics.logEvent("scr_14_feb_popup", null);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ValentinePromoFragment fragment = this;
        rootView.findViewById(R.id.valentine_day_promo_done_btn).setOnClickListener(findViewById -> fragment.onDoneClicked(findViewById));
    }
}
