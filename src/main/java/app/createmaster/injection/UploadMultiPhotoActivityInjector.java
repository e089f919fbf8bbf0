/*
 * Hilt entry point installed in the activity component; calling inject fills the injectable fields
 * of the given CreateMasterUploadMultiPhotoActivity from that component's bindings.
 */
package app.createmaster.injection;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import ru.zendavex.ui.activity.createmaster.CreateMasterUploadMultiPhotoActivity;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = CreateMasterUploadMultiPhotoActivity.class
)
public interface UploadMultiPhotoActivityInjector {
  void inject(CreateMasterUploadMultiPhotoActivity activity);
}
