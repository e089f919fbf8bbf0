/*
 * Hilt entry point that injects dependencies into CodeEntryFragment within the fragment component.
 */
package app.account.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(value = FragmentComponent.class)
@OriginatingElement(
    topLevelClass = CodeEntryFragment.class
)
public interface CodeEntryFragmentInjector {
  void injectCodeEntryFragment(CodeEntryFragment injectedFragment);
}
