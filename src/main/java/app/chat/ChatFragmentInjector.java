/*
 * Declares a Hilt entry point, installed in FragmentComponent and linked to ChatFragment, whose
 * one method lets that component fill a ChatFragment's injected fields.
 */
package app.chat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChatFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface ChatFragmentInjector {
  void injectChatFragment(ChatFragment fragment);
}
