/*
 * Runs one card payment off the main thread and routes its outcome back to the fragment. run()
 * asks serverApi for a cloudpay charge using the fragment's cryptogram. A typed-card answer
 * carrying AcsUrl, TransactionId and PaReq opens the 3-D Secure dialog and registers a
 * ThreeDsCallback on the home activity. Other successes post onSuccess, and failures post onRetry,
 * to the main handler. Both handlers re-enable the fragment's views and hide progress.
 */
package app.paywall2;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import app.api2.OperationResult;
import app.payment.PaymentService;

import ru.quasavia.sdk.ui.dialogs.ThreeDsDialogFragment;
import ru.zendavex.app.R;
import ru.zendavex.data.service.ServiceItem;
import ru.zendavex.ui.activity.UserHomeActivity;

class CloudPayTask implements Runnable {
    final CloudPayPremiumFragment fragment;
    final ServiceItem item;
    /**
     * The saved-card toggle state at submit time; when true, a successful answer goes straight to
     * onSuccess without 3-D Secure.
     */
    final boolean checked;
    final CheckBox box;
    final String service;

    CloudPayTask(CloudPayPremiumFragment fragment, ServiceItem item, boolean checked, CheckBox box, String service) {
        this.fragment = fragment;
        this.item = item;
        this.checked = checked;
        this.box = box;
        this.service = service;
    }

    /**
     * Runs on the main thread. It shows the done screen, sets isStar on the cached user and sets
     * paymentSucceeded, so the next back press posts a positive result.
     */
    private void onPaymentSucceeded(ServiceItem item) {
        fragment.toastPresenter.showText(fragment.context.getResources().getString(R.string.str_credit_card_payment_success, String.valueOf(item.amount), "RUB"));

        fragment.analytics.logPurchaseEvent(fragment.analytics.getPaywallEventName(1), fragment.analytics.getScrType(), fragment.analytics.getBuyType(), fragment.getAnalyticsBundle());
        fragment.analytics.logPaywallEvent("subscribe_success",
                "subscription", "nottrial", "pay_method", "108",
                PaymentService.PAYMENT_SERVICE_ELITE, fragment.getAnalyticsBundle());
        fragment.analytics.sendTrackerEvent("subscribe_success");
        fragment.viewUtil.setChildrenEnabled(fragment.rootView, true, false);
        fragment.hideProgressAsync();
        if (fragment.rootView != null) {
            fragment.rootView.findViewById(R.id.buy_premium_done_container).setVisibility(View.VISIBLE);
        }
        fragment.analytics.logEvent("scr_premium_access");
        fragment.savedAnimationRes = 0x66000000;
        fragment.shadowColor = 0x66000000;
        fragment.applyStatusBarAppearance();
        fragment.serverApi.getCurrentUser().isStar = true;
        fragment.setPaymentSucceeded(true);
    }

    private void onPaymentFailed(ServiceItem item) {
        fragment.toastPresenter.showText(fragment.context.getResources().getString(R.string.str_credit_card_payment_failed, String.valueOf(item.amount), "RUB"));
    }

    /**
     * Re-enables the form. If the saved card was used, the toggle is cleared and the card form
     * shown, so the next attempt needs a typed card. The false result is posted at once; the
     * failed toast follows 3 s later.
     */
    private void onPaymentRetry(boolean checked, CheckBox box, ServiceItem item) {
        try {
            fragment.viewUtil.setChildrenEnabled(fragment.rootView, true, false);
            fragment.hideProgressAsync();
            if (checked) {
                box.setChecked(false);
                fragment.rootView.findViewById(R.id.cloud_pay_container).setVisibility(View.VISIBLE);
                fragment.usingSavedCard = false;
            }
            fragment.analytics.logPurchaseEvent(fragment.analytics.getPaywallEventName(2), fragment.analytics.getScrType(), fragment.analytics.getBuyType(), fragment.getAnalyticsBundle());
        } catch (Exception e) {
            Log.e("TEST", "", e);
        }
        fragment.getPaymentViewModel().postResult(false, PaymentService.PAYMENT_SERVICE_ELITE);
        fragment.mainHandlerHolder.mainHandler.postDelayed(() -> onPaymentFailed(item), 3000);
    }


    @Override
    public void run() {

        // Both outcomes are built once here so that ThreeDsCallback and AuthResultRunnable can
        // post the same runnables later.
        Runnable onSuccess = ()->onPaymentSucceeded(item);
        Runnable onRetry = ()-> onPaymentRetry(checked, box, item);



        OperationResult result = fragment.serverApi.requestCardPayment(String.valueOf(item.amount), "cloudpay", service, fragment.cardCryptogram, "", checked);

        if (result.success) {
            // Only a typed card can get a 3-D Secure challenge; if any of the three fields is
            // empty, the payment counts as done.
            if (!checked) {
                String acs = result.extras.optString("AcsUrl", "");
                String transactionId = result.extras.optString("TransactionId", "");
                String paReq = result.extras.optString("PaReq", "");
                String paysys = result.extras.optString("Paysys", "");
                if (!acs.isEmpty() && !transactionId.isEmpty() && !paReq.isEmpty()) {
                    UserHomeActivity home = UserHomeActivity.getInstance();
                    if (home != null) {
                        // Stored on the home activity as threeDsListener; without a home activity
                        // nothing is stored.
                        home.threeDsListener = new ThreeDsCallback(this, paysys, onSuccess, onRetry, result);
                    }
                    // Views are re-enabled and progress hidden before the dialog opens, because
                    // the result arrives later through the callback.
                    fragment.mainHandlerHolder.mainHandler.post(() -> fragment.viewUtil.setChildrenEnabled(fragment.rootView, true, false));
                    fragment.hideProgressAsync();
                    if (fragment.isAdded() && (UserHomeActivity.getInstance() != null)) {
                        try {
                            fragment.analytics.notifyLater(10, fragment.taskExecutor, fragment.serverApi);
                            ThreeDsDialogFragment.Companion.newInstance(acs, paReq, transactionId).show(UserHomeActivity.getInstance().getSupportFragmentManager(), "3DS");
                        } catch (Exception e) {
                            Log.e("TEST", "", e);
                            fragment.mainHandlerHolder.mainHandler.post(onRetry);
                        }
                    }
                } else {
                    fragment.mainHandlerHolder.mainHandler.post(onSuccess);
                }
            } else {
                fragment.mainHandlerHolder.mainHandler.post(onSuccess);
            }
        } else {
            // When the fragment has an analytics bundle, the error keys are written into it rather
            // than into a fresh one.
            Bundle eventBundle = fragment.getAnalyticsBundle() != null ? fragment.getAnalyticsBundle() : new Bundle();
            eventBundle.putString("lp_error", String.valueOf(result.code));
            eventBundle.putString("description_error", String.valueOf(result.message));
            fragment.analytics.logPaywallEvent("paywall_try_pay_error",
                    "subscription", "nottrial", "pay_method", "108",
                    PaymentService.PAYMENT_SERVICE_ELITE, eventBundle);
            fragment.toastPresenter.showTextWithDuration(Html.fromHtml(result.message.toString()).toString(), Toast.LENGTH_LONG);
            fragment.mainHandlerHolder.mainHandler.post(onRetry);
        }
    }

}
