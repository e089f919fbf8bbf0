/*
 * Hilt entry point in the fragment component. HiltStatusFragmentBase casts its generated component
 * to this type and calls inject on the ProfileStatusEditFragment.
 */
package app.profile.edit;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ProfileStatusEditFragment.class
)
@GeneratedEntryPoint
public interface StatusEditFragmentEntryPoint {
  void inject(ProfileStatusEditFragment hiltMembersInjectable);
}
