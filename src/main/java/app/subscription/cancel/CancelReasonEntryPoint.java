/*
 * Hilt entry point in the fragment component; CancelReasonFragmentBase.inject casts the generated
 * component to this type and calls injectCancelReason once per fragment.
 */
package app.subscription.cancel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = CancelReasonFragment.class
)
@GeneratedEntryPoint
public interface CancelReasonEntryPoint {
  void injectCancelReason(CancelReasonFragment cancelReasonFragment);
}
