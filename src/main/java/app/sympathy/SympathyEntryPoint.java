/*
 * Hilt entry point in the fragment component, through which SympathyFragment receives its @Inject
 * fields.
 */
package app.sympathy;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = SympathyFragment.class)
public interface SympathyEntryPoint {
    void injectSympathyFragment(SympathyFragment fragment);
}
