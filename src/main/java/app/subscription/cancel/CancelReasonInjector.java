/*
 * Hilt entry-point interface, installed in the fragment component, through which members are
 * injected into CancelReasonFragment2.
 */
package app.subscription.cancel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = CancelReasonFragment2.class
)
@GeneratedEntryPoint
public interface CancelReasonInjector {
  void inject(CancelReasonFragment2 cancelReasonFragment2);
}
