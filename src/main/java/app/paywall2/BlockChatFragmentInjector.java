/*
 * Hilt entry point installed in the fragment component; its inject method fills
 * BlockChatFragment's injected fields, and OriginatingElement ties it to that class.
 */
package app.paywall2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = BlockChatFragment.class)
public interface BlockChatFragmentInjector {
    void inject(BlockChatFragment blockChatFragment);
}
