package app.sympathy;

import android.content.Context;

import dagger.MembersInjector;

import api.ApiFactory;
import app.event.ProfileNavigator;
import app.solvedex.MutualSympathyController;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import poll.SympathyVoter;

/**
 * Static setters that each store one dependency in a field of SympathyFragment. The parameter
 * names differ from the fields they fill, so the field name in each body is the one that counts.
 */
public abstract class FieldInjector implements MembersInjector<SympathyFragment> {

    public static void injectAppContext(SympathyFragment instance, Context appContext) {
        instance.appContext = appContext;
    }

    public static void injectPrefs(SympathyFragment instance, PaymentManager prefs) {
        instance.paymentRouter = prefs;
    }

    public static void injectRepository(SympathyFragment instance, ProfileNavigator repository) {
        instance.profileOpener = repository;
    }

    public static void injectNavigator(SympathyFragment instance, BillingManager navigator) {
        instance.paymentHost = navigator;
    }

    public static void injectSession(SympathyFragment instance, MutualSympathyController session) {
        instance.matchNotifier = session;
    }

    public static void injectImageLoader(SympathyFragment instance, ApiFactory imageLoader) {
        instance.viewModelFactory = imageLoader;
    }

    public static void injectUserManager(SympathyFragment instance, SympathyVoter userManager) {
        instance.likeService = userManager;
    }

}
