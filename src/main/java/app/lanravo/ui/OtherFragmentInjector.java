package app.lanravo.ui;

import dagger.MembersInjector;

import factories.IndexedListFactory;

import app.factory2.TabFactory;

import app.solvedex.LanraVoAgreementPopup;

/**
 * The static setters assign fields directly, so LanraVoFragment's fields must stay reachable from
 * this package. Method names do not always match the field they set; go by the body.
 */
public abstract class OtherFragmentInjector implements MembersInjector<LanraVoFragment>
{

    public OtherFragmentInjector() {
    }



    public static void injectStore(LanraVoFragment instance, IndexedListFactory listFactory) {
        instance.listFactory = listFactory;
    }

    public static void injectAvatarCache(LanraVoFragment instance, TabFactory tabFactory) {
        instance.dataStore = tabFactory;
    }

    public static void injectUserRepo(LanraVoFragment instance, LanraVoAgreementPopup lanraVoAgreementPopup) {
        instance.prefs = lanraVoAgreementPopup;
    }

}
