/*
 * Fragment-component entry point whose one method lets HiltFragmentBaseSecond.inject fill
 * PhotoSelectFragment's injected fields.
 */
package app.chat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = PhotoSelectFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface PhotoSelectComponent {
    void injectPhotoSelectFragment(PhotoSelectFragment fragment);
}
