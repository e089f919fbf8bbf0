/*
 * Hilt entry point that injects dependencies into DeleteAccountFragment within the fragment
 * component.
 */
package app.account.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(value = FragmentComponent.class)
@OriginatingElement(
    topLevelClass = DeleteAccountFragment.class
)
public interface DeleteAccountFragmentInjector {
  void injectDeleteAccountFragment(DeleteAccountFragment injectedFragment);
}
