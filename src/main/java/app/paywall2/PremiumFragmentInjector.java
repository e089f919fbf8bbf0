/*
 * Hilt entry point installed in FragmentComponent whose single method injects an EmailFragment,
 * the class named as its originating element.
 */
package app.paywall2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = EmailFragment.class
)
public interface PremiumFragmentInjector {
  void injectPremiumFragment(EmailFragment emailFragment);
}
