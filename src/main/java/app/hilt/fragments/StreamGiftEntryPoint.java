/*
 * Declares the fragment-component entry point that GiftHiltBase.inject() calls to fill a
 * StreamGiftFragment's injected fields.
 */
package app.hilt.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = StreamGiftFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface StreamGiftEntryPoint {
  void inject(StreamGiftFragment injectedFragment);
}
