/*
 * Declares the fragment component's injection method for MainUserDataFragment;
 * HiltFragmentBase.inject casts the component to this type and calls it.
 */
package app.myprofile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = MainUserDataFragment.class
)
@GeneratedEntryPoint
public interface HiltFragmentEntryPoint {
  void inject(MainUserDataFragment fragment);
}
