/*
 * Hilt entry point whose single method fills the injected fields of a BaseFragment from the
 * fragment component.
 */
package app.base.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = BaseFragment.class
)
@GeneratedEntryPoint
public interface BaseFragmentInjector {
  void injectFragment(BaseFragment baseFragment);
}
