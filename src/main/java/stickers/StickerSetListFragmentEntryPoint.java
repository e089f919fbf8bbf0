/*
 * Hilt entry point in the fragment component; ContextInjectedFragmentA casts the generated
 * component to it and calls inject on StickerSetListFragment.
 */
package stickers;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = StickerSetListFragment.class
)
@GeneratedEntryPoint

public interface StickerSetListFragmentEntryPoint {
  void inject(StickerSetListFragment fragment);

}
