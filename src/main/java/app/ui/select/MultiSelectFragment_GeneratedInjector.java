/*
 * Entry point in the fragment component; MultiSelectBaseFragment casts the generated component to
 * this type and calls inject to fill MultiSelectFragment's fields.
 */
package app.ui.select;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MultiSelectFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MultiSelectFragment_GeneratedInjector {
  void inject(MultiSelectFragment unsafe);
}
