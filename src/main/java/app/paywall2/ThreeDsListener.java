package app.paywall2;

import android.os.Bundle;
import android.text.Html;
import android.widget.Toast;

import app.api2.OperationResult;

import app.payment.PaymentService;

import ru.quasavia.sdk.ui.dialogs.ThreeDsDialogFragment;

/**
 * Receives the 3-D Secure dialog's outcome and routes it to the callbacks that startRalraRio
 * built.
 */
class ThreeDsListener implements ThreeDsDialogFragment.ThreeDSDialogListener {
    final String paySys;
    final CloudPayFragment fragment;
    final Runnable failureCallback;
    final Runnable successCallback;
    final OperationResult paymentResult;

    ThreeDsListener(CloudPayFragment fragment, String paysys, Runnable successCallback, Runnable failureCallback,
                    OperationResult paymentResult) {
        this.fragment = fragment;
        this.paySys = paysys;
        this.failureCallback = failureCallback;
        this.successCallback = successCallback;
        this.paymentResult = paymentResult;
    }

    @Override
    public void onAuthorizationCompleted(final String md, final String paRes) {
        // Confirmation is a blocking server request, so it runs on BackgroundExecutor and posts
        // its result to MainHandler.
        fragment.BackgroundExecutor.execute(() -> {
            completeThreeDsPayment(md, paRes, paySys, successCallback, failureCallback);
        });
    }


    @Override
    public void onAuthorizationFailed(final String errorCode) {
        Bundle paymentErrorEventParams = new Bundle();
        // "lp_error" keeps the code from the first payment request, since the dialog supplies only
        // its own error code.
        paymentErrorEventParams.putString("lp_error", paymentResult.code + "");
        paymentErrorEventParams.putString("description_error", errorCode + "");
        fragment.analytics.logPaywallEvent("paywall_try_pay_error", "subscription", "nottrial",
                "pay_method", "108", PaymentService.PAYMENT_SERVICE_WALLET, paymentErrorEventParams);

        fragment.MainHandler.handler.post(failureCallback);
    }

    /**
     * A failed confirmation shows the server message and logs the same event as a failed payment.
     * It then runs the failure path.
     */
    private void completeThreeDsPayment(String md, String paRes, String paySys,
                                        final Runnable successCallback, final Runnable failCallback) {
        final OperationResult paymentResult = app.paywall2.PremiumHelper.confirmThreeDs(md, paRes, paySys);

        if (paymentResult.success) {
            fragment.MainHandler.handler.post(successCallback);
        } else {
            fragment.ToastHelper.showToast(Html.fromHtml(paymentResult.message.toString()).toString(), Toast.LENGTH_LONG);
            Bundle paymentErrorEventParams = new Bundle();
            paymentErrorEventParams.putString("lp_error", paymentResult.code + "");
            paymentErrorEventParams.putString("description_error", paymentResult.message + "");
            fragment.analytics.logPaywallEvent("paywall_try_pay_error", "subscription", "nottrial",
                    "pay_method", "108", PaymentService.PAYMENT_SERVICE_WALLET, paymentErrorEventParams);

            fragment.MainHandler.handler.post(failCallback);
        }
    }
}
