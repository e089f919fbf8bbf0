package app.payment.callback;

/** Told by PaymentManager/BillingManager how a pending Play purchase ended. */
public interface PaymentCallback {
    void onSuccess();

    default void onCancel() {
    }

    default void onFailure() {
    }
}
