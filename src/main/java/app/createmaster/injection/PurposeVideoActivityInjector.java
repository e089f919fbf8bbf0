/*
 * Hilt entry point in the activity component; its inject method, implemented by the component,
 * fills the injectable fields of a CreateMasterPurposeVideoActivity passed to it.
 */
package app.createmaster.injection;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import ru.zendavex.ui.activity.createmaster.CreateMasterPurposeVideoActivity;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = CreateMasterPurposeVideoActivity.class
)
public interface PurposeVideoActivityInjector {
  void inject(CreateMasterPurposeVideoActivity activity);
}
