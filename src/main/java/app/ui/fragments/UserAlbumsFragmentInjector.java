/*
 * Entry point installed in the fragment component, through which a UserAlbumsFragment receives its
 * injected members.
 */
package app.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = UserAlbumsFragment.class
)
public interface UserAlbumsFragmentInjector {
  void injectUserAlbumsFragment(UserAlbumsFragment userAlbumsFragment);
}
