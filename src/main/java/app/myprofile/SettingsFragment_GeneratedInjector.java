/*
 * Hilt entry point in the fragment component that injects the fields of a LookForDataFragment.
 */
package app.myprofile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = LookForDataFragment.class
)
@GeneratedEntryPoint
public interface SettingsFragment_GeneratedInjector {
  void inject(LookForDataFragment fragment);
}
