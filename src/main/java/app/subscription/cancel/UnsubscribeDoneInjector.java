/*
 * Hilt entry-point interface, installed in the fragment component, through which members are
 * injected into UnsubscribeDoneFragment.
 */
package app.subscription.cancel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = UnsubscribeDoneFragment.class
)
@GeneratedEntryPoint
public interface UnsubscribeDoneInjector {
  void inject(UnsubscribeDoneFragment unsubscribeDoneFragment);
}
