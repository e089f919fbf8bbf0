/*
 * Hilt entry point in the fragment component; Hilt_PrivacySettingsFragment.inject casts its
 * component to this type and calls inject to fill the fragment's fields.
 */
package app.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PrivacySettingsFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface PrivacySettingsFragmentEntryPoint {
  void inject(PrivacySettingsFragment privacySettingsFragment);
}
