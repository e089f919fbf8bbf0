/*
 * Static setters write each dependency straight into the matching public field of a
 * KarmaProfileFragment and need no injector instance. There is one setter for each of the
 * fragment's five @Inject fields. Because they assign directly, those fields must stay non-private
 * and reachable from this package. The class is abstract and implements MembersInjector.
 */
package app.lanravo.ui;

import dagger.MembersInjector;

import app.api.ServerApi;

import app.event.SessionManager;

import app.solvedex.LanraVoAgreementPopup;

import app.payment.BillingManager;
import app.payment.PaymentManager;

public abstract class KarmaProfileInjector implements MembersInjector<KarmaProfileFragment>
{

    public KarmaProfileInjector() {

    }



    public static void injectProfileRepo(KarmaProfileFragment instance, ServerApi profileRepo) {
        instance.profileRepo = profileRepo;
    }
    public static void injectAgreementPopup(KarmaProfileFragment instance, LanraVoAgreementPopup agreementPopup) {
        instance.agreementPopup = agreementPopup;
    }

    public static void injectBillingManager(KarmaProfileFragment instance, BillingManager billingManager) {
        instance.billingManager = billingManager;
    }

    public static void injectPaymentManager(KarmaProfileFragment instance, PaymentManager paymentManager) {
        instance.paymentManager = paymentManager;
    }

    public static void injectProfileController(KarmaProfileFragment instance, SessionManager profileController) {
        instance.profileController = profileController;
    }

}
