/*
 * Hilt entry point in the fragment component; UnsubscribeOfferFragmentBase.inject casts the
 * generated component to this type and injects UnsubscribeOfferFragment once through
 * injectUnsubscribeOffer.
 */
package app.subscription.cancel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = UnsubscribeOfferFragment.class
)
@GeneratedEntryPoint
public interface UnsubscribeOfferEntryPoint {
  void injectUnsubscribeOffer(UnsubscribeOfferFragment unsubscribeOfferFragment);
}
