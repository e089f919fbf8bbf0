/*
 * Hilt entry point installed in FragmentComponent, with one method that injects a
 * PaywallFragment's members; PaywallFragment is named as its originating element.
 */
package app.paywall2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PaywallFragment.class
)
public interface PaywallFragmentInjector {
  void injectPaywallFragment(PaywallFragment paywallFragment);
}
