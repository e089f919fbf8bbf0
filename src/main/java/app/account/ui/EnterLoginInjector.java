/*
 * Hilt entry point in the fragment component; HiltEnterLoginFragment casts its generated component
 * to this type to inject an EnterLoginFragment.
 */
package app.account.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = EnterLoginFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface EnterLoginInjector {
  void injectEnterLoginFragment(EnterLoginFragment fragment);
}
