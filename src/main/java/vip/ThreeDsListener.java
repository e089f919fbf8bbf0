/*
 * Receives the 3-D Secure dialog outcome for one CloudPayVipFragment payment. A failure logs the
 * original payment's code with the dialog's text and posts onFailure. A completion sends MD and
 * PaRes, with the pay system from the first server response, to the server on the fragment's
 * taskExecutor. Depending on that answer it posts onSuccess, or shows the message and posts
 * onFailure. It reads the fragment's analytics, handler, executor, server API and toast presenter
 * directly, so it holds the fragment strongly.
 */
package vip;

import android.os.Bundle;
import android.text.Html;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api2.OperationResult;

import app.payment.PaymentService;

import ru.quasavia.sdk.ui.dialogs.ThreeDsDialogFragment;

class ThreeDsListener implements ThreeDsDialogFragment.ThreeDSDialogListener {
    final Runnable onSuccess;
    final Runnable onFailure;
    /**
     * Kept only so a dialog failure can report the first payment's error code.
     */
    final OperationResult paymentResult;
    final CloudPayVipFragment fragment;
    final String paySystem;

    ThreeDsListener(CloudPayVipFragment fragment, String paySystem, Runnable onSuccess, Runnable onFailure, OperationResult paymentResult) {
        this.fragment = fragment;
        this.paySystem = paySystem;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.paymentResult = paymentResult;
    }

    @Override
    public void onAuthorizationFailed(@Nullable String s) {


        Bundle errBundle = new Bundle();
        errBundle.putString("lp_error", String.valueOf(paymentResult.code));
        // The dialog's own text becomes the description; a null text is logged as "null".
        errBundle.putString("description_error", String.valueOf(s));
        fragment.analytics.logPaywallEvent("paywall_try_pay_error", "vip", "nottrial", "pay_method", "108", PaymentService.PAYMENT_SERVICE_VIP, errBundle);

        fragment.mainHandlerHolder.mainHandler.post(onFailure);

    }

    @Override
    public void onAuthorizationCompleted(@NonNull String MD, @NonNull String PaRes) {
        // The server call is moved off the dialog's callback thread onto taskExecutor.
        fragment.taskExecutor.execute(() -> completeAuthorization(MD, PaRes, paySystem, onSuccess, onFailure));
    }

    private void completeAuthorization(String md, String paRes, String paymentSystem, Runnable onSuccess, Runnable onFailure) {


        // Runs on taskExecutor, and both outcomes are posted back to the main handler.
        OperationResult authorizationResult = fragment.serverApi.submit3dsResult(md, paRes, paymentSystem);
        if (authorizationResult.success) {
            fragment.mainHandlerHolder.mainHandler.post(onSuccess);
        } else {

            // The server message may hold HTML, so it is reduced to plain text before the toast.
            fragment.toastPresenter.showTextWithDuration(Html.fromHtml(authorizationResult.message.toString()).toString(), Toast.LENGTH_LONG);
            Bundle errBundle = new Bundle();
            errBundle.putString("lp_error", String.valueOf(authorizationResult.code));
            errBundle.putString("description_error", String.valueOf(authorizationResult.message));
            fragment.analytics.logPaywallEvent("paywall_try_pay_error", "vip", "nottrial", "pay_method", "108", PaymentService.PAYMENT_SERVICE_VIP, errBundle);

            fragment.mainHandlerHolder.mainHandler.post(onFailure);
        }

    }
}
