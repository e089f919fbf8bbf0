/*
 * Hilt entry point installed in the fragment component; its inject method fills MyGiftsFragment's
 * injected fields from that component.
 */
package app.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MyGiftsFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface MyGiftsFragmentEntryPoint {
  void inject(MyGiftsFragment myGiftsFragment);
}
