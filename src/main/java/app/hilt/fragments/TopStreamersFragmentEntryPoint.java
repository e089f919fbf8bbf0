/*
 * Hilt entry point in the fragment component through which Hilt fills the @Inject fields of
 * TopStreamersFragment.
 */
package app.hilt.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TopStreamersFragment.class
)
public interface TopStreamersFragmentEntryPoint {
  void inject(TopStreamersFragment fragment);
}
