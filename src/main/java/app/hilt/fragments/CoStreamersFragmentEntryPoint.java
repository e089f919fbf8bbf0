/*
 * Hilt entry point in the fragment component through which Hilt fills the @Inject fields of
 * CoStreamersFragment.
 */
package app.hilt.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = CoStreamersFragment.class
)
public interface CoStreamersFragmentEntryPoint {
  void inject(CoStreamersFragment fragment);
}
