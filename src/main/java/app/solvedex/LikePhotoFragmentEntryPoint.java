/*
 * Hilt entry point, installed in the fragment component, through which LikePhotoFragment gets its
 * fields injected.
 */
package app.solvedex;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = LikePhotoFragment.class
)
@InstallIn(
        {FragmentComponent.class}
)
@GeneratedEntryPoint
public interface LikePhotoFragmentEntryPoint {
    void inject(LikePhotoFragment fragment);
}
