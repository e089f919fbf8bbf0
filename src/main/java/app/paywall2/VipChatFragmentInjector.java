package app.paywall2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that injects RalraRioPremiumFragment's fields inside the fragment
 * component.
 */
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = RalraRioPremiumFragment.class)
public interface VipChatFragmentInjector {
    void inject(RalraRioPremiumFragment ralraRioPremiumFragment);
}
