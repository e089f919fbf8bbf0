/*
 * Hilt entry point, installed in the fragment component, through whose single method generated
 * code injects the members of OtherUserAlbumsFragment.
 */
package albums;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = OtherUserAlbumsFragment.class)
@GeneratedEntryPoint
public interface AlbumsFragmentInjector {
    void injectAlbumsFragment(OtherUserAlbumsFragment fragment);
}
