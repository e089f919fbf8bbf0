/*
 * Builds BillingManager through its no-argument constructor; its fields are injected afterwards.
 */
package app.payment;

import dagger.internal.Factory;

public abstract class BillingManagerFactory implements Factory<BillingManager> {
  public static BillingManager newInstance() {
    return new BillingManager();
  }
}
