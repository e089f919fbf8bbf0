/*
 * Declares a Hilt entry point in the fragment component; its method fills in the injected fields
 * of a LikesPageFragment.
 */
package app.sympathy;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = LikesPageFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LikesPageInjector {
    void injectLikesPage(LikesPageFragment fragment);
}
