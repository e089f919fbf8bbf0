package app.hilt.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in the fragment component; WalletHiltBase.inject() uses this to fill WalletFragment.
 */
@OriginatingElement(topLevelClass = WalletFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface WalletEntryPoint {
  void inject(WalletFragment injectedFragment);
}
