/*
 * Hilt entry point, installed in the fragment component, that declares field injection for
 * EnterGreetsFragment.
 */
package app.trends.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = EnterGreetsFragment.class)
@GeneratedEntryPoint
public interface EnterGreetsInjector {
    void inject(EnterGreetsFragment fragment);
}
