/*
 * Hilt entry point installed in the fragment component, exposing a single method that injects a
 * RateAppPromoFragment's members.
 */
package app.paywall2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = RateAppPromoFragment.class
)
public interface InjectableFragmentEntryPoint {
  void inject(RateAppPromoFragment fragment);
}
