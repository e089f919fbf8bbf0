/*
 * Hilt entry point, installed in the fragment component, through which HiltFragmentBase.inject
 * fills ManageUserFragment's injected fields.
 */
package app.manageuser;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ManageUserFragment.class
)
@GeneratedEntryPoint
public interface ManageUserEntryPoint {
  void injectManageUser(ManageUserFragment manageUserFragment);
}
