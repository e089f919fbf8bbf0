/*
 * Hilt entry point installed in the activity component; inject fills the injectable fields of the
 * given VerifyPhotoActivity from that component's bindings.
 */
package app.createmaster.injection;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import ru.zendavex.ui.activity.createmaster.VerifyPhotoActivity;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = VerifyPhotoActivity.class
)
public interface VerifyPhotoActivityInjector {
  void inject(VerifyPhotoActivity activity);
}
