package app.paywall2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point in the fragment component that injects VipChatCloudFragment.
 */
@OriginatingElement(
    topLevelClass = VipChatCloudFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChatFragmentEntryPoint {
  void inject(VipChatCloudFragment fragment);
}
