/*
 * Hilt entry point, installed in FragmentComponent, that BaseHiltFragment.inject uses to inject a
 * GiftSendFragment's fields.
 */
package app.gift.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = GiftSendFragment.class
)
@GeneratedEntryPoint
public interface GiftFragmentEntryPoint {
  void injectGiftFragment(GiftSendFragment giftFragment);
}
