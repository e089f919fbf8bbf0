/*
 * Entry point installed in the fragment component, whose single method fills a LikesFragment's
 * dependencies. InjectableFragmentBaseC casts the component to it in inject.
 */
package app.sympathy;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = LikesFragment.class
)
public interface LikesFragmentInjector {
    void injectLikesFragment(LikesFragment fragment);
}
