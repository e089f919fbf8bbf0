/*
 * Declares a Hilt entry point in FragmentComponent, linked to VipChatAboutFragment, whose one
 * method lets the component fill that fragment's injected fields.
 */
package app.chat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VipChatAboutFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface VipChatAboutFragmentInjector {
  void inject(VipChatAboutFragment fragment);
}
