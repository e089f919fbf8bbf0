/*
 * Creates a PaymentManager for Dagger; its fields still need member injection.
 */
package app.payment;

import dagger.internal.Factory;

public abstract class PaymentManagerFactory implements Factory<PaymentManager> {

    public static PaymentManager create() {
        return new PaymentManager();
    }
}
