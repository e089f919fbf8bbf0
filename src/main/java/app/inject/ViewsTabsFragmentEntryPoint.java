/*
 * Installed in the fragment component, this interface provides the method that
 * BaseTabsFragment.inject() calls to fill ViewsTabsFragment's injected fields.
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
    topLevelClass = ViewsTabsFragment.class
)
@GeneratedEntryPoint
public interface ViewsTabsFragmentEntryPoint {
  void injectTabsFragment(ViewsTabsFragment viewsTabsFragment);
}
