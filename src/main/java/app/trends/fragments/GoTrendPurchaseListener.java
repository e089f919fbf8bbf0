/*
 * Receives the payment result started by GoTrendFragment. A cancel re-enables the buy button if
 * the view still exists. A success closes the screen only when it is still on top of the stack,
 * then logs "trends_buy" and the prefixed "pay_coins" event.
 */
package app.trends.fragments;

import app.payment.callback.PaymentCallback;

import ru.zendavex.ui.activity.UserHomeActivity;

class GoTrendPurchaseListener implements PaymentCallback {

    final GoTrendFragment fragment;

    GoTrendPurchaseListener(GoTrendFragment goTrendFragment) {
        this.fragment = goTrendFragment;
    }

    @Override
    public void onCancel() {
        // The button is null once the view has been destroyed, so nothing is changed then.
        if (this.fragment.getBuyButton() != null) {
            this.fragment.getBuyButton().setEnabled(true);
            this.fragment.getBuyButton().setAlpha(1.0f);
        }
    }

    @Override
    public void onSuccess() {
        if (UserHomeActivity.getInstance() != null && this.fragment.isTopOfStack()) {
            UserHomeActivity.getInstance().onBackPressed();
        }

        this.fragment.analytics.logEvent("trends_buy");
        this.fragment.analytics.logEvent(this.fragment.getEventPrefix() + "pay_coins");
    }
}
