/*
 * Hilt entry point, installed in the fragment component, through which the generated component
 * fills the injectable fields of a ChangeEmailFragment.
 */
package app.account.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChangeEmailFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface ChangeEmailFragmentInjector {
  void injectFragment(ChangeEmailFragment fragment);
}
