package app.hilt.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in the fragment component; WalletHiltBase.inject() uses this to fill VideoStreamingTabsFragment.
 */
@OriginatingElement(topLevelClass = VideoStreamingTabsFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface WalletEntryPoint {
  void inject(VideoStreamingTabsFragment injectedFragment);
}
