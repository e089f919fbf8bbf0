/*
 * Receives the 3-D Secure dialog's outcome for one card payment and completes it with the success
 * and failure runnables built in CloudPayOfferFragment.processPayment. A completed authorization
 * is confirmed with the server on the fragment's task executor. A failed confirmation or
 * authorization is logged with the fragment's paywall extras, and the matching runnable is posted
 * to the main handler.
 */
package app.premium.cloudpay;

import android.os.Bundle;
import android.text.Html;
import android.widget.Toast;

import app.api2.OperationResult;
import app.payment.PaymentService;

import ru.quasavia.sdk.ui.dialogs.ThreeDsDialogFragment;

class ThreeDsAuthListener implements ThreeDsDialogFragment.ThreeDSDialogListener {
    final CloudPayOfferFragment fragment;
    final String paysys;
    final Runnable onSuccess;
    final Runnable onFailure;
    /**
     * First payment response; only its code is read, when the dialog reports a failure.
     */
    final OperationResult r;
    ThreeDsAuthListener(CloudPayOfferFragment fragment, String paysys, Runnable onSuccess, Runnable onFailure, OperationResult r) {
        this.fragment = fragment;
        this.paysys = paysys;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.r = r;
    }

    /**
     * Runs on the task executor. Success posts only sc; a failure shows the server message as
     * plain text, logs the code and message, then posts fl.
     */
    private void completePayment(String md, String pares, String paysys, Runnable sc, Runnable fl) {
        OperationResult confirm3dsResult = fragment.serverApi.submit3dsResult(md, pares, paysys);
        if (confirm3dsResult.success) {
            fragment.mainHandlerHolder.mainHandler.post(sc);
            return;
        }

        fragment.toastPresenter.showTextWithDuration(Html.fromHtml(confirm3dsResult.message.toString()).toString(), Toast.LENGTH_LONG);

        Bundle errBundle = fragment.getExtraBundle() != null ? fragment.getExtraBundle() : new Bundle();
        errBundle.putString("lp_error", String.valueOf(confirm3dsResult.code));
        errBundle.putString("description_error", String.valueOf(confirm3dsResult.message));
        fragment.analytics.logPaywallEvent("paywall_try_pay_error", "subscription", "nottrial", "pay_method", "108", PaymentService.PAYMENT_SERVICE_ELITE, errBundle);

        fragment.mainHandlerHolder.mainHandler.post(fl);
    }

    @Override
    public void onAuthorizationCompleted(String md, String pares) {
        // The confirmation call goes to a background thread so the dialog callback returns at
        // once.
        fragment.taskExecutor.execute(() -> completePayment(md, pares, paysys, onSuccess, onFailure));
    }

    @Override
    public void onAuthorizationFailed(String errorMsg) {
        // No server call here; the error code comes from the first payment response and the text
        // from the dialog.
        Bundle errBundle = fragment.getExtraBundle() != null ? fragment.getExtraBundle() : new Bundle();
        errBundle.putString("lp_error", String.valueOf(r.code));
        errBundle.putString("description_error", String.valueOf(errorMsg));
        fragment.analytics.logPaywallEvent("paywall_try_pay_error", "subscription", "nottrial", "pay_method", "108", PaymentService.PAYMENT_SERVICE_ELITE, errBundle);
        fragment.mainHandlerHolder.mainHandler.post(onFailure);

    }
}
