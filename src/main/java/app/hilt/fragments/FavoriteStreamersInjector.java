/*
 * Hilt entry point installed in the fragment component; its single method fills the injected
 * fields of a FavoriteStreamersFragment.
 */
package app.hilt.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = FavoriteStreamersFragment.class)
@GeneratedEntryPoint
public interface FavoriteStreamersInjector {
    void inject(FavoriteStreamersFragment fragment);
}
