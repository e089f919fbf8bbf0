/*
 * Hilt entry point in the fragment component through whose single method generated code injects
 * the members of OtherUserPhotoFragment.
 */
package albums;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = OtherUserPhotoFragment.class)
@GeneratedEntryPoint
public interface PhotoFragmentInjector {
    void injectPhotoFragment(OtherUserPhotoFragment fragment);
}
