/*
 * Hilt entry point in the fragment component. HiltBaseFragment casts its generated component to
 * this type and calls inject on itself as an EditTextFragmentBase.
 */
package app.profile.edit;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = EditTextFragmentBase.class
)
@GeneratedEntryPoint
public interface EditTextFragmentEntryPoint {
  void inject(EditTextFragmentBase hiltMembersInjectable);
}
