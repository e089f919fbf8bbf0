/*
 * Declares a Hilt entry point in the fragment component; its method fills in the injected tab
 * fields of a LikesTabsFragment.
 */
package app.sympathy;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = LikesTabsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LikesTabsInjector {
    void injectTabs(LikesTabsFragment fragment);
}
