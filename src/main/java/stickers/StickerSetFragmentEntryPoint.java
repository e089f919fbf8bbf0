/*
 * Hilt entry point in the fragment component; ContextInjectedFragmentB casts the generated
 * component to it and calls inject on StickerSetFragment.
 */
package stickers;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = StickerSetFragment.class
)
@GeneratedEntryPoint

public interface StickerSetFragmentEntryPoint {
  void inject(StickerSetFragment fragment);

}
