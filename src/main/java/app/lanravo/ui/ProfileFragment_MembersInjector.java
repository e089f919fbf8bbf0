package app.lanravo.ui;

import dagger.MembersInjector;

import app.event.BottomNavigationController;
import app.factory2.LanraVoItemFactory;
import app.lanravo.LanraVoAdapter;
import app.solvedex.LanraVoAgreementPopup;

/**
 * Targets LanraVoFragment2. Method names do not match the fields they set, e.g. injectCoreField
 * writes userCounter, so rename by target field.
 */
public abstract class ProfileFragment_MembersInjector implements MembersInjector<LanraVoFragment2> {
    public static void injectCoreField(LanraVoFragment2 instance, BottomNavigationController coreField) {
        instance.userCounter = coreField;
    }

    public static void injectStateField(LanraVoFragment2 instance, LanraVoAdapter stateField) {
        instance.messagesAdapter = stateField;
    }

    public static void injectTimberField(LanraVoFragment2 instance, LanraVoItemFactory timberField) {
        instance.loaderFactory = timberField;
    }

    public static void injectViewModelField(LanraVoFragment2 instance, LanraVoAgreementPopup viewModelField) {
        instance.overlayHelper = viewModelField;
    }
}
