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
    topLevelClass = PhotoEditorFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PhotoEditorInjector {
  /**
   * Hilt entry point that BaseHiltFragment.inject() obtains from the generated component to set
   * this fragment's injected fields.
   */
  void inject(PhotoEditorFragment photoEditorFragment);
}
