package app.photo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point definition using Hilt that can be used by all other generated members
 * injector classes that are annotated with {@link AndroidEntryPoint}.
 */
@OriginatingElement(
    topLevelClass = UploadPhotoFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface UploadPhotoInjector {
  /**
   * Hilt entry point that BaseHiltSupportFragment.inject() takes from the generated component to
   * populate this fragment's injected fields.
   */
  void inject(UploadPhotoFragment uploadPhotoFragment);
}
