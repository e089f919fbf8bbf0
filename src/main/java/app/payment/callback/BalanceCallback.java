package app.payment.callback;

import app.api2.BalanceInfo;

/** Result of a paid service bought from the internal balance (a-mapi_payment). */
public interface BalanceCallback {
    void onPaymentCompleted(BalanceInfo result);

    void onPaymentDeclined(BalanceInfo result);
}
