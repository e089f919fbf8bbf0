/*
 * Declares the fragment-component entry point whose inject method fills the injected fields of a
 * FreeChatsOverFragment instance.
 */
package app.paywall2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FreeChatsOverFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FreeChatsOverEntryPoint {
  void inject(FreeChatsOverFragment fragment);
}
