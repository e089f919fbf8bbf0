/*
 * Hilt entry point in the activity component whose inject method, implemented by that component,
 * fills the injectable fields of a CreateMasterPartnerGenderActivity instance.
 */
package app.createmaster.injection;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import ru.zendavex.ui.activity.createmaster.CreateMasterPartnerGenderActivity;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = CreateMasterPartnerGenderActivity.class
)
public interface PartnerGenderActivityInjector {
  void inject(CreateMasterPartnerGenderActivity activity);
}
