package app.payment.callback;

/** Told by PaymentManager/BillingManager how a pending Play purchase ended. */
public interface PaymentCallback {
    void onSuccess();

    default void onCancel() {
    }

    default void onFailure() {
    }

    /** Called once the wallet top-up that a payment lacked balance for has succeeded; by default a success. */
    default void onPaymentRequired() {
        onSuccess();
    }
}
