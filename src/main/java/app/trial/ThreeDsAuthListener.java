/*
 * Receives the outcome of the 3-D Secure dialog that sendPayment opens and finishes the payment
 * through the fragment's fields. On completion it submits md and paRes on the fragment's task
 * executor, then posts onSuccess or onError to the main handler. On failure it logs the error with
 * the code from the initial payment response and posts onError.
 */
package app.trial;

import android.os.Bundle;
import android.text.Html;
import android.widget.Toast;

import app.api2.OperationResult;

import app.payment.PaymentService;

import ru.quasavia.sdk.ui.dialogs.ThreeDsDialogFragment;

class ThreeDsAuthListener implements ThreeDsDialogFragment.ThreeDSDialogListener {
    final CloudPayTrialFragment fragment;
    final String paysys;
    final Runnable onSuccess;
    final Runnable onError;
    final OperationResult result;

    ThreeDsAuthListener(CloudPayTrialFragment fragment, String paysys, Runnable onSuccess, Runnable onError, OperationResult result) {
        this.fragment = fragment;
        this.paysys = paysys;
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.result = result;
    }

    private void completeAuthorizedPayment(String md, String paRes, String paysys, Runnable onSuccess, Runnable onError) {
        // Runs on the task executor; paysys is the Paysys value from the initial response and may
        // be empty.
        OperationResult result = fragment.serverApi.submit3dsResult(md, paRes, paysys);
        if (result.success)
            fragment.mainHandlerHolder.mainHandler.post(onSuccess);
        else {
            fragment.toastPresenter.showTextWithDuration(Html.fromHtml(result.message.toString()).toString(), Toast.LENGTH_LONG);
            Bundle params = new Bundle();
            params.putString("lp_error", String.valueOf(result.code));
            params.putString("description_error", String.valueOf(result.message));
            fragment.analytics.logPaywallEvent("paywall_try_pay_error", "subscription", "trial_nottrial", "pay_method", "108", PaymentService.PAYMENT_SERVICE_ELITE, params);
            fragment.mainHandlerHolder.mainHandler.post(onError);
        }

    }

    @Override
    public void onAuthorizationCompleted(String md, String paRes) {
        // The blocking submit is moved off the thread that delivers the callback.
        fragment.taskExecutor.execute(() -> completeAuthorizedPayment(md, paRes, paysys, onSuccess, onError));
    }

    @Override
    public void onAuthorizationFailed(String html) {
        Bundle params = new Bundle();
        // The code comes from the original successful request, and the dialog's html is logged as
        // the description.
        params.putString("lp_error", String.valueOf(result.code));
        params.putString("description_error", String.valueOf(html));
        fragment.analytics.logPaywallEvent("paywall_try_pay_error", "subscription", "trial_nottrial", "pay_method", "108", PaymentService.PAYMENT_SERVICE_ELITE, params);
        fragment.mainHandlerHolder.mainHandler.post(onError);
    }
}
