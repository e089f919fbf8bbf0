/*
 * Hilt entry point for the fragment component, tied to CloudPayPremiumFragment2; its single method
 * performs member injection on that fragment.
 */
package app.paywall2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = CloudPayPremiumFragment2.class
)
@GeneratedEntryPoint
public interface HiltFragmentEntryPointB {
  void injectMembers(CloudPayPremiumFragment2 cloudPayPremiumFragment);
}
