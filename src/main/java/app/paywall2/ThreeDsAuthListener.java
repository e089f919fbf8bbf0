/*
 * Finishes a purchase that requires 3-D Secure. processPayment stores an instance on
 * UserHomeActivity.threeDsListener before showing the dialog, with the fragment's success and
 * failure runnables. When authorization completes, the transaction id and PaRes go to
 * serverApi.submit3dsResult on the fragment's taskExecutor. The matching runnable is then posted
 * to mainHandler, so UI work stays on the main thread.
 */
package app.paywall2;

import android.os.Bundle;
import android.text.Html;

import app.api2.OperationResult;
import app.payment.PaymentService;

import ru.quasavia.sdk.ui.dialogs.ThreeDsDialogFragment;

class ThreeDsAuthListener implements ThreeDsDialogFragment.ThreeDSDialogListener {

    final CloudPayPremiumFragment2 fragment;
    final String paySystem;
    final Runnable successAction;
    final Runnable failureAction;
    /**
     * Kept only for its code, which onAuthorizationFailed reports.
     */
    final OperationResult operationResult;

    ThreeDsAuthListener(CloudPayPremiumFragment2 fragment, String paySystem, Runnable successAction, Runnable failureAction, OperationResult result) {
        this.fragment = fragment;
        this.paySystem = paySystem;
        this.successAction = successAction;
        this.failureAction = failureAction;
        this.operationResult = result;
    }

    /**
     * Runs on the executor thread. A rejected confirmation shows the flattened server message,
     * logs the error and posts the failure runnable.
     */
    private void retryPayment(String transactionId, String PaRes, String paySystem, Runnable showSuccess, Runnable showFailure) {
        OperationResult operationResult = this.fragment.serverApi.submit3dsResult(transactionId, PaRes, paySystem);

        if (!operationResult.success) {
            this.fragment.toastPresenter.showTextWithDuration(Html.fromHtml(operationResult.message.toString()).toString(), 1);
            // Writes into the fragment's own paymentExtras when it exists, so later events carry
            // the error keys too.
            Bundle paymentExtras = CloudPayPremiumFragment2.getPaymentExtras(this.fragment) != null
                    ? CloudPayPremiumFragment2.getPaymentExtras(this.fragment)
                    : new Bundle();
            paymentExtras.putString("lp_error", String.valueOf(operationResult.code));
            paymentExtras.putString("description_error", String.valueOf(operationResult.message));
            this.fragment.analytics.logPaywallEvent("paywall_try_pay_error", "subscription", "nottrial", "pay_method", "108", PaymentService.PAYMENT_SERVICE_ELITE, paymentExtras);

            this.fragment.mainHandlerHolder.mainHandler.post(showFailure);
        } else {
            this.fragment.mainHandlerHolder.mainHandler.post(showSuccess);
        }
    }

    /**
     * md is passed on as the transaction id.
     */
    @Override
    public void onAuthorizationCompleted(String md, String PaRes) {
        // The confirmation call is made through taskExecutor.execute, like the original purchase.
        this.fragment.taskExecutor.execute(() -> retryPayment(md, PaRes, this.paySystem, this.successAction, this.failureAction));
    }

    /**
     * Makes no server call. It reports the original request's code with the dialog's message, then
     * posts the failure runnable.
     */
    @Override
    public void onAuthorizationFailed(String message) {
        Bundle paymentExtras = CloudPayPremiumFragment2.getPaymentExtras(this.fragment) != null ? CloudPayPremiumFragment2.getPaymentExtras(this.fragment) : new Bundle();
        paymentExtras.putString("lp_error", String.valueOf(this.operationResult.code));
        paymentExtras.putString("description_error", String.valueOf(message));
        this.fragment.analytics.logPaywallEvent("paywall_try_pay_error", "subscription", "nottrial", "pay_method", "108", PaymentService.PAYMENT_SERVICE_ELITE, paymentExtras);

        this.fragment.mainHandlerHolder.mainHandler.post(this.failureAction);

    }
}
