/*
 * Each constructor sets exactly one of fragment and vipFragment, and both dialog callbacks branch
 * on vipFragment. A completed authorization goes to an executor, sends md and paRes with paySys to
 * the server, and posts the success or failure runnable to the main thread. A failed authorization
 * logs an error event and posts the failure runnable with no server call. The VIP path also
 * refreshes the current user before success and logs under the vipchat screen.
 */
package app.paywall2;

import app.util.AppHandlers;
import android.os.Bundle;
import android.text.Html;
import android.widget.Toast;

import app.api2.OperationResult;

import app.payment.PaymentService;

import ru.quasavia.sdk.ui.dialogs.ThreeDsDialogFragment;

/**
 * Receives the 3-D Secure dialog's outcome and routes it to the callbacks that startRalraRio
 * built, for CloudPayFragment or, when vipFragment is set, for VipChatCloudFragment.
 */
class ThreeDsListener implements ThreeDsDialogFragment.ThreeDSDialogListener {
    final String paySys;
    final CloudPayFragment fragment;
    final Runnable failureCallback;
    final Runnable successCallback;
    /**
     * Kept for its code, which failure events report as lp_error.
     */
    final OperationResult paymentResult;
    final VipChatCloudFragment vipFragment;

    ThreeDsListener(CloudPayFragment fragment, String paysys, Runnable successCallback, Runnable failureCallback,
                    OperationResult paymentResult) {
        this.fragment = fragment;
        this.paySys = paysys;
        this.failureCallback = failureCallback;
        this.successCallback = successCallback;
        this.paymentResult = paymentResult;
        this.vipFragment = null;
    }

    ThreeDsListener(VipChatCloudFragment fragment, String paysys, Runnable onSuccess, Runnable onFailure, OperationResult result) {
        this.fragment = null;
        this.vipFragment = fragment;
        this.paySys = paysys;
        this.successCallback = onSuccess;
        this.failureCallback = onFailure;
        this.paymentResult = result;
    }

    /**
     * Hands the server round-trip to the owning fragment's executor.
     */
    @Override
    public void onAuthorizationCompleted(final String md, final String paRes) {
        if (vipFragment != null) {
            vipFragment.taskRunner.execute(() -> {
                completeAuthorization(md, paRes, paySys, successCallback, failureCallback);
            });
            return;
        }
        fragment.taskExecutor.execute(() -> {
            completeThreeDsPayment(md, paRes, paySys, successCallback, failureCallback);
        });
    }


    /**
     * The event pairs the first payment's code with the dialog's error code.
     */
    @Override
    public void onAuthorizationFailed(final String errorCode) {
        if (vipFragment != null) {
            onVipAuthorizationFailed(errorCode);
            return;
        }
        Bundle paymentErrorEventParams = new Bundle();
        paymentErrorEventParams.putString("lp_error", paymentResult.code + "");
        paymentErrorEventParams.putString("description_error", errorCode + "");
        fragment.analytics.logPaywallEvent("paywall_try_pay_error", "subscription", "nottrial",
                "pay_method", "108", PaymentService.PAYMENT_SERVICE_WALLET, paymentErrorEventParams);

        fragment.mainHandlerHolder.handler.post(failureCallback);
    }

    /**
     * Sends the dialog's md and paRes with the paysys from the first payment response.
     */
    private void completeThreeDsPayment(String md, String paRes, String paySys,
                                        final Runnable successCallback, final Runnable failCallback) {
        final OperationResult paymentResult = fragment.serverApi.submit3dsResult(md, paRes, paySys);

        if (paymentResult.success) {
            fragment.mainHandlerHolder.handler.post(successCallback);
        } else {
            // The toast is shown before the failure runnable is posted.
            fragment.toastPresenter.showTextWithDuration(Html.fromHtml(paymentResult.message.toString()).toString(), Toast.LENGTH_LONG);
            Bundle paymentErrorEventParams = new Bundle();
            paymentErrorEventParams.putString("lp_error", paymentResult.code + "");
            paymentErrorEventParams.putString("description_error", paymentResult.message + "");
            fragment.analytics.logPaywallEvent("paywall_try_pay_error", "subscription", "nottrial",
                    "pay_method", "108", PaymentService.PAYMENT_SERVICE_WALLET, paymentErrorEventParams);

            fragment.mainHandlerHolder.handler.post(failCallback);
        }
    }

    // Runs on a background thread
    private void completeAuthorization(String md, String paRes, String paysys,
                                       Runnable onSuccess, Runnable onFailure) {

        OperationResult result = vipFragment.paymentRepository.submit3dsResult(md, paRes, paysys);

        if (result.success) {

            // Refreshes the current user before success is posted.
            vipFragment.paymentRepository.refreshCurrentUser();

            AppHandlers.MainHandler.post(onSuccess);
        } else {
            vipFragment.toastPresenter.showTextWithDuration(Html.fromHtml(result.message.toString()).toString(), Toast.LENGTH_LONG);

            Bundle errParams = new Bundle();
            errParams.putString("lp_error", String.valueOf(result.code));
            errParams.putString("description_error", String.valueOf(result.message));
            // VIP errors are logged under "vipchat" with the paysys from the response, unlike the
            // fixed "108" on the CloudPayFragment path.
            vipFragment.analytics.logPaywallEvent("paywall_try_pay_error",
                    "vipchat",
                    null,
                    "enter_card_data",
                    paysys,
                    PaymentService.PAYMENT_SERVICE_VIP_CHAT,
                    errParams);
                    
            AppHandlers.MainHandler.post(onFailure);

        }
    }

    /**
     * Same logging as a failed server check, but with the dialog's error code and no toast.
     */
    private void onVipAuthorizationFailed(final String error) {
        Bundle errParams = new Bundle();
        errParams.putString("lp_error", String.valueOf(paymentResult.code));
        errParams.putString("description_error", String.valueOf(error));
        vipFragment.analytics.logPaywallEvent("paywall_try_pay_error",
                "vipchat",
                null,
                "enter_card_data",
                paySys,
                PaymentService.PAYMENT_SERVICE_VIP_CHAT,
                errParams);
                
        AppHandlers.MainHandler.post(failureCallback);
    }
}
