/*
 * Entry point installed in the fragment component whose single inject method lets Hilt fill a
 * PremiumPromoFragment instance's dependencies.
 */
package app.chat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PremiumPromoFragment.class
)
@GeneratedEntryPoint
public interface BaseFragmentInjector {
  void inject(PremiumPromoFragment premiumPromoFragment);
}
