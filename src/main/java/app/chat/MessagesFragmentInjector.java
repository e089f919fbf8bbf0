/*
 * Hilt entry point, installed in the fragment component, whose single inject method fills a
 * MessagesFragment instance's injectable members.
 */
package app.chat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = MessagesFragment.class
)
@GeneratedEntryPoint
public interface MessagesFragmentInjector {
  void inject(MessagesFragment messagesFragment);
}
