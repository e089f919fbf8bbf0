/*
 * Hilt entry point installed in the activity component; the component implements inject, which
 * fills the injectable fields of the CreateMasterBirthdayActivity passed in.
 */
package app.createmaster.injection;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import ru.zendavex.ui.activity.createmaster.CreateMasterBirthdayActivity;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = CreateMasterBirthdayActivity.class
)
public interface BirthdayActivityInjector {
  void inject(CreateMasterBirthdayActivity activity);
}
