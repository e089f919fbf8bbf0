/*
 * Hilt entry point in the activity component whose inject method, implemented by that component,
 * fills the injectable fields of a CreateMasterRequestGeoActivity instance.
 */
package app.createmaster.injection;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import ru.zendavex.ui.activity.createmaster.CreateMasterRequestGeoActivity;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = CreateMasterRequestGeoActivity.class
)
public interface RequestGeoActivityInjector {
  void inject(CreateMasterRequestGeoActivity activity);
}
