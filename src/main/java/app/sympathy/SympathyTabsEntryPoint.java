/*
 * Hilt entry point, installed in the fragment component, whose one method injects the dependencies
 * of the SympathyTabsFragment passed to it.
 */
package app.sympathy;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = SympathyTabsFragment.class
)
@GeneratedEntryPoint
public interface SympathyTabsEntryPoint {
    void injectSympathyTabs(SympathyTabsFragment fragment);
}
