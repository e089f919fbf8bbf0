package app.paywall2;

import android.os.Bundle;

import app.api2.OperationResult;
import app.payment.PaymentService;

import ru.quasavia.sdk.ui.dialogs.ThreeDsDialogFragment;

/**
 * Receives the 3-D Secure dialog result. Completion is confirmed on taskExecutor using the Paysys from
 * the first submit. A failure logs the first submit's code together with the dialog html, then
 * runs the retry flow.
 */
class ThreeDsCallback implements ThreeDsDialogFragment.ThreeDSDialogListener {
    final CloudPayTask task;
    final String paysys;
    final Runnable onSuccess;
    final Runnable onRetry;
    final OperationResult result;

    public ThreeDsCallback(CloudPayTask cloudPayTask, String paysys, Runnable onSuccess, Runnable onRetry, OperationResult result) {
        this.task = cloudPayTask;
        this.paysys=paysys;
        this.onSuccess = onSuccess;
        this.onRetry = onRetry;
        this.result = result;
    }

    @Override
    public void onAuthorizationCompleted(String md, String paRes) {
        task.fragment.taskExecutor.execute(new AuthResultRunnable(this, md, paRes));
    }

    @Override
    public void onAuthorizationFailed(String html) {
        Bundle eventBundle = task.fragment.getAnalyticsBundle() != null ? task.fragment.getAnalyticsBundle() :  new Bundle();
        eventBundle.putString("lp_error", String.valueOf(result.code));
        eventBundle.putString("description_error", String.valueOf(html));
        task.fragment.analytics.logPaywallEvent("paywall_try_pay_error",
                "subscription", "nottrial", "pay_method", "108",
                PaymentService.PAYMENT_SERVICE_ELITE, eventBundle);

        task.fragment.mainHandlerHolder.mainHandler.post(onRetry);
    }

}
