/*
 * Full-screen promo screen built from a view binding. The constructor sets base-class layout and
 * status-bar flags. onCreateView logs the screen event and returns the binding root, and
 * onViewCreated wires the close button, which logs an event and goes back. Window insets are
 * applied as top and bottom padding on the content layout.
 */
package vip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;

import app.binding.VipStatusAdvantagesPromoBinding;
import app.payment.BillingManager;
import app.payment.PaymentManager;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class VipInfoFragment extends HiltFragmentBase2 {
    public PaymentManager viewModel;
    public BillingManager billing;

    public VipInfoFragment() {
        isFixedLayout = true;
        useCustomPadding = true;
        savedAnimationRes = 0;
        shadowColor = -1;
        appearanceLightStatusBars = true;
    }

    @Override
    public void releaseResources() {

    }

    private void onCloseClicked(View view) {
        analytics.logEvent("vip_info_close");
        // Back navigation is delegated to the activity, so this fragment closes through the
        // activity's back handling.
        this.getActivity().onBackPressed();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        analytics.logEvent("scr_vip_info");
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A listener with no body makes the content clickable, so taps are consumed and not passed
        // to views below.
        binding.contentLayout.setOnClickListener(view1 -> {

        });

        binding.closeImage.setOnClickListener(this::onCloseClicked);
    }

    @Override
    public VipStatusAdvantagesPromoBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup mParent) {
        // attachToParent is false because the fragment returns the root and the container adds it.
        return VipStatusAdvantagesPromoBinding.inflate(inflater, mParent, false);
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {

        if (rootView != null) {
            // Uses the base class's stored topInset and bottomInset rather than the insets
            // argument, and horizontal padding is set to zero.
            binding.contentLayout.setPadding(0, topInset, 0, bottomInset);
        }
    }
}
