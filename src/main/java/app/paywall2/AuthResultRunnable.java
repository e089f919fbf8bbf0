/*
 * Confirms a 3-D Secure authorization off the main thread by sending md and paRes, together with
 * the callback's paysys, to serverApi. On success it posts the task's success runnable to the main
 * handler. On failure it shows the server message, logs a paywall_try_pay_error event with the
 * code and message, and posts the retry runnable.
 */
package app.paywall2;

import android.os.Bundle;
import android.text.Html;
import android.widget.Toast;

import app.api2.OperationResult;
import app.payment.PaymentService;

class AuthResultRunnable implements Runnable {
    private final ThreeDsCallback owner;
    private final String md;
    private final String paRes;


    public AuthResultRunnable(ThreeDsCallback owner, String md, String paRes) {
        this.owner = owner;
        this.md = md;
        this.paRes = paRes;

    }

    @Override
    public void run() {
        OperationResult result = owner.task.fragment.serverApi.submit3dsResult(md, paRes, owner.paysys);
        if (result.success) {

            owner.task.fragment.mainHandlerHolder.mainHandler.post(owner.onSuccess);
        } else {
            // Html.fromHtml strips markup from the server message, so the toast shows plain text.
            owner.task.fragment.toastPresenter.showTextWithDuration(Html.fromHtml(result.message.toString()).toString(), Toast.LENGTH_LONG);
            // When the fragment has a bundle, the error keys are written into that same object,
            // and later events from the fragment carry them too.
            Bundle eventBundle = owner.task.fragment.getAnalyticsBundle() != null ? owner.task.fragment.getAnalyticsBundle() : new Bundle();
            eventBundle.putString("lp_error", String.valueOf(result.code));
            eventBundle.putString("description_error", String.valueOf(result.message));

            owner.task.fragment.analytics.logPaywallEvent("paywall_try_pay_error",
                    "subscription", "nottrial", "pay_method", "108",
                    PaymentService.PAYMENT_SERVICE_ELITE, eventBundle);
            owner.task.fragment.mainHandlerHolder.mainHandler.post(owner.onRetry);
        }
    }
}
