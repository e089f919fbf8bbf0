/*
 * Hilt entry point installed in the fragment component, through which that component fills an
 * InjectableFragment's fields.
 */
package app.myprofile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point that HiltPreviewFragmentBase.inject() casts the fragment component to.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = InjectableFragment.class
)
@GeneratedEntryPoint
public interface PreviewProfileFragmentEntryPoint {
  /**
   * Assigns the fragment's injected fields from bindings available in the fragment component.
   */
  void inject(InjectableFragment fragment);
}
