/*
 * Hilt entry point in the fragment component through which HiltBaseFragment.inject fills an
 * AttributePickerFragment's injected fields.
 */
package app.picker;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = AttributePickerFragment.class
)
public interface FragmentEntryPoint {
  void injectFragment(AttributePickerFragment fragment);
}
