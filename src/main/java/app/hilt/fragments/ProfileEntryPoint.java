/*
 * Declares the fragment-component entry point that ListHiltBase.inject() calls to fill a
 * LiveRoomFragment's injected fields.
 */
package app.hilt.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = LiveRoomFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface ProfileEntryPoint {
  void inject(LiveRoomFragment injectedFragment);
}
