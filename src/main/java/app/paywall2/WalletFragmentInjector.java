/*
 * Hilt entry point in the fragment component, through which a UserProfilePopupFragment receives
 * its injected members.
 */
package app.paywall2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = UserProfilePopupFragment.class
)
@GeneratedEntryPoint
public interface WalletFragmentInjector {
  void inject(UserProfilePopupFragment fragment);
}
