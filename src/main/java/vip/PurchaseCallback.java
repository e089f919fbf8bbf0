/*
 * Receives the billing result for VipStatusFragment and updates it. Cancel hides the done panel.
 * Success shows the panel, logs the access event, changes the fragment's appearance fields,
 * re-applies the status bar and marks the current user as VIP.
 */
package vip;

import android.view.View;

import app.payment.callback.PaymentCallback;

import ru.zendavex.app.R;

class PurchaseCallback implements PaymentCallback {

    final VipStatusFragment fragment;

    PurchaseCallback(VipStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        // Views are changed only while the fragment still has a root view.
        if (fragment.rootView != null) {
            fragment.rootView.findViewById(R.id.buy_vip_status_done_container).setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess() {
        if (fragment.rootView != null) {
            fragment.rootView.findViewById(R.id.buy_vip_status_done_container).setVisibility(View.VISIBLE);
        }
        // These steps run even when the root view is gone, unlike the visibility change above.
        fragment.analytics.logEvent("scr_vip_access");
        fragment.savedAnimationRes = 0x66000000;
        fragment.shadowColor = 0x66000000;
        fragment.applyStatusBarAppearance();
        VipStatusFragment.getCurrentUser(fragment).isVip = true;
    }
}
