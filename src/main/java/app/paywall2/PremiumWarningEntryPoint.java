/*
 * Fragment-component entry point that HiltPremiumFragmentBase.inject casts its component to, in
 * order to inject PremiumWarningFragment2.
 */
package app.paywall2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PremiumWarningFragment2.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PremiumWarningEntryPoint {
  void inject(PremiumWarningFragment2 fragment);
}
