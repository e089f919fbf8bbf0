/*
 * Hilt entry point, installed in the fragment component, through which Hilt injects the fields of
 * EditProfileFragment.
 */
package app.account.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = EditProfileFragment.class)
@GeneratedEntryPoint
public interface FragmentEntryPoint {

  void injectFragment(EditProfileFragment editProfileFragment);
}
