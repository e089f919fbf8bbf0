/*
 * Hilt entry point, installed in the fragment component, that declares field injection for
 * TrendsPromoFragment.
 */
package app.trends.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = TrendsPromoFragment.class)
@GeneratedEntryPoint
public interface TrendsPromoInjector {
    void inject(TrendsPromoFragment fragment);
}
