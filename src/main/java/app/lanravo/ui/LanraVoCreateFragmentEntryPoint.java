/*
 * Declares the method that HiltFragmentBase.inject calls after casting the fragment component to
 * this type; @InstallIn places it on Hilt's FragmentComponent for LanraVoCreateFragment.
 */
package app.lanravo.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * @see LanraVoCreateFragment
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = LanraVoCreateFragment.class)
@GeneratedEntryPoint
public interface LanraVoCreateFragmentEntryPoint {
  void injectFragment(LanraVoCreateFragment fragment);
}
