/*
 * Creates a new LanraVoAgreementPopup; its fields stay unset until the members injector fills
 * them.
 */
package app.solvedex;

import dagger.internal.Factory;

public abstract class LanraVoAgreementFactory implements Factory {
    public static LanraVoAgreementPopup create() {
        return new LanraVoAgreementPopup();
    }
}
