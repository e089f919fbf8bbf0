/*
 * Hilt entry point in the activity component; its inject method, implemented by the component,
 * supplies the dependencies of a CreateMasterUploadSinglePhotoActivity passed to it.
 */
package app.createmaster.injection;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import ru.zendavex.ui.activity.createmaster.CreateMasterUploadSinglePhotoActivity;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = CreateMasterUploadSinglePhotoActivity.class
)
public interface UploadSinglePhotoActivityInjector {
  void inject(CreateMasterUploadSinglePhotoActivity activity);
}
