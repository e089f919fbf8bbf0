/*
 * Declares the Hilt entry point, installed in the fragment component, through which
 * MyProfileFragment receives its injected fields.
 */
package app.myprofile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = MyProfileFragment.class
)
@GeneratedEntryPoint
public interface MyProfileFragmentInjector {
  void inject(MyProfileFragment myProfileFragment);
}
