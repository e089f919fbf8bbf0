package app.paywall2;

import android.os.Bundle;
import android.text.Html;
import android.widget.Toast;

import app.api2.OperationResult;

import app.payment.PaymentService;

import ru.quasavia.sdk.ui.dialogs.ThreeDsDialogFragment;

/**
 * Receives the 3-D Secure dialog result and finishes the purchase started by VipChatCloudFragment.
 * Keeps a strong reference to that fragment.
 */
class ThreeDsListener implements ThreeDsDialogFragment.ThreeDSDialogListener {
    final String paysys;
    final Runnable onSuccess;
    final Runnable onFailure;
    final OperationResult result;
    final VipChatCloudFragment fragment;

    ThreeDsListener(VipChatCloudFragment fragment, String paysys, Runnable onSuccess, Runnable onFailure, OperationResult result) {
        this.fragment = fragment;
        this.paysys = paysys;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.result = result;
    }

    @Override
    public void onAuthorizationCompleted(String md, String paRes) {
        // Confirming the 3-D Secure result is a network call, so it moves off the main thread.
        fragment.taskRunner.execute(() -> {
            completeAuthorization(md, paRes, paysys, onSuccess, onFailure);
        });

    }

    // Runs on a background thread
    private void completeAuthorization(String md, String paRes, String paysys,
                                       Runnable onSuccess, Runnable onFailure) {

        // paysys is the Paysys value from the first purchase response.
        OperationResult result = fragment.paymentRepository.submit3dsResult(md, paRes, paysys);

        if (result.success) {

            // User data is refreshed on this thread before success is posted.
            fragment.paymentRepository.refreshCurrentUser();

            AppHandlers.MainHandler.post(onSuccess);
        } else {
            ToastHelper.showToastWithDuration(Html.fromHtml(result.message.toString()).toString(), Toast.LENGTH_LONG);

            Bundle errParams = new Bundle();
            errParams.putString("lp_error", String.valueOf(result.code));
            errParams.putString("description_error", String.valueOf(result.message));
            fragment.analytics.logPaywallEvent("paywall_try_pay_error",
                    "vipchat",
                    null,
                    "enter_card_data",
                    paysys,
                    PaymentService.PAYMENT_SERVICE_VIP_CHAT,
                    errParams);
                    
            AppHandlers.MainHandler.post(onFailure);

        }
    }

    @Override
    public void onAuthorizationFailed(final String error) {
        Bundle errParams = new Bundle();
        // The dialog gives only an error text, so the code comes from the original purchase
        // result.
        errParams.putString("lp_error", String.valueOf(result.code));
        errParams.putString("description_error", String.valueOf(error));
        fragment.analytics.logPaywallEvent("paywall_try_pay_error",
                "vipchat",
                null,
                "enter_card_data",
                paysys,
                PaymentService.PAYMENT_SERVICE_VIP_CHAT,
                errParams);
                
        AppHandlers.MainHandler.post(onFailure);
    }
}
