/*
 * Hilt entry-point interface, installed in the fragment component, through which members are
 * injected into CancelOfferFragment.
 */
package app.subscription.cancel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = CancelOfferFragment.class
)
@GeneratedEntryPoint
public interface CancelOfferInjector {
  void inject(CancelOfferFragment cancelOfferFragment);
}
