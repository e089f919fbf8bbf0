/*
 * Hilt entry point installed in FragmentComponent with a single method that injects a
 * WhoLikedYouFragment, the class named as its originating element.
 */
package app.paywall2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = WhoLikedYouFragment.class
)
public interface WhoLikedYouFragmentInjector {
  void injectWhoLikedYouFragment(WhoLikedYouFragment whoLikedYouFragment);
}
