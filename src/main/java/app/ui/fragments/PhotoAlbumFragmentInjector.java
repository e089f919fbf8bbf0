/*
 * Hilt entry point in the fragment component, through which the generated component fills
 * PhotoAlbumFragment's injected fields.
 */
package app.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = PhotoAlbumFragment.class
)
@GeneratedEntryPoint
public interface PhotoAlbumFragmentInjector {
    void injectPhotoAlbumFragment(PhotoAlbumFragment fragment);
}
