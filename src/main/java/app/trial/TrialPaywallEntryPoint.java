/*
 * Entry point installed in the Hilt fragment component; TrialFragmentHiltBase casts its component
 * to this type and calls injectTrialPaywall to fill the fragment's fields.
 */
package app.trial;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TrialPaywallFragment.class
)
public interface TrialPaywallEntryPoint {
  void injectTrialPaywall(TrialPaywallFragment trialPaywallFragment);
}
