/*
 * Declares the hook through which the fragment component fills the injected fields of a
 * SearchFilterFragment.
 */
package app.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installing in FragmentComponent makes the generated fragment component implement this interface,
 * so it can be cast to it.
 */
@OriginatingElement(
    topLevelClass = SearchFilterFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface FragmentInjector {
  void inject(SearchFilterFragment searchFilterFragment);
}
