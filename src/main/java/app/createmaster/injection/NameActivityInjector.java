/*
 * Hilt entry point installed in the activity component; inject supplies the dependencies of the
 * given CreateMasterNameActivity from that component's bindings.
 */
package app.createmaster.injection;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import ru.zendavex.ui.activity.createmaster.CreateMasterNameActivity;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = CreateMasterNameActivity.class
)
public interface NameActivityInjector {
  void inject(CreateMasterNameActivity activity);
}
