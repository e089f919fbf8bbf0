/*
 * Three static setters, one per dependency, place a list factory, a tab factory and an agreement
 * popup into a LanraVoFragment. Each writes its argument into the field of the same name without
 * checks, so a null argument leaves that field null.
 */
package app.lanravo.ui;

import dagger.MembersInjector;

import factories.IndexedListFactory;

import app.factory2.TabFactory;

import app.solvedex.LanraVoAgreementPopup;

/**
 * The static setters assign fields directly, so LanraVoFragment's fields must stay reachable from
 * this package.
 */
public abstract class OtherFragmentInjector implements MembersInjector<LanraVoFragment>
{

    public OtherFragmentInjector() {
    }



    public static void injectListFactory(LanraVoFragment instance, IndexedListFactory listFactory) {
        instance.listFactory = listFactory;
    }

    public static void injectListLoaderFactory(LanraVoFragment instance, TabFactory listLoaderFactory) {
        instance.listLoaderFactory = listLoaderFactory;
    }

    public static void injectAgreementPopup(LanraVoFragment instance, LanraVoAgreementPopup agreementPopup) {
        instance.agreementPopup = agreementPopup;
    }

}
