/*
 * Hilt entry point installed in the fragment component; its one method injects members into a
 * CloudPayPremiumFragment.
 */
package app.paywall2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = CloudPayPremiumFragment.class
)
@GeneratedEntryPoint
public interface HiltFragmentEntryPointA {
  void injectMembers(CloudPayPremiumFragment cloudPayPremiumFragment);
}
