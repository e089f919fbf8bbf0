/*
 * Static setters, one per field, that write four collaborators straight into LanraVoFragment2's
 * injected fields. Each setter assigns without any null check, so those fields must be reachable
 * from this package and non-final. Calling a setter again simply overwrites the earlier value.
 */
package app.lanravo.ui;

import dagger.MembersInjector;

import app.event.BottomNavigationController;
import app.factory2.LanraVoItemFactory;
import app.lanravo.LanraVoAdapter;
import app.solvedex.LanraVoAgreementPopup;

/**
 * Targets LanraVoFragment2.
 */
public abstract class ProfileFragment_MembersInjector implements MembersInjector<LanraVoFragment2> {
    public static void injectBottomNavigation(LanraVoFragment2 instance, BottomNavigationController bottomNavigation) {
        instance.bottomNavigation = bottomNavigation;
    }

    public static void injectMessagesAdapter(LanraVoFragment2 instance, LanraVoAdapter messagesAdapter) {
        instance.messagesAdapter = messagesAdapter;
    }

    public static void injectLoaderFactory(LanraVoFragment2 instance, LanraVoItemFactory loaderFactory) {
        instance.loaderFactory = loaderFactory;
    }

    public static void injectAgreementPopup(LanraVoFragment2 instance, LanraVoAgreementPopup agreementPopup) {
        instance.agreementPopup = agreementPopup;
    }
}
