/*
 * Hilt entry point installed in the fragment component; HiltFragmentBase.inject casts the
 * generated component to it and calls inject.
 */
package app.promo2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ValentinePromoFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface ValentinePromoFragmentInjector {
    void inject(ValentinePromoFragment valentinePromoFragment);
}
