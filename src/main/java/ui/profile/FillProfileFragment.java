/*
 * Shows a promo screen that asks the user to fill in their profile. onCreateView logs the screen
 * event and returns the root of the binding built by createBinding. Agree opens MyProfileFragment
 * through the router, logs the choice and leaves this screen with a back press. Refuse only logs
 * and goes back. Window insets keep the refuse button above the system bars.
 */
package ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import dagger.hilt.android.AndroidEntryPoint;

import app.binding.FillProfilePromoBinding;

import app.event.ScreenTag;

import app.myprofile.MyProfileFragment;

/**
 * Промо-экран с просьбой заполнить профиль.
 */
@AndroidEntryPoint
public class FillProfileFragment extends BaseHiltFragment {

    public FillProfileFragment() {
        hasOptionsMenuDisabled = true;
        useCustomPadding = true;
        savedAnimationRes = -1;
    }

    private void resetLoadingState() {
        // Turns interaction off; onAgreeClicked does nothing while it is off.
        setInteractionEnabled(false);
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        analytics.logEvent("scr_fill_profile");
        return ((FillProfilePromoBinding) binding).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((FillProfilePromoBinding) binding).agreeButton.setOnClickListener(this::onAgreeClicked);
        ((FillProfilePromoBinding) binding).refuseButton.setOnClickListener(this::onRefuseClicked);
        setInteractionEnabled(false);
        // The handler runs resetLoadingState 200 ms later, after setInteractionEnabled(false) has
        // already run.
        mainHandlerHolder.handler.postDelayed(this::resetLoadingState, 200L);
    }

    @Override
    public FillProfilePromoBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FillProfilePromoBinding.inflate(inflater, container, false);
    }

    private void onAgreeClicked(View view) {
        // Interaction is turned off as soon as a click is accepted, so a quick second tap cannot
        // open a second profile screen.
        if (isInteractionEnabled()) {
            setInteractionEnabled(false);
            MyProfileFragment fragment = new MyProfileFragment();
            fragment.setUploadState(2);
            router.showFragment(fragment, ScreenTag.MY_PROFILE_TAG);
            analytics.logEventAll("fill_profile_agree", null);
            // The profile screen is shown first and the back press then removes this promo.
            getActivity().onBackPressed();
        }
    }

    private void onRefuseClicked(View view) {
        analytics.logEvent("fill_profile_refuse");
        getActivity().onBackPressed();
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        ((ConstraintLayout.LayoutParams) ((FillProfilePromoBinding) binding).refuseButton.getLayoutParams()).bottomMargin = bars.bottom + viewUtil.toPixels(getActivity(), 15);
    }
}
