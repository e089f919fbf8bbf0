/*
 * Declares the Hilt entry point through which the fragment component sets the injected fields of a
 * DevMenuFragment, by calling injectFragment.
 */
package app.base.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = DevMenuFragment.class
)
public interface FragmentMembersEntryPoint {
  void injectFragment(DevMenuFragment devMenuFragment);
}
