/*
 * Installed in the fragment component, this interface provides the method that
 * BaseViewsFragment.inject() calls to fill ViewsFragment's fields.
 */
package app.inject;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({
    FragmentComponent.class
})
@OriginatingElement(
    topLevelClass = ViewsFragment.class
)
@GeneratedEntryPoint
public interface ViewsFragmentEntryPoint {
  void injectViewsFragment(ViewsFragment viewsFragment);
}
