/*
 * Hilt entry point for the fragment component: HiltProfileFragmentLayer casts the generated
 * component to this type and calls inject with the MyProfileFragment instance.
 */
package app.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = MyProfileFragment.class
)
@GeneratedEntryPoint
public interface MyProfileFragmentComponent {
  void inject(MyProfileFragment fragment);
}
