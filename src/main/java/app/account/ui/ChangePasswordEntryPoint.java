/*
 * Hilt entry point, installed in the fragment component, through which Hilt injects the fields of
 * ChangePasswordFragment.
 */
package app.account.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = ChangePasswordFragment.class)
@GeneratedEntryPoint
public interface ChangePasswordEntryPoint {

  void injectChangePassword(ChangePasswordFragment changePasswordFragment);
}
