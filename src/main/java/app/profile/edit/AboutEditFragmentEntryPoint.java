/*
 * Hilt entry point in the fragment component. HiltAboutFragmentBase casts its generated component
 * to this type and calls inject to fill a ProfileAboutEditFragment's fields.
 */
package app.profile.edit;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ProfileAboutEditFragment.class
)
@GeneratedEntryPoint
public interface AboutEditFragmentEntryPoint {
  void inject(ProfileAboutEditFragment hiltMembersInjectable);
}
