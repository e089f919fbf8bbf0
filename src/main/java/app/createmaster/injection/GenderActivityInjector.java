/*
 * Hilt entry point in the activity component whose inject method, implemented by that component,
 * supplies the dependencies of a CreateMasterGenderActivity instance.
 */
package app.createmaster.injection;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import ru.zendavex.ui.activity.createmaster.CreateMasterGenderActivity;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = CreateMasterGenderActivity.class
)
public interface GenderActivityInjector {
  void inject(CreateMasterGenderActivity activity);
}
