/*
 * Dagger factory that builds SympathyFragment directly with its no-argument constructor.
 */
package app.sympathy;

import dagger.internal.Factory;

public abstract class SympathyFragmentFactory implements Factory<SympathyFragment> {
    public static SympathyFragment create() {
        return new SympathyFragment();
    }
}
