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
    public static void injectUserRepo(KarmaProfileFragment instance, LanraVoAgreementPopup userRepo) {
        instance.userRepo = userRepo;
    }

    public static void injectEventBus(KarmaProfileFragment instance, BillingManager eventBus2) {
        instance.eventBus2 = eventBus2;
    }

    public static void injectPhotoUploader(KarmaProfileFragment instance, PaymentManager photoUploader) {
        instance.photoUploader = photoUploader;
    }

    public static void injectProfileController(KarmaProfileFragment instance, SessionManager profileController) {
        instance.profileController = profileController;
    }

}
