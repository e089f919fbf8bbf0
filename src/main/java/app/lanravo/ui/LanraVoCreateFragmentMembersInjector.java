/*
 * Assigns LanraVoCreateFragment's three public dependency fields, the agreement popup and the two
 * payment objects, through static setters, one per field. The class is abstract and declares none
 * of MembersInjector's methods itself, so only its static methods do any work.
 */
package app.lanravo.ui;

import dagger.MembersInjector;

import app.solvedex.LanraVoAgreementPopup;
import app.payment.BillingManager;
import app.payment.PaymentManager;

public abstract class LanraVoCreateFragmentMembersInjector implements MembersInjector<LanraVoCreateFragment> {
	
  public static void injectSessionStore(LanraVoCreateFragment instance,
	                                      LanraVoAgreementPopup sessionStore) {
    instance.sessionStore = sessionStore;
  }

  public static void injectPaymentSource(LanraVoCreateFragment instance, BillingManager paymentSource) {
    instance.paymentSource = paymentSource;
  }

  public static void injectPaymentRouter(LanraVoCreateFragment instance, PaymentManager paymentRouter) {
    instance.paymentRouter = paymentRouter;
  }
}
