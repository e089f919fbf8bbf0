/*
 * Hilt entry point, installed in the fragment component, that declares field injection for
 * TrendsMiniFragment.
 */
package app.trends.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = TrendsMiniFragment.class)
@GeneratedEntryPoint
public interface FragmentInjector {
    void inject(TrendsMiniFragment fragment);
}
