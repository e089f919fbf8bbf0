/*
 * Hilt entry point, installed in the fragment component, through which generated code injects
 * dependencies into a TrendsFragment.
 */
package app.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TrendsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentEntryPoint {
  /**
   * Fills the fragment's injectable members from the fragment component.
   */
  void inject(TrendsFragment injectedFragment);
}
