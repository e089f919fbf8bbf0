/*
 * Declares the Hilt entry point through which the fragment component sets the injected fields of a
 * BasePhotoUploadFragment, by calling injectBaseFragment.
 */
package app.base.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = BasePhotoUploadFragment.class
)
public interface BaseFragmentEntryPoint {
  void injectBaseFragment(BasePhotoUploadFragment basePhotoUploadFragment);
}
